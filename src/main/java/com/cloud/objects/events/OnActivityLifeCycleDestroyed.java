/*
 * Callback receiving an activity for its destroyed event.
 */
package com.cloud.objects.events;

import android.app.Activity;

public interface OnActivityLifeCycleDestroyed {
    void onActivityDestroyed(Activity activity);
}

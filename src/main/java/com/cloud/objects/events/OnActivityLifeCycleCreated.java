/*
 * Callback for an activity's creation, receiving the activity and a bundle.
 */
package com.cloud.objects.events;

import android.app.Activity;
import android.os.Bundle;

public interface OnActivityLifeCycleCreated {
    void onActivityCreated(Activity activity, Bundle bundle);
}

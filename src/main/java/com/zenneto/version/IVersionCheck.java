/*
 * Contract for starting a version check from a given activity.
 */
package com.zenneto.version;

import android.app.Activity;

public interface IVersionCheck {
    void check(Activity activity);
}

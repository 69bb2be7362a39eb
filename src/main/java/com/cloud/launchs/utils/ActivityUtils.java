package com.cloud.launchs.utils;

import android.app.Activity;

public class ActivityUtils {

    /**
     * True for a null activity and for one that is finishing or destroyed.
     */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}

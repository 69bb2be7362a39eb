/*
 * Reports whether an activity reference is non-null; no other state of the activity is checked.
 */
package com.cloud.objects.manager;

import android.app.Activity;

public class StackManager {

    /**
     * 判断活动对象是否不为空
     *
     * @param activity
     * @return
     */
    public static boolean isExistActivity(Activity activity) {
        if (activity == null) return false;
        return true;
    }
}

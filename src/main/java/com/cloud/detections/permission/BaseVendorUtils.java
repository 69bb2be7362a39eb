/*
 * Shared helper for vendor permission checks that asks AppOpsManager about one operation for this
 * app.
 */
package com.cloud.detections.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

class BaseVendorUtils {

    /**
     * Returns true only when the op is MODE_ALLOWED for this app. Below API 19, or when the
     * reflective call fails, the answer is false.
     */
    protected static boolean checkOp(Context context, int op) {

        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // The three-argument checkOp is reached by reflection, and exceptions are
                // swallowed so failures give false.
                Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // Outside a binder call, getCallingUid returns this process's own uid.
                int result = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                return result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
            }
        }
        return false;

    }
}

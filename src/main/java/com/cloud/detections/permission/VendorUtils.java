package com.cloud.detections.permission;

import android.content.Context;

/**
 * Float window permission as the vendor ROMs keep it: the AppOps mode of OP_SYSTEM_ALERT_WINDOW.
 */
public class VendorUtils extends BaseVendorUtils {

    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    public static boolean checkFloatWindowPermission(Context context) {
        return checkOp(context, OP_SYSTEM_ALERT_WINDOW);
    }
}

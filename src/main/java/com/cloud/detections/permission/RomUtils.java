/*
 * Each check reports whether the device runs one vendor ROM through a case-insensitive substring
 * test; four look at Build.MANUFACTURER through manufacturerContains, and one looks at
 * Build.DISPLAY instead.
 */
package com.cloud.detections.permission;

import android.os.Build;

/**
 * Tells the vendor ROMs whose float window permission has its own check and settings screen.
 */
public class RomUtils {

    public static boolean checkIsMiuiRom() {
        return manufacturerContains("xiaomi");
    }

    public static boolean checkIsMeizuRom() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static boolean checkIsHuaweiRom() {
        return manufacturerContains("huawei");
    }

    public static boolean checkIs360Rom() {
        return manufacturerContains("qiku") || manufacturerContains("360");
    }

    public static boolean checkIsOppoRom() {
        return manufacturerContains("oppo");
    }

    /**
     * A null manufacturer gives false, and the name must be passed in lower case, since only the
     * manufacturer side is lowered before the substring test.
     */
    private static boolean manufacturerContains(String name) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(name);
    }
}

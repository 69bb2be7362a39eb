/*
 * Static helpers that fetch system services and package details from a Context and read the
 * default display's metrics and pixel size.
 */
package com.cloud.objects.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ObjectManager {

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static PackageManager getPackageManager(Context context) {
        return context.getPackageManager();
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) throws PackageManager.NameNotFoundException {
        // A null or empty package name falls back to the calling app's own package. The flags of 0
        // request only the basic package fields.
        return getPackageManager(context).getPackageInfo(TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName, 0);
    }

    public static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return getPackageInfo(context, "");
    }

    public static ApplicationInfo getApplicationInfo(Context context, int flags) throws PackageManager.NameNotFoundException {
        // Always looks up the calling app's own package, with the given flags.
        return getPackageManager(context).getApplicationInfo(context.getPackageName(), flags);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager(context).getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = getWindowManager(context);
        // Metrics are read into a fresh DisplayMetrics each call, so the result follows the
        // display's current state.
        if (windowManager != null) {
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        }
        // When the WINDOW_SERVICE lookup returns null, a fixed width of 720 is returned, just as
        // getScreenHeight returns 1440.
        return 720;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = getWindowManager(context);
        if (windowManager != null) {
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels;
        }
        return 1440;
    }
}

/*
 * Each apply method builds an intent for one permission screen and hands it to start. start adds
 * FLAG_ACTIVITY_NEW_TASK and, when no activity resolves the intent, opens the app's details
 * settings instead. The vendor intents name their screen either by an action plus a package extra
 * or by an explicit component. The common one uses the system overlay settings action with this
 * app's package URI.
 */
package com.cloud.detections.permission;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the screen where the user grants the float window permission: the vendor's own screen on
 * the ROMs that have one, the system overlay settings otherwise. When a vendor screen is missing,
 * the app's details settings open instead.
 */
public class TurnUtils {

    public static void applyMiuiPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        start(context, intent);
    }

    public static void applyMeizuPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", context.getPackageName());
        start(context, intent);
    }

    public static void applyHuaweiPermission(Context context) {
        Intent intent = new Intent();
        // An explicit component resolves only when that package and activity are installed;
        // otherwise start takes its fallback path.
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        start(context, intent);
    }

    public static void apply360Permission(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
        start(context, intent);
    }

    public static void applyOppoPermission(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.coloros.safecenter",
                "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
        start(context, intent);
    }

    public static void commonROMPermissionApply(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // The flag lets a context that is not an activity, such as the application context, start
        // the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback targets the app's own details screen, built with the same package URI
            // and given the same flag.
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(details);
        }
    }
}

/*
 * Tests whether any installed activity can open a given URI.
 */
package com.cloud.objects.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/** 应用工具 */
public class ApplicationUtils {

    /** 是否有应用能打开该scheme（如"weixin://"） */
    public static boolean checkApplicationInstalled(Context context, String scheme) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        // Flags 0 lists every matching activity visible to this app; an empty list gives false.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        return list != null && !list.isEmpty();
    }
}

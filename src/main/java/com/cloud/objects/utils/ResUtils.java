/*
 * Builds an android.resource URI that names a resource by this app's package name and its numeric
 * id.
 */
package com.cloud.objects.utils;

import android.content.ContentResolver;
import android.content.Context;

/** 资源工具 */
public class ResUtils {

    /** android.resource://包名/资源id */
    public static String getResourcesUri(Context context, int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }
}

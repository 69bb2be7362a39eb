/*
 * Reports whether any installed activity can handle a VIEW intent for a given URI string.
 */
package com.cloud.debris.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class ApplicationUtils {

    public static boolean checkApplicationInstalled(Context context, String uriString) {
        // A null context or an empty string gives false without parsing.
        if (context == null || TextUtils.isEmpty(uriString)) {
            return false;
        }
        boolean canTo = false;
        Uri uri = Uri.parse(uriString);
        // resolveActivity returns null when no activity matches the URI.
        if (new Intent(Intent.ACTION_VIEW, uri).resolveActivity(context.getPackageManager()) != null) {
            canTo = true;
        }
        return canTo;
    }
}

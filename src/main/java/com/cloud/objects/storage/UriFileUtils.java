/*
 * Singleton that turns a File or a path string into a Uri for sharing.
 */
package com.cloud.objects.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/** 文件Uri */
public class UriFileUtils {

    private static UriFileUtils uriFileUtils;

    public static synchronized UriFileUtils getInstance() {
        if (uriFileUtils == null) {
            uriFileUtils = new UriFileUtils();
        }
        return uriFileUtils;
    }

    /** Android 7以上经FileProvider(授权"包名.fileProvider")生成content Uri，以下为file Uri */
    public Uri getUri(Context context, File file) {
        // From API 24, the authority must match a FileProvider declared in the manifest, or
        // getUriForFile throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }

    public Uri getUri(Context context, String path) {
        return getUri(context, new File(path));
    }
}

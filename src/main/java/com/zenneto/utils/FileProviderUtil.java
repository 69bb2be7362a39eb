/*
 * Turns local files, or strings naming them, into Uris that can be shared. File Uris are used
 * below Android N, and FileProvider content Uris under the authority "com.zenneto.ui.fileProvider"
 * are used otherwise.
 */
package com.zenneto.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileProviderUtil {

    private static final String FILE_SCHEME = "file";

    private static final String LOCAL_FILE = "/storage";

    public static Uri obtainUri(Context context, File file) {
        // From API 24 onward a raw file Uri cannot be exposed to other apps, so FileProvider is
        // used there. That authority must match the provider declared in the manifest.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(file)
                : FileProvider.getUriForFile(context, "com.zenneto.ui.fileProvider", file);
    }

    public static Uri obtainUri(Context context, String uri) {
        if (uri == null) {
            return null;
        }

        Uri ret = Uri.parse(uri);
        String fileName = uri;

        if (ret != null && FILE_SCHEME.equals(ret.getScheme())) {
            fileName = ret.getPath();
        }

        // Only paths under "/storage" are rewritten through the File overload. Any other string,
        // such as an http or content Uri, comes back as the parsed Uri.
        if (fileName != null && fileName.startsWith(LOCAL_FILE)) {
            return obtainUri(context, new File(fileName));
        }

        return ret;
    }
}

package com.zenneto.im.db;

import com.zenneto.ui.activity.MyApplication;

import java.io.File;

/**
 * Folders of the IM databases (one file per user in each), under the app's private files.
 */
public class DBIMUtil {

    public static String getDBDir() {
        return dir("cim");
    }

    public static String getDatingDBDir() {
        return dir("cim_dating");
    }

    private static String dir(String name) {
        File dir = new File(MyApplication.getInstance().getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}

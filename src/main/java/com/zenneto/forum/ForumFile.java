/*
 * Locates forum icon files inside a forum folder under the app's image directory, and deletes that
 * folder on request.
 */
package com.zenneto.forum;

import android.content.Context;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.FileHelper;

public class ForumFile {
    private final static String FORUM_DIR = "forum";
    private String forumDir;
    FileHelper fileHelper = new FileHelper();

    public ForumFile() {
        // The path is relative, for example Android/data/<package>/image/forum, and is handed to
        // FileHelper to resolve.
        forumDir = getImageDirPath(MyApplication.getInstance().getApplicationContext()) + "/" + FORUM_DIR;
    }

    private String getImageDirPath(Context con) {
        return "Android/data/" + con.getPackageName() + "/image";
    }

    public boolean clearForumIcons() {
        return fileHelper.delSDDir(forumDir);
    }

    public String getForumIconPath(String iconName) {
        // Icon names map to PNG files, so "meishi" becomes .../forum/meishi.png.
        return fileHelper.getSDFilePath(forumDir) + "/" + iconName + ".png";
    }
}

/*
 * Reads and writes the forum category XML, kept as forum_category.xml in a folder on external
 * storage. read() parses that file when it exists and is non-empty; otherwise it parses the app
 * asset of the same name. It returns null on any error. write() replaces the file with downloaded
 * text and reports whether that worked.
 */
package com.zenneto.forumcategory;

import android.os.Environment;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class ForumCategoryData {
    private static final String FILENAME = "forum_category.xml";

    /**
     * The path is rebuilt on each call from the external storage root.
     */
    private String getFilePath() {
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/108sq/" + ForumCategoryData.FILENAME;
        return filePath;
    }

    //判断有没有数据
    public boolean hasData() {
        String path = getFilePath();
        File file = new File(path);
        // An empty file counts as no data, so read falls back to the bundled asset.
        return file.exists() && file.length() > 0;
    }

    //读取文件
    public ForumCategoryInfo read() {
        ForumCategoryInfo categoryInfo = null;

        try {
            String path = getFilePath();
            if (hasData()) {
                FileInputStream in = new FileInputStream(path);
                try {
                    categoryInfo = ForumCategoryXml.getFromXml(in, "utf-8");
                } finally {
                    // Closed in finally, so the stream is released even when parsing throws.
                    in.close();
                }
            } else {
                InputStream assetins = MyApplication.getInstance().getBaseContext().getAssets().open(FILENAME);
                try {
                    categoryInfo = ForumCategoryXml.getFromXml(assetins, "utf-8");
                } finally {
                    assetins.close();
                }
            }
        } catch (Exception e) {
            // Parse or I/O errors leave null, which ForumCategory turns into empty sorts and
            // orders.
            e.printStackTrace();
        }
        return categoryInfo;
    }

    //写入文件
    public boolean write(String data) {
        boolean success = false;

        try {
            FileUtil.getInstance().writeFile(getFilePath(), data.getBytes());
            // Reached only if writeFile did not throw; on any exception the method returns false,
            // and ForumCategoryUpdate then saves no version.
            success = true;
        } catch (Exception e) {
        }

        return success;
    }
}

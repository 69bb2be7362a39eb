/*
 * Keeps one user's custom menu as text in a file named after the user id, inside a custom_menu
 * folder under the app's data directory. Both paths are fixed once in the constructor. Read and
 * write failures are caught and printed rather than thrown, and read returns null in that case.
 */
package com.zenneto.im.menu;

import com.zenneto.utils.FileUtil;
import com.cloud.chparams.configs.DirNames;
import com.cloud.objects.storage.DirectoryUtils;

import java.io.File;

/**
 * @Description: 自定义菜单文件
 */

public class MenuFile {
    private final String DIR_NAME = "custom_menu";
    private String dirPath;
    private String filePath;
    private long userId;

    public MenuFile(long userId) {
        this.userId = userId;
        setPath();
    }

    private void setPath() {
        // The data directory comes from DirectoryUtils. A user id of 42 therefore gives the file
        // <data>/custom_menu/42.
        dirPath = DirectoryUtils.getInstance().getDirectory(DirNames.data.name()).getAbsolutePath() + "/" + DIR_NAME;
        filePath = dirPath + "/" + userId;
    }

    public void write(String content) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The folder may not exist before the first write, so it is created here; otherwise
            // writing the file could fail.
            dir.mkdirs();
        }

        try {
            FileUtil.getInstance().writeFile(filePath, content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String read() {
        try {
            // Returns null both on an exception and on whatever FileUtil reports for a missing
            // file.
            return FileUtil.getInstance().readFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void delete() {
        File file = new File(filePath);
        if (file.exists()) {
            FileUtil.getInstance().delFile(filePath);
        }
    }
}

/*
 * Keeps the recommended-post id cache in one file under the app's cache directory on external
 * storage, and reads, writes or deletes it with every exception caught.
 */
package com.zenneto.hotinfo;

import android.content.Context;
import android.os.Environment;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.FileUtil;
import com.zenneto.utils.Utility;

import java.io.File;

/**
 * 说明：人气信息缓存文件
 */
public class HotInfoFile {

    private String cachePath;
    private String dirPath;

    public HotInfoFile() {
        Context applicationContext = MyApplication.getInstance().getApplicationContext();
        // mkdir in write creates only this last directory, so its parent must already exist.
        dirPath = Environment.getExternalStorageDirectory().getPath() + "/" + Utility.getCachePath(applicationContext);
        cachePath = dirPath + "/recommendinfocache";
    }

    /**
     * 说明：读取人气信息缓存内容
     * @return
     */
    public String read() {
        try {
            return FileUtil.getInstance().readFile(cachePath);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // null means the read failed, and HotInfoCache then leaves its list unchanged.
        return null;
    }

    /**
     * 说明：保存人气信息缓存内容
     * @param source
     * @return
     */
    public synchronized boolean write(String source) {
        // Synchronized so concurrent writes through one instance do not overlap. read and delete
        // are not synchronized.
        try {
            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
            // getBytes uses the platform default charset. The method returns true only when no
            // exception was thrown.
            FileUtil.getInstance().writeFile(cachePath, source.getBytes());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 说明：删除文件缓存
     */
    public void delete() {
        try {
            File file = new File(cachePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {

        }
    }

}

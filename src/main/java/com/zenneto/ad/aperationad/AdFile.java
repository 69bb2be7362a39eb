/*
 * Maps an ad URL to a file under external storage named by the MD5 bytes of the URL, and reads and
 * writes that file. AdDownLoad calls hasUpdata before write to tell a changed page from a first or
 * unchanged one. Both methods are synchronized on the instance.
 */
package com.zenneto.ad.aperationad;

import android.content.Context;
import android.os.Environment;

import com.zenneto.encrypt.MD5Encrypt;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.FileUtil;
import com.zenneto.utils.Utility;

import java.io.File;

/**
 * 广告本地文件处理类
 */
public class AdFile {
    private String dir;
    private String fileName;

    public AdFile() {
        init(null);
    }

    public AdFile(String url) {
        init(url);
    }

    private void init(String url) {
        dir = getStoreDir();
        setFileName(url);
    }

    public void setUrl(String url) {
        setFileName(url);
    }

    private String getStoreDir() {
        Context context = MyApplication.getInstance().getBaseContext();
        String dir = Environment.getExternalStorageDirectory().getPath() + "/" +
                Utility.getCachePath(context) + "/adcache";
        return dir;
    }

    /**
     * A null URL leaves fileName as it was, so if no URL was ever set, getFilePath ends in '/null'
     * by string concatenation.
     */
    private void setFileName(String url) {
        if (url != null) {
            byte[] dst = MD5Encrypt.pureEncrypt(url);
            fileName = new String(dst);
        }
    }

    public String getFilePath() {
        return dir + "/" + fileName;
    }

    public synchronized boolean hasUpdata(String data) {
        boolean hasUpdate = false;
        String storeData = read();
        // read gives null when readFile throws, so only an existing stored copy with different
        // content counts as an update.
        if (storeData != null && !data.equals(storeData)) {
            hasUpdate = true;
        }
        return hasUpdate;
    }

    private String read() {
        String readData = null;
        try {
            readData = FileUtil.getInstance().readFile(getFilePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readData;
    }

    public synchronized boolean write(String data) {
        boolean isSuccess = true;
        try {
            File inst = new File(dir);
            if (!inst.exists()) {
                // mkdir creates only the last directory level and its result is not checked; a
                // failed write shows up as the false return.
                inst.mkdir();
            }
            FileUtil.getInstance().writeFile(getFilePath(), data.getBytes());
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

}

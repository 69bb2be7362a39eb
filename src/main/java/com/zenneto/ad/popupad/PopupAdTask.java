/*
 * Downloads a popup ad zip from the URL passed to execute, saves it under an MD5-based name from
 * PopupAdFile and unzips it, all in doInBackground. The URL is the task result and reaches the
 * listener on the UI thread whether or not the download worked. The byte counters are instance
 * fields, which fits AsyncTask running each instance only once.
 */
package com.zenneto.ad.popupad;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class PopupAdTask extends AsyncTask<String, Void, String> {
    private int totalBytes;
    private int gotBytes;
    private PopupAdFile popupAdFile;
    private String fileName;
    private TaskListener listener;

    public interface TaskListener {
        void onComplete(String key);
    }

    public PopupAdTask(TaskListener listener) {
        this.listener = listener;
        popupAdFile = new PopupAdFile();
    }

    protected void onComplete(String key) {
        if (listener != null) {
            listener.onComplete(key);
        }
    }

    @Override
    protected String doInBackground(String... params) {
        handleTask(params[0]);
        return params[0];
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        onComplete(result);
    }

    private void handleTask(String popupAd) {
        fileName = popupAdFile.getMd5EncryptFileName(popupAd);
        boolean completed = false;
        try {
            download(popupAd);
            completed = true;
        } catch (Exception e) {

        }
        // The zip is deleted and not unpacked if download threw, if the server's length differs
        // from the bytes read, or if nothing was read. For example, a length of 5000 with 4096
        // bytes read is deleted, but an unknown length (-1) with 4096 bytes read is kept.
        if (!completed || (totalBytes >= 0 && totalBytes != gotBytes) || gotBytes == 0) {
            popupAdFile.deletePopupAdZip(fileName);
            return;
        }

        unZip();
    }

    private void unZip() {
        popupAdFile.unZip(fileName);
    }

    private void download(String popupAd) throws Exception {
        URL url = new URL(popupAd);
        URLConnection connect = url.openConnection();
        totalBytes = connect.getContentLength();
        connect.connect();
        InputStream is = connect.getInputStream();
        FileOutputStream fos = null;
        try {
            popupAdFile.checkRootDir();
            File file = new File(popupAdFile.getZipPath(fileName));
            fos = new FileOutputStream(file);

            int readLen;
            byte[] data = new byte[1024 * 4];
            while ((readLen = is.read(data)) != -1) {
                gotBytes += readLen;
                fos.write(data, 0, readLen);
            }
        } finally {
            // The nested finally closes the input stream even when closing the file stream throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                is.close();
            }
        }
    }
}

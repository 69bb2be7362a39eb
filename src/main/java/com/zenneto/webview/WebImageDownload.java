/*
 * Downloads a list of image urls one at a time into a cache folder on external storage and hands
 * the local paths to a listener. downloadImages replaces the queue, and startTask runs an
 * AsyncTask on its head. The task's onPostExecute calls taskComplete, which removes the url,
 * records the path and starts the next task until the queue is empty. A file already at a url's
 * path is reused without a network call, and one failed image ends the run with onFailed.
 */
package com.zenneto.webview;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.zenneto.encrypt.MD5Encrypt;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;
import com.cloud.objects.ObjectJudge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;

public class WebImageDownload {

    /**
     * Urls still to fetch; the head is the next one startTask downloads.
     */
    private LinkedList<String> taskList;
    /**
     * Local paths of finished images in completion order, passed to onComplete.
     */
    private LinkedList<String> comleteList;
    private LoadListener listener;
    /**
     * Non-null while a download runs; downloadImages checks it so a second task is not started
     * beside the first.
     */
    private ImageWorkerTask currentTask;

    public WebImageDownload(){
        taskList = new LinkedList<>();
        comleteList = new LinkedList<>();
    }

    private String getStoreDir(){
        Context mContext = MyApplication.getInstance().getApplicationContext();
        return Environment.getExternalStorageDirectory().getPath() + "/" + Utility.getCachePath(mContext) + "/web";
    }

    /**
     * The file name is built from the bytes MD5Encrypt.pureEncrypt returns for the url; a null
     * result gives an empty path.
     */
    private String getStorePath(String imageUrl){
        byte [] md5Bytes = MD5Encrypt.pureEncrypt(imageUrl);
        if(md5Bytes == null){
            return "";
        }
        String fileName = new String(md5Bytes);
        return getStoreDir() + "/" + fileName;
    }

    public void downloadImages(LinkedList<String> imageUrls){
        taskList.clear();
        comleteList.clear();
        taskList.addAll(imageUrls);
        // A running task is marked stale rather than cancelled; when it finishes, its result is
        // ignored and the head of the new queue starts.
        if(currentTask != null){
            currentTask.stale = true;
            return;
        }
        startTask();
    }

    public void startTask(){
        if(ObjectJudge.isNullOrEmpty(taskList)){
            return;
        }
        // Only the head is passed; the url stays in taskList until taskComplete removes it.
        currentTask = new ImageWorkerTask();
        currentTask.execute(taskList.get(0));

    }

    class ImageWorkerTask extends AsyncTask<String, Void, String> {

        private String imageUrl;
        private boolean stale;

        @Override
        protected String doInBackground(String... params) {
            // The url is kept on the task so onPostExecute can report which url this path belongs
            // to.
            imageUrl = params[0];
            return download(params[0]);
        }

        @Override
        protected void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            // Cleared first, so a downloadImages call after this point starts a fresh task instead
            // of marking a finished one stale.
            currentTask = null;
            if (stale) {
                startTask();
                return;
            }
            taskComplete(imageUrl, filePath);
        }

        private String download(String imageUrl) {
            String filePath = getStorePath(imageUrl);
            // An existing file is returned as is, with no size check.
            if (new File(filePath).exists()) {
                return filePath;
            }

            String dir = getStoreDir();
            File fileDir = new File(dir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            return download(imageUrl, filePath);
        }

        private String download(String imageUrl, String filePath) {
            try {
                URL url = new URL(imageUrl);

                //Open a connection to that URL.
                URLConnection ucon = url.openConnection();
                // Asking for identity encoding keeps the body uncompressed, so getContentLength
                // can be compared with the bytes read.
                ucon.setRequestProperty("Accept-Encoding", "identity");
                ucon.connect();

                int fileSize = ucon.getContentLength();

                //Define InputStreams to read from the URLConnection.
                InputStream is = ucon.getInputStream();

                //Read bytes to the Buffer until there is nothing more to read(-1).
                byte[] buf = new byte[4096];
                int readBytes = 0;
                int rcv = 0;

                try {
                    FileOutputStream outs = new FileOutputStream(filePath);
                    try {
                        while ((readBytes = is.read(buf)) != -1) {
                            rcv += readBytes;
                            outs.write(buf, 0, readBytes);
                        }
                    } finally {
                        outs.close();
                    }
                } finally {
                    is.close();
                }

                // The file is kept only when the bytes read equal a positive Content-Length, and
                // an unknown length of -1 counts as failure. For example, a length of 5000 read as
                // 4096 + 904 bytes passes, while stopping at 4096 fails.
                if (fileSize != rcv || fileSize <= 0) {
                    deleteCacheFile(filePath);
                    return null;
                }

                return filePath;
            } catch (Exception e) {
                // Any URL or I/O error removes the partial file and returns null, which
                // taskComplete turns into onFailed.
                deleteCacheFile(filePath);
                return null;
            }
        }

        private void deleteCacheFile(String filePath) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void setLoadListener(LoadListener listener){
        this.listener = listener;
    }

    private void taskComplete(String imageUrl, String filePath){
        // With no listener set, the run stops here: no path is recorded and no next task starts.
        if(listener == null){
            return ;
        }
        if(filePath == null){
            listener.onFailed();
            return;
        }

        taskList.remove(imageUrl);
        comleteList.add(filePath);

        // When the queue is empty, the list goes to onComplete; it is the same object the next
        // downloadImages call clears.
        if(taskList.size()<1){
            listener.onComplete(comleteList);
            return ;
        }

        startTask();
    }

    public interface LoadListener{
        public void onComplete(LinkedList<String> filePathList);
        public void onFailed();
    }
}

/*
 * Downloads an APK from the URL given to execute into a fixed install.apk file, and opens the
 * system installer when the byte count checks out. The work runs in doInBackground and progress is
 * published from the read loop. onPostExecute then chooses between installing plus onSuccess, or
 * onBadLoaded. The framework callbacks are final and forward to overridable hooks that receive the
 * running totals and the URL. A failure calls onFail on the worker thread, and because
 * onPostExecute still runs afterwards, onBadLoaded follows it.
 */
package com.zenneto.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.DualAppUtils;
import com.zenneto.utils.FileHelper;
import com.cloud.chparams.configs.DirNames;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.storage.DirectoryUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class VersionDownload extends AsyncTask<String, Long, Void> {
    /**
     * Number of 4 KB reads between progress updates: 256 reads are 1,048,576 bytes, so progress is
     * published about once per MiB and again when a known total is reached.
     */
    private static int REFRESH_INTERVAL = 256;
    private Context context;
    private String downloadUrl;
    private FileHelper fileHelper;
    private File apkFile;
    /**
     * Set from getContentLength, which is -1 when the server sends no length.
     */
    private long totalBytes = 0;
    private long gotBytes = 0;
    /**
     * Set only after the read loop and the stream closes finish without an exception.
     */
    private boolean completed;

    /**
     * Uses the application context, so the installer it starts must run as a new task.
     */
    public VersionDownload() {
        context = MyApplication.getInstance();
        fileHelper = new FileHelper(context);
    }

    /**
     * On API 24 and above the file is shared through the FileProvider authority with read
     * permission; if that throws, and below 24, a file Uri is used instead. Errors starting the
     * installer are only printed.
     */
    private void install() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri fileUri = null;

            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    fileUri = FileProvider.getUriForFile(context, "com.zenneto.ui.fileProvider", apkFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    fileUri = Uri.fromFile(apkFile);
                }
            } else {
                fileUri = Uri.fromFile(apkFile);
            }

            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final String PATH_APK = "/install.apk";

    /**
     * Writes to the shared data directory when the SD card is available and to the app's data
     * files otherwise; each download overwrites the same file.
     */
    private File getApkFile() {
        if (fileHelper.detectSDCardAvailability()) {
            File dataDictory = DirectoryUtils.getInstance().getDirectory(DirNames.data.name());
            String apkFile = dataDictory.getAbsolutePath() + PATH_APK;
            return new File(apkFile);
        } else {
            String name = "108sq" + PATH_APK;
            return fileHelper.openDataFile(name);
        }
    }

    @Override
    protected final Void doInBackground(String... p) {
        try {
            load(p[0]);
        } catch (Exception e) {
            e.printStackTrace();
            onFail(e.getMessage(), downloadUrl);
            Logger.reportError("下载apk", "下载apk文件出错了:%s", e.getMessage());
        }

        return null;
    }

    /**
     * The request header and content length are read before connect(); the stream is then copied
     * in 4 KB chunks while gotBytes accumulates.
     */
    private void load(String downloadUrl) throws Exception {
        this.downloadUrl = downloadUrl;
        URL url = new URL(downloadUrl);
        URLConnection urlConn = url.openConnection();
        urlConn.setRequestProperty("AppName", DualAppUtils.getAppName());
        totalBytes = urlConn.getContentLength();//得到文件大小
        urlConn.connect();

        InputStream is = urlConn.getInputStream();

        apkFile = getApkFile();

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(apkFile);
            byte[] buffer = new byte[1024 * 4];//4KB
            int refresh = 0;//刷新计数
            int length = 0;//读取到的

            while ((length = is.read(buffer)) != -1) {
                gotBytes += length;
                fos.write(buffer, 0, length);//写入文件
                ++refresh;

                // The equality test only matches when the length is known, so with -1 progress
                // appears only every 256 reads.
                if (refresh == REFRESH_INTERVAL || gotBytes == totalBytes) {
                    refresh = 0;
                    publishProgress(gotBytes);
                }
            }
        } finally {
            if (fos != null) {
                fos.close();
            }
            is.close();
        }
        completed = true;
    }

    /**
     * Bad when the read did not finish, nothing arrived, or a known length differs from what
     * arrived. Example: total -1 with got 5,000,000 installs, while total 6,000,000 with got
     * 5,000,000 reports bad.
     */
    private void loaded() {
        if (!completed || gotBytes == 0 || (totalBytes >= 0 && totalBytes != gotBytes)) {
            onBadLoaded(totalBytes, gotBytes, downloadUrl);
            Logger.reportError("下载apk", "下载apk结束,获取字节数不相等\n完整字节:%s\n下载字节:%s", String.valueOf(totalBytes), String.valueOf(gotBytes));
        } else {
            install();
            onSuccess(totalBytes, gotBytes, downloadUrl);
        }
    }

    //==========================================================================//
    // 以下代码继承后可以重写 //

    protected void beforeExecute() {
    }

    protected void onProgressUpdate(long total, long got, String url) {
    }

    protected void onSuccess(long total, long got, String url) {
    }

    protected void onBadLoaded(long total, long got, String url) {
    }

    protected void onFail(String message, String url) {
    }

    protected void onCancelled(long total, long got, String url) {
    }

    //==========================================================================//
    // 以下方法不能被重写的 //

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        loaded();
    }

    @Override
    protected final void onProgressUpdate(Long... progress) {
        // The published value is ignored; the hook receives the current field values.
        super.onProgressUpdate(progress);
        onProgressUpdate(totalBytes, gotBytes, downloadUrl);
    }

    @Override
    protected final void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after cancel, so neither install nor
        // onBadLoaded runs.
        super.onCancelled();
        onCancelled(totalBytes, gotBytes, downloadUrl);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        beforeExecute();
    }
}

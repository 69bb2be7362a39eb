/*
 * downApp works out a file name, tells the listener the download has started, and hands the
 * request to OkRxManager. Progress updates, success and error states come back through callbacks
 * that update the notification and report completion. destory only clears the listener, which the
 * callbacks read when they fire.
 */
package com.cloud.debris.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.cloud.chparams.configs.DirNames;
import com.cloud.debris.event.OnApkDownloadCompleteListener;
import com.cloud.nets.OkRxManager;
import com.cloud.nets.events.OnDownloadProgressAction;
import com.cloud.nets.events.OnDownloadSuccessAction;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.events.Action1;
import com.cloud.objects.storage.DirectoryUtils;
import com.cloud.objects.storage.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads apks into the download directory, tells the listener when one starts and when it is
 * complete, and with hasNotify shows the progress in a notification.
 */
public class DownloadApkManager {

    /**
     * The same channel id serves every download; buildNotification creates it each time a notified
     * download starts.
     */
    private static final String CHANNEL_ID = "ch_download_apk";
    private OnApkDownloadCompleteListener onApkDownloadCompleteListener;

    public void setOnApkDownloadCompleteListener(OnApkDownloadCompleteListener listener) {
        this.onApkDownloadCompleteListener = listener;
    }

    /**
     * @param downloadByname file name of the apk; empty takes the url's last path segment
     * @param hasNotify      true ("1"/"true") shows the download in a notification
     * @param eventKey       handed back to the listener with downloadData
     * @param customMap      sent as request headers (statistics fields)
     */
    public void downApp(Context context, final String url, String downloadByname, String hasNotify,
                        final String eventKey, final Object downloadData, Map<String, String> customMap) {
        // An empty url returns before the listener hears anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String fileName = downloadByname;
        if (TextUtils.isEmpty(fileName)) {
            // Example: .../app/v2.apk gives v2.apk; .../get?id=3 gives get, which becomes get.apk;
            // a url with no path has no segment, so the url's hash code becomes the name.
            fileName = Uri.parse(url).getLastPathSegment();
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = String.valueOf(url.hashCode());
        }
        if (!fileName.endsWith(".apk")) {
            fileName += ".apk";
        }
        File dir = DirectoryUtils.getInstance().getDirectory(DirNames.download.name());
        final File apkFile = StorageUtils.getFile(dir, fileName);
        // Callbacks hold only the application context, so a pending download does not keep the
        // calling activity alive.
        final Context appContext = context.getApplicationContext();
        // The id comes from the url, so two downloads of the same url share one notification.
        final int notifyId = url.hashCode();
        final NotificationCompat.Builder notification = ObjectJudge.isTrue(hasNotify)
                ? buildNotification(appContext, fileName) : null;

        if (onApkDownloadCompleteListener != null) {
            // Reported before the request is sent, so a start can be followed by no completion if
            // the download fails.
            onApkDownloadCompleteListener.onApkDownloadStart(eventKey, url, downloadData);
        }
        OnDownloadProgressAction progressAction = notification == null ? null : new OnDownloadProgressAction() {
            @Override
            public void onProgress(long current, long total) {
                // Long arithmetic: current 512 of total 2048 gives 25; an unknown total (0 or
                // less) shows an indeterminate bar at 0.
                int percent = total <= 0 ? 0 : (int) (current * 100 / total);
                notification.setProgress(100, percent, total <= 0);
                // The notification first appears at the first progress callback, not when the
                // download starts.
                notifyManager(appContext).notify(notifyId, notification.build());
            }
        };
        // An empty map stands in for a missing customMap when it is passed as headers.
        Map<String, String> headers = customMap == null ? new HashMap<String, String>() : customMap;
        OkRxManager.getInstance().download(url, headers, null, apkFile, progressAction, new OnDownloadSuccessAction() {
            @Override
            public void call(File file) {
                if (notification != null) {
                    notifyManager(appContext).cancel(notifyId);
                }
                // A missing or zero-length file gives no completion call. The listener is read at
                // callback time, so after destory the result is dropped while the download itself
                // still finishes.
                if (file.exists() && file.length() > 0 && onApkDownloadCompleteListener != null) {
                    onApkDownloadCompleteListener.onApkDownloadComplete(eventKey, url, file, downloadData);
                }
            }
        }, new Action1<RequestState>() {
            @Override
            public void call(RequestState requestState) {
                // Only the Error state removes the notification; any other state reported here
                // leaves it in place.
                if (requestState == RequestState.Error && notification != null) {
                    notifyManager(appContext).cancel(notifyId);
                }
            }
        });
    }

    /**
     * Stops telling the listener (the activity that is going away).
     */
    public void destory(Context context) {
        onApkDownloadCompleteListener = null;
    }

    private NotificationCompat.Builder buildNotification(Context context, String title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 a notification does not appear unless its channel exists; low
            // importance keeps the progress updates silent.
            notifyManager(context).createNotificationChannel(new NotificationChannel(CHANNEL_ID, "download",
                    NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
    }

    private static NotificationManager notifyManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

/*
 * Downloads the APK with a VersionDownload subclass and mirrors its progress in an ongoing
 * status-bar notification. A static flag allows one download at a time across all instances:
 * startLoad returns early while it is set, and the success, fail and bad-download hooks clear it.
 * After a bad download the code waits for a live activity, polling every 500 ms. It then shows a
 * dialog whose confirm button starts the download again.
 */
package com.zenneto.version;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.MyAlertDialog;
import com.cloud.toasty.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

//通知
public class VersionUpdateByNotice {
    /**
     * Progress scale of the notification bar; ID_NOTIFI is reused so every update replaces the
     * same notification.
     */
    private static final int MAX_PROGRESS = 100;
    private static final int ID_NOTIFI = 1000;

    private Context context;
    private String apk;

    private Intent updateIntent;
    private PendingIntent pendingIntent;
    private NotificationManager notificationManager;
    private Notification.Builder builder;

    /**
     * Static so that separate instances, such as one per dialog confirmation, share it.
     */
    private static boolean isInDownload = false;

    public VersionUpdateByNotice(Context context, String apk) {
        this.context = context;
        this.apk = apk;
    }

    public void startLoad() {
        if (getIsInDownload()) {
            return;
        }

        ToastUtils.show(R.string.apk_download_waiting);

        setIsInDownload(true);

        createNotice();

        new Download().execute(apk);
    }

    private void setIsInDownload(boolean isIn) {
        isInDownload = isIn;
    }

    private boolean getIsInDownload() {
        return isInDownload;
    }

    private void createNotice() {
        updateIntent = new Intent();
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntent = PendingIntent.getActivity(context, 0, updateIntent, 0);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new Notification.Builder(context);

        // On Android 8 and above a notification must belong to a channel; this channel has its
        // sound removed so repeated progress posts stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "com.zenneto.ui.channel";
            String name = "畅说108通知";
            String description = "畅说108通知";
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(description);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
            builder.setChannelId(id);
        }
        builder.setOnlyAlertOnce(true);
        builder.setDefaults(Notification.FLAG_ONLY_ALERT_ONCE);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setTicker("开始下载");
        builder.setContentTitle("下载中，请稍候...");
        builder.setContentIntent(pendingIntent);

        builder.setProgress(MAX_PROGRESS, 0, false);
        builder.setOngoing(true);

        notificationManager.notify(ID_NOTIFI, builder.build());
    }

    private void updateNotice(long total, long got) {
        // Percent is got*100/total, so 5,000,000 of 20,000,000 gives 25; when total is unknown
        // (-1) or 0, the bar becomes indeterminate at 0.
        int progress = total > 0 ? (int) ((got * MAX_PROGRESS) / total) : 0;
        builder.setProgress(MAX_PROGRESS, progress, total <= 0);
        notificationManager.notify(ID_NOTIFI, builder.build());
    }

    private void closeNotice() {
        // Posts the finished state and then removes the notification right away.
        builder.setContentTitle("下载完成");
        builder.setProgress(0, 0, false);
        notificationManager.notify(ID_NOTIFI, builder.build());
        notificationManager.cancel(ID_NOTIFI);
    }

    private void confirmReload() {
        // The retry dialog needs an activity context, so the latest activity replaces the stored
        // context, which startLoad also uses on retry; the dialog is shown on that activity's UI
        // thread.
        Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();

        if (activity != null) {
            context = activity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showConfirmReload();
                }
            });
        } else {
            startListener();
        }
    }

    private void startListener() {
        // One-shot timer: after 500 ms it stops itself and calls confirmReload on the timer
        // thread, which schedules again if there is still no activity.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                confirmReload();
            }
        }, 500);
    }

    public void showConfirmReload() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(context);
        builder.setTitle(R.string.version_dialog_bad_loaded_title);

        builder.setPositiveButton(R.string.version_dialog_bad_loaded_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Retry runs startLoad on this same instance, so it does nothing if another
                // download started in between.
                startLoad();
            }
        });
        builder.setNegativeButton(R.string.version_dialog_bad_loaded_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        MyAlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * onFail only clears the flag, but VersionDownload follows a failure with onBadLoaded, which
     * closes the notification and schedules the retry prompt.
     */
    private class Download extends VersionDownload {
        @Override
        protected void onProgressUpdate(long total, long got, String url) {
            super.onProgressUpdate(total, got, url);
            updateNotice(total, got);
        }

        @Override
        protected void onSuccess(long total, long got, String url) {
            super.onSuccess(total, got, url);
            closeNotice();
            setIsInDownload(false);
        }

        @Override
        protected void onFail(String message, String url) {
            super.onFail(message, url);
            setIsInDownload(false);
        }

        @Override
        protected void onBadLoaded(long total, long got, String url) {
            super.onBadLoaded(total, got, url);
            closeNotice();
            setIsInDownload(false);
            startListener();
        }
    }
}

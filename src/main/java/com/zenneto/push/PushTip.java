/*
 * Shows push messages to the user in two ways. showNotification posts a system notification that
 * opens PushActivity with the PushInfo when tapped. showStatusBar shows a FloatTipBarDialog with
 * the message content, which a main-looper Handler dismisses after 2000 ms. Both use the
 * application context from MyApplication. The singleton holds that Handler and one Ringtone, which
 * is built on first use and reused for later "Message" banners.
 */
package com.zenneto.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.sharedpreferences.PushSwitchSp;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PushActivity;
import com.cloud.coms.dialogs.FloatTipBarDialog;

import java.util.Random;

public class PushTip {

    private static PushTip mObj = null;
    private Handler handler;
    private WindowManager windowManager;
    private Ringtone ringtone;

    public static PushTip getInstance() {
        if (mObj == null) {
            mObj = new PushTip();
        }
        return mObj;
    }

    private PushTip() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void showNotification(PushInfo info) {// 推送通知
        // 推送总开关关闭时不显示
        if (new PushSwitchSp(MyApplication.getInstance().getApplicationContext()).getMainSwitch() == 1) {
            return;
        }
        Context context = MyApplication.getInstance().getApplicationContext();
        // 得到一个随机数
        Random ran = new Random(System.nanoTime());
        // Each notification gets a random id seeded from nanoTime, so it takes its own slot
        // instead of replacing the previous one.
        int newId = ran.nextInt();
        // A zero id drops this message without showing a notification.
        if (newId == 0) {
            // 得到的数为0时不显示
            return;
        }

        String title = info.getTitle();
        // A null or empty title falls back to the app_name string resource.
        if (title == null || title.length() < 1) {
            title = context.getResources().getString(R.string.app_name);
        }


        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        // From Android O (API 26) a notification needs a channel. Creating the same channel id on
        // every call does not create duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "com.zenneto.ui.channel";
            String channelName = "示例应用通知";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription("示例应用通知");
            manager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(info.getContent());
        builder.setDefaults( Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE);
        builder.setSmallIcon(com.zenneto.ui.R.drawable.ic_launcher_small);
        builder.setPriority(Notification.PRIORITY_DEFAULT);

        // 设定信息被点击后跳转
        Intent intent = new Intent(context, PushActivity.class);
        intent.putExtra("push_info", info);
        // The request code comes from the low 32 bits of the current time, so notifications made
        // in different milliseconds get separate PendingIntents. This keeps FLAG_UPDATE_CURRENT
        // from overwriting an earlier notification's push_info extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        manager.notify(newId, builder.build());
    }

    public void showStatusBar(PushInfo info) {
        //如果是强制更新，不再显示
        if(SettingCacheUtils.isForceUpdate()){
            return;
        }
        Context context = MyApplication.getInstance().getApplicationContext();
        final FloatTipBarDialog floatTipBarDialog = new FloatTipBarDialog();
        floatTipBarDialog.show(context, info.getContent());

        // Only "Message" plays the custom sound. equals is called on getEventsType, so it must not
        // be null here.
        if (info.getEventsType().equals("Message")) {// 收到新私信(暂时不考虑其他类型)
            playNotificationSound(context);
        }

        delayedDismissNotification(floatTipBarDialog);// 2S后关闭窗口
    }

    private void delayedDismissNotification(final FloatTipBarDialog floatTipBarDialog) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception from dismiss is caught and ignored, so the delayed task never
                // throws on the main thread.
                try{
                    floatTipBarDialog.dismiss();
                }catch (Exception e){

                }

            }
        }, 2000);
    }

    /***
     * 收到类型为新私信时，播放自定义提示音
     *
     * @param context
     */
    private void playNotificationSound(Context context) {
        try {
            if (ringtone == null) {
                // Builds an android.resource URI that points to the raw notification sound in this
                // app's package.
                Uri notificationSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                        + context.getPackageName() + "/" + com.zenneto.ui.R.raw.notification);
                ringtone = RingtoneManager.getRingtone(context, notificationSound);
            }

            // A sound that is still playing is stopped, so the new play starts it from the
            // beginning.
            if (ringtone.isPlaying()) {
                ringtone.stop();
            }

            ringtone.play();
        } catch (Exception e) {
            // ignore exceptions
        }
    }
}

package com.zenneto.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.zenneto.sharedpreferences.PushSwitchSp;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.NotifySettingActivity;
import com.zenneto.ui.activity.NotifySystemSettingActivity;

/**
 * Whether the system lets the app notify, the tips asking the user to allow it, and the way to
 * the settings.
 */
public class NotifySwitchManager {

    private static final String SP_NAME = "notify_switch";
    private static final String KEY_CLOSE_FOLLOW_TIP = "close_follow_tip";

    public interface TipShowListener {
        void onShow();
    }

    public interface JSTipShowListener {
        void onShow(boolean isShowWebBar, boolean isOpenSystemInform);
    }

    private Context context() {
        return MyApplication.getInstance().getApplicationContext();
    }

    private SharedPreferences sp() {
        return context().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean isSystemNotificationsEnabled() {
        return NotificationManagerCompat.from(context()).areNotificationsEnabled();
    }

    /**
     * The tip of the main screen shows once, while notifications are off.
     */
    public void checkNotifyDialogShow(TipShowListener listener) {
        PushSwitchSp pushSwitchSp = new PushSwitchSp(context());
        if (!isSystemNotificationsEnabled() && !pushSwitchSp.getIsShow()) {
            pushSwitchSp.saveIsShow();
            listener.onShow();
        }
    }

    /**
     * The tip after following someone shows while notifications are off, until the user closes it.
     */
    public void checkFollowTipShow(TipShowListener listener) {
        if (!isSystemNotificationsEnabled() && !sp().getBoolean(KEY_CLOSE_FOLLOW_TIP, false)) {
            listener.onShow();
        }
    }

    /**
     * For a web page: whether to show its tip bar (as checkFollowTipShow) and whether notifications
     * are on.
     */
    public void checkJsFollowTipShow(JSTipShowListener listener) {
        boolean enabled = isSystemNotificationsEnabled();
        listener.onShow(!enabled && !sp().getBoolean(KEY_CLOSE_FOLLOW_TIP, false), enabled);
    }

    public void saveCloseFollowTip() {
        sp().edit().putBoolean(KEY_CLOSE_FOLLOW_TIP, true).apply();
    }

    /**
     * The app's notification settings: the explaining screen while the system blocks them, else
     * the app's own switches.
     */
    public void toNotifySetting(Activity activity) {
        Class<?> target = isSystemNotificationsEnabled() ? NotifySettingActivity.class : NotifySystemSettingActivity.class;
        activity.startActivity(new Intent(activity, target));
    }

    /**
     * The system's notification settings of the app.
     */
    public void toNotifySystemSetting(Activity activity) {
        activity.startActivity(systemSettingIntent());
    }

    public void openAppNotifySetting() {
        Intent intent = systemSettingIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(intent);
    }

    private Intent systemSettingIntent() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context().getPackageName());
        intent.setData(Uri.fromParts("package", context().getPackageName(), null));
        return intent;
    }
}

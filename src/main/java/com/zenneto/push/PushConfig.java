/*
 * Reads push settings through the PushConfigListener held by the PushNotification singleton,
 * looking it up again on every call so a listener registered later still takes effect. With no
 * listener, each getter returns a fixed default: release build, site 0, user 0, and notifications
 * on.
 */
package com.zenneto.push;

import android.content.Context;

/**
 * 推送配置类
 */
public class PushConfig {
    private Context context;

    public PushConfig(Context context) {
        this.context = context;
    }

    public boolean isReleaseVersion() {
        PushConfigListener configListener = PushNotification.getInstance(context).getConfigListener();
        if (configListener != null) {
            return configListener.onReleaseVersion();
        }
        return true;// 默认是正式版本
    }

    public int getCitySite() {
        PushConfigListener configListener = PushNotification.getInstance(context).getConfigListener();
        if (configListener != null) {
            return configListener.onCitySite();
        }
        return 0;
    }

    public long getUserID() {
        PushConfigListener configListener = PushNotification.getInstance(context).getConfigListener();
        if (configListener != null) {
            return configListener.onUserID();
        }
        // A user id of 0 makes PushHandler drop every UID-tagged message, since it requires a
        // positive current id.
        return 0;
    }
    
    public boolean isNotificationSwitchOn() {
        PushConfigListener configListener = PushNotification.getInstance(context).getConfigListener();
        if (configListener != null) {
            return configListener.onNotificationSwitchOn();
        }
        return true;
    }
}

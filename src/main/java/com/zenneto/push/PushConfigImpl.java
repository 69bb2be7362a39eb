/*
 * Answers PushConfig's questions from the app's own settings: the release flag from Configure, the
 * site id from SettingCacheUtils, and the user id from UserInfo on the application context.
 */
package com.zenneto.push;

import android.content.Context;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.activity.MyApplication;

public class PushConfigImpl implements PushConfigListener {
    /*
     * 判断是不是正式版
     */
    @Override
    public boolean onReleaseVersion() {
        return Configure.getInstance().isReleaseVersion();
    }

    /*
     * 返回当前城市（标志）
     */
    @Override
    public int onCitySite() {
        return SettingCacheUtils.getSiteId();
    }

    /*
     * 返回当前用户id
     */
    @Override
    public long onUserID() {
        Context context = MyApplication.getInstance().getApplicationContext();
        return new UserInfo(context).getUserId();
    }

    @Override
    public boolean onNotificationSwitchOn() {
        // Only a notify status of exactly 1 turns pushes off; 0 or any other value counts as on.
        return SettingCacheUtils.getNotifyStatus() != 1;
    }

}

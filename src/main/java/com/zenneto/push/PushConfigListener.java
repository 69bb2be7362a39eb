package com.zenneto.push;

/**
 * 推送配置类，主要为了实现多城市的分开，和正式版的推送隔开
 */
public interface PushConfigListener {

    /**
     * 判断是是正式版
     */
    boolean onReleaseVersion();

    /**
     * 返回当前城市（标志）
     */
    int onCitySite();

    /**
     * 返回当前用户id
     */
    long onUserID();

    /**
     * 是否开启通知栏
     */
    boolean onNotificationSwitchOn();
}

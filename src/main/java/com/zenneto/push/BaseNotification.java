package com.zenneto.push;

import android.content.Context;

import com.zenneto.ui.activity.MyApplication;

/**
 * 推送基类
 */
public class BaseNotification {
    protected Context context;
    protected PushConfig pushConfig;

    /** The Mi and XG clients are created without a context: they use the application's. */
    public BaseNotification() {
        this(MyApplication.getInstance().getApplicationContext());
    }

    public BaseNotification(Context context) {
        this.context = context;
        this.pushConfig = new PushConfig(context);
    }

    /** The user's notification switch (PushConfig); registering waits for it. */
    protected boolean isPushSwitchOn() {
        return pushConfig.isNotificationSwitchOn();
    }

    /**
     * Builds the tag that PushHandler parses back, e.g. userId 42 gives "UID_42".
     */
    protected String getUserAccount(long userId) {
        return PushConstant.TAG_UID + PushConstant.TAG_LINE + userId;
    }

    /**
     * Same format for cities, e.g. siteId 5 gives "City_5".
     */
    protected String getCityTag(int siteId) {
        return PushConstant.TAG_CITY + PushConstant.TAG_LINE + siteId;
    }
}

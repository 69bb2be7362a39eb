/*
 * Gives access to the current user's profile, read from preferences through UserInfo, and caches
 * the user's gold count in LogicDataCache.
 */
package com.zenneto.caches;

import android.content.Context;

import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.cache.LogicDataCache;

/**
 * 说明：用户信息缓存帮助类
 */
public class UserInfoCacheUtils {

    public static UserInfo getUserInfo() {
        Context context = MyApplication.getInstance().getApplicationContext();
        // A new UserInfo is built on every call from the application context.
        return new UserInfo(context);
    }

    public static long getUserId() {
        return getUserInfo().getUserId();
    }

    public static void putGoldNumCache(int num) {
        LogicDataCache.getInstance().put("user_gold_num", num);
    }

    public static int getGoldNumCache() {
        // The existence check lets -1 mean "never cached", separate from a stored gold count of 0.
        if (LogicDataCache.getInstance().isExists("user_gold_num")) {
            return LogicDataCache.getInstance().getIntValue("user_gold_num");
        }

        return -1;
    }
}

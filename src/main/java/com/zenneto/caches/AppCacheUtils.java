/*
 * Stores two integer flags in LogicDataCache: an activity status the caller writes, and a
 * first-enter marker that makes isAppFirstEnter return false once it has been written as 1.
 */
package com.zenneto.caches;

import com.cloud.cache.LogicDataCache;
import com.cloud.objects.logs.Logger;

/**
 * APP工具类
 */
public class AppCacheUtils {

    public static void putAppActiveStatus(final int status) {
        Logger.info("putAppActiveStatus the status is " + status);
        LogicDataCache.getInstance().put("app_active_status", status);
    }

    /**
     * APP 是否处于活动状态
     */
    public static boolean isAppActive() {
        final int status = LogicDataCache.getInstance().getIntValue("app_active_status");
        Logger.info("isAppActive the status is " + status);
        // Only the stored value 1 counts as active; any other number reads as inactive.
        return status == 1;
    }

    public static void putAppFirstEnterStatus() {
        LogicDataCache.getInstance().put("app_first_enter", 1);
    }

    public static boolean isAppFirstEnter() {
        final int status = LogicDataCache.getInstance().getIntValue("app_first_enter");
        return status == 0;
    }
}

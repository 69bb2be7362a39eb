/*
 * Reads and writes notification display counters and flags as single values in LogicDataCache, one
 * fixed key per setting.
 */
package com.zenneto.caches;

import com.cloud.cache.LogicDataCache;

/**
 * 说明：消息通知缓存帮助类
 */
public class NotificationCacheUtils {

    public static void putNotifyDialogShowTime(int num) {
        // This key is written with putAsync, while the other setters in this class use put.
        LogicDataCache.getInstance().putAsync("notify_dialog_show_time", num);
    }

    public static int getNotifyDialogShowTime() {
        return LogicDataCache.getInstance().getIntValue("notify_dialog_show_time");
    }

    public static void putMessageNotifyCloseTime(int closeTime) {
        // The key string must match the one in getMessageNotifyCloseTime exactly, since the two
        // pairs use different naming styles.
        LogicDataCache.getInstance().put("message_notify_close_time", closeTime);
    }

    public static int getMessageNotifyCloseTime() {
        return LogicDataCache.getInstance().getIntValue("message_notify_close_time");
    }

    public static void putFollowNotifyTipShowTime(int num) {
        LogicDataCache.getInstance().put("followNotifyTipShowTime", num);
    }

    public static int getFollowNotifyTipShowTime() {
        return LogicDataCache.getInstance().getIntValue("followNotifyTipShowTime");
    }

    public static void putIsFollowNotifyTipClosed(boolean isClosed) {
        // Stored as a boolean and read back with getBoolean, unlike the int counters above.
        LogicDataCache.getInstance().put("isFollowNotifyTipClosed", isClosed);
    }

    public static boolean getIsFollowNotifyTipClosed() {
        return LogicDataCache.getInstance().getBoolean("isFollowNotifyTipClosed");
    }
}

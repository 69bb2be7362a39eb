/*
 * Stores promotion task and tip flags as ints in LogicDataCache. Each check method reads its key
 * and reports done only when the value is exactly 1, so 0, a missing value or any other number
 * counts as not done. The tip setters store a fixed 1, and the others store whatever value the
 * caller passes.
 */
package com.zenneto.caches;

import com.cloud.cache.LogicDataCache;

/**
 * 类说明：推广缓存帮助类.
 */
public class PromotionCacheUtils {

    public static void putReadNews(int value) {
        // Callers must pass 1 for isReadNewsDone to report true.
        LogicDataCache.getInstance().put("promotion_read_news", value);
    }

    public static boolean isReadNewsDone() {
        int value = LogicDataCache.getInstance().getIntValue("promotion_read_news");
        return value == 1;
    }

    public static void putToShare(int value) {
        LogicDataCache.getInstance().put("promotion_to_share", value);
    }

    public static boolean isToShareDone() {
        int value = LogicDataCache.getInstance().getIntValue("promotion_to_share");
        return value == 1;
    }

    public static void putToConsume(int value) {
        LogicDataCache.getInstance().put("promotion_to_consume", value);
    }

    public static boolean isToConsumeDone() {
        int value = LogicDataCache.getInstance().getIntValue("promotion_to_consume");
        return value == 1;
    }

    public static void putReadTipFirst() {
        // A fixed 1 is stored, so once written the first tip always reads as shown.
        LogicDataCache.getInstance().put("promotion_read_tip_first", 1);
    }

    public static boolean isReadTipFirstShowed() {
        int value = LogicDataCache.getInstance().getIntValue("promotion_read_tip_first");
        return value == 1;
    }

    public static void putReadTipSecond() {
        LogicDataCache.getInstance().put("promotion_read_tip_second", 1);
    }

    public static boolean isReadTipSecondShowed() {
        int value = LogicDataCache.getInstance().getIntValue("promotion_read_tip_second");
        return value == 1;
    }

    public static void putToUnusedCouponDone(int value) {
        // This and the red packet flag are written with putAsync, while the other setters here use
        // put.
        LogicDataCache.getInstance().putAsync("promotion_to_unused_coupon", value);
    }

    public static boolean isToUnusedCouponDone() {
        int value = LogicDataCache.getInstance().getIntValue("promotion_to_unused_coupon");
        return value == 1;
    }

    public static void putToUnusedRedPacketDone(int value) {
        LogicDataCache.getInstance().putAsync("promotion_to_unused_red_packet", value);
    }

    public static boolean isToUnusedRedPacketDone() {
        int value = LogicDataCache.getInstance().getIntValue("promotion_to_unused_red_packet");
        return value == 1;
    }

    public static void putToGoldShopTipDone(int value) {
        LogicDataCache.getInstance().put("promotion_to_gold_shop_tip", value);
    }

    public static boolean isToGoldShopTipDone() {
        int value = LogicDataCache.getInstance().getIntValue("promotion_to_gold_shop_tip");
        return value == 1;
    }

    public static void putUpdatePromotionMode() {
        // The flag is stored as a boolean true.
        LogicDataCache.getInstance().put("update_promotion_mode", true);
    }

    public static boolean isUpdatedPromotionMode() {
        // Reports true only when this key reads as the integer 1.
        int value = LogicDataCache.getInstance().getIntValue("update_promotion_mode");
        return value == 1;
    }
}

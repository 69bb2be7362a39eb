/*
 * Reads and writes three push values in the shared LogicDataCache under PushConstant's GT_ keys:
 * the client id, the last tag sent, and when tags were last set.
 */
package com.zenneto.push;

import com.cloud.cache.LogicDataCache;

public class PushCacheUtil {
    public static void saveGtClientId(String clientId) {
        LogicDataCache.getInstance().put(PushConstant.GT_CLIENT_ID, clientId);
    }

    public static String getGtClientId() {
        Object value = LogicDataCache.getInstance().getValue(PushConstant.GT_CLIENT_ID);
        // The cast expects a String under this key; any other type stored there throws
        // ClassCastException.
        return (String) value;
    }
    
    public static void saveSetTagTime() {
        // Stores wall-clock milliseconds, which getSetTagTime reads back as a long.
        LogicDataCache.getInstance().put(PushConstant.GT_SET_TAG_TIME, System.currentTimeMillis());
    }

    public static long getSetTagTime() {
        long time = LogicDataCache.getInstance().getLongValue(PushConstant.GT_SET_TAG_TIME);
        return time;
    }

    public static void saveLastTag(String tag) {
        LogicDataCache.getInstance().put(PushConstant.GT_LAST_TAG, tag);
    }

    public static String getLastTag() {
        Object value = LogicDataCache.getInstance().getValue(PushConstant.GT_LAST_TAG);
        return (String) value;
    }
}

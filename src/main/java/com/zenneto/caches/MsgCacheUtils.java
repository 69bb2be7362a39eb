/*
 * Keeps message cache records in the in-memory cache under keys built by getCacheKey, each stamped
 * with the time it was stored.
 */
package com.zenneto.caches;

import com.zenneto.beans.MsgCacheInfo;
import com.zenneto.enums.MsgCacheType;
import com.cloud.cache.MemoryCache;

/**
 * 说明：消息缓存帮助类
 */
public class MsgCacheUtils {

    public static String getCacheKey(MsgCacheType type, long id) {
        // For example, type value "reply" and id 42 give "msg_cache_reply_42".
        return String.format("msg_cache_%s_%s", type.getType(), id);
    }

    public static MsgCacheInfo getInfo(String key) {
        Object obj = MemoryCache.getInstance().get(key);
        // A missing key or a value of another type yields an empty MsgCacheInfo, never null.
        return obj instanceof MsgCacheInfo ? (MsgCacheInfo) obj : new MsgCacheInfo();
    }

    public static void putInfo(String key, String cache, int totalNum) {
        MsgCacheInfo info = new MsgCacheInfo();
        info.setTime(System.currentTimeMillis());
        info.setCache(cache);
        info.setTotalNum(totalNum);

        MemoryCache.getInstance().set(key, info);
    }

    public static void clear() {
        // Every key from getCacheKey starts with msg_cache, so this substring removal clears all
        // message entries at once.
        MemoryCache.getInstance().removeContains("msg_cache");
    }
}

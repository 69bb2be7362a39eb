/*
 * Keeps the latest anonymous comment under one cache key and returns it unchanged on read.
 */
package com.zenneto.caches;

import android.text.TextUtils;

import com.cloud.cache.LogicDataCache;

public class AnonymousCommentCacheUtils {

    public static String getLastComment() {
        return LogicDataCache.getInstance().getValue("last_anonymous_comment");
    }

    public static void putLastComment(String comment) {
        // An empty or null comment deletes the key instead of storing an empty value.
        if (TextUtils.isEmpty(comment)) {
            LogicDataCache.getInstance().deleteInTx("last_anonymous_comment");
        } else {
            LogicDataCache.getInstance().putAsync("last_anonymous_comment", comment);
        }
    }
}

/*
 * Compares the app's version name with the one stored in the main_page_cache preferences. When
 * they differ, it deletes every PostCacheInfo row in one transaction and then stores the new
 * version, so the clearing happens once per version change.
 */
package com.zenneto.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenneto.caches.entities.PostCacheInfo;
import com.zenneto.caches.daos.PostCacheInfoDao;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;
import com.cloud.cache.entries.PostCacheEntry;
import com.cloud.cache.events.OnDataChainRunnable;

/**
 * The posts kept for the main page are dropped once after the app was updated, because they may
 * be in an older form.
 */
public class MainPageCacheConfig {

    private static final String SP_NAME = "main_page_cache";
    private static final String KEY_VERSION = "version";

    public void check() {
        Context context = MyApplication.getInstance().getApplicationContext();
        String version = Utility.getVersionName(context);
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // A null version name skips the whole check. On first run the stored value is null, so a
        // fresh install also clears the cache once.
        if (version == null || version.equals(sp.getString(KEY_VERSION, null))) {
            return;
        }
        new PostCacheEntry().deleteInTx(new OnDataChainRunnable<Iterable<PostCacheInfo>, PostCacheInfoDao, Object>() {
            @Override
            public Iterable<PostCacheInfo> run(PostCacheInfoDao dao) {
                return dao.loadAll();
            }
        });
        // Written after the delete request, so later checks with the same version return early at
        // the comparison above.
        sp.edit().putString(KEY_VERSION, version).apply();
    }
}

package com.cloud.cache;

import android.text.TextUtils;

import com.cloud.cache.daos.CacheDataItemDao;
import com.cloud.cache.entries.CacheDataEntry;
import com.cloud.cache.events.OnDataChainRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Text values kept in the database (table rx_cache_data), optionally with an expiry.
 */
public class RxCache {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void setCacheData(String key, String value) {
        setCacheData("", key, value, 0, null);
    }

    /**
     * The value expires time timeUnit from now.
     */
    public static void setCacheData(String key, String value, long time, TimeUnit timeUnit) {
        setCacheData("", key, value, time, timeUnit);
    }

    /**
     * Stores value under key in the group cacheKey (see clearGroup); time <= 0: no expiry.
     */
    public static void setCacheData(String cacheKey, String key, String value, long time, TimeUnit timeUnit) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        long now = System.currentTimeMillis();
        long effective = time > 0 && timeUnit != null ? now + timeUnit.toMillis(time) : 0;
        new CacheDataEntry().insertOrReplace(new CacheDataItem(key, value, effective, now, cacheKey));
    }

    /**
     * The stored item of key, or null when there is none or it has expired (then it is removed).
     */
    public static CacheDataItem getCacheItem(String key) {
        return load(key, true);
    }

    private static CacheDataItem load(final String key, boolean isValidity) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        CacheDataEntry entry = new CacheDataEntry();
        CacheDataItem item = entry.getInfo(new OnDataChainRunnable<CacheDataItem, CacheDataItemDao, Object>() {
            @Override
            public CacheDataItem run(CacheDataItemDao dao) {
                return dao.load(key);
            }
        });
        if (item.getKey() == null) {
            return null;
        }
        if (isValidity && item.getEffective() > 0 && item.getEffective() <= System.currentTimeMillis()) {
            entry.deleteInTx(java.util.Collections.singletonList(key));
            return null;
        }
        return item;
    }

    /**
     * "" when there is no value; isValidity: an expired value counts as none (and is removed).
     */
    public static String getCacheData(String key, boolean isValidity) {
        CacheDataItem item = load(key, isValidity);
        return item == null || item.getValue() == null ? "" : item.getValue();
    }

    public static String getCacheData(String key) {
        return getCacheData(key, false);
    }

    public static void setCacheLong(String key, long value) {
        setCacheData(key, String.valueOf(value));
    }

    /**
     * Stores on a worker thread.
     */
    public static void setCacheLongAsync(final String key, final long value) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                setCacheLong(key, value);
            }
        });
    }

    /**
     * 0 when there is no value.
     */
    public static long getCacheLong(String key) {
        try {
            return Long.parseLong(getCacheData(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Removes every value stored in the group cacheKey.
     */
    public static void clearGroup(final String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }
        new CacheDataEntry().deleteInTx(new OnDataChainRunnable<Iterable<CacheDataItem>, CacheDataItemDao, Object>() {
            @Override
            public Iterable<CacheDataItem> run(CacheDataItemDao dao) {
                return dao.queryBuilder().where(CacheDataItemDao.Properties.CacheKey.eq(cacheKey)).list();
            }
        });
    }
}

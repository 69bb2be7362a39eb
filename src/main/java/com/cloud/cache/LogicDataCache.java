/*
 * Stores and reads string values by key through a single shared LogicDataCache, delegating each
 * database operation to a fresh LogicCacheEntry. Typed writes turn numbers to text, booleans to
 * "1" or "0" and other objects to JSON, all through the string put. Typed reads go the other way
 * through getValue, which yields "" when no row matches, so each numeric getter falls back to
 * zero. Async variants submit the same writes to ChExecutorService and return before the write
 * runs.
 */
package com.cloud.cache;

import android.text.TextUtils;

import com.cloud.cache.daos.LogicDataItemDao;
import com.cloud.cache.entries.LogicCacheEntry;
import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.utils.ChExecutorService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class LogicDataCache {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile LogicDataCache logicDataCache;

    private LogicDataCache() {

    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from creating two instances.
     */
    public static LogicDataCache getInstance() {
        if (logicDataCache == null) {
            synchronized (LogicDataCache.class) {
                if (logicDataCache == null) {
                    logicDataCache = new LogicDataCache();
                }
            }
        }
        return logicDataCache;
    }

    public void put(String key, String info, String userId) {

        // An empty key or value writes nothing, so a missing value can't be saved under an
        // existing key this way.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(info)) {
            return;
        }
        LogicCacheEntry logicCacheEntry = new LogicCacheEntry();
        LogicDataItem item = new LogicDataItem();
        item.setKey(key);
        item.setValue(info);
        item.setUserId(userId);

        logicCacheEntry.insertOrReplace(item);
    }

    public void put(String key, String info) {
        // Items saved without an owner get an empty userId.
        put(key, info, "");
    }

    public void put(LogicDataItem... items) {

        if (ObjectJudge.isNullOrEmpty(items)) {
            return;
        }

        // Keyed by item key so that duplicates in one call collapse: for items (a,1),(b,2),(a,3)
        // only (a,3) and (b,2) are passed on, since the later put replaces the earlier.
        Map<String, LogicDataItem> cacheTemp = new HashMap<>();

        for (LogicDataItem item : items) {

            // Null items and items with an empty key are dropped, so a call can end up passing an
            // empty collection.
            if (item == null || TextUtils.isEmpty(item.getKey())) {
                continue;
            }

            cacheTemp.put(item.getKey(), item);
        }

        LogicCacheEntry logicCacheEntry = new LogicCacheEntry();
        logicCacheEntry.insertOrReplace(cacheTemp.values());
    }

    public void putAsync(final LogicDataItem... dataItems) {
        // Runs on the executor, so a get right after this call may not yet see the items.
        ChExecutorService.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                put(dataItems);
            }
        });
    }

    public <T> void put(String key, T info) {
        // For a String, String.valueOf returns it unchanged and the call resolves to put(String,
        // String).
        if (info instanceof Integer || info instanceof Long || info instanceof Double
                || info instanceof Float || info instanceof String) {
            put(key, String.valueOf(info));
        } else if (info instanceof Boolean) {
            // The int boxes to Integer and comes back here, so true is stored as "1" and false as
            // "0".
            put(key, (Boolean) info ? 1 : 0);
        } else {

            // Any other type, including null, is stored as its JSON text.
            put(key, JsonUtils.toJson(info));
        }
    }

    public void put(String key, boolean isTrue) {
        // put(key, 1) resolves to the generic put, storing "1"; getBoolean reads it back as true.
        put(key, isTrue ? 1 : 0);
    }

    public void deleteInTx(String... keys) {
        LogicCacheEntry logicCacheEntry = new LogicCacheEntry();
        logicCacheEntry.deleteInTx(keys);
    }

    public LogicDataItem get(final String key) {
        LogicCacheEntry logicCacheEntry = new LogicCacheEntry();
        return logicCacheEntry.getInfo(new OnDataChainRunnable<LogicDataItem, LogicDataItemDao, Object>() {
            @Override
            public LogicDataItem run(LogicDataItemDao daoSession) {
                QueryBuilder<LogicDataItem> logicDataBrowseBuilder = daoSession.queryBuilder();
                logicDataBrowseBuilder.where(LogicDataItemDao.Properties.Key.eq(key));
                return logicDataBrowseBuilder.unique();
            }
        });
    }

    public List<LogicDataItem> getList(final String key) {
        LogicCacheEntry logicCacheEntry = new LogicCacheEntry();
        return logicCacheEntry.getList(new OnDataChainRunnable<List<LogicDataItem>, LogicDataItemDao, Object>() {
            @Override
            public List<LogicDataItem> run(LogicDataItemDao daoSession) {
                QueryBuilder<LogicDataItem> logicDataBrowseBuilder = daoSession.queryBuilder();
                logicDataBrowseBuilder.where(LogicDataItemDao.Properties.Key.eq(key));
                return logicDataBrowseBuilder.list();
            }
        });
    }

    public String getValue(String key) {
        LogicDataItem logicDataItem = get(key);
        // A missing row becomes "", which the typed getters treat as absent.
        return logicDataItem == null ? "" : logicDataItem.getValue();
    }

    public <T> T getObjectValue(String key, Class<T> cls) {
        String info = getValue(key);

        // Non-JSON or missing text gives JsonUtils.newNull(cls) instead of a parse.
        if (ObjectJudge.isJson(info)) {
            return JsonUtils.parseT(info, cls);
        }

        return JsonUtils.newNull(cls);
    }

    public int getIntValue(String key) {
        String value = getValue(key);

        // Returns 0 for a missing key, so 0 can't be told apart from absent.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }

        return ConvertUtils.toInt(value);
    }

    public boolean getBoolean(final String key) {
        // Any stored integer above zero counts as true; "0", negatives and missing keys are false.
        return getIntValue(key) > 0;

    }

    public long getLongValue(String key) {
        String value = getValue(key);

        if (TextUtils.isEmpty(value)) {
            return 0L;
        }

        return ConvertUtils.toLong(value);
    }

    public double getDoubleValue(String key) {
        String value = getValue(key);

        if (TextUtils.isEmpty(value)) {
            return 0.0;
        }

        return ConvertUtils.toDouble(value);
    }

    public float getFloatValue(String key) {
        String value = getValue(key);

        if (TextUtils.isEmpty(value)) {
            return 0f;
        }

        return ConvertUtils.toFloat(value);
    }

    public boolean isExists(final String key) {
        // A one-element array because the anonymous callback can't assign a captured local; it
        // holds the result read after execute returns.
        final boolean[] isInto = {false};
        LogicCacheEntry logicCacheEntry = new LogicCacheEntry();

        logicCacheEntry.execute(new OnDataChainRunnable<Void, LogicDataItemDao, Object>() {
            @Override
            public Void run(LogicDataItemDao daoSession) {
                QueryBuilder<LogicDataItem> logicDataBrowseBuilder = daoSession.queryBuilder();
                logicDataBrowseBuilder.where(LogicDataItemDao.Properties.Key.eq(key));

                long count = logicDataBrowseBuilder.count();

                if (count > 0) {
                    isInto[0] = true;
                }
                return null;
            }
        });
        return isInto[0];
    }

    public <T> void putAsync(final String key, final T value) {
        // The value is typed and stored on the executor thread, after this method has returned.
        ChExecutorService.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                put(key, value);
            }
        });
    }

}

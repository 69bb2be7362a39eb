/*
 * Keeps configuration entries in a greenDAO table through ConfigCacheEntry, reached through one
 * lazily created shared instance. Each write records the key's previous value in oldValue and a
 * ConfigDataState ordinal as state. The batch puts and deleteInTx mark rows Deleted and pass them
 * to the entry's update call. get excludes rows in that state.
 */
package com.cloud.cache;

import android.text.TextUtils;

import com.cloud.cache.daos.ConfigCacheItemDao;
import com.cloud.cache.entries.ConfigCacheEntry;
import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.cache.events.OnDataItemChangeRunnable;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 配置数据库缓存，用于持久化保存
 */
public class ConfiguresCache
{
    private ConfiguresCache()
    {
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ConfiguresCache configuresCache;

    public static ConfiguresCache getInstance()
    {
        if (configuresCache == null)
        {
            synchronized (ConfiguresCache.class)
            {
                if (configuresCache == null)
                {
                    configuresCache = new ConfiguresCache();
                }
            }
        }

        return configuresCache;
    }

    /**
     * Writes a single entry, taking oldValue from the row that currently has this key, whatever
     * its state. An empty key or value is ignored, and the new item carries remark "" into the
     * replace.
     */
    public void put(final String key, final String value, final ConfigDataState state)
    {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;
        final ConfigCacheEntry entry = new ConfigCacheEntry();
        final ConfigCacheItem info = entry.getInfo(new OnDataChainRunnable<ConfigCacheItem,
                ConfigCacheItemDao, Object>()
        {
            @Override
            public ConfigCacheItem run(ConfigCacheItemDao dao)
            {
                final QueryBuilder<ConfigCacheItem> builder = dao.queryBuilder();
                builder.where(ConfigCacheItemDao.Properties.Key.eq(key));
                return builder.unique();
            }
        });

        final ConfigCacheItem data = new ConfigCacheItem();
        data.setKey(key);
        data.setValue(value);
        data.setOldValue(info.getValue());
        // State is stored as the enum ordinal, so reordering ConfigDataState changes the meaning
        // of rows already saved.
        data.setState(state.ordinal());
        entry.insertOrReplace(data);
    }

    /**
     * Reconciles the whole table with data. Stored keys missing from data are marked Deleted, and
     * matched keys are rewritten with the given state. With isUpdate, the new oldValue is the
     * stored value; otherwise the stored oldValue carries over. Example: rows A="1" and B="2",
     * data B="3" and C="4", isUpdate true: A becomes Deleted, B is written with oldValue "2", and
     * C keeps the oldValue it came with.
     */
    public void put(boolean isUpdate, ConfigDataState state, ConfigCacheItem... data)
    {
        if (ObjectJudge.isNullOrEmpty(data)) return;

        final Map<String, ConfigCacheItem> newDatas = new HashMap<>();
        for (final ConfigCacheItem value : data)
        {
            if (value == null) continue;
            value.setState(state.ordinal());
            // Null items are skipped, and for a repeated key the later item wins. A null key
            // counts as "" through getKey.
            newDatas.put(value.getKey(), value);
        }

        final ConfigCacheEntry entry = new ConfigCacheEntry();
        final List<ConfigCacheItem> items = entry.getList(new OnDataChainRunnable<List<ConfigCacheItem>,
                ConfigCacheItemDao, Object>()
        {
            @Override
            public List<ConfigCacheItem> run(ConfigCacheItemDao dao)
            {
                return dao.queryBuilder().list();
            }
        });

        final List<ConfigCacheItem> deleteList = new ArrayList<>();
        // The scan covers every stored row, including ones already Deleted, so a key sent again
        // after deletion is rewritten with the new state.
        for (final ConfigCacheItem item : items)
        {
            final String key = item.getKey();
            if (!newDatas.containsKey(key))
            {
                item.setState(ConfigDataState.Deleted.ordinal());
                deleteList.add(item);
                continue;
            }

            final ConfigCacheItem model = newDatas.get(key);
            if (model == null)
            {
                newDatas.remove(key);
                continue;
            }

            if (isUpdate)
            {
                model.setOldValue(item.getValue());
            }
            else
            {
                model.setOldValue(item.getOldValue());
            }
            model.setState(state.ordinal());
        }

        // Both writes run after the full scan, so every oldValue has been read from the stored
        // rows before anything is replaced.
        entry.insertOrReplace(newDatas.values());
        entry.updates(deleteList);
    }

    /**
     * Does the same reconciliation as the varargs overload, but new keys keep the state they
     * arrive with; only keys already in the table get state. An empty iterable is not rejected, so
     * it marks every stored row Deleted.
     */
    public void put(final Iterable<ConfigCacheItem> newDatas, final boolean isUpdate, ConfigDataState state)
    {
        if (newDatas == null) return;

        final Map<String, ConfigCacheItem> hashMap = new HashMap<>();
        for (final ConfigCacheItem value : newDatas)
        {
            if (value == null) continue;
            hashMap.put(value.getKey(), value);
        }

        final ConfigCacheEntry entry = new ConfigCacheEntry();
        final List<ConfigCacheItem> items = entry.getList(new OnDataChainRunnable<List<ConfigCacheItem>,
                ConfigCacheItemDao, Object>()
        {
            @Override
            public List<ConfigCacheItem> run(ConfigCacheItemDao dao)
            {
                return dao.queryBuilder().list();
            }
        });

        final List<ConfigCacheItem> deleteList = new ArrayList<>();
        for (final ConfigCacheItem item : items)
        {
            final String key = item.getKey();
            if (!hashMap.containsKey(key))
            {
                item.setState(ConfigDataState.Deleted.ordinal());
                deleteList.add(item);
                continue;
            }

            final ConfigCacheItem model = hashMap.get(key);
            if (model == null)
            {
                hashMap.remove(key);
                continue;
            }

            if (isUpdate)
            {
                model.setOldValue(item.getValue());
            }
            else
            {
                model.setOldValue(item.getOldValue());
            }
            model.setState(state.ordinal());
        }

        entry.insertOrReplace(hashMap.values());
        entry.updates(deleteList);
    }

    /**
     * greenDAO's unique() yields null when no row matches and throws if more than one does.
     */
    public ConfigCacheItem get(final String key)
    {
        final ConfigCacheEntry entry = new ConfigCacheEntry();
        final ConfigCacheItem item = entry.getInfo(new OnDataChainRunnable<ConfigCacheItem,
                ConfigCacheItemDao, Object>()
        {
            @Override
            public ConfigCacheItem run(ConfigCacheItemDao dao)
            {
                final QueryBuilder<ConfigCacheItem> builder = dao.queryBuilder();
                builder.where(ConfigCacheItemDao.Properties.Key.eq(key));
                builder.where(ConfigCacheItemDao.Properties.State.notEq(ConfigDataState.Deleted.ordinal()));
                return builder.unique();
            }
        });
        return item;
    }

    /**
     * Soft-deletes by key. The builder selects the rows and the callback sets each one's state to
     * Deleted, so get stops returning them while the single put's oldValue lookup still sees them.
     */
    public void deleteInTx(final String key)
    {
        final ConfigCacheEntry entry = new ConfigCacheEntry();
        entry.updates(new OnDataItemChangeRunnable<QueryBuilder<ConfigCacheItem>, ConfigCacheItemDao,
                List<ConfigCacheItem>>()
        {
            @Override
            public QueryBuilder<ConfigCacheItem> run(ConfigCacheItemDao dao)
            {
                final QueryBuilder<ConfigCacheItem> builder = dao.queryBuilder();
                builder.where(ConfigCacheItemDao.Properties.Key.eq(key));
                return builder;
            }

            @Override
            public void onDataItemChange(List<ConfigCacheItem> items)
            {
                for (ConfigCacheItem item : items)
                {
                    item.setState(ConfigDataState.Deleted.ordinal());
                }
            }
        });
    }

    public enum ConfigDataState
    {
        None,
        Updated,
        Deleted
    }
}

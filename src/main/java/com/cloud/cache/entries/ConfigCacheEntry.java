/*
 * Keeps ConfigCacheItem rows in the "rx_config_cache_list" table using the data chain from
 * BaseCacheDao. Public methods pack their work into an Action2 and pass it to $_saveDataDao. The
 * chain step registered there first prepares the table and the tag column and yields the DAO; its
 * complete callback then applies the work. Overloads without a tagKey forward an empty string,
 * which makes "internalPath" the checked column. Results of reads flow back through local holders
 * that the callbacks assign.
 */
package com.cloud.cache.entries;

import android.text.TextUtils;

import com.cloud.cache.ConfigCacheItem;
import com.cloud.cache.daos.BaseCacheDao;
import com.cloud.cache.daos.ColumnsCheck;
import com.cloud.cache.daos.ConfigCacheItemDao;
import com.cloud.cache.daos.DaoSession;
import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.cache.events.OnDataItemChangeRunnable;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntry;
import com.cloud.objects.events.Action2;
import com.cloud.objects.logs.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class ConfigCacheEntry extends BaseCacheDao {

    /**
     * Every operation funnels through here: perform gets the DAO plus data after preparation, and
     * without a perform the step only prepares the table and column.
     */
    private <T> void $_saveDataDao(final Action2<ConfigCacheItemDao, T> perform, final T data, final String tagKey) {
        try {
            addDataChain(new OnDataChainRunnable<ConfigCacheItemDao, DaoSession, T>() {
                @Override
                public ConfigCacheItemDao run(final DaoSession sessionDao) {
                    Database db = sessionDao.getDatabase();
                    // The true flag limits creation to a missing table, so running it on every
                    // operation does not fail on an existing one.
                    ConfigCacheItemDao.createTable(db, true);
                    ConfigCacheItemDao dao = sessionDao.getConfigCacheItemDao();
                    // An empty or null tagKey means "internalPath": deleteInTxAll() checks
                    // "internalPath", while deleteInTxAll("x") checks "x".
                    new ColumnsCheck().addColumnIfNotExist(db, TextUtils.isEmpty(tagKey) ? "internalPath" : tagKey, "rx_config_cache_list", dao.getProperties());
                    return dao;
                }

                @Override
                public void complete(ConfigCacheItemDao dao, T data) {
                    if (perform == null) return;
                    perform.call(dao, data);
                }
            }, "internalPath", tagKey, data);
        } catch (Exception e) {
            // Exceptions raised while registering the step are logged and not rethrown, leaving
            // the caller without an error.
            Logger.error(e);
        }
    }

    /**
     * Fills ids via autoFillId, then inserts or replaces every item in one transaction; nothing is
     * written for a null array.
     */
    public void insertOrReplace(final String tagKey, final ConfigCacheItem... cacheItems) {
        $_saveDataDao(new Action2<ConfigCacheItemDao, ConfigCacheItem[]>() {
            @Override
            public void call(ConfigCacheItemDao daoData, ConfigCacheItem... cacheDataItems) {
                if (cacheDataItems == null) return;
                // Stops calling autoFillId at the first item for which it returns false; later
                // items go to the write without that call.
                for (ConfigCacheItem cacheDataItem : cacheDataItems) {
                    if (autoFillId("", "", cacheDataItem)) continue;
                    break;
                }
                // In one transaction, rows with conflicting keys are overwritten and new ones are
                // added.
                daoData.insertOrReplaceInTx(cacheDataItems);
            }
        }, cacheItems, tagKey);
    }

    public void insertOrReplace(final ConfigCacheItem... cacheItems) {
        insertOrReplace("", cacheItems);
    }

    /**
     * Iterable form of the same write; the iterable is traversed by the id loop and again by
     * insertOrReplaceInTx.
     */
    public void insertOrReplace(final String tagKey, final Iterable<ConfigCacheItem> cacheDataItems) {
        $_saveDataDao(new Action2<ConfigCacheItemDao, Iterable<ConfigCacheItem>>() {
            @Override
            public void call(ConfigCacheItemDao daoData, Iterable<ConfigCacheItem> cacheDataItems) {
                if (cacheDataItems == null) return;
                for (ConfigCacheItem cacheDataItem : cacheDataItems) {
                    if (autoFillId("", "", cacheDataItem)) continue;
                    break;
                }
                daoData.insertOrReplaceInTx(cacheDataItems);
            }
        }, cacheDataItems, tagKey);
    }

    public void insertOrReplace(final Iterable<ConfigCacheItem> cacheDataItems) {
        insertOrReplace("", cacheDataItems);
    }

    /**
     * The runnable picks the rows to remove using the DAO; a null runnable or a null result leaves
     * the table as it is.
     */
    public void deleteInTx(final String tagKey, final OnDataChainRunnable<Iterable<ConfigCacheItem>, ConfigCacheItemDao, Object> runnable) {
        $_saveDataDao(new Action2<ConfigCacheItemDao, Object[]>() {
            @Override
            public void call(ConfigCacheItemDao daoData, Object... objects) {
                if (runnable == null) return;
                Iterable<ConfigCacheItem> iterable = runnable.run(daoData);
                if (iterable == null) return;
                daoData.deleteInTx(iterable);
            }
        }, null, tagKey);
    }

    public void deleteInTx(final OnDataChainRunnable<Iterable<ConfigCacheItem>, ConfigCacheItemDao, Object> runnable) {
        deleteInTx("", runnable);
    }

    /**
     * Removes the rows whose primary keys are listed, inside a single transaction.
     */
    public void deleteInTx(final String tagKey, final String... tagIds) {
        $_saveDataDao(new Action2<ConfigCacheItemDao, String[]>() {
            @Override
            public void call(ConfigCacheItemDao daoData, String... tagIds) {
                daoData.deleteByKeyInTx(tagIds);
            }
        }, tagIds, tagKey);
    }

    public void deleteInTx(final String... tagIds) {
        deleteInTx("", tagIds);
    }

    /**
     * Iterable variant of the key delete, also done in one transaction.
     */
    public void deleteInTx(final String tagKey, final Iterable<String> tagIds) {
        $_saveDataDao(new Action2<ConfigCacheItemDao, Iterable<String>>() {
            @Override
            public void call(ConfigCacheItemDao daoData, Iterable<String> tagIds) {
                daoData.deleteByKeyInTx(tagIds);
            }
        }, tagIds, tagKey);
    }

    public void deleteInTx(final Iterable<String> tagIds) {
        deleteInTx("", tagIds);
    }

    /**
     * Empties the whole table; tagKey only affects which column is ensured first.
     */
    public void deleteInTxAll(final String tagKey) {
        $_saveDataDao(new Action2<ConfigCacheItemDao, Object[]>() {
            @Override
            public void call(ConfigCacheItemDao daoData, Object... objects) {
                daoData.deleteAll();
            }
        }, null, tagKey);
    }

    public void deleteInTxAll() {
        deleteInTxAll("");
    }

    /**
     * Looks up one item through the runnable; synchronized on this entry together with the other
     * synchronized reads.
     */
    public synchronized ConfigCacheItem getInfo(final String tagKey, final OnDataChainRunnable<ConfigCacheItem, ConfigCacheItemDao, Object> runnable) {
        // An array serves as the holder because the anonymous callback cannot assign a local. It
        // starts with an empty ConfigCacheItem and a null lookup is replaced by a new empty one,
        // so the method never returns null.
        final ConfigCacheItem[] dataItems = new ConfigCacheItem[]{new ConfigCacheItem()};
        $_saveDataDao(new Action2<ConfigCacheItemDao, Object[]>() {
            @Override
            public void call(ConfigCacheItemDao daoData, Object... objects) {
                if (runnable == null) return;
                ConfigCacheItem _dataItem = runnable.run(daoData);
                dataItems[0] = _dataItem == null ? new ConfigCacheItem() : _dataItem;
            }
        }, null, tagKey);
        return dataItems[0];
    }

    public synchronized ConfigCacheItem getInfo(final OnDataChainRunnable<ConfigCacheItem, ConfigCacheItemDao, Object> runnable) {
        return getInfo("", runnable);
    }

    /**
     * Copies the runnable's list into a new list, so the result is never null; a null runnable, a
     * null list or an empty list all give an empty result.
     */
    public synchronized List<ConfigCacheItem> getList(final String tagKey, final OnDataChainRunnable<List<ConfigCacheItem>, ConfigCacheItemDao, Object> runnable) {
        final List<ConfigCacheItem> lst = new ArrayList<>();
        $_saveDataDao(new Action2<ConfigCacheItemDao, Object[]>() {
            @Override
            public void call(ConfigCacheItemDao daoData, Object... objects) {
                if (runnable == null) return;
                List<ConfigCacheItem> _lst = runnable.run(daoData);
                if (ObjectJudge.isNullOrEmpty(_lst)) return;
                lst.addAll(_lst);
            }
        }, null, tagKey);
        return lst;
    }

    public List<ConfigCacheItem> getList(final OnDataChainRunnable<List<ConfigCacheItem>, ConfigCacheItemDao, Object> runnable) {
        return getList("", runnable);
    }

    /**
     * Counts matching rows using the QueryBuilder from the runnable, storing the Long from count()
     * in a raw MapEntry.
     */
    public long count(final String tagKey, final OnDataChainRunnable<QueryBuilder<ConfigCacheItem>, ConfigCacheItemDao, Object> runnable) {
        final MapEntry item = new MapEntry<>();
        $_saveDataDao(new Action2<ConfigCacheItemDao, Object[]>() {
            @Override
            public void call(ConfigCacheItemDao daoData, Object... objects) {
                if (runnable == null) return;
                QueryBuilder<ConfigCacheItem> queryBuilder = runnable.run(daoData);
                if (queryBuilder == null) return;
                item.setValue(queryBuilder.count());
            }
        }, null, tagKey);
        // With no stored value, for instance when the runnable returned a null builder, the method
        // answers 0 rather than unboxing null.
        Long v = (Long) item.getValue();
        return v == null ? 0 : v;
    }

    public long count(final OnDataChainRunnable<QueryBuilder<ConfigCacheItem>, ConfigCacheItemDao, Object> runnable) {
        return count("", runnable);
    }

    /**
     * Reduces count to a yes/no answer: a count of 1 or more is true, 0 is false.
     */
    public boolean exists(final String tagKey, final OnDataChainRunnable<QueryBuilder<ConfigCacheItem>, ConfigCacheItemDao, Object> runnable) {
        return count(tagKey, runnable) > 0;
    }

    public boolean exists(final OnDataChainRunnable<QueryBuilder<ConfigCacheItem>, ConfigCacheItemDao, Object> runnable) {
        return exists("", runnable);
    }

    /**
     * Hands the DAO to the runnable for free-form work and ignores what it returns.
     */
    public void execute(final String tagKey, final OnDataChainRunnable<Void, ConfigCacheItemDao, Object> runnable, final Object... objects) {
        $_saveDataDao(new Action2<ConfigCacheItemDao, Object[]>() {
            @Override
            public void call(ConfigCacheItemDao daoData, Object... o) {
                if (runnable == null) return;
                runnable.run(daoData);
            }
        }, objects, tagKey);
    }

    public void execute(final OnDataChainRunnable<Void, ConfigCacheItemDao, Object> runnable, final Object... objects) {
        execute("", runnable, objects);
    }

    /**
     * Queries rows with the runnable's builder, passes them to onDataItemChange for in-place
     * edits, then stores them with updateInTx; returns early when the runnable is null.
     */
    public void updates(final String tagKey, final OnDataItemChangeRunnable<QueryBuilder<ConfigCacheItem>, ConfigCacheItemDao, List<ConfigCacheItem>> runnable) {
        if (runnable == null) return;
        $_saveDataDao(new Action2<ConfigCacheItemDao, Object[]>() {
            @Override
            public void call(ConfigCacheItemDao daoData, Object... objects) {
                QueryBuilder<ConfigCacheItem> queryBuilder = runnable.run(daoData);
                if (queryBuilder == null) return;
                List<ConfigCacheItem> lst = queryBuilder.list();
                if (lst == null) return;
                // The change hook must run before updateInTx, because the update saves each
                // object's current field values.
                runnable.onDataItemChange(lst);
                daoData.updateInTx(lst);
            }
        }, null, tagKey);
    }

    public void updates(final OnDataItemChangeRunnable<QueryBuilder<ConfigCacheItem>, ConfigCacheItemDao, List<ConfigCacheItem>> runnable) {
        updates("", runnable);
    }

    /**
     * Updates the given items by key in one transaction; null or empty input returns before any
     * table or column preparation.
     */
    public void updates(final String tagKey, final Collection<ConfigCacheItem> lst) {
        if (ObjectJudge.isNullOrEmpty(lst)) return;
        $_saveDataDao(new Action2<ConfigCacheItemDao, Collection<ConfigCacheItem>>() {
            @Override
            public void call(ConfigCacheItemDao daoData, Collection<ConfigCacheItem> cacheDataItems) {
                daoData.updateInTx(cacheDataItems);
            }
        }, lst, tagKey);
    }

    public void updates(final Collection<ConfigCacheItem> lst) {
        updates("", lst);
    }
}

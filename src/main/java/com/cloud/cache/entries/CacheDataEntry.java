/*
 * Persists CacheDataItem rows in the "rx_cache_data" table through the data chain inherited from
 * BaseCacheDao. Every public operation wraps its work in an Action2 and hands it to $_saveDataDao.
 * That method registers a chain step whose run creates the table if needed, ensures the tag column
 * exists and returns the DAO; the step's complete callback then runs the operation against that
 * DAO. Overloads without a tagKey pass an empty string, which selects "privacyPath" as the column
 * name. Reads collect their results into local holders that the callbacks fill in.
 */
package com.cloud.cache.entries;

import android.text.TextUtils;

import com.cloud.cache.CacheDataItem;
import com.cloud.cache.daos.BaseCacheDao;
import com.cloud.cache.daos.CacheDataItemDao;
import com.cloud.cache.daos.ColumnsCheck;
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

public class CacheDataEntry extends BaseCacheDao {

    /**
     * Shared entry point for all operations: perform receives the DAO and the given data when the
     * chain step completes; with a null perform the step only prepares the table and column.
     */
    private <T> void $_saveDataDao(final Action2<CacheDataItemDao, T> perform, final T data, final String tagKey) {
        try {
            addDataChain(new OnDataChainRunnable<CacheDataItemDao, DaoSession, T>() {
                @Override
                public CacheDataItemDao run(final DaoSession sessionDao) {
                    Database db = sessionDao.getDatabase();
                    // Passing true makes creation conditional, so repeated calls against an
                    // existing table do not fail.
                    CacheDataItemDao.createTable(db, true);
                    CacheDataItemDao dao = sessionDao.getCacheDataItemDao();
                    // An empty or null tagKey falls back to "privacyPath", so
                    // insertOrReplace(items) checks the column "privacyPath" while
                    // insertOrReplace("a", items) checks "a".
                    new ColumnsCheck().addColumnIfNotExist(db, TextUtils.isEmpty(tagKey) ? "privacyPath" : tagKey, "rx_cache_data", dao.getProperties());
                    return dao;
                }

                @Override
                public void complete(CacheDataItemDao dao, T data) {
                    if (perform == null) return;
                    perform.call(dao, data);
                }
            }, "privacyPath", tagKey, data);
        } catch (Exception e) {
            // Only exceptions thrown while registering the chain step are caught here; they are
            // logged and swallowed, so callers receive no error signal.
            Logger.error(e);
        }
    }

    /**
     * Assigns ids through autoFillId, then inserts or replaces all given items in a single
     * transaction; a null array skips the write.
     */
    public void insertOrReplace(final String tagKey, final CacheDataItem... cacheDataItems) {
        $_saveDataDao(new Action2<CacheDataItemDao, CacheDataItem[]>() {
            @Override
            public void call(CacheDataItemDao daoData, CacheDataItem... cacheDataItems) {
                if (cacheDataItems == null) return;
                // autoFillId runs on the items in order until it returns false for one; the items
                // after that one are written without a call.
                for (CacheDataItem cacheDataItem : cacheDataItems) {
                    if (autoFillId("", "", cacheDataItem)) continue;
                    break;
                }
                // Rows whose key conflicts with an existing row replace it, the rest are inserted,
                // all in one transaction.
                daoData.insertOrReplaceInTx(cacheDataItems);
            }
        }, cacheDataItems, tagKey);
    }

    public void insertOrReplace(final CacheDataItem... cacheDataItems) {
        insertOrReplace("", cacheDataItems);
    }

    /**
     * Same as the array overload but for any Iterable, which is walked once by the id loop and
     * again by the transactional write.
     */
    public void insertOrReplace(final String tagKey, final Iterable<CacheDataItem> cacheDataItems) {
        $_saveDataDao(new Action2<CacheDataItemDao, Iterable<CacheDataItem>>() {
            @Override
            public void call(CacheDataItemDao daoData, Iterable<CacheDataItem> cacheDataItems) {
                if (cacheDataItems == null) return;
                for (CacheDataItem cacheDataItem : cacheDataItems) {
                    if (autoFillId("", "", cacheDataItem)) continue;
                    break;
                }
                daoData.insertOrReplaceInTx(cacheDataItems);
            }
        }, cacheDataItems, tagKey);
    }

    public void insertOrReplace(final Iterable<CacheDataItem> cacheDataItems) {
        insertOrReplace("", cacheDataItems);
    }

    /**
     * Deletes whichever rows the runnable returns from the DAO it is given; a null runnable or a
     * null result deletes nothing.
     */
    public void deleteInTx(final String tagKey, final OnDataChainRunnable<Iterable<CacheDataItem>, CacheDataItemDao, Object> runnable) {
        $_saveDataDao(new Action2<CacheDataItemDao, Object[]>() {
            @Override
            public void call(CacheDataItemDao daoData, Object... objects) {
                if (runnable == null) return;
                Iterable<CacheDataItem> iterable = runnable.run(daoData);
                if (iterable == null) return;
                daoData.deleteInTx(iterable);
            }
        }, null, tagKey);
    }

    public void deleteInTx(final OnDataChainRunnable<Iterable<CacheDataItem>, CacheDataItemDao, Object> runnable) {
        deleteInTx("", runnable);
    }

    /**
     * Deletes rows by primary key, all given keys in one transaction.
     */
    public void deleteInTx(final String tagKey, final String... tagIds) {
        $_saveDataDao(new Action2<CacheDataItemDao, String[]>() {
            @Override
            public void call(CacheDataItemDao daoData, String... tagIds) {
                daoData.deleteByKeyInTx(tagIds);
            }
        }, tagIds, tagKey);
    }

    public void deleteInTx(final String... tagIds) {
        deleteInTx("", tagIds);
    }

    public void deleteInTx(final String tagKey, final Iterable<String> tagIds) {
        $_saveDataDao(new Action2<CacheDataItemDao, Iterable<String>>() {
            @Override
            public void call(CacheDataItemDao daoData, Iterable<String> tagIds) {
                daoData.deleteByKeyInTx(tagIds);
            }
        }, tagIds, tagKey);
    }

    public void deleteInTx(final Iterable<String> tagIds) {
        deleteInTx("", tagIds);
    }

    /**
     * Clears every row of the table; tagKey only names the column that is checked before the
     * delete.
     */
    public void deleteInTxAll(final String tagKey) {
        $_saveDataDao(new Action2<CacheDataItemDao, Object[]>() {
            @Override
            public void call(CacheDataItemDao daoData, Object... objects) {
                daoData.deleteAll();
            }
        }, null, tagKey);
    }

    public void deleteInTxAll() {
        deleteInTxAll("");
    }

    /**
     * Returns the single item the runnable looks up; synchronized on this entry, so it does not
     * overlap with the other synchronized reads here.
     */
    public synchronized CacheDataItem getInfo(final String tagKey, final OnDataChainRunnable<CacheDataItem, CacheDataItemDao, Object> runnable) {
        // A one-element array lets the anonymous callback replace the result, since captured
        // locals must be final. It starts with an empty CacheDataItem and a null lookup is
        // replaced by a new empty one, so the method never returns null.
        final CacheDataItem[] dataItems = new CacheDataItem[]{new CacheDataItem()};
        $_saveDataDao(new Action2<CacheDataItemDao, Object[]>() {
            @Override
            public void call(CacheDataItemDao daoData, Object... objects) {
                if (runnable == null) return;
                CacheDataItem _dataItem = runnable.run(daoData);
                dataItems[0] = _dataItem == null ? new CacheDataItem() : _dataItem;
            }
        }, null, tagKey);
        return dataItems[0];
    }

    public synchronized CacheDataItem getInfo(final OnDataChainRunnable<CacheDataItem, CacheDataItemDao, Object> runnable) {
        return getInfo("", runnable);
    }

    /**
     * Copies the runnable's query result into a fresh list, so the caller always gets a non-null
     * list, empty when the runnable is null or yields null or an empty list.
     */
    public synchronized List<CacheDataItem> getList(final String tagKey, final OnDataChainRunnable<List<CacheDataItem>, CacheDataItemDao, Object> runnable) {
        final List<CacheDataItem> lst = new ArrayList<>();
        $_saveDataDao(new Action2<CacheDataItemDao, Object[]>() {
            @Override
            public void call(CacheDataItemDao daoData, Object... objects) {
                if (runnable == null) return;
                List<CacheDataItem> _lst = runnable.run(daoData);
                if (ObjectJudge.isNullOrEmpty(_lst)) return;
                lst.addAll(_lst);
            }
        }, null, tagKey);
        return lst;
    }

    public List<CacheDataItem> getList(final OnDataChainRunnable<List<CacheDataItem>, CacheDataItemDao, Object> runnable) {
        return getList("", runnable);
    }

    /**
     * Counts rows matching the QueryBuilder the runnable builds; the raw MapEntry holds the Long
     * from count() once the callback has run.
     */
    public long count(final String tagKey, final OnDataChainRunnable<QueryBuilder<CacheDataItem>, CacheDataItemDao, Object> runnable) {
        final MapEntry item = new MapEntry<>();
        $_saveDataDao(new Action2<CacheDataItemDao, Object[]>() {
            @Override
            public void call(CacheDataItemDao daoData, Object... objects) {
                if (runnable == null) return;
                QueryBuilder<CacheDataItem> queryBuilder = runnable.run(daoData);
                if (queryBuilder == null) return;
                item.setValue(queryBuilder.count());
            }
        }, null, tagKey);
        // An unset value means no count was taken, for example with a null runnable, so 0 is
        // returned instead of unboxing null.
        Long v = (Long) item.getValue();
        return v == null ? 0 : v;
    }

    public long count(final OnDataChainRunnable<QueryBuilder<CacheDataItem>, CacheDataItemDao, Object> runnable) {
        return count("", runnable);
    }

    /**
     * True only when the count is above zero: a count of 3 gives true, a null runnable gives 0 and
     * so false.
     */
    public boolean exists(final String tagKey, final OnDataChainRunnable<QueryBuilder<CacheDataItem>, CacheDataItemDao, Object> runnable) {
        return count(tagKey, runnable) > 0;
    }

    public boolean exists(final OnDataChainRunnable<QueryBuilder<CacheDataItem>, CacheDataItemDao, Object> runnable) {
        return exists("", runnable);
    }

    /**
     * Hands the DAO to the runnable for free-form work; the runnable's return value is discarded.
     */
    public void execute(final String tagKey, final OnDataChainRunnable<Void, CacheDataItemDao, Object> runnable, final Object... objects) {
        $_saveDataDao(new Action2<CacheDataItemDao, Object[]>() {
            @Override
            public void call(CacheDataItemDao daoData, Object... o) {
                if (runnable == null) return;
                runnable.run(daoData);
            }
        }, objects, tagKey);
    }

    public void execute(final OnDataChainRunnable<Void, CacheDataItemDao, Object> runnable, final Object... objects) {
        execute("", runnable, objects);
    }

    /**
     * Loads the rows matched by the runnable's query, lets onDataItemChange edit them, then writes
     * them back in one transaction; a null runnable returns before touching the database.
     */
    public void updates(final String tagKey, final OnDataItemChangeRunnable<QueryBuilder<CacheDataItem>, CacheDataItemDao, List<CacheDataItem>> runnable) {
        if (runnable == null) return;
        $_saveDataDao(new Action2<CacheDataItemDao, Object[]>() {
            @Override
            public void call(CacheDataItemDao daoData, Object... objects) {
                QueryBuilder<CacheDataItem> queryBuilder = runnable.run(daoData);
                if (queryBuilder == null) return;
                List<CacheDataItem> lst = queryBuilder.list();
                if (lst == null) return;
                // Edits must happen before updateInTx, since the write stores the objects as they
                // stand at that moment.
                runnable.onDataItemChange(lst);
                daoData.updateInTx(lst);
            }
        }, null, tagKey);
    }

    public void updates(final OnDataItemChangeRunnable<QueryBuilder<CacheDataItem>, CacheDataItemDao, List<CacheDataItem>> runnable) {
        updates("", runnable);
    }

    /**
     * Writes the given items back by key in one transaction; a null or empty collection returns at
     * once, skipping even table and column preparation.
     */
    public void updates(final String tagKey, final Collection<CacheDataItem> lst) {
        if (ObjectJudge.isNullOrEmpty(lst)) return;
        $_saveDataDao(new Action2<CacheDataItemDao, Collection<CacheDataItem>>() {
            @Override
            public void call(CacheDataItemDao daoData, Collection<CacheDataItem> cacheDataItems) {
                daoData.updateInTx(cacheDataItems);
            }
        }, lst, tagKey);
    }

    public void updates(final Collection<CacheDataItem> lst) {
        updates("", lst);
    }
}

/*
 * Provides insert, delete, query, count and update operations on the logic data item table, and
 * every operation ends in saveDataDao. saveDataDao hands an OnDataChainRunnable to the inherited
 * addDataChain. Its run step takes the DaoSession, creates the table if it is absent, passes the
 * path column to ColumnsCheck and returns the DAO. Its complete step gives that DAO and the
 * supplied values to the caller's Action2. Each public method has an overload without a path that
 * passes an empty string, which saveDataDao maps to the default column name "internalPath". Read
 * methods fill a local holder inside the callback and return it once saveDataDao comes back.
 */
package com.cloud.cache.entries;

import android.text.TextUtils;

import com.cloud.cache.LogicDataItem;
import com.cloud.cache.daos.BaseCacheDao;
import com.cloud.cache.daos.ColumnsCheck;
import com.cloud.cache.daos.DaoSession;
import com.cloud.cache.daos.LogicDataItemDao;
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

public class LogicCacheEntry extends BaseCacheDao {

    /**
     * Shared gateway for every operation: T is whatever payload the caller wants delivered to
     * perform, and it travels through addDataChain together with the default name "internalPath"
     * and the caller's path. Exceptions that reach this method are logged and not rethrown, so
     * callers get their default results instead of an error.
     */
    private <T> void saveDataDao(Action2<LogicDataItemDao, T> perform, T values, final String path) {
        try {
            addDataChain(new OnDataChainRunnable<LogicDataItemDao, DaoSession, T>() {
                @Override
                public LogicDataItemDao run(DaoSession session) {
                    Database database = session.getDatabase();
                    // Passing true makes greenDAO emit CREATE TABLE IF NOT EXISTS, so the step is
                    // safe on every call and lets any operation be the first one to touch the
                    // table.
                    LogicDataItemDao.createTable(database, true);
                    LogicDataItemDao dao = session.getLogicDataItemDao();
                    ColumnsCheck columnsCheck = new ColumnsCheck();
                    // TextUtils.isEmpty is true for both null and "", so either falls back to
                    // "internalPath": path "" gives column "internalPath", and path "userA" gives
                    // "userA". The table name is fixed.
                    columnsCheck.addColumnIfNotExist(database, TextUtils.isEmpty(path) ? "internalPath" : path, "rx_logic_data_cache_list", dao.getProperties());
                    return dao;
                }

                @Override
                public void complete(LogicDataItemDao dao, T values) {
                    // With no action, only the table and column setup above takes effect.
                    if (perform == null) return;
                    perform.call(dao, values);
                }
            }, "internalPath", path, values);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void insertOrReplace(String path, final LogicDataItem... item) {
        saveDataDao(new Action2<LogicDataItemDao, LogicDataItem[]>() {
            @Override
            public void call(LogicDataItemDao dao, LogicDataItem[] logicDataItems) {
                if (logicDataItems == null) return;
                for (LogicDataItem item : logicDataItems) {
                    // autoFillId runs in item order and the loop stops at the first false result.
                    // With three items where the second returns false, the third is never filled,
                    // but all three are still written below.
                    if (!autoFillId("", "", item)) {
                        break;
                    }
                }
                // insertOrReplaceInTx writes the whole array in one transaction, and a row with an
                // existing key is overwritten rather than rejected.
                dao.insertOrReplaceInTx(logicDataItems);
            }
        }, item, path);
    }

    public void insertOrReplace(final LogicDataItem... item) {
        insertOrReplace("", item);
    }

    /**
     * The iterable is walked twice, once for id filling and once by the DAO, so it must support
     * repeated iteration.
     */
    public void insertOrReplace(String path, final Iterable<LogicDataItem> entitysIterable) {
        saveDataDao(new Action2<LogicDataItemDao, Iterable<LogicDataItem>>() {
            @Override
            public void call(LogicDataItemDao dao, Iterable<LogicDataItem> values) {
                if (values == null) return;
                for (LogicDataItem item : values) {
                    if (!autoFillId("", "", item)) {
                        break;
                    }
                }
                dao.insertOrReplaceInTx(values);
            }
        }, entitysIterable, path);
    }

    public void insertOrReplace(final Iterable<LogicDataItem> entitysIterable) {
        insertOrReplace("", entitysIterable);
    }

    /**
     * The caller's runnable picks the entities to remove using the DAO. A null runnable or a null
     * result deletes nothing.
     */
    public void deleteInTx(String path, final OnDataChainRunnable<Iterable<LogicDataItem>, LogicDataItemDao, Object> chainRunnable) {
        saveDataDao(new Action2<LogicDataItemDao, Object[]>() {
                        @Override
                        public void call(LogicDataItemDao dao, Object[] values) {
                            if (chainRunnable == null) return;
                            Iterable<LogicDataItem> data = chainRunnable.run(dao);
                            if (data == null) return;
                            dao.deleteInTx(data);
                        }
                    }, null, path
        );
    }

    public void deleteInTx(final OnDataChainRunnable<Iterable<LogicDataItem>, LogicDataItemDao, Object> chainRunnable) {
        deleteInTx("", chainRunnable);
    }

    /**
     * Deletes by primary key in one transaction; the keys here are strings.
     */
    public void deleteInTx(String path, final String... entityID) {
        saveDataDao(new Action2<LogicDataItemDao, String[]>() {
                        @Override
                        public void call(LogicDataItemDao dao, String[] values) {
                            dao.deleteByKeyInTx(values);
                        }
                    }, entityID, path
        );
    }

    public void deleteInTx(final String... entityID) {
        deleteInTx("", entityID);
    }

    public void deleteInTx(String path, final Iterable<String> identityScopedIds) {
        saveDataDao(new Action2<LogicDataItemDao, Iterable<String>>() {
                        @Override
                        public void call(LogicDataItemDao dao, Iterable<String> values) {
                            dao.deleteByKeyInTx(values);
                        }
                    }, identityScopedIds, path
        );
    }

    public void deleteInTx(final Iterable<String> identityScopedIds) {
        deleteInTx("", identityScopedIds);
    }

    /**
     * deleteAll clears every row of the table. The path only affects the column setup step.
     */
    public void deleteInTxAll(String path) {
        saveDataDao(new Action2<LogicDataItemDao, Object[]>() {
                        @Override
                        public void call(LogicDataItemDao dao, Object[] values) {
                            dao.deleteAll();
                        }
                    }, null, path
        );
    }

    public void deleteInTxAll() {
        deleteInTxAll("");
    }

    /**
     * A one-element array serves as a holder because the anonymous class cannot assign a local
     * variable. It starts with a fresh item and is replaced by null results with a fresh item too,
     * so the return value is never null.
     */
    public synchronized LogicDataItem getInfo(String path, final OnDataChainRunnable<LogicDataItem, LogicDataItemDao, Object> chainRunnable) {
        final LogicDataItem[] dataItems = {new LogicDataItem()};
        saveDataDao(new Action2<LogicDataItemDao, Object[]>() {
            @Override
            public void call(LogicDataItemDao dao, Object[] values) {
                if (chainRunnable == null) return;
                LogicDataItem item = chainRunnable.run(dao);
                dataItems[0] = item == null ? new LogicDataItem() : item;
            }
        }, null, path);
        return dataItems[0];
    }

    public synchronized LogicDataItem getInfo(final OnDataChainRunnable<LogicDataItem, LogicDataItemDao, Object> chainRunnable) {
        return getInfo("", chainRunnable);
    }

    /**
     * Results are copied into a new list, so a null or empty query result yields an empty list
     * rather than null.
     */
    public synchronized List<LogicDataItem> getList(String path, final OnDataChainRunnable<List<LogicDataItem>, LogicDataItemDao, Object> chainRunnable) {
        final List<LogicDataItem> dataItems = new ArrayList<>();
        saveDataDao(new Action2<LogicDataItemDao, Object[]>() {
            @Override
            public void call(LogicDataItemDao dao, Object[] values) {
                if (chainRunnable == null) return;
                List<LogicDataItem> items = chainRunnable.run(dao);
                if (ObjectJudge.isNullOrEmpty(items)) return;
                dataItems.addAll(items);
            }
        }, null, path);
        return dataItems;
    }

    public List<LogicDataItem> getList(final OnDataChainRunnable<List<LogicDataItem>, LogicDataItemDao, Object> chainRunnable) {
        return getList("", chainRunnable);
    }

    /**
     * The MapEntry stays unset when the runnable is null or returns no builder, and that case is
     * reported as 0.
     */
    public long count(String path, final OnDataChainRunnable<QueryBuilder<LogicDataItem>, LogicDataItemDao, Object> chainRunnable) {
        final MapEntry<Long> mapEntry = new MapEntry<>();
        saveDataDao(new Action2<LogicDataItemDao, Object[]>() {

            @Override
            public void call(LogicDataItemDao dao, Object[] values) {
                if (chainRunnable == null) return;
                QueryBuilder<LogicDataItem> builder = chainRunnable.run(dao);
                if (builder == null) return;
                mapEntry.setValue(builder.count());
            }
        }, null, path);
        Long l = mapEntry.getValue();
        // If the builder counted 3 rows, 3 is returned; if nothing was stored, the null is turned
        // into 0 before unboxing.
        l = l == null ? 0l : l;
        return l;
    }

    public long count(final OnDataChainRunnable<QueryBuilder<LogicDataItem>, LogicDataItemDao, Object> chainRunnable) {
        return count("", chainRunnable);
    }

    /**
     * True only when the builder counts at least one row. Example: a count of 0 gives false, and a
     * count of 2 gives true.
     */
    public boolean exists(String path, final OnDataChainRunnable<QueryBuilder<LogicDataItem>, LogicDataItemDao, Object> chainRunnable) {
        long counts = count(path, chainRunnable);
        return counts > 0;
    }

    public boolean exists(final OnDataChainRunnable<QueryBuilder<LogicDataItem>, LogicDataItemDao, Object> chainRunnable) {
        return exists("", chainRunnable);
    }

    /**
     * Runs the caller's runnable against the DAO for its side effects, inside the same table setup
     * as other operations.
     */
    public void execute(String path, final OnDataChainRunnable<Void, LogicDataItemDao, Object> chainRunnable, Object... values) {
        saveDataDao(new Action2<LogicDataItemDao, Object[]>() {

            @Override
            public void call(LogicDataItemDao dao, Object[] values) {
                if (chainRunnable == null) return;
                chainRunnable.run(dao);
            }
        }, values, path);
    }

    public void execute(final OnDataChainRunnable<Void, LogicDataItemDao, Object> chainRunnable, Object... values) {
        execute("", chainRunnable, values);
    }

    public void updates(String path, final OnDataItemChangeRunnable<QueryBuilder<LogicDataItem>, LogicDataItemDao, List<LogicDataItem>> dataItemChangeRunnable) {
        // A null runnable returns before any database work, including table creation.
        if (dataItemChangeRunnable == null) return;
        saveDataDao(new Action2<LogicDataItemDao, Object[]>() {
            @Override
            public void call(LogicDataItemDao dao, Object[] values) {
                QueryBuilder<LogicDataItem> queryBuilder = dataItemChangeRunnable.run(dao);
                if (queryBuilder == null) return;
                List<LogicDataItem> dataItemList = queryBuilder.list();
                if (dataItemList == null) return;
                // The callback must change the loaded entities before updateInTx. Calling them the
                // other way round would write back the rows unchanged.
                dataItemChangeRunnable.onDataItemChange(dataItemList);
                dao.updateInTx(dataItemList);
            }
        }, null, path);
    }

    public void updates(final OnDataItemChangeRunnable<QueryBuilder<LogicDataItem>, LogicDataItemDao, List<LogicDataItem>> dataItemChangeRunnable) {
        updates("", dataItemChangeRunnable);
    }

    public void updates(String path, final Collection<LogicDataItem> collection) {
        // A null or empty collection returns early, so no table setup or transaction happens.
        if (ObjectJudge.isNullOrEmpty(collection)) return;
        saveDataDao(new Action2<LogicDataItemDao, Collection<LogicDataItem>>() {

            @Override
            public void call(LogicDataItemDao dao, Collection<LogicDataItem> dataItems) {
                dao.updateInTx(dataItems);
            }
        }, collection, path);
    }

    public void updates(final Collection<LogicDataItem> collection) {
        updates("", collection);
    }
}

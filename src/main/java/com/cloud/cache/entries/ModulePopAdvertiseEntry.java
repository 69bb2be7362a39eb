/*
 * Offers the same operation set as the logic data cache, for the module pop advertise table, with
 * Long primary keys. All work runs through saveDataDao, which registers an OnDataChainRunnable
 * with the inherited addDataChain. That runnable's run step ensures the table exists and checks
 * the path column, and its complete step invokes the caller's Action2 with the DAO and payload. An
 * empty path falls back to the column name "privacyPath". Queries deposit their result in a local
 * holder that is returned once saveDataDao comes back.
 */
package com.cloud.cache.entries;

import android.text.TextUtils;

import com.zenneto.caches.daos.BaseCacheDao;
import com.zenneto.caches.daos.DaoSession;
import com.zenneto.caches.daos.ModulePopAdvertiseInfoDao;
import com.zenneto.caches.entities.ModulePopAdvertiseInfo;
import com.cloud.cache.daos.ColumnsCheck;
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

public class ModulePopAdvertiseEntry extends BaseCacheDao {
    /**
     * Generic over the payload type T, which is forwarded through addDataChain with "privacyPath"
     * and the path. Exceptions reaching this method are only logged, so public methods return
     * their defaults on failure.
     */
    private <T> void saveDataDao(Action2<ModulePopAdvertiseInfoDao, T> perform, T values, final String path) {
        try {
            addDataChain(new OnDataChainRunnable<ModulePopAdvertiseInfoDao, DaoSession, T>() {
                @Override
                public ModulePopAdvertiseInfoDao run(DaoSession session) {
                    Database database = session.getDatabase();
                    // The true flag makes greenDAO create the table only if it does not exist, so
                    // calling this before every operation does no harm.
                    ModulePopAdvertiseInfoDao.createTable(database, true);
                    ModulePopAdvertiseInfoDao dao = session.getModulePopAdvertiseInfoDao();
                    ColumnsCheck columnsCheck = new ColumnsCheck();
                    // A null or empty path selects "privacyPath". For example, path "" uses column
                    // "privacyPath", while path "home" uses "home"; the table name
                    // "ch_module_pop_advertise" is fixed.
                    columnsCheck.addColumnIfNotExist(database, TextUtils.isEmpty(path) ? "privacyPath" : path, "ch_module_pop_advertise", dao.getProperties());
                    return dao;
                }

                @Override
                public void complete(ModulePopAdvertiseInfoDao dao, T values) {
                    // A null action leaves only the table and column setup in effect.
                    if (perform == null) return;
                    perform.call(dao, values);
                }
            }, "privacyPath", path, values);
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    public void insertOrReplace(String path, final ModulePopAdvertiseInfo... item) {
        saveDataDao(new Action2<ModulePopAdvertiseInfoDao, ModulePopAdvertiseInfo[]>() {

            @Override
            public void call(ModulePopAdvertiseInfoDao dao, ModulePopAdvertiseInfo[] info) {
                if (info == null) return;
                for (ModulePopAdvertiseInfo infoId : info) {
                    // autoFillId is tried on each item in order until it first returns false;
                    // after that the remaining items keep their current ids but are still written.
                    if (!autoFillId("", "", infoId)) {
                        break;
                    }
                }
                // All items are written in one transaction, replacing any row that already has the
                // same key.
                dao.insertOrReplaceInTx(info);
            }
        }, item, path);
    }


    public void insertOrReplace(final ModulePopAdvertiseInfo... item) {
        insertOrReplace("", item);
    }


    /**
     * The iterable is consumed twice, for id filling and for the DAO write, so a one-shot iterable
     * would leave the write empty.
     */
    public void insertOrReplace(String path, final Iterable<ModulePopAdvertiseInfo> entitysIterable) {
        saveDataDao(new Action2<ModulePopAdvertiseInfoDao, Iterable<ModulePopAdvertiseInfo>>() {

            @Override
            public void call(ModulePopAdvertiseInfoDao dao, Iterable<ModulePopAdvertiseInfo> infoIterable) {
                if (infoIterable == null) return;
                for (ModulePopAdvertiseInfo info : infoIterable) {
                    if (!autoFillId("", "", info)) {
                        break;
                    }
                }
                dao.insertOrReplaceInTx(infoIterable);
            }
        }, entitysIterable, path);
    }


    public void insertOrReplace(final Iterable<ModulePopAdvertiseInfo> entitysIterable) {
        insertOrReplace("", entitysIterable);
    }

    /**
     * The runnable chooses which entities to delete. A null runnable or a null result makes this a
     * no-op.
     */
    public void deleteInTx(String path, final OnDataChainRunnable<Iterable<ModulePopAdvertiseInfo>, ModulePopAdvertiseInfoDao, Object> chainRunnable) {
        saveDataDao(new Action2<ModulePopAdvertiseInfoDao, Object[]>() {
                        @Override
                        public void call(ModulePopAdvertiseInfoDao dao, Object[] values) {
                            if (chainRunnable == null) return;
                            Iterable<ModulePopAdvertiseInfo> data = chainRunnable.run(dao);
                            if (data == null) return;
                            dao.deleteInTx(data);
                        }
                    }, null, path
        );
    }

    public void deleteInTx(final OnDataChainRunnable<Iterable<ModulePopAdvertiseInfo>, ModulePopAdvertiseInfoDao, Object> chainRunnable) {
        deleteInTx("", chainRunnable);
    }

    /**
     * Removes rows by Long key in a single transaction.
     */
    public void deleteInTx(String path, final Long... entityID) {
        saveDataDao(new Action2<ModulePopAdvertiseInfoDao, Long[]>() {
                        @Override
                        public void call(ModulePopAdvertiseInfoDao dao, Long[] values) {
                            dao.deleteByKeyInTx(values);
                        }
                    }, entityID, path
        );
    }

    public void deleteInTx(final Long... entityID) {
        deleteInTx("", entityID);
    }

    public void deleteInTx(String path, final Iterable<Long> identityScopedIds) {
        saveDataDao(new Action2<ModulePopAdvertiseInfoDao, Iterable<Long>>() {
                        @Override
                        public void call(ModulePopAdvertiseInfoDao dao, Iterable<Long> values) {
                            dao.deleteByKeyInTx(values);
                        }
                    }, identityScopedIds, path
        );
    }

    public void deleteInTx(final Iterable<Long> identityScopedIds) {
        deleteInTx("", identityScopedIds);
    }

    /**
     * Removes every row in the table, whatever path is given; the path is used only by the column
     * setup.
     */
    public void deleteInTxAll(String path) {
        saveDataDao(new Action2<ModulePopAdvertiseInfoDao, Object[]>() {
                        @Override
                        public void call(ModulePopAdvertiseInfoDao dao, Object[] values) {
                            dao.deleteAll();
                        }
                    }, null, path
        );
    }

    public void deleteInTxAll() {
        deleteInTxAll("");
    }

    /**
     * Starts with a new ModulePopAdvertiseInfo in a one-element holder. A null runnable or a null
     * query result leaves a non-null empty entity, so callers never receive null.
     */
    public synchronized ModulePopAdvertiseInfo getInfo(String path, final OnDataChainRunnable<ModulePopAdvertiseInfo, ModulePopAdvertiseInfoDao, Object> chainRunnable) {
        final ModulePopAdvertiseInfo[] dataItems = {new ModulePopAdvertiseInfo()};
        saveDataDao(new Action2<ModulePopAdvertiseInfoDao, Object[]>() {
            @Override
            public void call(ModulePopAdvertiseInfoDao dao, Object[] values) {
                if (chainRunnable == null) return;
                ModulePopAdvertiseInfo item = chainRunnable.run(dao);
                dataItems[0] = item == null ? new ModulePopAdvertiseInfo() : item;
            }
        }, null, path);
        return dataItems[0];
    }

    public synchronized ModulePopAdvertiseInfo getInfo(final OnDataChainRunnable<ModulePopAdvertiseInfo, ModulePopAdvertiseInfoDao, Object> chainRunnable) {
        return getInfo("", chainRunnable);
    }

    /**
     * Items are added to a fresh list; when the query yields null or nothing, the caller gets an
     * empty list.
     */
    public synchronized List<ModulePopAdvertiseInfo> getList(String path, final OnDataChainRunnable<List<ModulePopAdvertiseInfo>, ModulePopAdvertiseInfoDao, Object> chainRunnable) {
        final List<ModulePopAdvertiseInfo> dataItems = new ArrayList<>();
        saveDataDao(new Action2<ModulePopAdvertiseInfoDao, Object[]>() {
            @Override
            public void call(ModulePopAdvertiseInfoDao dao, Object[] values) {
                if (chainRunnable == null) return;
                List<ModulePopAdvertiseInfo> items = chainRunnable.run(dao);
                if (ObjectJudge.isNullOrEmpty(items)) return;
                dataItems.addAll(items);
            }
        }, null, path);
        return dataItems;
    }

    public List<ModulePopAdvertiseInfo> getList(final OnDataChainRunnable<List<ModulePopAdvertiseInfo>, ModulePopAdvertiseInfoDao, Object> chainRunnable) {
        return getList("", chainRunnable);
    }

    /**
     * MapEntry carries the count out of the callback. If the runnable or its builder is null the
     * entry is never set.
     */
    public long count(String path, final OnDataChainRunnable<QueryBuilder<ModulePopAdvertiseInfo>, ModulePopAdvertiseInfoDao, Object> chainRunnable) {
        final MapEntry<Long> mapEntry = new MapEntry<>();
        saveDataDao(new Action2<ModulePopAdvertiseInfoDao, Object[]>() {

            @Override
            public void call(ModulePopAdvertiseInfoDao dao, Object[] values) {
                if (chainRunnable == null) return;
                QueryBuilder<ModulePopAdvertiseInfo> builder = chainRunnable.run(dao);
                if (builder == null) return;
                mapEntry.setValue(builder.count());
            }
        }, null, path);
        Long l = mapEntry.getValue();
        // An unset entry becomes 0, while a builder that counts 5 rows gives 5.
        l = l == null ? 0l : l;
        return l;
    }

    public long count(final OnDataChainRunnable<QueryBuilder<ModulePopAdvertiseInfo>, ModulePopAdvertiseInfoDao, Object> chainRunnable) {
        return count("", chainRunnable);
    }

    /**
     * Reuses count, so a count of 0 gives false and any positive count gives true.
     */
    public boolean exists(String path, final OnDataChainRunnable<QueryBuilder<ModulePopAdvertiseInfo>, ModulePopAdvertiseInfoDao, Object> chainRunnable) {
        long counts = count(path, chainRunnable);
        return counts > 0;
    }

    public boolean exists(final OnDataChainRunnable<QueryBuilder<ModulePopAdvertiseInfo>, ModulePopAdvertiseInfoDao, Object> chainRunnable) {
        return exists("", chainRunnable);
    }

    /**
     * Lets the caller run arbitrary work against the DAO after the usual table setup; no result is
     * returned.
     */
    public void execute(String path, final OnDataChainRunnable<Void, ModulePopAdvertiseInfoDao, Object> chainRunnable, Object... values) {
        saveDataDao(new Action2<ModulePopAdvertiseInfoDao, Object[]>() {

            @Override
            public void call(ModulePopAdvertiseInfoDao dao, Object[] values) {
                if (chainRunnable == null) return;
                chainRunnable.run(dao);
            }
        }, values, path);
    }

    public void execute(final OnDataChainRunnable<Void, ModulePopAdvertiseInfoDao, Object> chainRunnable, Object... values) {
        execute("", chainRunnable, values);
    }

    public void updates(String path, final OnDataItemChangeRunnable<QueryBuilder<ModulePopAdvertiseInfo>, ModulePopAdvertiseInfoDao, List<ModulePopAdvertiseInfo>> dataItemChangeRunnable) {
        // Returning early on null avoids any table setup or query.
        if (dataItemChangeRunnable == null) return;
        saveDataDao(new Action2<ModulePopAdvertiseInfoDao, Object[]>() {
            @Override
            public void call(ModulePopAdvertiseInfoDao dao, Object[] values) {
                QueryBuilder<ModulePopAdvertiseInfo> queryBuilder = dataItemChangeRunnable.run(dao);
                if (queryBuilder == null) return;
                List<ModulePopAdvertiseInfo> dataItemList = queryBuilder.list();
                if (dataItemList == null) return;
                // The callback edits the loaded list in place, and only afterwards is the list
                // persisted with updateInTx. Reversing the order would save the unmodified rows.
                dataItemChangeRunnable.onDataItemChange(dataItemList);
                dao.updateInTx(dataItemList);
            }
        }, null, path);
    }

    public void updates(final OnDataItemChangeRunnable<QueryBuilder<ModulePopAdvertiseInfo>, ModulePopAdvertiseInfoDao, List<ModulePopAdvertiseInfo>> dataItemChangeRunnable) {
        updates("", dataItemChangeRunnable);
    }

    public void updates(String path, final Collection<ModulePopAdvertiseInfo> collection) {
        // Skips all database work for a null or empty collection.
        if (ObjectJudge.isNullOrEmpty(collection)) return;
        saveDataDao(new Action2<ModulePopAdvertiseInfoDao, Collection<ModulePopAdvertiseInfo>>() {

            @Override
            public void call(ModulePopAdvertiseInfoDao dao, Collection<ModulePopAdvertiseInfo> dataItems) {
                // Updates the given entities in one transaction, matching rows by primary key.
                dao.updateInTx(dataItems);
            }
        }, collection, path);
    }

    public void updates(final Collection<ModulePopAdvertiseInfo> collection) {
        updates("", collection);
    }
}

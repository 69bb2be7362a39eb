/*
 * Gives callers insert, replace, delete, single lookup, list, count, existence and bulk-update
 * operations on DraftCacheInfo records through greenDAO, and every one of them goes through the
 * private $_saveDataDao helper. That helper gives addDataChain a runnable: its run step creates
 * the table if needed, checks the columns and returns the DAO, and its complete step passes that
 * DAO and the caller's parameters to an Action2 holding the actual operation. Overloads without
 * oldDbPath forward an empty string. Query methods capture their result in a local holder that the
 * Action2 writes and the method reads once the helper returns.
 */
package com.cloud.cache.entries;

import android.text.TextUtils;

import com.zenneto.caches.daos.BaseCacheDao;
import com.zenneto.caches.daos.DaoSession;
import com.zenneto.caches.daos.DraftCacheInfoDao;
import com.zenneto.caches.entities.DraftCacheInfo;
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

public class DraftCacheEntry extends BaseCacheDao {
    /**
     * Any exception that propagates out of addDataChain is logged and dropped, so callers get no
     * error signal. The literal "internalPath" and oldDbPath go to addDataChain unchanged, and
     * params reaches complete as given.
     */
    private <T> void $_saveDataDao(final Action2<DraftCacheInfoDao, T> perform, T params, String oldDbPath) {
        try {
            addDataChain(new OnDataChainRunnable<DraftCacheInfoDao, DaoSession, T>() {
                @Override
                public DraftCacheInfoDao run(DaoSession daoSession) {
                    Database database = daoSession.getDatabase();

                    // Passing true makes greenDAO issue CREATE TABLE IF NOT EXISTS, so repeating
                    // this before every operation leaves an existing table and its rows as they
                    // are.
                    DraftCacheInfoDao.createTable(database, true);
                    DraftCacheInfoDao infoDao = daoSession.getDraftCacheInfoDao();

                    ColumnsCheck columnsCheck = new ColumnsCheck();
                    // Has ColumnsCheck compare the DAO's properties with the columns of
                    // ch_draft_cache_list. An empty oldDbPath is replaced by "internalPath" as the
                    // path argument.
                    columnsCheck.addColumnIfNotExist(database, TextUtils.isEmpty(oldDbPath) ? "internalPath" : oldDbPath, "ch_draft_cache_list", infoDao.getProperties());

                    return infoDao;
                }

                @Override
                public void complete(DraftCacheInfoDao dataDao, T params) {
                    // With a null Action2, only the table creation and column check in run take
                    // effect.
                    if (perform == null) {
                        return;
                    }
                    perform.call(dataDao, params);
                }
            }, "internalPath", oldDbPath, params);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    //*****************************
    //*     更新、添加数据
    //*****************************

    public void insertOrReplace(final String oldDbPath, final DraftCacheInfo... values) {
        // Each entity is offered to autoFillId in order, and the loop stops at the first one for
        // which it returns false. The whole array is still written in a single insertOrReplaceInTx
        // transaction. For example, with three values where the second returns false, the third
        // skips autoFillId but is still inserted.
        $_saveDataDao(new Action2<DraftCacheInfoDao, DraftCacheInfo[]>() {
            @Override
            public void call(DraftCacheInfoDao dataDao, DraftCacheInfo... draftCacheInfos) {
                if (draftCacheInfos == null) {
                    return;
                }

                for (DraftCacheInfo info : draftCacheInfos) {
                    if (!autoFillId("", "", info)) {
                        break;
                    }
                }
                dataDao.insertOrReplaceInTx(draftCacheInfos);
            }
        }, values, oldDbPath);
    }

    public void insertOrReplace(DraftCacheInfo... values) {
        insertOrReplace("", values);
    }

    public void insertOrReplace(final String oldDbPath, final Iterable<DraftCacheInfo> values) {
        // Uses the same id filling and early stop on an Iterable. The iterable is walked twice,
        // here and by insertOrReplaceInTx, so it must support repeated iteration.
        $_saveDataDao(new Action2<DraftCacheInfoDao, Iterable<DraftCacheInfo>>() {
            @Override
            public void call(DraftCacheInfoDao dataDao, Iterable<DraftCacheInfo> values) {
                if (values == null) {
                    return;
                }
                for (DraftCacheInfo info : values) {
                    if (!autoFillId("", "", info)) {
                        break;
                    }
                }
                dataDao.insertOrReplaceInTx(values);
            }
        }, values, oldDbPath);
    }

    public void insertOrReplace(Iterable<DraftCacheInfo> values) {
        insertOrReplace("", values);
    }

    //*****************************
    //*   删除数据
    //*****************************

    public void deleteInTx(String oldDbPath, final OnDataChainRunnable<Iterable<DraftCacheInfo>, DraftCacheInfoDao, Object> runnable) {
        // The caller's runnable chooses the entities to delete. A null runnable or a null result
        // deletes nothing; otherwise the rows are removed in one transaction.
        $_saveDataDao(new Action2<DraftCacheInfoDao, Object[]>() {
            @Override
            public void call(DraftCacheInfoDao dataDao, Object[] objects) {
                if (runnable == null) {
                    return;
                }
                Iterable<DraftCacheInfo> iterable = runnable.run(dataDao);
                if (iterable == null) {
                    return;
                }
                dataDao.deleteInTx(iterable);
            }
        }, null, oldDbPath);
    }

    public void deleteInTx(OnDataChainRunnable<Iterable<DraftCacheInfo>, DraftCacheInfoDao, Object> runnable) {
        deleteInTx("", runnable);
    }

    public void deleteInTx(String oldDbPath, final Long... keys) {
        // The keys go straight to deleteByKeyInTx in one transaction, with no null check on this
        // side.
        $_saveDataDao(new Action2<DraftCacheInfoDao, Long[]>() {
            @Override
            public void call(DraftCacheInfoDao dataDao, Long[] longs) {
                dataDao.deleteByKeyInTx(longs);
            }
        }, keys, oldDbPath);
    }

    public void deleteInTx( final Long... keys) {
        deleteInTx("", keys);
    }

    public void deleteInTx(String oldDbPath, final Iterable<Long> keys) {
        $_saveDataDao(new Action2<DraftCacheInfoDao, Iterable<Long>>() {
            @Override
            public void call(DraftCacheInfoDao dataDao, Iterable<Long> longIterable) {
                dataDao.deleteByKeyInTx(longIterable);
            }
        }, keys, oldDbPath);
    }

    public void deleteInTx(Iterable<Long> keys) {
        deleteInTx("", keys);
    }


    public void deleteInTxAll(String oldDbPath) {
        // Removes every row of the table. The params slot is null because this Action2 reads
        // nothing from it.
        $_saveDataDao(new Action2<DraftCacheInfoDao, Object[]>() {
            @Override
            public void call(DraftCacheInfoDao dataDao, Object[] o) {
                dataDao.deleteAll();
            }
        }, null, oldDbPath);
    }

    public void deleteInTxAll() {
        deleteInTxAll("");
    }

    //*****************************
    //*     获取单个数据
    //*****************************

    public synchronized DraftCacheInfo getInfo(String oldDbPath, final OnDataChainRunnable<DraftCacheInfo, DraftCacheInfoDao, Object> runnable) {
        // The one-element array lets the anonymous Action2 swap in the result, since captured
        // locals must be effectively final. It starts as an empty DraftCacheInfo, so a null
        // runnable, a null query result, or a complete step that has not run by the time
        // $_saveDataDao returns all yield that empty object rather than null.
        final DraftCacheInfo[] queryInfo = new DraftCacheInfo[]{new DraftCacheInfo()};
        $_saveDataDao(new Action2<DraftCacheInfoDao, Object[]>() {
            @Override
            public void call(DraftCacheInfoDao dataDao, Object[] objects) {
                if (runnable == null) {
                    return;
                }
                DraftCacheInfo result = runnable.run(dataDao);
                queryInfo[0] = result == null ? new DraftCacheInfo() : result;
            }
        }, null, oldDbPath);

        return queryInfo[0];
    }

    public synchronized DraftCacheInfo getInfo(OnDataChainRunnable<DraftCacheInfo, DraftCacheInfoDao, Object> runnable) {
        return getInfo("", runnable);
    }

    //*****************************
    //*     获取列表
    //*****************************

    public synchronized List<DraftCacheInfo> getList(String oldDbPath, final OnDataChainRunnable<List<DraftCacheInfo>, DraftCacheInfoDao, Object> runnable) {
        // Results are copied into this local list, so callers always receive a list. It stays
        // empty when the runnable is null or returns a null or empty list.
        final List<DraftCacheInfo> list = new ArrayList<>();

        $_saveDataDao(new Action2<DraftCacheInfoDao, Object[]>() {
            @Override
            public void call(DraftCacheInfoDao dataDao, Object[] objects) {
                if (runnable == null) {
                    return;
                }
                List<DraftCacheInfo> result = runnable.run(dataDao);
                if (ObjectJudge.isNullOrEmpty(result)) {
                    return;
                }
                list.addAll(result);
            }
        }, null, oldDbPath);
        return list;
    }

    public List<DraftCacheInfo> getList(OnDataChainRunnable<List<DraftCacheInfo>, DraftCacheInfoDao, Object> runnable) {
        return getList("", runnable);
    }

    //*****************************
    //*     获取数量
    //*****************************

    public long count(String oldDbPath, OnDataChainRunnable<QueryBuilder<DraftCacheInfo>, DraftCacheInfoDao, Object> runnable) {
        // The count written inside the callback is held here. Its value stays null when the
        // runnable or its QueryBuilder is null, and that case is reported as 0 below.
        final MapEntry<Long> countInfo = new MapEntry<>();
         $_saveDataDao(new Action2<DraftCacheInfoDao, Object[]>() {
            @Override
            public void call(DraftCacheInfoDao dataDao, Object[] objects) {
                if (runnable == null) {
                    return;
                }
                QueryBuilder queryBuilder = runnable.run(dataDao);

                if (queryBuilder == null) {
                    return;
                }

                countInfo.setValue(queryBuilder.count());
            }
        }, null, oldDbPath);

        Long number = countInfo.getValue();

        if (number == null) {
            return 0;
        }
        return number;
    }

    public long count(OnDataChainRunnable<QueryBuilder<DraftCacheInfo>, DraftCacheInfoDao, Object> runnable) {
        return count("", runnable);
    }

    //*****************************
    //*     是否存在
    //*****************************

    public boolean exists(String oldDbPath, OnDataChainRunnable<QueryBuilder<DraftCacheInfo>, DraftCacheInfoDao, Object> runnable) {
        // Any count above zero means true, so a missing runnable or query, which count turns into
        // 0, reads as not existing.
        long number = count(oldDbPath, runnable);

        return number > 0;
    }

    public boolean exists(OnDataChainRunnable<QueryBuilder<DraftCacheInfo>, DraftCacheInfoDao, Object> runnable) {
        return exists("", runnable);
    }

    public void execute(String oldDbPath, final OnDataChainRunnable<Void, DraftCacheInfoDao, Object> runnable, Object... params) {
        // The runnable receives only the DAO, and its return value is discarded.
        $_saveDataDao(new Action2<DraftCacheInfoDao, Object[]>() {
            @Override
            public void call(DraftCacheInfoDao dataDao, Object[] objects) {
                if (runnable == null) {
                    return;
                }
                runnable.run(dataDao);
            }
        }, params, oldDbPath);
    }

    public void execute(OnDataChainRunnable<Void, DraftCacheInfoDao, Object> runnable, Object... params) {
        execute("", runnable, params);
    }

    //*****************************
    //*     事务执行 代理
    //*****************************

    public void updates(String oldDbPath, final OnDataItemChangeRunnable<QueryBuilder<DraftCacheInfo>, DraftCacheInfoDao, List<DraftCacheInfo>> runnable) {

        // This check runs before the chain is scheduled, so a null runnable skips even table
        // creation and the column check.
        if (runnable == null) {
            return;
        }

        $_saveDataDao(new Action2<DraftCacheInfoDao, Object[]>() {
            @Override
            public void call(DraftCacheInfoDao dataDao, Object[] objects) {
                QueryBuilder<DraftCacheInfo> queryBuilder = runnable.run(dataDao);
                if (queryBuilder == null) {
                    return;
                }

                // The order matters: rows are loaded, handed to onDataItemChange, and only
                // afterwards written back by updateInTx in one transaction, so changes made to
                // those entities in the callback are what get saved. An empty list still reaches
                // both calls.
                List<DraftCacheInfo> list = queryBuilder.list();
                if (list == null) {
                    return;
                }

                runnable.onDataItemChange(list);



                dataDao.updateInTx(list);
            }
        }, null, oldDbPath);

    }


    public void updates(OnDataItemChangeRunnable<QueryBuilder<DraftCacheInfo>, DraftCacheInfoDao, List<DraftCacheInfo>> runnable) {
        updates("", runnable);
    }

    public void updates(String oldDbPath, final Collection<DraftCacheInfo> list) {
        // A null or empty collection returns before $_saveDataDao, so no table or column work
        // happens either.
        if (ObjectJudge.isNullOrEmpty(list)) {
            return;
        }

        $_saveDataDao(new Action2<DraftCacheInfoDao, Collection<DraftCacheInfo>>() {
            @Override
            public void call(DraftCacheInfoDao dataDao, Collection<DraftCacheInfo> draftCacheInfos) {
                dataDao.updateInTx(draftCacheInfos);
            }
        }, list, oldDbPath);

    }


    public void updates(Collection<DraftCacheInfo> list) {
        updates("", list);
    }


}

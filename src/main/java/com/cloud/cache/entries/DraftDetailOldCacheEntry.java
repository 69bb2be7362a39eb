/*
 * Wraps greenDAO access to OldDraftDetailInfo rows, offering insert-or-replace, deletion by query,
 * key or all rows, single and list lookups, counting, existence checks, free-form execution and
 * bulk updates. Every public method builds an Action2 with its operation and passes it to the
 * private $_saveDataDao. That helper queues a chain through addDataChain whose run step ensures
 * the table and its columns exist, and whose complete step invokes the Action2 with the DAO. When
 * oldDbPath is empty, the literal "oldDbPath" is used for the column check. Read operations return
 * through arrays, lists or a MapEntry that the callback fills and the method reads after the
 * helper returns.
 */
package com.cloud.cache.entries;

import android.text.TextUtils;

import com.zenneto.caches.daos.BaseCacheDao;
import com.zenneto.caches.daos.DaoSession;
import com.zenneto.caches.daos.OldDraftDetailInfoDao;
import com.zenneto.caches.entities.OldDraftDetailInfo;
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

public class DraftDetailOldCacheEntry extends BaseCacheDao {
    /**
     * Errors escaping addDataChain are passed to Logger.error and not rethrown, so a failed
     * operation looks the same to the caller as a successful one. The string "oldDbPath" and the
     * caller's path are forwarded to addDataChain as they are, and params is handed back in
     * complete.
     */
    private <T> void $_saveDataDao(final Action2<OldDraftDetailInfoDao, T> perform, T params, String oldDbPath) {
        try {
            addDataChain(new OnDataChainRunnable<OldDraftDetailInfoDao, DaoSession, T>() {
                @Override
                public OldDraftDetailInfoDao run(DaoSession daoSession) {
                    Database database = daoSession.getDatabase();

                    // The true flag asks greenDAO to create the table only when it is absent,
                    // which is why this can run on every operation without dropping data.
                    OldDraftDetailInfoDao.createTable(database, true);
                    OldDraftDetailInfoDao infoDao = daoSession.getOldDraftDetailInfoDao();

                    ColumnsCheck columnsCheck = new ColumnsCheck();
                    // ColumnsCheck is given the DAO's properties and the table name "info" to
                    // match columns against. The literal "oldDbPath" stands in for an empty path
                    // argument.
                    columnsCheck.addColumnIfNotExist(database, TextUtils.isEmpty(oldDbPath) ? "oldDbPath" : oldDbPath, "info", infoDao.getProperties());

                    return infoDao;
                }

                @Override
                public void complete(OldDraftDetailInfoDao dataDao, T params) {
                    // A null perform ends the chain after setup, with nothing read or written.
                    if (perform == null) {
                        return;
                    }
                    perform.call(dataDao, params);
                }
            }, "oldDbPath", oldDbPath, params);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    //*****************************
    //*     更新、添加数据
    //*****************************

    public void insertOrReplace(final String oldDbPath, final OldDraftDetailInfo... values) {
        // Ids are filled through autoFillId one entity at a time until it first returns false.
        // Entities after that point get no id filling, but insertOrReplaceInTx still writes the
        // whole array in one transaction. For example, if the first of two infos returns false,
        // neither is filled, yet both are written.
        $_saveDataDao(new Action2<OldDraftDetailInfoDao, OldDraftDetailInfo[]>() {
            @Override
            public void call(OldDraftDetailInfoDao dataDao, OldDraftDetailInfo... infos) {
                // A null varargs array skips the write, though the table has already been created
                // by run.
                if (infos == null) {
                    return;
                }

                for (OldDraftDetailInfo info : infos) {
                    if (!autoFillId("", "", info)) {
                        break;
                    }
                }
                dataDao.insertOrReplaceInTx(infos);
            }
        }, values, oldDbPath);
    }

    public void insertOrReplace(OldDraftDetailInfo... values) {
        insertOrReplace("", values);
    }

    public void insertOrReplace(final String oldDbPath, final Iterable<OldDraftDetailInfo> values) {
        // Iterable variant with identical id handling. The iterable is traversed once by the loop
        // and again by insertOrReplaceInTx, so a one-shot iterable would reach the write already
        // exhausted.
        $_saveDataDao(new Action2<OldDraftDetailInfoDao, Iterable<OldDraftDetailInfo>>() {
            @Override
            public void call(OldDraftDetailInfoDao dataDao, Iterable<OldDraftDetailInfo> values) {
                if (values == null) {
                    return;
                }
                for (OldDraftDetailInfo info : values) {
                    if (!autoFillId("", "", info)) {
                        break;
                    }
                }
                dataDao.insertOrReplaceInTx(values);
            }
        }, values, oldDbPath);
    }

    public void insertOrReplace(Iterable<OldDraftDetailInfo> values) {
        insertOrReplace("", values);
    }

    //*****************************
    //*   删除数据
    //*****************************

    public void deleteInTx(String oldDbPath, final OnDataChainRunnable<Iterable<OldDraftDetailInfo>, OldDraftDetailInfoDao, Object> runnable) {
        // The rows to remove come from the caller's runnable. A null runnable or a null iterable
        // returns without deleting, and otherwise deleteInTx removes them in one transaction.
        $_saveDataDao(new Action2<OldDraftDetailInfoDao, Object[]>() {
            @Override
            public void call(OldDraftDetailInfoDao dataDao, Object[] objects) {
                if (runnable == null) {
                    return;
                }
                Iterable<OldDraftDetailInfo> iterable = runnable.run(dataDao);
                if (iterable == null) {
                    return;
                }
                dataDao.deleteInTx(iterable);
            }
        }, null, oldDbPath);
    }

    public void deleteInTx(OnDataChainRunnable<Iterable<OldDraftDetailInfo>, OldDraftDetailInfoDao, Object> runnable) {
        deleteInTx("", runnable);
    }

    public void deleteInTx(String oldDbPath, final Long... keys) {
        // Deletes by primary key in a single transaction. Null handling of keys is left to
        // deleteByKeyInTx.
        $_saveDataDao(new Action2<OldDraftDetailInfoDao, Long[]>() {
            @Override
            public void call(OldDraftDetailInfoDao dataDao, Long[] longs) {
                dataDao.deleteByKeyInTx(longs);
            }
        }, keys, oldDbPath);
    }

    public void deleteInTx(final Long... keys) {
        deleteInTx("", keys);
    }

    public void deleteInTx(String oldDbPath, final Iterable<Long> keys) {
        $_saveDataDao(new Action2<OldDraftDetailInfoDao, Iterable<Long>>() {
            @Override
            public void call(OldDraftDetailInfoDao dataDao, Iterable<Long> longIterable) {
                dataDao.deleteByKeyInTx(longIterable);
            }
        }, keys, oldDbPath);
    }

    public void deleteInTx(Iterable<Long> keys) {
        deleteInTx("", keys);
    }


    public void deleteInTxAll(String oldDbPath) {
        // Clears the whole table through deleteAll, with no filter and no parameters.
        $_saveDataDao(new Action2<OldDraftDetailInfoDao, Object[]>() {
            @Override
            public void call(OldDraftDetailInfoDao dataDao, Object[] o) {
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

    public synchronized OldDraftDetailInfo getInfo(String oldDbPath, final OnDataChainRunnable<OldDraftDetailInfo, OldDraftDetailInfoDao, Object> runnable) {
        // The array cell is the only way for the inner Action2 to hand back a value. Because it
        // starts as an empty OldDraftDetailInfo and null results are replaced by a new empty one,
        // callers never receive null, including when complete has not run by the time
        // $_saveDataDao returns.
        final OldDraftDetailInfo[] queryInfo = new OldDraftDetailInfo[]{new OldDraftDetailInfo()};
        $_saveDataDao(new Action2<OldDraftDetailInfoDao, Object[]>() {
            @Override
            public void call(OldDraftDetailInfoDao dataDao, Object[] objects) {
                if (runnable == null) {
                    return;
                }
                OldDraftDetailInfo result = runnable.run(dataDao);
                queryInfo[0] = result == null ? new OldDraftDetailInfo() : result;
            }
        }, null, oldDbPath);

        return queryInfo[0];
    }

    public synchronized OldDraftDetailInfo getInfo(OnDataChainRunnable<OldDraftDetailInfo, OldDraftDetailInfoDao, Object> runnable) {
        return getInfo("", runnable);
    }

    //*****************************
    //*     获取列表
    //*****************************

    public synchronized List<OldDraftDetailInfo> getList(String oldDbPath, final OnDataChainRunnable<List<OldDraftDetailInfo>, OldDraftDetailInfoDao, Object> runnable) {
        // The returned list is created here and only appended to, so it is empty rather than null
        // when the runnable is missing or its result is null or empty.
        final List<OldDraftDetailInfo> list = new ArrayList<>();

        $_saveDataDao(new Action2<OldDraftDetailInfoDao, Object[]>() {
            @Override
            public void call(OldDraftDetailInfoDao dataDao, Object[] objects) {
                if (runnable == null) {
                    return;
                }
                List<OldDraftDetailInfo> result = runnable.run(dataDao);
                if (ObjectJudge.isNullOrEmpty(result)) {
                    return;
                }
                list.addAll(result);
            }
        }, null, oldDbPath);
        return list;
    }

    public List<OldDraftDetailInfo> getList(OnDataChainRunnable<List<OldDraftDetailInfo>, OldDraftDetailInfoDao, Object> runnable) {
        return getList("", runnable);
    }

    //*****************************
    //*     获取数量
    //*****************************

    public long count(String oldDbPath, OnDataChainRunnable<QueryBuilder<OldDraftDetailInfo>, OldDraftDetailInfoDao, Object> runnable) {
        // The MapEntry keeps the count produced inside the callback. A null runnable or
        // QueryBuilder leaves its value null, which the check below converts to 0.
        final MapEntry<Long> countInfo = new MapEntry<>();
        $_saveDataDao(new Action2<OldDraftDetailInfoDao, Object[]>() {
            @Override
            public void call(OldDraftDetailInfoDao dataDao, Object[] objects) {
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

    public long count(OnDataChainRunnable<QueryBuilder<OldDraftDetailInfo>, OldDraftDetailInfoDao, Object> runnable) {
        return count("", runnable);
    }

    //*****************************
    //*     是否存在
    //*****************************

    public boolean exists(String oldDbPath, OnDataChainRunnable<QueryBuilder<OldDraftDetailInfo>, OldDraftDetailInfoDao, Object> runnable) {
        // Relies on count's fallback to 0, so a null runnable or query builder makes this return
        // false.
        long number = count(oldDbPath, runnable);

        return number > 0;
    }

    public boolean exists(OnDataChainRunnable<QueryBuilder<OldDraftDetailInfo>, OldDraftDetailInfoDao, Object> runnable) {
        return exists("", runnable);
    }

    public void execute(String oldDbPath, final OnDataChainRunnable<Void, OldDraftDetailInfoDao, Object> runnable, Object... params) {
        // Only the DAO is passed to the runnable, and its Void result is ignored.
        $_saveDataDao(new Action2<OldDraftDetailInfoDao, Object[]>() {
            @Override
            public void call(OldDraftDetailInfoDao dataDao, Object[] objects) {
                if (runnable == null) {
                    return;
                }
                runnable.run(dataDao);
            }
        }, params, oldDbPath);
    }

    public void execute(OnDataChainRunnable<Void, OldDraftDetailInfoDao, Object> runnable, Object... params) {
        execute("", runnable, params);
    }

    //*****************************
    //*     事务执行 代理
    //*****************************

    public void updates(String oldDbPath, final OnDataItemChangeRunnable<QueryBuilder<OldDraftDetailInfo>, OldDraftDetailInfoDao, List<OldDraftDetailInfo>> runnable) {

        // Returning here, before $_saveDataDao, means a null runnable causes no table creation or
        // column check.
        if (runnable == null) {
            return;
        }

        $_saveDataDao(new Action2<OldDraftDetailInfoDao, Object[]>() {
            @Override
            public void call(OldDraftDetailInfoDao dataDao, Object[] objects) {
                QueryBuilder<OldDraftDetailInfo> queryBuilder = runnable.run(dataDao);
                if (queryBuilder == null) {
                    return;
                }

                // The query runs first, then onDataItemChange sees the loaded entities, then
                // updateInTx stores them in one transaction. Swapping the last two steps would
                // persist the rows before the callback changes them. Only a null list stops the
                // update; an empty one passes through.
                List<OldDraftDetailInfo> list = queryBuilder.list();
                if (list == null) {
                    return;
                }
                runnable.onDataItemChange(list);
                dataDao.updateInTx(list);
            }
        }, null, oldDbPath);

    }

    public void updates(OnDataItemChangeRunnable<QueryBuilder<OldDraftDetailInfo>, OldDraftDetailInfoDao, List<OldDraftDetailInfo>> runnable) {
        updates("", runnable);
    }

    public void updates(String oldDbPath, final Collection<OldDraftDetailInfo> list) {
        // Returns before any database work when the collection is null or empty; otherwise all
        // entries are updated together in one updateInTx transaction.
        if (ObjectJudge.isNullOrEmpty(list)) {
            return;
        }

        $_saveDataDao(new Action2<OldDraftDetailInfoDao, Collection<OldDraftDetailInfo>>() {
            @Override
            public void call(OldDraftDetailInfoDao dataDao, Collection<OldDraftDetailInfo> oldDraftDetailInfos) {
                dataDao.updateInTx(oldDraftDetailInfos);
            }
        }, list, oldDbPath);

    }

    public void updates(Collection<OldDraftDetailInfo> list) {
        updates("", list);
    }
}

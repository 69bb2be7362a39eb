/*
 * Wraps the greenDAO ForumCacheInfoDao, not a draft DAO, behind insert, delete, query, count and
 * update calls that all go through one private helper, $_saveDataDao. The helper registers a
 * runnable with the inherited addDataChain. Its run step creates the "draft" table if absent, runs
 * ColumnsCheck against the DAO's property list and returns the DAO. Its complete step hands that
 * DAO and the caller's params to an Action2 holding the actual operation. Every public method has
 * a twin without tagKey that passes an empty string. Read methods collect results in a local
 * holder that the Action2 fills, so their return value reflects the query only if complete has run
 * before addDataChain returns.
 */
package com.cloud.cache.entries;

import android.text.TextUtils;

import com.zenneto.caches.daos.BaseCacheDao;
import com.zenneto.caches.daos.DaoSession;
import com.zenneto.caches.daos.OldDraftInfoDao;
import com.zenneto.caches.entities.OldDraftInfo;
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

/**
 * Declares no fields of its own. Each call builds a new runnable whose run step repeats the table
 * and column check before the operation.
 */
public class DraftOldCacheEntry extends BaseCacheDao {

    /**
     * 添加或修改数据
     *
     * @param perform 处理操作
     * @param tagKey 参数定义
     * @param params 参数定义
     * @param <T> 参数泛型
     */
    private <T> void $_saveDataDao(final Action2<OldDraftInfoDao, T> perform, final T params, final String tagKey) {

        // Only exceptions that escape addDataChain are caught here. They are logged and swallowed,
        // so callers get no error signal, and read methods fall back to their default values.
        try {

            this.addDataChain(new OnDataChainRunnable<OldDraftInfoDao, DaoSession, T>() {

                @Override
                public OldDraftInfoDao run(DaoSession daoSession) {

                    // 判断数据表是否存在，不存在的情况就创建相应的数据表
                    Database oldDB = daoSession.getDatabase();
                    // The true flag makes greenDAO create the table only if it does not already
                    // exist, so repeating this on every call leaves existing rows untouched.
                    OldDraftInfoDao.createTable(oldDB, true);
                    OldDraftInfoDao draftDB = daoSession.getOldDraftInfoDao();

                    // 处理表变更
                    ColumnsCheck tableColums = new ColumnsCheck();
                    // A null or empty tagKey falls back to "oldDbPath", the same string passed to
                    // addDataChain below. The check runs against the "draft" table using the DAO's
                    // property list.
                    tableColums.addColumnIfNotExist(oldDB, TextUtils.isEmpty(tagKey) ? "oldDbPath" : tagKey,
                            "draft", draftDB.getProperties());

                    return draftDB;

                }

                @Override
                public void complete(OldDraftInfoDao dataDao, T params) {
                    // A null perform still lets the run step create and check the table, but no
                    // data operation follows.
                    if (perform == null) {
                        return;
                    }
                    perform.call(dataDao, params);
                }

            }, "oldDbPath", tagKey, params);

        } catch (Exception ex) {
            Logger.error(ex);
        }

    }

    /**
     * [批量-带匹配键]更新数据
     *
     * @param tagKey    各接口的参数定义
     * @param oldDraftInfo  更新的数据内容
     */
    public void insertOrReplace(final String tagKey, final OldDraftInfo... oldDraftInfo) {

        this.$_saveDataDao(new Action2<OldDraftInfoDao, OldDraftInfo[]>() {

            @Override
            public void call(OldDraftInfoDao dataDao, OldDraftInfo... params) {

                // A null array, as from passing (OldDraftInfo[]) null, writes nothing. An empty
                // array still reaches insertOrReplaceInTx with no rows.
                if (params == null) {
                    return;
                }

                for (OldDraftInfo temp : params) {

                    // The loop stops at the first entity for which autoFillId returns false, so
                    // later entities are not passed to it. All entities are still written.
                    // Example: for [a, b, c] with false on b, c skips autoFillId, but all three
                    // reach insertOrReplaceInTx.
                    if (autoFillId("", "", temp) == false) {
                        break;
                    }

                }

                // Writes the whole batch in one transaction, replacing any row whose primary key
                // matches.
                dataDao.insertOrReplaceInTx(params);

            }

        }, oldDraftInfo, tagKey);

    }

    /**
     * [批量]更新数据
     *
     * @param oldDraftInfo 更新的数据内容
     */
    public void insertOrReplace(final OldDraftInfo... oldDraftInfo) {
        // Empty tagKey, so the column check uses the "oldDbPath" fallback.
        insertOrReplace("", oldDraftInfo);
    }

    /**
     * [带key批量]更新数据
     *
     * @param tagKey    各接口的参数定义
     * @param oldDraftInfo  更新的数据内容
     */
    public void insertOrReplace(final String tagKey, final Iterable<OldDraftInfo> oldDraftInfo) {

        this.$_saveDataDao(new Action2<OldDraftInfoDao, Iterable<OldDraftInfo>>() {

            @Override
            public void call(OldDraftInfoDao dataDao, Iterable<OldDraftInfo> params) {

                if (params == null) {
                    return;
                }

                for (OldDraftInfo temp : params) {

                    if (autoFillId("", "", temp) == false) {
                        break;
                    }

                }

                dataDao.insertOrReplaceInTx(params);

            }

        }, oldDraftInfo, tagKey);

    }

    /**
     * 更新数据
     *
     * @param oldDraftInfo 更新的数据内容
     */
    public void insertOrReplace(final Iterable<OldDraftInfo> oldDraftInfo) {
        insertOrReplace("", oldDraftInfo);
    }

    /**
     * 更新删除数据
     *
     * @param tagKey    各接口的参数定义
     * @param dataChain 数据项链接
     */
    public void deleteInTx(String tagKey, final OnDataChainRunnable<Iterable<OldDraftInfo>, OldDraftInfoDao, Object> dataChain) {

        $_saveDataDao(new Action2<OldDraftInfoDao, Object[]>() {

            @Override
            public void call(OldDraftInfoDao dataDao, Object[] ignore) {

                if (dataChain == null) {
                    return;
                }

                // The caller's chain chooses which entities to delete. A null result deletes
                // nothing, while an empty iterable still goes to deleteInTx.
                Iterable<OldDraftInfo> items = dataChain.run(dataDao);
                if (items == null) {
                    return;
                }

                dataDao.deleteInTx(items);

            }

        }, null, tagKey);

    }

    /**
     * 更新删除数据
     *
     * @param dataChain 数据项链接
     */
    public void deleteInTx(OnDataChainRunnable<Iterable<OldDraftInfo>, OldDraftInfoDao, Object> dataChain) {
        this.deleteInTx("", dataChain);
    }

    /**
     * 根据ID删除数据
     *
     * @param tagKey 各接口的参数定义
     * @param keys  数据的ID
     */
    public void deleteInTx(String tagKey, final Long... keys) {

        this.$_saveDataDao(new Action2<OldDraftInfoDao, Long[]>() {

            @Override
            public void call(OldDraftInfoDao dataDao, Long... params) {
                // Keys go straight to deleteByKeyInTx with no null check, unlike the entity-based
                // overloads above.
                dataDao.deleteByKeyInTx(params);
            }

        }, keys, tagKey);

    }

    /**
     * 根据ID删除数据
     *
     * @param keys 数据的ID
     */
    public void deleteInTx(final Long... keys) {
        this.deleteInTx("", keys);
    }

    /**
     * 根据ID删除数据
     *
     * @param tagKey 各接口的参数定义
     * @param keys  数据的ID
     */
    public void deleteInTx(String tagKey, final Iterable<Long> keys) {

        this.$_saveDataDao(new Action2<OldDraftInfoDao, Iterable<Long>>() {

            @Override
            public void call(OldDraftInfoDao dataDao, Iterable<Long> keys) {
                dataDao.deleteByKeyInTx(keys);
            }

        }, keys, tagKey);
    }

    /**
     * 根据ID删除数据
     *
     * @param keys 数据的ID
     */
    public void deleteInTx(final Iterable<Long> keys) {
        this.deleteInTx("", keys);
    }

    /**
     * 删除全部数据
     *
     * @param tagKey 各接口的参数定义
     */
    public void deleteInTxAll(String tagKey) {

        this.$_saveDataDao(new Action2<OldDraftInfoDao, Object[]>() {

            @Override
            public void call(OldDraftInfoDao dataDao, Object[] ignore) {
                // Empties the table whatever tagKey is. tagKey only affects the column-check step.
                dataDao.deleteAll();
            }

        }, null, tagKey);
    }

    /**
     * 删除全部数据
     */
    public void deleteInTxAll() {
        this.deleteInTxAll("");
    }

    /**
     * 获取单条数据
     *
     * @param tagKey    各接口的参数定义
     * @param dataChain 数据项链接
     * @return 数据结果
     */
    public synchronized OldDraftInfo getInfo(String tagKey, final OnDataChainRunnable<OldDraftInfo, OldDraftInfoDao, Object> dataChain) {

        // Seeded with a blank entity so the method never returns null. A null dataChain, a null
        // chain result or a swallowed exception all yield a blank OldDraftInfo, which callers
        // cannot tell apart from a row with unset fields.
        final OldDraftInfo[] dataItems = new OldDraftInfo[]{new OldDraftInfo()};

        this.$_saveDataDao(new Action2<OldDraftInfoDao, Object[]>() {

            @Override
            public void call(OldDraftInfoDao dataDao, Object[] ignore) {

                if (dataChain == null) {
                    return;
                }

                OldDraftInfo dataItem = dataChain.run(dataDao);

                dataItems[0] = (dataItem == null) ? new OldDraftInfo() : dataItem;

            }

        }, null, tagKey);

        // Reads the one-element holder that the callback writes into.
        return dataItems[0];

    }

    /**
     * 获取单条数据
     *
     * @param dataChain 数据项链接
     * @return 数据结果
     */
    public synchronized OldDraftInfo getInfo(final OnDataChainRunnable<OldDraftInfo, OldDraftInfoDao, Object> dataChain) {
        // Also synchronized. The delegate re-enters the same instance lock.
        return this.getInfo("", dataChain);
    }

    /**
     * 获取数据列表
     *
     * @param tagKey    各接口的参数定义
     * @param dataChain 数据项链接
     */
    public synchronized List<OldDraftInfo> getList(String tagKey, final OnDataChainRunnable<List<OldDraftInfo>, OldDraftInfoDao, Object> dataChain) {

        // A fresh list created per call. A null chain, or a null or empty chain result, leaves it
        // empty.
        final List<OldDraftInfo> result = new ArrayList<>();

        this.$_saveDataDao(new Action2<OldDraftInfoDao, Object[]>() {

            @Override
            public void call(OldDraftInfoDao dataDao, Object[] ignore) {

                if (dataChain == null) {
                    return;
                }

                List<OldDraftInfo> infos = dataChain.run(dataDao);
                if (ObjectJudge.isNullOrEmpty(infos)) {
                    return;
                }

                result.addAll(infos);

            }

        }, null, tagKey);

        return result;

    }

    /**
     * 获取数据列表
     *
     * @param dataChain 数据项链接
     */
    public List<OldDraftInfo> getList(final OnDataChainRunnable<List<OldDraftInfo>, OldDraftInfoDao, Object> dataChain) {
        // Not synchronized itself, but the delegate takes the instance lock.
        return this.getList("", dataChain);
    }

    /**
     * 数据统计
     *
     * @param tagKey    各接口的参数定义
     * @param dataChain 数据项链接
     */
    public long count(String tagKey, final OnDataChainRunnable<QueryBuilder<OldDraftInfo>, OldDraftInfoDao, Object> dataChain) {

        // A raw MapEntry used as a mutable box for the callback. It stays unset when dataChain or
        // the returned builder is null.
        final MapEntry countEntry = new MapEntry<>();

        this.$_saveDataDao(new Action2<OldDraftInfoDao, Object[]>() {

            @Override
            public void call(OldDraftInfoDao dataDao, Object[] ignore) {

                if (dataChain == null) {
                    return;
                }

                QueryBuilder<OldDraftInfo> queryBuilder = dataChain.run(dataDao);
                if (queryBuilder == null) {
                    return;
                }

                countEntry.setValue(queryBuilder.count());

            }

        }, null, tagKey);

        // queryBuilder.count() is autoboxed to Long on set, so this cast holds. An unset entry
        // gives null, which maps to 0. Example: a builder matching 3 rows returns 3; a null
        // builder returns 0.
        Long count = (Long) countEntry.getValue();

        return (count == null) ? 0 : (long)count;

    }

    /**
     * 数据统计
     *
     * @param dataChain 数据项链接
     */
    public long count(OnDataChainRunnable<QueryBuilder<OldDraftInfo>, OldDraftInfoDao, Object> dataChain) {
        return this.count("", dataChain);
    }

    /**
     * 是否存在
     *
     * @param tagKey    各接口的参数定义
     * @param dataChain 数据项链接
     */
    public boolean exists(String tagKey, OnDataChainRunnable<QueryBuilder<OldDraftInfo>, OldDraftInfoDao, Object> dataChain) {
        // True only for a count of 1 or more, so a null chain or a swallowed exception reads as
        // absent.
        return this.count(tagKey, dataChain) > 0;
    }

    /**
     * 是否存在
     *
     * @param dataChain 数据项链接
     */
    public boolean exists(OnDataChainRunnable<QueryBuilder<OldDraftInfo>, OldDraftInfoDao, Object> dataChain) {
        return this.exists("", dataChain);
    }

    /**
     * 执行sql语句
     *
     * @param tagKey    各接口的参数定义
     * @param dataChain 数据项链接
     */
    public void execute(String tagKey, final OnDataChainRunnable<Void, OldDraftInfoDao, Object> dataChain, final Object... conditions) {

        this.$_saveDataDao(new Action2<OldDraftInfoDao, Object[]>() {

            @Override
            public void call(OldDraftInfoDao dataDao, Object[] params) {

                if (dataChain == null) {
                    return;
                }

                // The chain receives only the DAO, and its Void result is discarded.
                dataChain.run(dataDao);

            }

        }, conditions, tagKey);

    }

    /**
     * 执行sql语句
     *
     * @param dataChain 数据项链接
     * @param conditions 数据项条件
     */
    public void execute(OnDataChainRunnable<Void, OldDraftInfoDao, Object> dataChain, final Object... conditions) {
        this.execute("", dataChain, conditions);
    }

    /**
     * 更新变更数据
     *
     * @param tagKey     各接口的参数定义
     * @param dataUpdate 更新参数
     */
    public void updates(String tagKey, final OnDataItemChangeRunnable<QueryBuilder<OldDraftInfo>, OldDraftInfoDao, List<OldDraftInfo>> dataUpdate) {

        // Checked before $_saveDataDao, so a null callback skips even the table and column check.
        if (dataUpdate == null) {
            return;
        }

        this.$_saveDataDao(new Action2<OldDraftInfoDao, Object[]>() {

            @Override
            public void call(OldDraftInfoDao dataDao, Object[] ignore) {

                QueryBuilder<OldDraftInfo> queryBuilder = dataUpdate.run(dataDao);
                if (queryBuilder == null) {
                    return;
                }

                // Loads every row the callback's builder matches. A null builder or list stops
                // here with no writes.
                List<OldDraftInfo> dataDaoList = queryBuilder.list();
                if (dataDaoList == null) {
                    return;
                }

                // The callback edits the loaded entities in place before they are written back. It
                // is still called when the list is empty.
                dataUpdate.onDataItemChange(dataDaoList);

                // Writes every loaded entity back in one transaction, matched by primary key.
                dataDao.updateInTx(dataDaoList);

            }

        }, null, tagKey);

    }

    /**
     * 更新变更数据
     *
     * @param dataUpdate 更新参数
     */
    public void updates(OnDataItemChangeRunnable<QueryBuilder<OldDraftInfo>, OldDraftInfoDao, List<OldDraftInfo>> dataUpdate) {
        this.updates("", dataUpdate);
    }

    /**
     * 更新有ID的数据
     *
     * @param tagKey 各接口的参数定义
     * @param items 更新数据项
     */
    public void updates(String tagKey, final Collection<OldDraftInfo> items) {

        // A null or empty collection returns before any database work, including the table check.
        if (ObjectJudge.isNullOrEmpty(items)) {
            return;
        }

        this.$_saveDataDao(new Action2<OldDraftInfoDao, Collection<OldDraftInfo>>() {

            @Override
            public void call(OldDraftInfoDao dataDao, Collection<OldDraftInfo> items) {
                // Each entity updates the row with its key, all in one transaction.
                dataDao.updateInTx(items);
            }

        }, items, tagKey);

    }

    /**
     * 更新有ID的数据
     *
     * @param items 更新数据项
     */
    public void updates(final Collection<OldDraftInfo> items) {
        this.updates("", items);
    }

}

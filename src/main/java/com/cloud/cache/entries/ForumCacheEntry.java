/*
 * Same data-chain pattern as the draft wrapper, here for ForumCacheInfoDao and the
 * "ch_forum_cache_list" table. Every public operation funnels into $_saveDataDao, which registers
 * a runnable with addDataChain. That runnable's run step prepares the table and columns and
 * returns the DAO. Its complete step passes the DAO and the caller's params to the Action2
 * carrying the operation. Overloads without tagKey pass an empty string, which makes the column
 * check use "internalPath". Queries fill local holders, such as an array slot, a list or a
 * MapEntry, that are read after addDataChain returns.
 */
package com.cloud.cache.entries;

import android.text.TextUtils;

import com.zenneto.caches.daos.BaseCacheDao;
import com.zenneto.caches.daos.DaoSession;
import com.zenneto.caches.daos.ForumCacheInfoDao;
import com.zenneto.caches.entities.ForumCacheInfo;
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
 * Stateless apart from what BaseCacheDao holds. Each call constructs its own runnable, so the
 * table and column check repeats per operation.
 */
public class ForumCacheEntry extends BaseCacheDao {

    /**
     * 添加或修改数据
     *
     * @param perform 处理操作
     * @param tagKey 参数定义
     * @param params 参数定义
     * @param <T> 参数泛型
     */
    private <T> void $_saveDataDao(final Action2<ForumCacheInfoDao, T> perform, final T params, final String tagKey) {

        // Exceptions thrown out of addDataChain are logged and dropped. Writes then silently do
        // nothing, and reads return their defaults: a blank entity, an empty list or 0.
        try {

            this.addDataChain(new OnDataChainRunnable<ForumCacheInfoDao, DaoSession, T>() {

                @Override
                public ForumCacheInfoDao run(DaoSession daoSession) {

                    // 判断数据表是否存在，不存在的情况就创建相应的数据表
                    Database oldDB = daoSession.getDatabase();
                    // Passing true means an existing table is kept, so calling this on every
                    // operation does not drop cached rows.
                    ForumCacheInfoDao.createTable(oldDB, true);

                    ForumCacheInfoDao dataDao = daoSession.getForumCacheInfoDao();

                    // 处理表变更
                    ColumnsCheck tableColums = new ColumnsCheck();
                    // tagKey, or "internalPath" when it is null or empty, is passed to the column
                    // check for "ch_forum_cache_list" together with the DAO's properties.
                    // "internalPath" is also the literal given to addDataChain.
                    tableColums.addColumnIfNotExist(oldDB, TextUtils.isEmpty(tagKey) ? "internalPath" : tagKey,
                            "ch_forum_cache_list", dataDao.getProperties());

                    return dataDao;

                }

                @Override
                public void complete(ForumCacheInfoDao dataDao, T params) {
                    // Without a perform action only the table preparation in run takes effect.
                    if (perform == null) {
                        return;
                    }
                    perform.call(dataDao, params);
                }

            }, "internalPath", tagKey, params);

        } catch (Exception ex) {
            Logger.error(ex);
        }

    }

    /**
     * [批量-带Key]添加或更新板块缓存数据
     *
     * @param tagKey    各接口的参数定义
     * @param forumCacheInfo  注册的数据内容
     */
    public void insertOrReplace(final String tagKey, final ForumCacheInfo... forumCacheInfo) {

        this.$_saveDataDao(new Action2<ForumCacheInfoDao, ForumCacheInfo[]>() {

            @Override
            public void call(ForumCacheInfoDao dataDao, ForumCacheInfo... params) {

                // Guards against an explicit null array. An empty array still goes through
                // insertOrReplaceInTx.
                if (params == null) {
                    return;
                }

                for (ForumCacheInfo temp : params) {
                    // Stops at the first entity for which autoFillId returns false. Entities after
                    // it are not passed to autoFillId, but the full array is still written.
                    // Example: [x, y, z] with false on x means y and z skip it, and all three are
                    // inserted or replaced.
                    if (autoFillId("", "", temp) == false) {
                        break;
                    }
                }

                // One transaction for the batch. A row with a matching primary key is replaced.
                dataDao.insertOrReplaceInTx(params);

            }

        }, forumCacheInfo, tagKey);

    }

    /**
     * [批量]添加或更新板块缓存数据
     *
     * @param forumCacheInfo 注册的数据内容
     */
    public void insertOrReplace(final ForumCacheInfo... forumCacheInfo) {
        // Delegates with an empty tagKey, so the default "internalPath" is used.
        insertOrReplace("", forumCacheInfo);
    }

    /**
     * [带Key]添加或更新板块缓存数据
     *
     * @param tagKey    各接口的参数定义
     * @param forumCacheInfo 更新的数据内容
     */
    public void insertOrReplace(final String tagKey, final Iterable<ForumCacheInfo> forumCacheInfo) {

        this.$_saveDataDao(new Action2<ForumCacheInfoDao, Iterable<ForumCacheInfo>>() {

            @Override
            public void call(ForumCacheInfoDao dataDao, Iterable<ForumCacheInfo> params) {

                if (params == null) {
                    return;
                }

                for (ForumCacheInfo temp : params) {
                    // Same early stop as the array overload. The iterable is walked once here and
                    // again by insertOrReplaceInTx, so it must be re-iterable.
                    if (autoFillId("", "", temp) == false) {
                        break;
                    }
                }

                dataDao.insertOrReplaceInTx(params);

            }

        }, forumCacheInfo, tagKey);

    }

    /**
     * 添加或更新板块缓存数据
     *
     * @param forumCacheInfo 注册的数据内容
     */
    public void insertOrReplace(final Iterable<ForumCacheInfo> forumCacheInfo) {
        this.insertOrReplace("", forumCacheInfo);
    }

    /**
     * 更新删除数据
     *
     * @param tagKey    各接口的参数定义
     * @param dataChain 数据项链接
     */
    public void deleteInTx(String tagKey, final OnDataChainRunnable<Iterable<ForumCacheInfo>, ForumCacheInfoDao, Object> dataChain) {

        $_saveDataDao(new Action2<ForumCacheInfoDao, Object[]>() {

            @Override
            public void call(ForumCacheInfoDao dataDao, Object[] ignore) {

                if (dataChain == null) {
                    return;
                }

                // The chain selects the entities to remove. A null result deletes nothing, and an
                // empty iterable reaches deleteInTx with nothing to remove.
                Iterable<ForumCacheInfo> items = dataChain.run(dataDao);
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
    public void deleteInTx(OnDataChainRunnable<Iterable<ForumCacheInfo>, ForumCacheInfoDao, Object> dataChain) {
        this.deleteInTx("", dataChain);
    }

    /**
     * 根据ID删除数据
     *
     * @param tagKey 各接口的参数定义
     * @param keys  数据的ID
     */
    public void deleteInTx(String tagKey, final Long... keys) {

        this.$_saveDataDao(new Action2<ForumCacheInfoDao, Long[]>() {

            @Override
            public void call(ForumCacheInfoDao dataDao, Long... params) {
                // The key array is passed through as given, with no null check before
                // deleteByKeyInTx.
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

        this.$_saveDataDao(new Action2<ForumCacheInfoDao, Iterable<Long>>() {

            @Override
            public void call(ForumCacheInfoDao dataDao, Iterable<Long> keys) {
                // The lambda parameter shadows the outer keys but receives the same object,
                // through the params path of addDataChain.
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

        this.$_saveDataDao(new Action2<ForumCacheInfoDao, Object[]>() {

            @Override
            public void call(ForumCacheInfoDao dataDao, Object[] ignore) {
                // Clears every cached forum row. tagKey plays no part beyond the column check.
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
    public synchronized ForumCacheInfo getInfo(String tagKey, final OnDataChainRunnable<ForumCacheInfo, ForumCacheInfoDao, Object> dataChain) {

        // Pre-filled with an empty ForumCacheInfo, so the result is never null. A missing chain, a
        // null result or a logged exception all return this blank entity.
        final ForumCacheInfo[] dataItems = new ForumCacheInfo[]{new ForumCacheInfo()};

        this.$_saveDataDao(new Action2<ForumCacheInfoDao, Object[]>() {

            @Override
            public void call(ForumCacheInfoDao dataDao, Object[] ignore) {

                if (dataChain == null) {
                    return;
                }

                ForumCacheInfo dataItem = dataChain.run(dataDao);

                // A null chain result is replaced by a new blank entity rather than left as the
                // seed.
                dataItems[0] = (dataItem == null) ? new ForumCacheInfo() : dataItem;

            }

        }, null, tagKey);

        // Holds the query result only if complete ran before addDataChain returned; otherwise it
        // is the seed.
        return dataItems[0];

    }

    /**
     * 获取单条数据
     *
     * @param dataChain 数据项链接
     * @return 数据结果
     */
    public synchronized ForumCacheInfo getInfo(final OnDataChainRunnable<ForumCacheInfo, ForumCacheInfoDao, Object> dataChain) {
        return this.getInfo("", dataChain);
    }

    /**
     * 获取数据列表
     *
     * @param tagKey    各接口的参数定义
     * @param dataChain 数据项链接
     */
    public synchronized List<ForumCacheInfo> getList(String tagKey, final OnDataChainRunnable<List<ForumCacheInfo>, ForumCacheInfoDao, Object> dataChain) {

        // A new list per call, returned even when the chain is missing or yields null or an empty
        // list.
        final List<ForumCacheInfo> result = new ArrayList<>();

        this.$_saveDataDao(new Action2<ForumCacheInfoDao, Object[]>() {

            @Override
            public void call(ForumCacheInfoDao dataDao, Object[] ignore) {

                if (dataChain == null) {
                    return;
                }

                List<ForumCacheInfo> infos = dataChain.run(dataDao);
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
    public List<ForumCacheInfo> getList(final OnDataChainRunnable<List<ForumCacheInfo>, ForumCacheInfoDao, Object> dataChain) {
        // This overload is not synchronized, but it locks through the synchronized delegate.
        return this.getList("", dataChain);
    }

    /**
     * 数据统计
     *
     * @param tagKey    各接口的参数定义
     * @param dataChain 数据项链接
     */
    public long count(String tagKey, final OnDataChainRunnable<QueryBuilder<ForumCacheInfo>, ForumCacheInfoDao, Object> dataChain) {

        // Acts as a settable box for the callback. It is left unset if the chain or its builder is
        // null.
        final MapEntry countEntry = new MapEntry<>();

        this.$_saveDataDao(new Action2<ForumCacheInfoDao, Object[]>() {

            @Override
            public void call(ForumCacheInfoDao dataDao, Object[] ignore) {

                if (dataChain == null) {
                    return;
                }

                QueryBuilder<ForumCacheInfo> queryBuilder = dataChain.run(dataDao);
                if (queryBuilder == null) {
                    return;
                }

                countEntry.setValue(queryBuilder.count());

            }

        }, null, tagKey);

        // The value set was queryBuilder.count() boxed to Long. Null means nothing was counted and
        // becomes 0. Example: 5 matches returns 5; a null chain returns 0.
        Long count = (Long) countEntry.getValue();

        return (count == null) ? 0 : (long)count;

    }

    /**
     * 数据统计
     *
     * @param dataChain 数据项链接
     */
    public long count(OnDataChainRunnable<QueryBuilder<ForumCacheInfo>, ForumCacheInfoDao, Object> dataChain) {
        return this.count("", dataChain);
    }

    /**
     * 是否存在
     *
     * @param tagKey    各接口的参数定义
     * @param dataChain 数据项链接
     */
    public boolean exists(String tagKey, OnDataChainRunnable<QueryBuilder<ForumCacheInfo>, ForumCacheInfoDao, Object> dataChain) {
        // Any count above 0 means present. Failures and null chains report false.
        return this.count(tagKey, dataChain) > 0;
    }

    /**
     * 是否存在
     *
     * @param dataChain 数据项链接
     */
    public boolean exists(OnDataChainRunnable<QueryBuilder<ForumCacheInfo>, ForumCacheInfoDao, Object> dataChain) {
        return this.exists("", dataChain);
    }

    /**
     * 执行sql语句
     *
     * @param tagKey    各接口的参数定义
     * @param dataChain 数据项链接
     */
    public void execute(String tagKey, final OnDataChainRunnable<Void, ForumCacheInfoDao, Object> dataChain, final Object... conditions) {

        this.$_saveDataDao(new Action2<ForumCacheInfoDao, Object[]>() {

            @Override
            public void call(ForumCacheInfoDao dataDao, Object[] params) {

                if (dataChain == null) {
                    return;
                }

                // Only the DAO reaches the chain, and its Void result is ignored.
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
    public void execute(OnDataChainRunnable<Void, ForumCacheInfoDao, Object> dataChain, final Object... conditions) {
        this.execute("", dataChain, conditions);
    }

    /**
     * 更新变更数据
     *
     * @param tagKey     各接口的参数定义
     * @param dataUpdate 更新参数
     */
    public void updates(String tagKey, final OnDataItemChangeRunnable<QueryBuilder<ForumCacheInfo>, ForumCacheInfoDao, List<ForumCacheInfo>> dataUpdate) {

        // Returns before $_saveDataDao, so no table creation or column check happens for a null
        // callback.
        if (dataUpdate == null) {
            return;
        }

        this.$_saveDataDao(new Action2<ForumCacheInfoDao, Object[]>() {

            @Override
            public void call(ForumCacheInfoDao dataDao, Object[] ignore) {

                QueryBuilder<ForumCacheInfo> queryBuilder = dataUpdate.run(dataDao);
                if (queryBuilder == null) {
                    return;
                }

                // Loads all matching rows. A null builder or null list ends the operation with no
                // writes.
                List<ForumCacheInfo> dataDaoList = queryBuilder.list();
                if (dataDaoList == null) {
                    return;
                }

                // The callback mutates the loaded entities. It runs even for an empty list.
                dataUpdate.onDataItemChange(dataDaoList);

                // Persists the mutated entities together in one transaction, by primary key.
                dataDao.updateInTx(dataDaoList);

            }

        }, null, tagKey);

    }

    /**
     * 更新变更数据
     *
     * @param dataUpdate 更新参数
     */
    public void updates(OnDataItemChangeRunnable<QueryBuilder<ForumCacheInfo>, ForumCacheInfoDao, List<ForumCacheInfo>> dataUpdate) {
        this.updates("", dataUpdate);
    }

    /**
     * 更新有ID的数据
     *
     * @param tagKey 各接口的参数定义
     * @param items 更新数据项
     */
    public void updates(String tagKey, final Collection<ForumCacheInfo> items) {

        // Null or empty input skips all database work, including table preparation.
        if (ObjectJudge.isNullOrEmpty(items)) {
            return;
        }

        this.$_saveDataDao(new Action2<ForumCacheInfoDao, Collection<ForumCacheInfo>>() {

            @Override
            public void call(ForumCacheInfoDao dataDao, Collection<ForumCacheInfo> items) {
                // Updates each entity's row by key in a single transaction.
                dataDao.updateInTx(items);
            }

        }, items, tagKey);

    }

    /**
     * 更新有ID的数据
     *
     * @param items 更新数据项
     */
    public void updates(final Collection<ForumCacheInfo> items) {
        this.updates("", items);
    }

}

/*
 * Stores and queries BrowseRecordInfo rows through the greenDAO session that BaseCacheDao
 * provides. Every public method goes through saveDataDao, which hands a two-stage runnable to
 * addDataChain. The first stage makes sure the table exists and returns the DAO. The second passes
 * that DAO and the method's data to an Action2 that does the insert, delete, query, count or
 * update. Query methods collect results into a captured holder and read it back once saveDataDao
 * returns. Overloads without a tagKey forward an empty string.
 */
package com.cloud.cache.entries;

import android.text.TextUtils;

import com.zenneto.caches.daos.BaseCacheDao;
import com.zenneto.caches.daos.BrowseRecordInfoDao;
import com.zenneto.caches.daos.DaoSession;
import com.zenneto.caches.entities.BrowseRecordInfo;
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
 * 浏览记录缓存数据操作
 */
public class BrowseRecordCacheEntry extends BaseCacheDao {

    /**
     * 同步执行事务
     *
     * @param tagKey        标记Key
     * @param perform       执行的函数
     * @param data          相关数据
     * @param <T>           相关类型
     */
    private <T> void saveDataDao(final Action2<BrowseRecordInfoDao, T> perform,
                                 T data, String tagKey) {

        // An exception thrown while queuing the chain is logged and swallowed, so callers get no
        // failure signal and query methods fall back to their default results.
        try {
            addDataChain(new OnDataChainRunnable<BrowseRecordInfoDao, DaoSession, T>() {

                // Setup stage: creates the table with ifNotExists true so it is safe on every
                // call, then returns the DAO that complete receives.
                @Override
                public BrowseRecordInfoDao run(DaoSession daoSession) {
                    // 库
                    final Database db = daoSession.getDatabase();

                    // 表 创建
                    BrowseRecordInfoDao.createTable(db, true);

                    final BrowseRecordInfoDao dao = daoSession.getBrowseRecordInfoDao();

                    // 字段检测
                    ColumnsCheck columnsCheck = new ColumnsCheck();

                    // An empty or null tagKey falls back to "privacyPath", so every overload that
                    // forwards "" uses that key for the column check.
                    String key = TextUtils.isEmpty(tagKey) ? "privacyPath" : tagKey;

                    // Runs the column check on ch_browse_record_cache_list with the DAO's
                    // properties before complete touches the table.
                    columnsCheck.addColumnIfNotExist(db, key, "ch_browse_record_cache_list",
                            dao.getProperties());

                    return dao;
                }

                @Override
                public void complete(BrowseRecordInfoDao dao, T data) {

                    // A null action leaves the table prepared but changes nothing.
                    if (perform == null) {
                        return;
                    }

                    // data is the value passed to saveDataDao, such as the record array or key
                    // list from the public method.
                    perform.call(dao, data);
                }
            }, "privacyPath", tagKey, data);

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 插入数据
     *
     * @param tagKey     标记key
     * @param tagObjects 相关数据
     */
    public void insertOrReplace(String tagKey, final BrowseRecordInfo... tagObjects) {

        saveDataDao(new Action2<BrowseRecordInfoDao, BrowseRecordInfo[]>() {

            @Override
            public void call(BrowseRecordInfoDao obj, BrowseRecordInfo... value) {

                if (value == null) {
                    return;
                }

                for (BrowseRecordInfo item : value) {

                    // autoFillId is called on each record in turn; the first false result ends the
                    // loop, so later records are left unfilled.
                    if (!autoFillId("", "", item)) {

                        // 出错就停止
                        break;
                    }
                }

                // Every record is still written, including any after a failed autoFillId, in one
                // transaction that replaces rows with the same key.
                obj.insertOrReplaceInTx(value);
            }
        }, tagObjects, tagKey);
    }

    /**
     * 批量添加数据
     *
     * @param tagObjects 相关数据
     */
    public void insertOrReplace(final BrowseRecordInfo... tagObjects) {
        // The empty tagKey selects the default "privacyPath" check key.
        insertOrReplace("", tagObjects);
    }

    /**
     * 批量添加数据
     *
     * @param tagKey     标记key
     * @param tagObjects 相关数据
     */
    public void insertOrReplace(String tagKey, final Iterable<BrowseRecordInfo> tagObjects) {
        saveDataDao(new Action2<BrowseRecordInfoDao, Iterable<BrowseRecordInfo>>() {

            @Override
            public void call(BrowseRecordInfoDao obj,
                             Iterable<BrowseRecordInfo> value) {

                if (value == null) {
                    return;
                }

                for (BrowseRecordInfo item : value) {

                    if (!autoFillId("", "", item)) {

                        // 出错就停止
                        break;
                    }
                }

                // The iterable is walked twice, once for autoFillId and once here, so it must
                // support repeated iteration.
                obj.insertOrReplaceInTx(value);
            }
        }, tagObjects, tagKey);
    }

    /**
     * 批量添加数据
     *
     * @param tagObjects 相关数据
     */
    public void insertOrReplace(final Iterable<BrowseRecordInfo> tagObjects) {
        insertOrReplace("", tagObjects);
    }

    /**
     * 删除查询到的数据
     *
     * @param tagKey
     * @param tagRunnable
     */
    public void deleteInTx(String tagKey, final OnDataChainRunnable<Iterable<BrowseRecordInfo>, BrowseRecordInfoDao, Object> tagRunnable) {

        saveDataDao(new Action2<BrowseRecordInfoDao, Object[]>() {

            @Override
            public void call(BrowseRecordInfoDao item, Object... t) {

                if (tagRunnable == null) {
                    return;
                }

                // The caller's runnable chooses the records, usually by querying the DAO it
                // receives; a null result deletes nothing.
                Iterable<BrowseRecordInfo> records = tagRunnable.run(item);

                if (records == null) {
                    return;
                }

                // Deletes the chosen entities by their keys in one transaction.
                item.deleteInTx(records);

            }
        }, null, tagKey);

    }


    /**
     * 删除查询到的数据
     *
     * @param tagRunnable
     */
    public void deleteInTx(final OnDataChainRunnable<Iterable<BrowseRecordInfo>, BrowseRecordInfoDao, Object> tagRunnable) {
        deleteInTx("", tagRunnable);
    }

    /**
     * 删除数据
     *
     * @param tagKey  标记key
     * @param tagKeys 需要删除的关键字
     */
    public void deleteInTx(String tagKey, String... tagKeys) {

        saveDataDao(new Action2<BrowseRecordInfoDao, String[]>() {

            @Override
            public void call(BrowseRecordInfoDao item, String... tagKeys) {
                // Deletes the rows whose primary key equals each given string, all in one
                // transaction.
                item.deleteByKeyInTx(tagKeys);
            }
        }, tagKeys, tagKey);


    }

    /**
     * 按关键字删除数据
     *
     * @param tagKeys
     */
    public void deleteInTx(final String... tagKeys) {
        deleteInTx("", tagKeys);
    }

    /**
     * 按关键字删除数据
     *
     * @param tagKeys
     */
    public void deleteInTx(String tagKey, final Iterable<String> tagKeys) {

        saveDataDao(new Action2<BrowseRecordInfoDao, Iterable<String>>() {

            @Override
            public void call(BrowseRecordInfoDao item, Iterable<String> tagKeys) {
                // Iterable form of the key delete; keys are matched against the primary key
                // column.
                item.deleteByKeyInTx(tagKeys);
            }
        }, tagKeys, tagKey);

    }

    /**
     * 按关键字删除数据
     *
     * @param tagKeys
     */
    public void deleteInTx(final Iterable<String> tagKeys) {
        deleteInTx("", tagKeys);
    }

    /**
     * 删除全部数据
     *
     * @param tagKey key标记
     */
    public void deleteInTxAll(String tagKey) {

        saveDataDao(new Action2<BrowseRecordInfoDao, Object[]>() {

            @Override
            public void call(BrowseRecordInfoDao item, Object... tagKeys) {
                // Removes every row in the table no matter what tagKey is; tagKey only affects the
                // column check.
                item.deleteAll();
            }
        }, null, tagKey);
    }

    /**
     * 删除全部数据
     */
    public void deleteInTxAll() {
        deleteInTxAll("");
    }


    /**
     * 获取信息
     *
     * @param tagKey
     * @return
     */
    public synchronized
    BrowseRecordInfo getInfo(String tagKey, final OnDataChainRunnable<BrowseRecordInfo, BrowseRecordInfoDao, Object> tagRunnable) {

        // A one-element array lets the anonymous callback pass its result out. It starts as an
        // empty BrowseRecordInfo, which is what gets returned if the runnable is null, returns
        // null, or has not run by the time saveDataDao returns.
        final BrowseRecordInfo[] vas = new BrowseRecordInfo[]{new BrowseRecordInfo()};

        saveDataDao(new Action2<BrowseRecordInfoDao, Object[]>() {

            @Override
            public void call(BrowseRecordInfoDao item, Object... t) {

                if (tagRunnable == null) {
                    return;
                }

                BrowseRecordInfo query = tagRunnable.run(item);

                if (query == null) {
                    query = new BrowseRecordInfo();
                }

                vas[0] = query;

            }
        }, null, tagKey);

        // Never null: either the runnable's record or an empty instance.
        return vas[0];
    }

    /**
     * 获取信息
     *
     * @return
     */
    public synchronized
    BrowseRecordInfo getInfo(final OnDataChainRunnable<BrowseRecordInfo, BrowseRecordInfoDao, Object> tagRunnable) {
        return getInfo("", tagRunnable);
    }

    /**
     * 获取列表
     *
     * @param tagKey
     * @return
     */
    public synchronized
    List<BrowseRecordInfo> getList(String tagKey, final OnDataChainRunnable<List<BrowseRecordInfo>, BrowseRecordInfoDao, Object> tagRunnable) {

        // Stays empty when the runnable is null or returns a null or empty list, so callers get an
        // empty list rather than null.
        final List<BrowseRecordInfo> result = new ArrayList<>();

        saveDataDao(new Action2<BrowseRecordInfoDao, Object[]>() {

            @Override
            public void call(BrowseRecordInfoDao item, Object... t) {

                if (tagRunnable == null) {
                    return;
                }

                List<BrowseRecordInfo> query = tagRunnable.run(item);

                if (ObjectJudge.isNullOrEmpty(query)) {
                    return;
                }

                result.addAll(query);

            }
        }, null, tagKey);

        return result;
    }

    /**
     * 获取信息列表
     *
     * @return
     */
    public List<BrowseRecordInfo> getList(final OnDataChainRunnable<List<BrowseRecordInfo>, BrowseRecordInfoDao, Object> tagRunnable) {
        return getList("", tagRunnable);
    }

    /**
     * 统计数量
     *
     * @param tagKey
     * @param tagQueryBuilderRunnable
     * @return
     */
    public long count(String tagKey, final OnDataChainRunnable<QueryBuilder<BrowseRecordInfo>, BrowseRecordInfoDao, Object> tagQueryBuilderRunnable) {

        // MapEntry carries the count out of the callback; it holds no value unless a query builder
        // was produced.
        final MapEntry tagResult = new MapEntry<>();
        saveDataDao(new Action2<BrowseRecordInfoDao, Object[]>() {

            @Override
            public void call(BrowseRecordInfoDao item, Object... t) {

                if (tagQueryBuilderRunnable == null) {
                    return;
                }

                QueryBuilder<BrowseRecordInfo> queryBuilder = tagQueryBuilderRunnable.run(item);

                if (queryBuilder == null) {
                    return;
                }

                // count runs a row count using the builder's conditions; the long is boxed into
                // the entry.
                tagResult.setValue(queryBuilder.count());

            }
        }, null, tagKey);


        // The cast relies on the only value ever set being the Long from queryBuilder.count().
        Long result = (Long) tagResult.getValue();

        // No value means no builder ran, so the count is reported as 0.
        if (result == null) {
            result = 0L;
        }

        return result;
    }

    /**
     * 统计数量
     *
     * @param tagQueryBuilderRunnable
     * @return
     */
    public long count(final OnDataChainRunnable<QueryBuilder<BrowseRecordInfo>, BrowseRecordInfoDao, Object> tagQueryBuilderRunnable) {
        return count("", tagQueryBuilderRunnable);
    }

    /**
     * 存在相关项目
     *
     * @param tagKey
     * @param tagQueryBuilderRunnable
     * @return
     */
    public boolean exists(String tagKey, final OnDataChainRunnable<QueryBuilder<BrowseRecordInfo>, BrowseRecordInfoDao, Object> tagQueryBuilderRunnable) {
        // True if the builder matches at least one row; a null runnable or builder counts as 0 and
        // gives false.
        return count(tagKey, tagQueryBuilderRunnable) > 0;
    }

    /**
     * 存在相关项目
     *
     * @param tagQueryBuilderRunnable
     * @return
     */
    public boolean exists(final OnDataChainRunnable<QueryBuilder<BrowseRecordInfo>, BrowseRecordInfoDao, Object> tagQueryBuilderRunnable) {
        return exists("", tagQueryBuilderRunnable);
    }

    // 执行
    public void execute(String tagKey, final OnDataChainRunnable<Void, BrowseRecordInfoDao, Object> tagRunnable, Object... tagParams) {

        // tagParams is passed through as data, but the callback ignores it.
        saveDataDao(new Action2<BrowseRecordInfoDao, Object[]>() {

            @Override
            public void call(BrowseRecordInfoDao obj, Object... value) {

                if (tagRunnable == null) {
                    return;
                }

                // The runnable's Void result is discarded; only what it does through the DAO takes
                // effect.
                tagRunnable.run(obj);
            }

        }, tagParams, tagKey);
    }

    /**
     * 执行语句
     *
     * @param runnable
     * @param data
     */
    public void execute(final OnDataChainRunnable<Void, BrowseRecordInfoDao, Object> runnable, Object... data) {
        execute("", runnable, data);
    }

    /**
     * 更新函数
     *
     * @param tagKey
     * @param update
     */
    public void updates(String tagKey, final OnDataItemChangeRunnable<QueryBuilder<BrowseRecordInfo>,
            BrowseRecordInfoDao, List<BrowseRecordInfo>> update) {

        // Checked up front so a null callback skips the whole chain, table setup included.
        if (update == null) {
            return;
        }

        saveDataDao(new Action2<BrowseRecordInfoDao, Object[]>() {

            @Override
            public void call(BrowseRecordInfoDao item, Object... t) {

                // Step one: the callback supplies the query that selects the records to change.
                QueryBuilder<BrowseRecordInfo> queryBuilder = update.run(item);

                if (queryBuilder == null) {
                    return;
                }

                List<BrowseRecordInfo> values = queryBuilder.list();

                if (values == null) {
                    return;
                }

                // Step two: the callback edits the loaded entities in memory. This must happen
                // before updateInTx, which writes them back by key in one transaction.
                update.onDataItemChange(values);

                item.updateInTx(values);

            }
        }, null, tagKey);

    }

    /**
     * 更新函数
     *
     * @param update
     */
    public void updates(final OnDataItemChangeRunnable<QueryBuilder<BrowseRecordInfo>,
            BrowseRecordInfoDao, List<BrowseRecordInfo>> update) {
        updates("", update);
    }

    /**
     * 更新函数
     *
     * @param tagKey
     * @param values
     */
    public void updates(String tagKey, final Collection<BrowseRecordInfo> values) {

        // Null or empty input returns before the chain starts, so the table is not even created.
        if (ObjectJudge.isNullOrEmpty(values)) {
            return;
        }

        saveDataDao(new Action2<BrowseRecordInfoDao, Collection<BrowseRecordInfo>>() {

            @Override
            public void call(BrowseRecordInfoDao item, Collection<BrowseRecordInfo> records) {
                // Writes every record back in one transaction, matching each by its key.
                item.updateInTx(records);
            }
        }, values, tagKey);

    }

    /**
     * 更新函数
     *
     * @param values
     */
    public void updates(final Collection<BrowseRecordInfo> values) {
        updates("", values);
    }

}

/*
 * Stores, reads, updates and deletes PostCacheInfo rows through greenDAO. Each public method wraps
 * its work in an Action2 and hands it to saveDataDao. saveDataDao registers a chain step through
 * the inherited addDataChain: its run step makes sure the table and columns exist and returns the
 * DAO, and its complete step passes that DAO and the method's data to the Action2. Overloads
 * without a tag key delegate with an empty string, and the read methods collect results in local
 * holders that the callback fills.
 */
package com.cloud.cache.entries;

import android.text.TextUtils;

import com.zenneto.caches.daos.BaseCacheDao;
import com.zenneto.caches.daos.DaoSession;
import com.zenneto.caches.daos.PostCacheInfoDao;
import com.zenneto.caches.entities.PostCacheInfo;
import com.cloud.cache.daos.ColumnsCheck;
import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.cache.events.OnDataItemChangeRunnable;
import com.cloud.cache.greens.DatabaseTagKey;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntry;
import com.cloud.objects.events.Action2;
import com.cloud.objects.logs.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class PostCacheEntry extends BaseCacheDao {

    /**
     * T ties the payload type to the Action2's second parameter, so callers can pass an array,
     * iterable, collection or null as the data argument.
     */
    private <T> void saveDataDao(final Action2<PostCacheInfoDao, T> perform, T data, final String tagKey) {
        try {
            addDataChain(new OnDataChainRunnable<PostCacheInfoDao, DaoSession, T>() {
                @Override
                public PostCacheInfoDao run(DaoSession daoSession) {
                    Database database = daoSession.getDatabase();
                    // The true flag makes greenDAO use CREATE TABLE IF NOT EXISTS, so repeated
                    // calls on an existing table do nothing.
                    PostCacheInfoDao.createTable(database, true);
                    PostCacheInfoDao dao = daoSession.getPostCacheInfoDao();
                    // Runs the column check on table ch_posts_cache_list against the DAO's
                    // properties; a null or empty tagKey falls back to
                    // DatabaseTagKey.privacyTagkey, so every no-tag overload checks under the
                    // privacy key.
                    new ColumnsCheck().addColumnIfNotExist(database, TextUtils.isEmpty(tagKey) ? DatabaseTagKey.privacyTagkey : tagKey, "ch_posts_cache_list", dao.getProperties());
                    return dao;
                }

                @Override
                public void complete(PostCacheInfoDao daoObj, T t) {
                    // With no action, the table setup above has still run; only the data step is
                    // skipped.
                    if (perform == null) {
                        return;
                    }
                    perform.call(daoObj, t);
                }
            }, DatabaseTagKey.privacyTagkey, tagKey, data);
        } catch (Exception e) {
            // Exceptions thrown out of addDataChain are logged and swallowed, so callers get no
            // failure signal and the read methods return their defaults.
            Logger.error(e);
        }
    }

    public void insertOrReplace(final String tagKey, final PostCacheInfo... items) {
        saveDataDao(new Action2<PostCacheInfoDao, PostCacheInfo[]>() {
            @Override
            public void call(PostCacheInfoDao postCacheInfoDao, PostCacheInfo... items) {
                if (items == null) {
                    return;
                }
                for (PostCacheInfo item : items) {
                    // Ids are filled item by item until autoFillId first returns false, and the
                    // loop stops there; every item, filled or not, is still written below.
                    if (!autoFillId("", "", item)) {
                        break;
                    }
                }
                // Writes the whole batch in one transaction, replacing rows whose key already
                // exists.
                postCacheInfoDao.insertOrReplaceInTx((items));
            }
        }, items, tagKey);
    }

    public void insertOrReplace(final PostCacheInfo... items) {
        insertOrReplace("", items);
    }

    public void insertOrReplace(final String tagKey, final Iterable<PostCacheInfo> source) {
        saveDataDao(new Action2<PostCacheInfoDao, Iterable<PostCacheInfo>>() {
            @Override
            public void call(PostCacheInfoDao postCacheInfoDao, Iterable<PostCacheInfo> source) {
                if (source == null) {
                    return;
                }
                // Same stop-at-first-false rule as the array overload; the Iterable is walked here
                // and again by insertOrReplaceInTx, so it must support two passes.
                for (PostCacheInfo item : source) {
                    if (!autoFillId("", "", item)) {
                        break;
                    }
                }
                postCacheInfoDao.insertOrReplaceInTx(source);
            }
        }, source, tagKey);
    }

    public void insertOrReplace(final Iterable<PostCacheInfo> source) {
        insertOrReplace("", source);
    }

    /**
     * The runnable picks the entities to delete from the DAO it is given; a null runnable or a
     * null result deletes nothing, and no payload is passed.
     */
    public void deleteInTx(final String tagKey, final OnDataChainRunnable<Iterable<PostCacheInfo>, PostCacheInfoDao, Object> runnable) {
        saveDataDao(new Action2<PostCacheInfoDao, Object[]>() {
            @Override
            public void call(PostCacheInfoDao postCacheInfoDao, Object... args) {
                if (runnable == null) {
                    return;
                }
                Iterable<PostCacheInfo> source = runnable.run(postCacheInfoDao);
                if (source == null) {
                    return;
                }
                postCacheInfoDao.deleteInTx(source);
            }
        }, null, tagKey);
    }

    public void deleteInTx(final OnDataChainRunnable<Iterable<PostCacheInfo>, PostCacheInfoDao, Object> runnable) {
        deleteInTx("", runnable);
    }

    public void deleteInTx(final String tagKey, final String... keys) {
        saveDataDao(new Action2<PostCacheInfoDao, String[]>() {
            @Override
            public void call(PostCacheInfoDao postCacheInfoDao, String... keys) {
                // Each key is a primary-key value; all are deleted in one transaction, and a key
                // with no row deletes nothing.
                postCacheInfoDao.deleteByKeyInTx(keys);
            }
        }, keys, tagKey);
    }

    public void deleteInTx(final String... keys) {
        deleteInTx("", keys);
    }

    public void deleteInTx(final String tagKey, final Iterable<String> keys) {
        saveDataDao(new Action2<PostCacheInfoDao, Iterable<String>>() {
            @Override
            public void call(PostCacheInfoDao postCacheInfoDao, Iterable<String> keys) {
                postCacheInfoDao.deleteByKeyInTx((keys));
            }
        }, keys, tagKey);
    }

    public void deleteInTx(final Iterable<String> keys) {
        deleteInTx("", keys);
    }

    public void deleteInTxAll(final String tagKey) {
        saveDataDao(new Action2<PostCacheInfoDao, Object[]>() {
            @Override
            public void call(PostCacheInfoDao postCacheInfoDao, Object... args) {
                postCacheInfoDao.deleteAll();
            }
        }, null, tagKey);
    }

    public void deleteInTxAll() {
        deleteInTxAll("");
    }

    public synchronized PostCacheInfo getInfo(final String tagKey, final OnDataChainRunnable<PostCacheInfo, PostCacheInfoDao, Object> runnable) {
        final PostCacheInfo[] dataItems = {new PostCacheInfo()};
        saveDataDao(new Action2<PostCacheInfoDao, Object[]>() {
            @Override
            public void call(PostCacheInfoDao postCacheInfoDao, Object... args) {
                if (runnable == null) {
                    return;
                }
                PostCacheInfo dataObj = runnable.run(postCacheInfoDao);
                dataItems[0] = (dataObj == null ? new PostCacheInfo() : dataObj);
            }
        }, null, tagKey);
        // Returns whatever the callback had stored when saveDataDao returned; if the callback had
        // not run or the runnable was null, this is the initial empty object.
        return dataItems[0];
    }

    public synchronized PostCacheInfo getInfo(final OnDataChainRunnable<PostCacheInfo, PostCacheInfoDao, Object> runnable) {
        return getInfo("", runnable);
    }

    public synchronized List<PostCacheInfo> getList(final String tagKey, final OnDataChainRunnable<List<PostCacheInfo>, PostCacheInfoDao, Object> runnable) {
        // Results are copied into this fresh list, so the caller always gets a non-null list,
        // empty when the runnable is null or yields null or nothing.
        final List<PostCacheInfo> lst = new ArrayList<>();
        saveDataDao(new Action2<PostCacheInfoDao, Object[]>() {
            @Override
            public void call(PostCacheInfoDao postCacheInfoDao, Object... args) {
                if (runnable == null) {
                    return;
                }
                List<PostCacheInfo> lstData = runnable.run(postCacheInfoDao);
                if (ObjectJudge.isNullOrEmpty(lstData)) {
                    return;
                }
                lst.addAll(lstData);
            }
        }, null, tagKey);
        return lst;
    }

    public List<PostCacheInfo> getList(final OnDataChainRunnable<List<PostCacheInfo>, PostCacheInfoDao, Object> runnable) {
        return getList("", runnable);
    }

    public long count(final String tagKey, final OnDataChainRunnable<QueryBuilder<PostCacheInfo>, PostCacheInfoDao, Object> runnable) {
        // Holder the callback fills with the row count; it stays unset when the runnable is null
        // or returns no query builder.
        final MapEntry<Long> countEntry = new MapEntry<>();
        saveDataDao(new Action2<PostCacheInfoDao, Object[]>() {
            @Override
            public void call(PostCacheInfoDao postCacheInfoDao, Object... args) {
                if (runnable == null) {
                    return;
                }
                QueryBuilder<PostCacheInfo> countObj = runnable.run(postCacheInfoDao);
                if (countObj == null) {
                    return;
                }
                countEntry.setValue(countObj.count());
            }
        }, null, tagKey);
        Long count = countEntry.getValue();
        // An unset count becomes 0; a builder matching 3 rows gives 3, so exists would report
        // true.
        return count == null ? 0 : count;
    }

    public long count(final OnDataChainRunnable<QueryBuilder<PostCacheInfo>, PostCacheInfoDao, Object> runnable) {
        return count("", runnable);
    }

    public boolean exists(final String tagKey, final OnDataChainRunnable<QueryBuilder<PostCacheInfo>, PostCacheInfoDao, Object> runnable) {
        // True only when count is at least 1, so every case where count falls back to 0 reads as
        // false.
        return count(tagKey, runnable) > 0;
    }

    public boolean exists(final OnDataChainRunnable<QueryBuilder<PostCacheInfo>, PostCacheInfoDao, Object> runnable) {
        return exists("", runnable);
    }

    public void execute(final String tagKey, final OnDataChainRunnable<Void, PostCacheInfoDao, Object> runnable, Object... objs) {
        saveDataDao(new Action2<PostCacheInfoDao, Object[]>() {
            @Override
            public void call(PostCacheInfoDao postCacheInfoDao, Object... objs) {
                if (runnable == null) {
                    return;
                }
                // The runnable gets the DAO for arbitrary work, and its Void result is discarded.
                runnable.run(postCacheInfoDao);
            }
        }, objs, tagKey);
    }

    public void execute(final OnDataChainRunnable<Void, PostCacheInfoDao, Object> runnable, Object... objs) {
        execute("", runnable, objs);
    }

    public void updates(final String tagKey, final OnDataItemChangeRunnable<QueryBuilder<PostCacheInfo>, PostCacheInfoDao, List<PostCacheInfo>> runnable) {
        // A null runnable returns before saveDataDao, so not even the table setup runs.
        if (runnable == null) {
            return;
        }
        saveDataDao(new Action2<PostCacheInfoDao, Object[]>() {
            @Override
            public void call(PostCacheInfoDao postCacheInfoDao, Object... args) {
                // OnDataItemChangeRunnable.run returns null unless overridden, in which case
                // nothing is loaded or updated.
                QueryBuilder<PostCacheInfo> queryBuilder = runnable.run(postCacheInfoDao);
                if (queryBuilder == null) {
                    return;
                }
                List<PostCacheInfo> lst = queryBuilder.list();
                if (lst == null) {
                    return;
                }
                // Entities go to the caller for in-place edits before updateInTx, so those edits
                // are what gets written back.
                runnable.onDataItemChange(lst);
                postCacheInfoDao.updateInTx((lst));
            }
        }, null, tagKey);
    }

    public void updates(final OnDataItemChangeRunnable<QueryBuilder<PostCacheInfo>, PostCacheInfoDao, List<PostCacheInfo>> runnable) {
        updates("", runnable);
    }

    public void updates(final String tagKey, final Collection<PostCacheInfo> source) {
        // Null or empty input returns early without touching the database.
        if (ObjectJudge.isNullOrEmpty(source)) {
            return;
        }
        saveDataDao(new Action2<PostCacheInfoDao, Collection<PostCacheInfo>>() {
            @Override
            public void call(PostCacheInfoDao postCacheInfoDao, Collection<PostCacheInfo> source) {
                postCacheInfoDao.updateInTx(source);
            }
        }, source, tagKey);
    }

    public void updates(final Collection<PostCacheInfo> source) {
        updates("", source);
    }
}

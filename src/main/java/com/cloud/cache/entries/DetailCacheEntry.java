/*
 * Keeps detail cache rows in a greenDAO table and offers the same write, delete, read, count and
 * update helpers as the contacts cache, typed to DetailCacheItem. Each helper builds an Action2
 * and passes it to the private $_saveDataDao, which adds a chain step through the inherited
 * addDataChain. That step first ensures the table exists and checks a column, using the tag key or
 * "privacyPath" when the key is empty, and then gives the DetailCacheItemDao and the carried data
 * to the Action2. Read helpers pass results back through an array, a list or a MapEntry owned by
 * the calling method.
 */
package com.cloud.cache.entries;

import android.text.TextUtils;

import com.cloud.cache.DetailCacheItem;
import com.cloud.cache.daos.BaseCacheDao;
import com.cloud.cache.daos.ColumnsCheck;
import com.cloud.cache.daos.DaoSession;
import com.cloud.cache.daos.DetailCacheItemDao;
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

public class DetailCacheEntry extends BaseCacheDao {

    /**
     * Every public method funnels into this helper. tagKey chooses the column for the check and
     * data is handed on unchanged to perform. Exceptions thrown while the chain step is being
     * added are only logged.
     */
    private <T> void $_saveDataDao(final Action2<DetailCacheItemDao, T> perform, T data, final String tagKey) {
        try{
            addDataChain(new OnDataChainRunnable<DetailCacheItemDao, DaoSession, T>(){
                @Override
                public DetailCacheItemDao run(DaoSession daoSession) {
                    final Database database = daoSession.getDatabase();
                    // The true flag tells greenDAO to skip creation when rx_detail_cache_data is
                    // already present, so the step can run on every call.
                    DetailCacheItemDao.createTable(database, true);
                    final DetailCacheItemDao dao = daoSession.getDetailCacheItemDao();

                    //兼容列
                    final ColumnsCheck columnsCheck = new ColumnsCheck();

                    // Empty or null keys use "privacyPath"; for example deleteInTxAll() passes ""
                    // and checks "privacyPath", whereas deleteInTxAll("a") checks "a".
                    final String previousKey = TextUtils.isEmpty(tagKey) ? "privacyPath" : tagKey;
                    columnsCheck.addColumnIfNotExist(database, previousKey, "rx_detail_cache_data", dao.getProperties());
                    return dao;
                }

                @Override
                public void complete(DetailCacheItemDao dao, T data) {
                    // A null perform still leaves the table created and the column checked, but no
                    // DAO work follows.
                    if(perform == null)
                        return;
                    perform.call(dao, data);
                }
            }, "privacyPath", tagKey, data);
        }catch (Exception ex){
            Logger.error(ex);
        }
    }

    /**
     * autoFillId is called for each item until one returns false; the loop then stops, yet
     * insertOrReplaceInTx still writes every item, including those after the stop. A null array is
     * ignored.
     */
    public void insertOrReplace(final String tagKey, final DetailCacheItem... params){
        $_saveDataDao(new Action2<DetailCacheItemDao, DetailCacheItem[]>() {
            @Override
            public void call(DetailCacheItemDao dao, DetailCacheItem... datas) {
                if(datas == null)
                    return;
                for (DetailCacheItem data : datas) {
                    if (!autoFillId("", "", data))
                        break;
                }
                dao.insertOrReplaceInTx(datas);
            }
        }, params, tagKey);
    }

    public void insertOrReplace(final DetailCacheItem... params){
        insertOrReplace("", params);
    }

    /**
     * The id loop and insertOrReplaceInTx each iterate the Iterable, so it has to yield its items
     * on both passes.
     */
    public void insertOrReplace(final String tagKey, final Iterable<DetailCacheItem> params){
        $_saveDataDao(new Action2<DetailCacheItemDao, Iterable<DetailCacheItem>>() {
            @Override
            public void call(DetailCacheItemDao dao, Iterable<DetailCacheItem> datas) {
                if(datas == null)
                    return;
                for (DetailCacheItem data : datas) {
                    if(!autoFillId("", "", data))
                        break;
                }
                dao.insertOrReplaceInTx(datas);
            }
        }, params, tagKey);
    }

    public void insertOrReplace(final Iterable<DetailCacheItem> params){
        insertOrReplace("", params);
    }

    /**
     * The runnable receives the DAO and picks the entities to delete. Nothing is removed when the
     * runnable or its result is null; otherwise the picked rows go in one transaction.
     */
    public void deleteInTx(final String tagKey, final OnDataChainRunnable<Iterable<DetailCacheItem>, DetailCacheItemDao, Object> runnable){
        $_saveDataDao(new Action2<DetailCacheItemDao, Object[]>() {
            @Override
            public void call(DetailCacheItemDao dao, Object... objects) {
                if(runnable == null)
                    return;
                Iterable<DetailCacheItem> runnableDatas = runnable.run(dao);
                if(runnableDatas == null)
                    return;
                dao.deleteInTx(runnableDatas);
            }
        }, null, tagKey);
    }

    public void deleteInTx(final OnDataChainRunnable<Iterable<DetailCacheItem>, DetailCacheItemDao, Object> runnable){
        deleteInTx("", runnable);
    }

    /**
     * Removes rows by primary key through deleteByKeyInTx, all in one transaction.
     */
    public void deleteInTx(final String tagKey, final String... keys){
        $_saveDataDao(new Action2<DetailCacheItemDao, String[]>() {
            @Override
            public void call(DetailCacheItemDao dao, String... ids) {
                dao.deleteByKeyInTx(ids);
            }
        }, keys, tagKey);
    }

    public void deleteInTx(final String... keys){
        deleteInTx("", keys);
    }

    public void deleteInTx(final String tagKey, final Iterable<String> keys){
        $_saveDataDao(new Action2<DetailCacheItemDao, Iterable<String>>() {
            @Override
            public void call(DetailCacheItemDao dao, Iterable<String> keys) {
                dao.deleteByKeyInTx(keys);
            }
        }, keys, tagKey);
    }

    public void deleteInTx(final Iterable<String> keys){
        deleteInTx("", keys);
    }

    /**
     * Drops all rows with deleteAll; the tag key only affects the column check that precedes it.
     */
    public void deleteInTxAll(final String tagKey){
        $_saveDataDao(new Action2<DetailCacheItemDao, Object[]>() {
            @Override
            public void call(DetailCacheItemDao dao, Object... objects) {
                dao.deleteAll();
            }
        }, null, tagKey);
    }

    public void deleteInTxAll(){
        deleteInTxAll("");
    }

    /**
     * A one-element array is used so the callback can swap in its result. It is seeded with an
     * empty DetailCacheItem, and a null lookup is replaced by another empty item, so the caller
     * always receives an object.
     */
    public synchronized DetailCacheItem getInfo(final String tagKey, final OnDataChainRunnable<DetailCacheItem, DetailCacheItemDao, Object> runnable){
        final DetailCacheItem[] datas = {new DetailCacheItem()};
        $_saveDataDao(new Action2<DetailCacheItemDao, Object[]>() {
            @Override
            public void call(DetailCacheItemDao dao, Object... objects) {
                if(runnable == null)
                    return;
                final DetailCacheItem data = runnable.run(dao);
                datas[0] = data == null ? new DetailCacheItem() : data;
            }
        }, null, tagKey);
        // Reflects what the callback wrote before $_saveDataDao returned, or the seeded empty item
        // if nothing was written.
        return datas[0];
    }

    public synchronized DetailCacheItem getInfo(final OnDataChainRunnable<DetailCacheItem, DetailCacheItemDao, Object> runnable){
        return getInfo("", runnable);
    }

    /**
     * Results are copied into a list created here; a null runnable or a null or empty query leaves
     * that list empty, never null.
     */
    public synchronized List<DetailCacheItem> getList(final String tagKey, final OnDataChainRunnable<List<DetailCacheItem>, DetailCacheItemDao, Object> runnable){
        final List<DetailCacheItem> results = new ArrayList<>();
        $_saveDataDao(new Action2<DetailCacheItemDao, Object[]>() {
            @Override
            public void call(DetailCacheItemDao dao, Object... objects) {
                if(runnable == null)
                    return;
                final List<DetailCacheItem> datas = runnable.run(dao);
                if(ObjectJudge.isNullOrEmpty(datas))
                    return;
                results.addAll(datas);
            }
        }, null, tagKey);
        return results;
    }

    public List<DetailCacheItem> getList(final OnDataChainRunnable<List<DetailCacheItem>, DetailCacheItemDao, Object> runnable){
        return getList("", runnable);
    }

    public long count(final String tagKey, final OnDataChainRunnable<QueryBuilder<DetailCacheItem>, DetailCacheItemDao, Object> runnable){
        // The MapEntry is filled only when the runnable supplies a QueryBuilder; otherwise it
        // stays unset.
        final MapEntry<Long> entry = new MapEntry<>();
        $_saveDataDao(new Action2<DetailCacheItemDao, Object[]>() {
            @Override
            public void call(DetailCacheItemDao dao, Object... objects) {
                if(runnable == null)
                    return;
                final QueryBuilder<DetailCacheItem> queryBuilder = runnable.run(dao);
                if(queryBuilder == null)
                    return;
                entry.setValue(queryBuilder.count());
            }
        }, null, tagKey);
        final Long count = entry.getValue();
        // Maps an unset count to 0; for example a runnable returning null gives 0 instead of an
        // unboxing failure.
        return count == null ? 0 : count;
    }

    public long count(final OnDataChainRunnable<QueryBuilder<DetailCacheItem>, DetailCacheItemDao, Object> runnable){
        return count("", runnable);
    }

    public boolean exists(final String tagKey, final OnDataChainRunnable<QueryBuilder<DetailCacheItem>, DetailCacheItemDao, Object> runnable){
        // Delegates to count, so a missing runnable or builder reads as 0 and yields false; one or
        // more matches yield true.
        final long count = count(tagKey, runnable);
        return count > 0;
    }

    public boolean exists(final OnDataChainRunnable<QueryBuilder<DetailCacheItem>, DetailCacheItemDao, Object> runnable){
        return exists("", runnable);
    }

    /**
     * Gives the runnable the DAO inside the setup chain for work that has no fixed shape; whatever
     * it returns is ignored.
     */
    public void execute(final String tagKey, final OnDataChainRunnable<Void, DetailCacheItemDao, Object> runnable, final Object... params){
        $_saveDataDao(new Action2<DetailCacheItemDao, Object[]>() {
            @Override
            public void call(DetailCacheItemDao dao, Object... objects) {
                if(runnable == null)
                    return;
                runnable.run(dao);
            }
        }, params, tagKey);
    }

    public void execute(final OnDataChainRunnable<Void, DetailCacheItemDao, Object> runnable, final Object... params){
        execute("", runnable, params);
    }

    public void updates(final String tagKey, final OnDataItemChangeRunnable<QueryBuilder<DetailCacheItem>, DetailCacheItemDao, List<DetailCacheItem>> runnable) {
        // Returning early here avoids adding a chain step, and so avoids table setup, when there
        // is no runnable.
        if(runnable == null)
            return;
        $_saveDataDao(new Action2<DetailCacheItemDao, Object[]>() {
            @Override
            public void call(DetailCacheItemDao dao, Object... objects) {
                // The runnable builds the selection query for the rows to modify; with no builder,
                // nothing is listed or written.
                final QueryBuilder<DetailCacheItem> queryBuilder = runnable.run(dao);
                if(queryBuilder == null)
                    return;
                final List<DetailCacheItem> detailCacheItems = queryBuilder.list();
                if(detailCacheItems == null)
                    return;
                // The change callback sees the loaded items first, and updateInTx then saves that
                // same list in one transaction, so its edits are the ones persisted.
                runnable.onDataItemChange(detailCacheItems);
                dao.updateInTx(detailCacheItems);
            }
        }, null, tagKey);
    }

    public void updates(final OnDataItemChangeRunnable<QueryBuilder<DetailCacheItem>, DetailCacheItemDao, List<DetailCacheItem>> runnable) {
        updates("", runnable);
    }

    public void updates(final String tagKey, final Collection<DetailCacheItem> detailCacheItems){
        // Returns before scheduling when the collection is null or empty; otherwise the items are
        // saved exactly as given through updateInTx.
        if(ObjectJudge.isNullOrEmpty(detailCacheItems))
            return;
        $_saveDataDao(new Action2<DetailCacheItemDao, Collection<DetailCacheItem>>() {
            @Override
            public void call(DetailCacheItemDao dao, Collection<DetailCacheItem> objects) {
                dao.updateInTx(objects);
            }
        }, detailCacheItems, tagKey);
    }

    public void updates(final Collection<DetailCacheItem> detailCacheItems){
        updates("", detailCacheItems);
    }
}

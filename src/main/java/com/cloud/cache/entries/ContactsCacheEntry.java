/*
 * Stores contacts rows in a greenDAO table and exposes insert, delete, query, count and update
 * helpers for them. Every helper goes through the private $_saveDataDao, which registers a step
 * with the inherited addDataChain. That step's run part creates the table if it is absent, gets
 * the ContactsItemDao from the DaoSession and checks the column named by the tag key. Its complete
 * part then hands the DAO and the carried data to the caller's Action2. Overloads without a tag
 * key pass an empty string, so the column check falls back to "internalPath", and read methods
 * return values that their callbacks store in local holders.
 */
package com.cloud.cache.entries;

import android.text.TextUtils;

import com.cloud.cache.daos.BaseCacheDao;
import com.cloud.cache.daos.ColumnsCheck;
import com.cloud.cache.daos.ContactsItemDao;
import com.cloud.cache.daos.DaoSession;
import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.cache.events.OnDataItemChangeRunnable;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.ContactsItem;
import com.cloud.objects.beans.MapEntry;
import com.cloud.objects.events.Action2;
import com.cloud.objects.logs.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class ContactsCacheEntry extends BaseCacheDao{

    /**
     * Shared path for every operation: perform gets the DAO plus data when the chain step
     * completes, and tagKey picks the column to check. Exceptions thrown while addDataChain is
     * being called are logged and swallowed, so the caller gets no error signal.
     */
    private <T> void $_saveDataDao(final Action2<ContactsItemDao, T> perform, T data, final String tagKey) {
        try{
            addDataChain(new OnDataChainRunnable<ContactsItemDao, DaoSession, T>(){
                @Override
                public ContactsItemDao run(DaoSession daoSession) {
                    final Database database = daoSession.getDatabase();
                    // The true argument makes greenDAO create the table only when it does not
                    // exist yet, so repeated calls against an existing database do not fail.
                    ContactsItemDao.createTable(database, true);
                    final ContactsItemDao dao = daoSession.getContactsItemDao();

                    //兼容列
                    final ColumnsCheck columnsCheck = new ColumnsCheck();

                    // An empty or null tag key falls back to "internalPath":
                    // insertOrReplace(items) passes "" and so checks "internalPath", while
                    // insertOrReplace("nick", items) checks "nick".
                    final String previousKey = TextUtils.isEmpty(tagKey) ? "internalPath" : tagKey;
                    columnsCheck.addColumnIfNotExist(database, previousKey, "rx_contacts_data", dao.getProperties());
                    return dao;
                }

                @Override
                public void complete(ContactsItemDao dao, T data) {
                    // With a null perform, the chain step still creates the table and checks the
                    // column, but does nothing else.
                    if(perform == null)
                        return;
                    perform.call(dao, data);
                }
            }, "internalPath", tagKey, data);
        }catch (Exception ex){
            Logger.error(ex);
        }
    }

    /**
     * Before the batch write, each item goes through autoFillId. The loop stops at the first item
     * for which it returns false, so later items skip that call but are still written by
     * insertOrReplaceInTx. A null array writes nothing.
     */
    public void insertOrReplace(final String tagKey, final ContactsItem... params){
        $_saveDataDao(new Action2<ContactsItemDao, ContactsItem[]>() {
            @Override
            public void call(ContactsItemDao dao, ContactsItem... datas) {
                if(datas == null)
                    return;
                for (ContactsItem data : datas) {
                    if (!autoFillId("", "", data))
                        break;
                }
                dao.insertOrReplaceInTx(datas);
            }
        }, params, tagKey);
    }

    public void insertOrReplace(final ContactsItem... params){
        insertOrReplace("", params);
    }

    /**
     * The Iterable is walked twice, once in the id loop and once by insertOrReplaceInTx, so it
     * should support repeated iteration.
     */
    public void insertOrReplace(final String tagKey, final Iterable<ContactsItem> params){
        $_saveDataDao(new Action2<ContactsItemDao, Iterable<ContactsItem>>() {
            @Override
            public void call(ContactsItemDao dao, Iterable<ContactsItem> datas) {
                if(datas == null)
                    return;
                for (ContactsItem data : datas) {
                    if(!autoFillId("", "", data))
                        break;
                }
                dao.insertOrReplaceInTx(datas);
            }
        }, params, tagKey);
    }

    public void insertOrReplace(final Iterable<ContactsItem> params){
        insertOrReplace("", params);
    }

    /**
     * The runnable is given the DAO and returns the entities to remove. A null runnable or a null
     * result deletes nothing; otherwise all returned rows are removed in one deleteInTx
     * transaction.
     */
    public void deleteInTx(final String tagKey, final OnDataChainRunnable<Iterable<ContactsItem>, ContactsItemDao, Object> runnable){
        $_saveDataDao(new Action2<ContactsItemDao, Object[]>() {
            @Override
            public void call(ContactsItemDao dao, Object... objects) {
                if(runnable == null)
                    return;
                Iterable<ContactsItem> runnableDatas = runnable.run(dao);
                if(runnableDatas == null)
                    return;
                dao.deleteInTx(runnableDatas);
            }
        }, null, tagKey);
    }

    public void deleteInTx(final OnDataChainRunnable<Iterable<ContactsItem>, ContactsItemDao, Object> runnable){
        deleteInTx("", runnable);
    }

    /**
     * Deletes by primary key, passing all given keys to deleteByKeyInTx in a single transaction.
     */
    public void deleteInTx(final String tagKey, final String... keys){
        $_saveDataDao(new Action2<ContactsItemDao, String[]>() {
            @Override
            public void call(ContactsItemDao dao, String... ids) {
                dao.deleteByKeyInTx(ids);
            }
        }, keys, tagKey);
    }

    public void deleteInTx(final String... keys){
        deleteInTx("", keys);
    }

    public void deleteInTx(final String tagKey, final Iterable<String> keys){
        $_saveDataDao(new Action2<ContactsItemDao, Iterable<String>>() {
            @Override
            public void call(ContactsItemDao dao, Iterable<String> keys) {
                dao.deleteByKeyInTx(keys);
            }
        }, keys, tagKey);
    }

    public void deleteInTx(final Iterable<String> keys){
        deleteInTx("", keys);
    }

    /**
     * Clears every row of the table; the tag key only changes which column is checked beforehand.
     */
    public void deleteInTxAll(final String tagKey){
        $_saveDataDao(new Action2<ContactsItemDao, Object[]>() {
            @Override
            public void call(ContactsItemDao dao, Object... objects) {
                dao.deleteAll();
            }
        }, null, tagKey);
    }

    public void deleteInTxAll(){
        deleteInTxAll("");
    }

    /**
     * The one-element array lets the anonymous callback replace the result. It starts as a blank
     * ContactsItem and a null query result is also turned into a blank one, so this method never
     * returns null.
     */
    public synchronized ContactsItem getInfo(final String tagKey, final OnDataChainRunnable<ContactsItem, ContactsItemDao, Object> runnable){
        final ContactsItem[] datas = {new ContactsItem()};
        $_saveDataDao(new Action2<ContactsItemDao, Object[]>() {
            @Override
            public void call(ContactsItemDao dao, Object... objects) {
                if(runnable == null)
                    return;
                final ContactsItem data = runnable.run(dao);
                datas[0] = data == null ? new ContactsItem() : data;
            }
        }, null, tagKey);
        // Returns whatever the callback stored by the time $_saveDataDao returned; if it stored
        // nothing, this is the blank default.
        return datas[0];
    }

    public synchronized ContactsItem getInfo(final OnDataChainRunnable<ContactsItem, ContactsItemDao, Object> runnable){
        return getInfo("", runnable);
    }

    /**
     * The list is created here, so a null runnable, a null result or an empty result all give an
     * empty list rather than null.
     */
    public synchronized List<ContactsItem> getList(final String tagKey, final OnDataChainRunnable<List<ContactsItem>, ContactsItemDao, Object> runnable){
        final List<ContactsItem> results = new ArrayList<>();
        $_saveDataDao(new Action2<ContactsItemDao, Object[]>() {
            @Override
            public void call(ContactsItemDao dao, Object... objects) {
                if(runnable == null)
                    return;
                final List<ContactsItem> datas = runnable.run(dao);
                if(ObjectJudge.isNullOrEmpty(datas))
                    return;
                results.addAll(datas);
            }
        }, null, tagKey);
        return results;
    }

    public List<ContactsItem> getList(final OnDataChainRunnable<List<ContactsItem>, ContactsItemDao, Object> runnable){
        return getList("", runnable);
    }

    public long count(final String tagKey, final OnDataChainRunnable<QueryBuilder<ContactsItem>, ContactsItemDao, Object> runnable){
        // MapEntry carries the count out of the callback; it stays unset when the runnable is null
        // or returns no QueryBuilder.
        final MapEntry<Long> entry = new MapEntry<>();
        $_saveDataDao(new Action2<ContactsItemDao, Object[]>() {
            @Override
            public void call(ContactsItemDao dao, Object... objects) {
                if(runnable == null)
                    return;
                final QueryBuilder<ContactsItem> queryBuilder = runnable.run(dao);
                if(queryBuilder == null)
                    return;
                entry.setValue(queryBuilder.count());
            }
        }, null, tagKey);
        final Long count = entry.getValue();
        // An unset value becomes 0, so a null runnable gives 0 instead of failing when the Long is
        // unboxed.
        return count == null ? 0 : count;
    }

    public long count(final OnDataChainRunnable<QueryBuilder<ContactsItem>, ContactsItemDao, Object> runnable){
        return count("", runnable);
    }

    public boolean exists(final String tagKey, final OnDataChainRunnable<QueryBuilder<ContactsItem>, ContactsItemDao, Object> runnable){
        // True when the builder matches at least one row; a null runnable or builder counts as 0
        // and gives false.
        final long count = count(tagKey, runnable);
        return count > 0;
    }

    public boolean exists(final OnDataChainRunnable<QueryBuilder<ContactsItem>, ContactsItemDao, Object> runnable){
        return exists("", runnable);
    }

    /**
     * Runs arbitrary DAO work inside the same table-setup chain; the runnable's return value is
     * discarded.
     */
    public void execute(final String tagKey, final OnDataChainRunnable<Void, ContactsItemDao, Object> runnable, final Object... params){
        $_saveDataDao(new Action2<ContactsItemDao, Object[]>() {
            @Override
            public void call(ContactsItemDao dao, Object... objects) {
                if(runnable == null)
                    return;
                runnable.run(dao);
            }
        }, params, tagKey);
    }

    public void execute(final OnDataChainRunnable<Void, ContactsItemDao, Object> runnable, final Object... params){
        execute("", runnable, params);
    }

    public void updates(final String tagKey, final OnDataItemChangeRunnable<QueryBuilder<ContactsItem>, ContactsItemDao, List<ContactsItem>> runnable) {
        // Checked before anything is scheduled, so a null runnable does not even trigger table
        // setup.
        if(runnable == null)
            return;
        $_saveDataDao(new Action2<ContactsItemDao, Object[]>() {
            @Override
            public void call(ContactsItemDao dao, Object... objects) {
                // The runnable builds the query that selects the rows to change; a null builder
                // ends the update here.
                final QueryBuilder<ContactsItem> queryBuilder = runnable.run(dao);
                if(queryBuilder == null)
                    return;
                final List<ContactsItem> contactsItems = queryBuilder.list();
                if(contactsItems == null)
                    return;
                // onDataItemChange runs before updateInTx, so whatever the callback changes on the
                // listed items is what gets written, all in one transaction.
                runnable.onDataItemChange(contactsItems);
                dao.updateInTx(contactsItems);
            }
        }, null, tagKey);
    }

    public void updates(final OnDataItemChangeRunnable<QueryBuilder<ContactsItem>, ContactsItemDao, List<ContactsItem>> runnable) {
        updates("", runnable);
    }

    public void updates(final String tagKey, final Collection<ContactsItem> contactsItems){
        // A null or empty collection returns before any chain step is added; otherwise the given
        // items are written unchanged with updateInTx.
        if(ObjectJudge.isNullOrEmpty(contactsItems))
            return;
        $_saveDataDao(new Action2<ContactsItemDao, Collection<ContactsItem>>() {
            @Override
            public void call(ContactsItemDao dao, Collection<ContactsItem> objects) {
                dao.updateInTx(objects);
            }
        }, contactsItems, tagKey);
    }

    public void updates(final Collection<ContactsItem> contactsItems){
        updates("", contactsItems);
    }
}

/*
 * Reads the device's contacts and produces one ContactsItem per contact, holding the display name
 * and the contact's phone numbers joined into one string. The FragmentActivity form of getContacts
 * first requests READ_CONTACTS, and both forms then run getContactsMethod. That method resets the
 * shared fields, may hand the name-sorted cached list to the listener, and opens a contacts cursor
 * sorted by ID. It then fills cidPhones from the phone table before buildSubscribe runs
 * buildContactItems over that cursor. The fresh list then either goes to the listener and the
 * cache through finishedCall, or only replaces the cache when cached data was already delivered.
 */
package com.cloud.objects.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.cloud.cache.daos.ContactsItemDao;
import com.cloud.cache.entries.ContactsCacheEntry;
import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.ContactsItem;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.OnContactsCallListener;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.observable.BaseObservable;
import com.cloud.objects.observable.call.OnNextConsumer;
import com.cloud.objects.observable.call.OnSubscribeConsumer;
import com.cloud.objects.permission.OnGrantedConsumer;
import com.cloud.objects.permission.PermissionManager;
import com.cloud.objects.utils.CollectionUtils;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.utils.ChExecutorService;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;

public class ContactsManager extends BaseObservable {

    // 是否正常游标
    private boolean flag = false;

    private int pcount = 0;

    private int tcount = 0;

    // 去重用的
    private Set<String> keys = new HashSet<>();

    /**
     * Maps a contact ID to its set of distinct phone numbers. getPhones fills it before the
     * contacts cursor is walked, and buildContactItems drops any contact whose ID has no entry
     * here.
     */
    private Map<String, Set<String>> cidPhones = new HashMap<>();

    // 分部执行的参数
    private class PartialParams {
        private String phoneConnectorSymbol;
        private int pos;
        private int startIndex;
        private int endIndex;
        /**
         * True while the listener has not yet received a list in this run. It becomes false once a
         * non-empty cached list has been delivered, so the fresh list only refreshes the cache and
         * the listener is not called twice.
         */
        private boolean isCall;
    }

    /**
     * 判断是否有获取通讯录的权限
     */
    @SuppressLint("MissingPermission")
    public boolean isEnableContactsPermission(Context context) {
        if (context == null) return false;
        try {
            // The query asks for an ID of -1, which matches no row. A returned cursor is taken as
            // proof that contacts can be read, while a null cursor or any exception counts as no
            // access.
            Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, "_id=-1", null, null);
            if (cursor == null) return false;
            if (!cursor.isClosed()) cursor.close();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 获取手机联系人列表,可传递号码间连接字符,默认英文逗号
     *
     * @param activity
     * @param phoneConnectorSymbol 号码间的连接字符
     * @param isReadCache          是否读取缓存
     * @param contactsCall         缓存加载完毕或通讯录获取完毕结果回调
     */
    public void getContacts(final FragmentActivity activity, final String phoneConnectorSymbol
            , final boolean isReadCache, final OnContactsCallListener contactsCall) {
        HashMap<String, Set<String>> permissions = new HashMap<>();
        // The map holds READ_CONTACTS under a group label. Loading starts only when the result is
        // granted; any other result is passed to onContactsAuthFailure.
        CollectionUtils.put(permissions, "CONTACTS", Manifest.permission.READ_CONTACTS);
        PermissionManager.getInstance().apply(activity, new OnGrantedConsumer() {
            @Override
            public void accept(@NonNull PermissionGrantedType permissionGrantedType) {
                if (permissionGrantedType == PermissionGrantedType.granted) {
                    getContactsMethod(activity, phoneConnectorSymbol, isReadCache, contactsCall);
                } else {
                    if (contactsCall != null)
                        contactsCall.onContactsAuthFailure(permissionGrantedType);
                }
            }
        }, permissions);
    }

    /**
     * 获取手机联系人列表
     *
     * @param context
     * @param isReadCache  是否读取缓存
     * @param contactsCall 缓存加载完毕或通讯录获取完毕结果回调
     */
    public void getContacts(@NonNull final Context context, final String phoneConnectorSymbol
            , final boolean isReadCache, final OnContactsCallListener contactsCall) {
        // No permission request is made here, so the caller must already hold READ_CONTACTS.
        getContactsMethod(context, phoneConnectorSymbol, isReadCache, contactsCall);
    }

    private void getContactsMethod(final Context context, String phoneConnectorSymbol, boolean isReadCache, final OnContactsCallListener contactsCall) {
        final ContentResolver resolver = context.getContentResolver();
        // Without a resolver the listener gets an empty list, and the cache is neither read nor
        // written.
        if (resolver == null) {
            if (contactsCall != null) contactsCall.onContactsSuccess(new LinkedList<ContactsItem>());
            return;
        }

        // Clears state left by an earlier run so that its names and numbers cannot leak into this
        // result.
        flag = false;
        pcount = 0;
        tcount = 0;
        keys.clear();
        cidPhones.clear();
        boolean isCall = true;

        if (isReadCache) {
            //获取缓存通讯录
            List<ContactsItem> contactsItems = new ContactsCacheEntry()
                    .getList(new OnDataChainRunnable<List<ContactsItem>, ContactsItemDao, Object>() {
                        @Override
                        public List<ContactsItem> run(@NonNull ContactsItemDao contactsItemDao) {
                            QueryBuilder<ContactsItem> builder = contactsItemDao.queryBuilder();
                            // 按名字升序
                            builder.orderAsc(ContactsItemDao.Properties.Name);
                            return builder.list();
                        }
                    });
            // An empty cache leaves isCall true, so the fresh list will still go to the listener.
            if (contactsItems.size() > 0) {
                isCall = false;
                if (contactsCall != null) contactsCall.onContactsSuccess(contactsItems);
            }
        }

        // 游标按联系人ID排序
        String sortOrder = String.format("%s ASC", ContactsContract.Contacts._ID);
        // 联系数据游标
        @SuppressLint("MissingPermission")
        final Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, sortOrder);
        // 创建电话游标,放入内部集合
        getPhones(resolver, contactsCall);

        // The phone numbers are already loaded at this point. With no contacts cursor and no
        // cached delivery, the listener receives an empty list and the run ends.
        if (cursor == null && isCall) {
            if (contactsCall != null)
                contactsCall.onContactsSuccess(new LinkedList<ContactsItem>());
            return;
        }

        // A null or empty separator becomes a comma before it is passed to ConvertUtils.toJoin for
        // each contact's numbers.
        if (TextUtils.isEmpty(phoneConnectorSymbol))
            phoneConnectorSymbol = ",";

        List<ContactsItem> items = new LinkedList<>();
        PartialParams partialParams = new PartialParams();
        partialParams.phoneConnectorSymbol = phoneConnectorSymbol;
        partialParams.isCall = isCall;
        // The list to fill and the params travel through buildSubscribe. The first consumer fills
        // the list from the cursor, the second closes the cursor and routes the result, and
        // ErrorConsumer handles failures.
        super.buildSubscribe(items, partialParams, new OnSubscribeConsumer<List<ContactsItem>, Object>() {
            @Override
            public void onSubscribe(List<ContactsItem> contactFriendItemList, Object args) throws Exception {
                if (!(args instanceof PartialParams)) return;
                PartialParams partialParams = (PartialParams) args;
                buildContactItems(cursor, contactFriendItemList
                        , partialParams.phoneConnectorSymbol);
            }
        }, new OnNextConsumer<List<ContactsItem>, Object>() {
            @Override
            public void accept(List<ContactsItem> contactFriendItemList, Object args, @NonNull Object[] objs) {
                try {
                    // The cursor is kept open until this step because the subscribe step reads
                    // from it. A failure to close it is printed and does not stop the result from
                    // being delivered.
                    if (!cursor.isClosed()) cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!(args instanceof PartialParams)) return;
                PartialParams partialParams = (PartialParams) args;
                // 调用回调
                if (partialParams.isCall)
                    finishedCall(contactFriendItemList, contactsCall);
                else { // 没调用回调需要将联系人列表存入缓存
                    // The listener already has the cached list, so the fresh list is only written
                    // to the cache.
                    deleteAllAndInsertAsync(contactFriendItemList);
                }
            }
        }, new ErrorConsumer(contactsCall, isCall), null, null);
    }

    /**
     * On a failure, delivers an empty list through finishedCall only when isCall is set and pcount
     * equals tcount. Because finishedCall skips empty lists when caching, the existing cache is
     * kept.
     */
    private class ErrorConsumer implements Consumer<Throwable> {

        private OnContactsCallListener contactsCall;
        private boolean isCall;

        public ErrorConsumer(OnContactsCallListener contactsCall, boolean isCall) {
            this.contactsCall = contactsCall;
            this.isCall = isCall;
        }

        @Override
        public void accept(@NonNull Throwable throwable) throws Exception {
            if (pcount == tcount && isCall) {
                finishedCall(new LinkedList<ContactsItem>(), contactsCall);
            }
        }
    }


    private void finishedCall(final List<ContactsItem> items, final OnContactsCallListener contactsCall) {
        // On the main thread the listener is called directly. Otherwise the list is posted through
        // HandlerManager as the first vararg and unpacked in run, which checks its type before the
        // cast.
        if (ObjectJudge.isMainThread()) {
            // 存入缓存
            deleteAllAndInsertAsync(items);
            if (contactsCall != null)
                contactsCall.onContactsSuccess(items);
        } else
            HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
                @Override
                public void run(@NonNull Object... objs) {
                    if (objs != null && objs.length > 0 && objs[0] instanceof List) {
                        @SuppressWarnings("unchecked")
                        List<ContactsItem> items = (List<ContactsItem>) objs[0];
                        if (contactsCall != null)
                            contactsCall.onContactsSuccess(items);
                        // 存入缓存
                        deleteAllAndInsertAsync(items);
                    }
                }
            }, items);
    }

    /**
     * 根据游标生成好友列表
     *
     * @param cursor
     */
    private void buildContactItems(@NonNull Cursor cursor, @NonNull List<ContactsItem> contactsItems, String phoneConnectorSymbol) {
        // A row is kept only when its ID has numbers in cidPhones, its display name is non-empty
        // and not yet in keys, and the joined numbers are non-empty. Example: two contacts named
        // Ann with IDs 3 and 7 arrive in ascending ID order, so only ID 3 is kept.
        while (cursor.moveToNext()) {
            ContactsItem friendItem = new ContactsItem();
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            if (!cidPhones.containsKey(contactId))
                continue;
            friendItem.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
            if (TextUtils.isEmpty(friendItem.getName()) || keys.contains(friendItem.getName()))
                continue;
            friendItem.setNumber(ConvertUtils.toJoin(cidPhones.get(contactId), phoneConnectorSymbol));
            if (TextUtils.isEmpty(friendItem.getNumber()))
                continue;
            // The name is recorded only once the row is accepted, so a skipped row does not block
            // a later contact with the same name.
            keys.add(friendItem.getName());
            contactsItems.add(friendItem);
        }
    }

    /**
     * Uses a comma between numbers and requests the permission first.
     */
    public void getContacts(final FragmentActivity activity, final boolean isReadCache, final OnContactsCallListener contactsCall) {
        getContacts(activity, ",", isReadCache, contactsCall);
    }

    /**
     * 获取通讯录联系人备注(没有适配多备注联系人)
     */
    private String getNote(ContentResolver resolver, String cid) {
        try {
            String result = "";
            String[] proj = new String[]{ContactsContract.Data._ID,
                    ContactsContract.CommonDataKinds.Nickname.NAME}; // 要查询的列
            Cursor cursor = resolver.query(
                    ContactsContract.Data.CONTENT_URI, // 要查询的URI
                    proj, // 要查询的列
                    ContactsContract.Data.CONTACT_ID + "=?"
                            + " AND " + ContactsContract.Data.MIMETYPE + "='"
                            + ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE + "'", // 查询条件
                    new String[]{cid}, // 条件中替换?的值
                    null // 排序方式
            );
            if (cursor == null) return result;
            while (cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME));
                if (!TextUtils.isEmpty(result)) break;
            }
            if (!cursor.isClosed()) cursor.close();
            return result;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获取电话游标
     *
     * @param resolver
     * @param contactsCall
     */
    private void getPhones(@NonNull ContentResolver resolver, OnContactsCallListener contactsCall) {
        try {
            // Reads every phone row of every contact in a single query, rather than one query per
            // contact.
            final Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            if (phones == null) return;
            String contactId;
            String number;
            while (phones.moveToNext()) {
                contactId = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Empty numbers are skipped, and the rest are trimmed. When a listener is given,
                // its onBuildContactPhoneFilter result is stored as returned.
                if (TextUtils.isEmpty(number)) continue;
                if (contactsCall == null)
                    addPhoneItem(contactId, number.trim());
                else
                    addPhoneItem(contactId, contactsCall.onBuildContactPhoneFilter(number.trim()));
            }
            if (!phones.isClosed()) phones.close();
        } catch (Exception e) {
            // A failure is logged and not rethrown; numbers added before it stay in cidPhones and
            // are used by buildContactItems.
            Logger.error(e);
        }
    }

    /**
     * 存入联系人的电话号码列表
     *
     * @param cid    联系人ID
     * @param number 电话号码
     */
    private void addPhoneItem(String cid, String number) {
        // The value is a set, so a number repeated for one contact is stored once. Example: "123"
        // twice for ID 5 leaves {"123"}.
        if (cidPhones.containsKey(cid))
            cidPhones.get(cid).add(number);
        else {
            Set<String> ps = new HashSet<>();
            ps.add(number);
            cidPhones.put(cid, ps);
        }
    }

    /**
     * 清空并存入缓存
     *
     * @param items
     */
    private void deleteAllAndInsertAsync(final List<ContactsItem> items) {
        // A null or empty list returns early, so an empty result never clears the existing cache.
        if (ObjectJudge.isNullOrEmpty(items))
            return;
        ChExecutorService.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                if (!ObjectJudge.isNullOrEmpty(items)) {
                    ContactsCacheEntry entry = new ContactsCacheEntry();
                    // Runs on a ChExecutorService task: all cached contacts are deleted, then the
                    // new list is inserted, so the cache is replaced by the latest non-empty list.
                    entry.deleteInTxAll();
                    entry.insertOrReplace(items);
                }
            }
        });
    }
}

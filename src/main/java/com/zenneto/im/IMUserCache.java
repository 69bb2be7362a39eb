/*
 * Caches contact names for the logged-in user, keyed by contact id. The first getInstance loads
 * them from the local database into memory, and getUserNameSync reads only that memory. Unknown
 * ids are requested from IMService through getUserNamesAync. Each successful reply is converted to
 * contact infos, written to the database, added to the map and passed to the caller's
 * GetContactsListener. The caller's listener goes into the request as an extra argument and comes
 * back as args[0] in the shared response listener. clear drops the instance, so the next
 * getInstance rebuilds the cache.
 */
package com.zenneto.im;

import android.content.Context;

import com.zenneto.im.db.DBIMContactInfo;
import com.zenneto.im.db.DBIMManager;
import com.zenneto.netdata.service.IMService;
import com.zenneto.response.UsersResponse;
import com.zenneto.response.UsersResult;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.StringUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户缓存
 */
public class IMUserCache {

	/**
	 * Maps contact id to name. A later put for the same id replaces the earlier name.
	 */
	private Map<Long, String> userMap;
	/**
	 * Read once in init. It keys both the database reads and the database writes, so it changes
	 * only when clear forces a new instance.
	 */
	private long userId;
	private static IMUserCache mObj = null;
	private DBIMManager dbManager;
	private IMService imService = new IMService();

	private IMUserCache() {
		init();
	}

	public static IMUserCache getInstance() {
		if (mObj == null) {
			mObj = new IMUserCache();
		}
		return mObj;
	}

	/**
	 * The map must be created before fillData, because addContacts writes into it.
	 */
	private void init() {
		userMap = new HashMap<Long, String>();

		Context context = MyApplication.getInstance().getApplicationContext();
		dbManager = new DBIMManager(context);
		UserInfo userInfo = new UserInfo(context);
		userId = userInfo.getUserId();

		fillData();
	}

	private void fillData() {
		List<DBIMContactInfo> cons = dbManager.getContacts(userId);
		addContacts(cons);
	}

	private void addContacts(List<DBIMContactInfo> cons) {
		if (cons == null) {
			return;
		}

		for (DBIMContactInfo contactsInfo : cons) {
			userMap.put(contactsInfo.getContactId(),
					contactsInfo.getContactName());
		}
	}

	/**
	 * Only the in-memory map is checked, filled from the database and from successful fetches, so
	 * no request is made here.
	 */
	public boolean isContactExist(long userId) {
		return userMap.containsKey(userId);
	}

	/**
	 * Returns null for an id not yet cached. The caller can then fetch the name with
	 * getUserNamesAync.
	 */
	public String getUserNameSync(long id) {
		return userMap.get(id);
	}

	public interface GetContactsListener {
		public void onSuccess(List<DBIMContactInfo> cons);

		public void onError();
	}

	public void getUserNamesAync(long id, GetContactsListener listener) {
		ArrayList<Long> ids = new ArrayList<Long>();
		ids.add(id);
		getUserNamesAync(ids, listener);
	}

	public void getUserNamesAync(ArrayList<Long> ids, GetContactsListener listener) {
		// An empty list returns without calling the listener, so neither onSuccess nor onError
		// fires.
		if (ids.size() < 1) {
			return;
		}
		// The ids are sent as one comma-joined string, e.g. [12, 34] becomes "12,34". The listener
		// rides along as the extra argument read back at args[0].
		imService.getNameByUserIds(StringUtils.join(ids, ","),
				requestNameByUserIdsListener, listener);
	}

	private ArrayList<DBIMContactInfo> transfrom2ContactInfos(
			List<UsersResult> datas) {
		ArrayList<DBIMContactInfo> cons = new ArrayList<DBIMContactInfo>();
		for (UsersResult item : datas) {
			DBIMContactInfo contact = new DBIMContactInfo();
			contact.setContactId(item.getUserId());
			contact.setContactName(item.getUserName());

			cons.add(contact);
		}
		return cons;
	}

	private void getConatactNamesSuccess(UsersResponse response,
			GetContactsListener listener) {
		List<UsersResult> datas = response.getResult();

		ArrayList<DBIMContactInfo> cons = transfrom2ContactInfos(datas);
		// The database and the map are updated before the listener runs, so inside onSuccess
		// getUserNameSync already finds the new names.
		dbManager.addConatcts(userId, cons);
		addContacts(cons);
		if (listener != null) {
			listener.onSuccess(cons);
		}
	}

	/**
	 * Setting mObj to null makes the next getInstance run init again, which re-reads the user id
	 * and the database.
	 */
	public void clear() {
		userMap.clear();
		mObj = null;
	}

	private boolean isSelf(String id) {
		return userId == LongUtils.valueOf(id);
	}

	/**
	 * Largest number of ids sent in one request.
	 */
	private static int MAX_USER_ID = 50;

	/**
	 * Splits ids into batches of MAX_USER_ID, e.g. 120 ids become requests of 50, 50 and 20. Each
	 * batch reports to the same listener separately. The list can be cleared and reused because
	 * its ids are joined into a string before getUserNamesAync returns.
	 */
	private void getGroupContactNameAync(ArrayList<Long> ids,
			GetContactsListener listener) {
		ArrayList<Long> usersId = new ArrayList<Long>();
		for (int i = 0; i < ids.size(); i++) {
			usersId.add(ids.get(i));
			if (usersId.size() == MAX_USER_ID) {
				getUserNamesAync(usersId, listener);
				usersId.clear();
			}
		}
		if (usersId.size() > 0) {
			getUserNamesAync(usersId, listener);
		}
	}

	/**
	 * 请求用户信息监听
	 */
	private OnSuccessfulListener<UsersResponse> requestNameByUserIdsListener = new OnSuccessfulListener<UsersResponse>() {

		@Override
		public void onSuccessful(UsersResponse response, DataType requestData,
				Object... args) {
			// The GetContactsListener given to getNameByUserIds. It may be null.
			final GetContactsListener listener = (GetContactsListener) args[0];
			// A null response or an empty result goes to onError, so onSuccess is never called
			// with an empty list.
			if ((response == null)
					|| ObjectJudge.isNullOrEmpty(response.getResult())) {
				// 数据为空
				if (listener != null) {
					listener.onError();
				}
				return;
			}

			getConatactNamesSuccess(response, listener);
		}

		@Override
		public void onError(ErrorType errorType, Object... args) {
			final GetContactsListener listener = (GetContactsListener) args[0];
			if (listener != null) {
				listener.onError();
			}

		}
	};

}

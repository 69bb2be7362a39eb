/*
 * Keeps a user's recent contacts as a Gson-serialized list in the shared local cache, and removes
 * a contact from every store. Reads use the key "recentcontacts/" + userId, while saves pass
 * "recentcontacts" and the id separately.
 */
package com.zenneto.im;

import android.content.Context;

import com.zenneto.im.db.DBIMManager;
import com.zenneto.msgcache.LocalCacheFactory;
import com.zenneto.msgdb.DBMsgManager;
import com.zenneto.netdata.beans.im.MsgInfoResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class IMLocalContact {
	private Context mContext;

	public IMLocalContact(Context context) {
		mContext = context;
	}

	public void deleteContacts(long loginUserId, long relationUserId) {
		// Deletion runs in three steps: message rows first, then the cached contact list, then the
		// contact record through DBIMManager.
		deleteMsgCache(loginUserId, relationUserId);
		deleteLocalContact(loginUserId, relationUserId);
		deleteContact(loginUserId, relationUserId);
	}

	/**
	 * 判断用户是否有本地缓存会话
	 */
	public boolean isLocalContactsExsit(long userId) {
		// 是否存在
		String key = "recentcontacts" + "/" + String.valueOf(userId);
		return LocalCacheFactory.getInstance().isCacheExsit(key);
	}

	private List<MsgInfoResponse> getContactsFromJson(String json) {
		List<MsgInfoResponse> responses = null;

		Gson gson = new Gson();
		try {
			// A parse error is swallowed, and the method returns null.
			responses = gson.fromJson(json,
					new TypeToken<List<MsgInfoResponse>>() {
					}.getType());
		} catch (Exception e) {

		}

		return responses;
	}

	/**
	 * 保存用户最近联系人
	 */
	public void saveLocalContacts(long userId, List<MsgInfoResponse> infos) {
		// 转换添加
		String json = contactsToJson(infos);
		// Null only if serialization threw. A null list is stored as the text "null", which reads
		// back as null.
		if (json == null)
			return;

		LocalCacheFactory.getInstance().saveCache("recentcontacts",
				String.valueOf(userId), json);
	}

	private String contactsToJson(List<MsgInfoResponse> infos) {
		String json = null;

		Gson gson = new Gson();
		try {
			json = gson.toJson(infos);
		} catch (Exception e) {

		}

		return json;
	}

	/**
	 * 返回最近会话未做合并处理
	 */
	public List<MsgInfoResponse> getLocalContacts(long userId) {
		// 缓存key
		String key = "recentcontacts" + "/" + String.valueOf(userId);
		String jsonString = LocalCacheFactory.getInstance().getCache(key);

		// Unlike IMCache, a missing entry returns null rather than an empty list.
		if (jsonString == null)
			return null;
		else
			return getContactsFromJson(jsonString);
	}

	private void deleteLocalContact(long userId, long relationUserId) {

		List<MsgInfoResponse> infos = getLocalContacts(userId);
		// With no cached list or an empty one, nothing is rewritten.
		if (infos == null || infos.size() < 1) {
			return;
		}
		for (MsgInfoResponse info : infos) {
			if (info.getRelationUserID() == relationUserId) {
				infos.remove(info);
				// Breaking right after the remove keeps the for-each loop from iterating a
				// modified list. Only the first matching entry goes, and with no match the list is
				// saved unchanged.
				break;
			}
		}
		saveLocalContacts(userId, infos);
	}

	private void deleteMsgCache(long userId, long relationUserId) {
		DBMsgManager manager = new DBMsgManager(mContext);
		manager.deleteMessages(userId, relationUserId);
	}

	/**
	 * 删除指定用户
	 */
	private void deleteContact(long userId, long relationUserId) {
		DBIMManager dbimManager = new DBIMManager(mContext);
		dbimManager.deleteContact(userId, relationUserId);
	}
}

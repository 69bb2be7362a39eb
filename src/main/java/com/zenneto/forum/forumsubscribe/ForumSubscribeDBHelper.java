/*
 * Wraps each accessor call in its own database session. Every method opens a fresh
 * ForumSubscribeDB, gets a readable or writable handle, makes one ForumSubscribeDBAccessor call
 * and closes the handle before returning, so no connection outlives a call. Only the context is
 * kept between calls, and reading the subscribed list also regroups it so static forums come
 * first.
 */
package com.zenneto.forum.forumsubscribe;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ForumSubscribeDBHelper {

	/**
	 * Used only to open ForumSubscribeDB on each call.
	 */
	private Context mContext;

	public ForumSubscribeDBHelper(Context context) {
		mContext = context;
	}

	/**
	 * The query returns the list ordered by banner_order, and sortList then moves static entries
	 * to the front.
	 */
	public List<ForumSubscribeInfo> getForumSubscribeList(long userID) {
		SQLiteDatabase db = (new ForumSubscribeDB(mContext))
				.getReadableDatabase();
		ForumSubscribeDBAccessor accessor = new ForumSubscribeDBAccessor(db);
		List<ForumSubscribeInfo> list = accessor.getForumSubscribeList(userID);
		sortList(list);
		db.close();
		return list;
	}
	
	/**
	 * Stable partition in place: static entries move to the front in their existing order and the
	 * rest follow in theirs, e.g. [A, B static, C, D static] becomes [B, D, A, C].
	 */
	private void sortList(List<ForumSubscribeInfo> list) {
		List<ForumSubscribeInfo> staticList = new ArrayList<ForumSubscribeInfo>();
		for(int i=0; i<list.size(); i++) {
			if (list.get(i).isStatic()) {
				staticList.add(list.get(i));
				// Removing shifts the next element into index i, so i is stepped back to test that
				// element on the next pass; without this, each element right after a removed one
				// would be skipped.
				list.remove(i);
				i--;
			}
		}
		// Inserting at index 0 puts the collected static entries ahead of the remaining ones and
		// keeps their order.
		list.addAll(0, staticList);
	}

	public List<ForumSubscribeInfo> getForumMoreList(long userID) {
		SQLiteDatabase db = (new ForumSubscribeDB(mContext))
				.getReadableDatabase();
		ForumSubscribeDBAccessor accessor = new ForumSubscribeDBAccessor(db);
		List<ForumSubscribeInfo> list = accessor.getForumMoreList(userID);
		db.close();
		return list;
	}

	public boolean getDefaultValue(long userID) {
		SQLiteDatabase db = (new ForumSubscribeDB(mContext))
				.getReadableDatabase();
		ForumSubscribeDBAccessor accessor = new ForumSubscribeDBAccessor(db);
		boolean isDefault = accessor.getDefaultValue(userID);
		db.close();
		return isDefault;
	}

	public long getLastTime(long userID) {
		SQLiteDatabase db = (new ForumSubscribeDB(mContext))
				.getReadableDatabase();
		ForumSubscribeDBAccessor accessor = new ForumSubscribeDBAccessor(db);
		long lastTime = accessor.getLastTime(userID);
		db.close();
		return lastTime;
	}

	public int getSiteID(long userID) {
		SQLiteDatabase db = (new ForumSubscribeDB(mContext))
				.getReadableDatabase();
		ForumSubscribeDBAccessor accessor = new ForumSubscribeDBAccessor(db);
		int lastTime = accessor.getSiteID(userID);
		db.close();
		return lastTime;
	}

	/**
	 * Replaces the user's whole forum list: all existing rows are deleted first, then each entry
	 * with a non-null key and name is written; an empty list leaves the user with no rows.
	 */
	public void setForumList(long userID,
			List<ForumSubscribeInfo> forumSubscribeInfos) {
		SQLiteDatabase db = (new ForumSubscribeDB(mContext))
				.getWritableDatabase();
		ForumSubscribeDBAccessor accessor = new ForumSubscribeDBAccessor(db);
		accessor.deleteForumList(userID);
		for (ForumSubscribeInfo forumSubscribeInfo : forumSubscribeInfos) {
			// Entries missing a key or a name are dropped without notice.
			if (forumSubscribeInfo.getKey() != null && forumSubscribeInfo.getName() != null) {
				accessor.insertForumListToTable(userID, forumSubscribeInfo);
			}
		}
		db.close(); 
	}

	/**
	 * Plain insert; for a user who already has a status row it leaves that row as it was, which is
	 * why the factory checks isForumStatusNull first.
	 */
	public void setForumStatus(long userID, boolean isDefault, long time) {
		SQLiteDatabase db = (new ForumSubscribeDB(mContext))
				.getWritableDatabase();
		ForumSubscribeDBAccessor accessor = new ForumSubscribeDBAccessor(db);
		accessor.insertForumStatusToTable(userID, isDefault, time);
		db.close();
	}

	/**
	 * Has no effect for a user without a status row.
	 */
	public void updateForumStatus(long userID, boolean isDefault, long time) {
		SQLiteDatabase db = (new ForumSubscribeDB(mContext))
				.getWritableDatabase();
		ForumSubscribeDBAccessor accessor = new ForumSubscribeDBAccessor(db);
		accessor.updateForumStatusToTable(userID, isDefault, time);
		db.close();
	}

	public void deleteForumInfo(long userID, String forumCode) {
		SQLiteDatabase db = (new ForumSubscribeDB(mContext))
				.getWritableDatabase();
		ForumSubscribeDBAccessor accessor = new ForumSubscribeDBAccessor(db);
		accessor.deleteForumInfo(userID, forumCode);
		db.close();
	}

	public void insertSingleForumInfo(long userID,
			ForumSubscribeInfo forumSubscribeInfo) {
		SQLiteDatabase db = (new ForumSubscribeDB(mContext))
				.getWritableDatabase();
		ForumSubscribeDBAccessor accessor = new ForumSubscribeDBAccessor(db);
		accessor.insertForumListToTable(userID, forumSubscribeInfo);
		db.close();
	}

	public boolean isForumStatusNull(long userID) {
		SQLiteDatabase db = (new ForumSubscribeDB(mContext))
				.getReadableDatabase();
		ForumSubscribeDBAccessor accessor = new ForumSubscribeDBAccessor(db);
		boolean isForumStatusNull = accessor.isForumStatusNull(userID);
		db.close();
		return isForumStatusNull;
	}

	public List<ForumSubscribeInfo> getForumList(long userID) {
		SQLiteDatabase db = (new ForumSubscribeDB(mContext))
				.getReadableDatabase();
		ForumSubscribeDBAccessor accessor = new ForumSubscribeDBAccessor(db);
		List<ForumSubscribeInfo> list = accessor.getForumList(userID);
		db.close();
		return list;
	}
	
	/**
	 * A tag already stored for the user is kept once, since forum_new rejects the repeated pair.
	 */
	public void addNewForumList(long userID, List<String> tagKeyList) {
		SQLiteDatabase db = (new ForumSubscribeDB(mContext))
				.getReadableDatabase();
		ForumSubscribeDBAccessor accessor = new ForumSubscribeDBAccessor(db);
		accessor.insertNewTagList(userID, tagKeyList);
		db.close();
	}
	
	public List<String> getNewForumList(long userID) {
		SQLiteDatabase db = (new ForumSubscribeDB(mContext))
				.getReadableDatabase();
		ForumSubscribeDBAccessor accessor = new ForumSubscribeDBAccessor(db);
		List<String> list = accessor.getNewTagList(userID);
		db.close();
		return list;
	}

}

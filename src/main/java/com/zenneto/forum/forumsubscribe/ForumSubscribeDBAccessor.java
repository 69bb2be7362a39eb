/*
 * Reads and writes the three subscription tables for one user at a time, using a database handle
 * that the caller opens and closes. Writers turn booleans into the integer codes from
 * ForumSubscribeConstant, and readers turn them back. The readers select all columns and read them
 * by position, so they rely on the column order in the CREATE TABLE statements. forum_status holds
 * at most one row per user because user_id is its key, forum_list may hold several rows for one
 * forum code, and forum_new holds each user and tag pair once.
 */
package com.zenneto.forum.forumsubscribe;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ForumSubscribeDBAccessor {

	/**
	 * Borrowed handle; no method here closes it.
	 */
	private final SQLiteDatabase db;

	public ForumSubscribeDBAccessor(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * user_id is the primary key of forum_status, so for a user who already has a row the insert
	 * fails, SQLiteDatabase.insert returns -1 and the stored row stays; site_id is not written
	 * here.
	 */
	public void insertForumStatusToTable(long userID, boolean isDefault,
			long time) {
		ContentValues cv = new ContentValues();
		cv.put(ForumSubscribeConstant.USER_ID, userID);
		cv.put(ForumSubscribeConstant.IS_DEFAULT, getDefaultType(isDefault));
		cv.put(ForumSubscribeConstant.TIME, time);

		db.insert(ForumSubscribeConstant.TABLE_FORUM_STATUS, null, cv);
	}

	/**
	 * Changes only an existing row; for a user with no forum_status row nothing is written.
	 */
	public void updateForumStatusToTable(long userID, boolean isDefault,
			long lastTime) {
		ContentValues cv = new ContentValues();
		cv.put(ForumSubscribeConstant.IS_DEFAULT, getDefaultType(isDefault));
		cv.put(ForumSubscribeConstant.TIME, lastTime);
		String where_forum_status = ForumSubscribeConstant.USER_ID + " = ?";
		String[] whereValue_forum_status = { String.valueOf(userID) };
		db.update(ForumSubscribeConstant.TABLE_FORUM_STATUS, cv,
				where_forum_status, whereValue_forum_status);
	}

	/**
	 * forum_list has no key, so inserting the same forum code twice for a user leaves two rows.
	 */
	public void insertForumListToTable(long userID,
			ForumSubscribeInfo forumSubscribeInfo) {
		ContentValues cv = new ContentValues();
		cv.put(ForumSubscribeConstant.USER_ID, userID);
		cv.put(ForumSubscribeConstant.FORUM_CODE, forumSubscribeInfo.getKey());
		cv.put(ForumSubscribeConstant.FORUM_NAME, forumSubscribeInfo.getName());
		cv.put(ForumSubscribeConstant.IS_SUBSCRIBE,
				getSubscribeType(forumSubscribeInfo.isSubscribe()));
		cv.put(ForumSubscribeConstant.BANNER_ORDER,
				forumSubscribeInfo.getBannerOrder());
		cv.put(ForumSubscribeConstant.IS_STATIC, getStaticType(forumSubscribeInfo.isStatic()));

		db.insert(ForumSubscribeConstant.TABLE_FORUM_LIST, null, cv);
	}

	public List<ForumSubscribeInfo> getForumSubscribeList(long userID) {
		List<ForumSubscribeInfo> forumInfos = new ArrayList<ForumSubscribeInfo>();
		// userID is a long appended as digits, so it needs no quoting; rows come back by
		// banner_order ascending, e.g. stored orders 3, 1, 2 yield 1, 2, 3.
		String sql = "select * from " + ForumSubscribeConstant.TABLE_FORUM_LIST
				+ " where " + ForumSubscribeConstant.USER_ID + " = " + userID
				+ " AND " + ForumSubscribeConstant.IS_SUBSCRIBE + " = "
				+ ForumSubscribeConstant.TYPE_SUBSCRIBED + " order by " + ForumSubscribeConstant.BANNER_ORDER
				+ " asc";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				ForumSubscribeInfo forumInfo = new ForumSubscribeInfo();
				// Columns by position: 1 forum_code, 2 forum_name, 3 is_subscribe, 4 banner_order,
				// 5 is_static.
				forumInfo.setKey(cursor.getString(1));
				forumInfo.setName(cursor.getString(2));
				// The where clause keeps only subscribed rows, so the flag is set without reading
				// column 3.
				forumInfo.setIsSubscribe(true);
				forumInfo.setBannerOrder(cursor.getInt(4));
				forumInfo.setIsStatic((cursor.getInt(5) == ForumSubscribeConstant.TYPE_STATIC) ? true
						: false);
				forumInfos.add(forumInfo);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return forumInfos;
	}
	
	/**
	 * Same filter as getForumSubscribeList plus is_static = 0; the list is in banner order, but
	 * banner order is not copied into the entries, so they keep the field's initial value.
	 */
	public List<ForumSubscribeInfo> getForumSubscribeCommonList(long userID) {
		List<ForumSubscribeInfo> forumInfos = new ArrayList<ForumSubscribeInfo>();
		String sql = "select * from " + ForumSubscribeConstant.TABLE_FORUM_LIST
				+ " where " + ForumSubscribeConstant.USER_ID + " = " + userID
				+ " AND " + ForumSubscribeConstant.IS_SUBSCRIBE + " = "
				+ ForumSubscribeConstant.TYPE_SUBSCRIBED + " AND "
				+ ForumSubscribeConstant.IS_STATIC + " = "
				+ ForumSubscribeConstant.TYPE_NOT_STATIC + " order by " + ForumSubscribeConstant.BANNER_ORDER
				+ " asc";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				ForumSubscribeInfo forumInfo = new ForumSubscribeInfo();
				forumInfo.setKey(cursor.getString(1));
				forumInfo.setName(cursor.getString(2));
				forumInfo.setIsSubscribe(true);
				forumInfo.setIsStatic(false);
				forumInfos.add(forumInfo);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return forumInfos;
	}

	public List<ForumSubscribeInfo> getForumMoreList(long userID) {
		List<ForumSubscribeInfo> forumInfos = new ArrayList<ForumSubscribeInfo>();
		// No order by clause, so unsubscribed rows come in whatever order SQLite returns them;
		// only key and name are filled in.
		String sql = "select * from " + ForumSubscribeConstant.TABLE_FORUM_LIST
				+ " where " + ForumSubscribeConstant.USER_ID + " = " + userID
				+ " AND " + ForumSubscribeConstant.IS_SUBSCRIBE + " = "
				+ ForumSubscribeConstant.TYPE_NOT_SUBSCRIBE;
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				ForumSubscribeInfo forumInfo = new ForumSubscribeInfo();
				forumInfo.setKey(cursor.getString(1));
				forumInfo.setName(cursor.getString(2));
				forumInfos.add(forumInfo);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return forumInfos;
	}

	/**
	 * Returns true when the user has no forum_status row; otherwise column 1 decides, where 0
	 * gives true and 1 gives false.
	 */
	public boolean getDefaultValue(long userID) {
		boolean isDefault = true;
		String sql = "select * from " + ForumSubscribeConstant.TABLE_FORUM_STATUS
				+ " where " + ForumSubscribeConstant.USER_ID + " = " + userID;
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				isDefault = isDefault(cursor.getInt(1));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return isDefault;
	}

	/**
	 * Column 2 is time; a user with no row gets 0.
	 */
	public long getLastTime(long userID) {
		long lastTime = 0;
		String sql = "select * from " + ForumSubscribeConstant.TABLE_FORUM_STATUS
				+ " where " + ForumSubscribeConstant.USER_ID + " = " + userID;
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				lastTime = cursor.getLong(2);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return lastTime;
	}

	/**
	 * Returns 0 for a user with no forum_status row.
	 */
	public int getSiteID(long userID) {
		int lastTime = 0;
		String sql = "select * from " + ForumSubscribeConstant.TABLE_FORUM_STATUS
				+ " where " + ForumSubscribeConstant.USER_ID + " = " + userID;
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				// site_id is the fourth column of forum_status
				lastTime = cursor.getInt(3);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return lastTime;
	}

	private int getSubscribeType(boolean isSubscribe) {
		return isSubscribe ? ForumSubscribeConstant.TYPE_SUBSCRIBED
				: ForumSubscribeConstant.TYPE_NOT_SUBSCRIBE;
	}

	/**
	 * Any stored value other than 0 counts as not default.
	 */
	private boolean isDefault(int defaultType) {
		return defaultType == ForumSubscribeConstant.TYPE_DEFAULT;
	}

	/**
	 * true maps to 0 and false to 1, the reverse of the subscribe and static codes.
	 */
	private int getDefaultType(boolean isDefault) {
		int defaultType = ForumSubscribeConstant.TYPE_DEFAULT;
		if (isDefault) {
			defaultType = ForumSubscribeConstant.TYPE_DEFAULT;
		} else {
			defaultType = ForumSubscribeConstant.TYPE_NOT_DEFAULT;
		}
		return defaultType;
	}
	
	private int getStaticType(boolean isStatic) {
		int staticValue = ForumSubscribeConstant.TYPE_NOT_STATIC;
		if (isStatic) {
			staticValue = ForumSubscribeConstant.TYPE_STATIC;
		} else {
			staticValue = ForumSubscribeConstant.TYPE_NOT_STATIC;
		}
		return staticValue;
	}


	/**
	 * Removes every forum_list row of the user, subscribed or not; setForumList calls it before
	 * rewriting the whole list.
	 */
	public void deleteForumList(long userID) {
		String where_Forum_list = ForumSubscribeConstant.USER_ID + " = ?";
		String[] whereValue_forum_list = { String.valueOf(userID) };
		db.delete(ForumSubscribeConstant.TABLE_FORUM_LIST, where_Forum_list,
				whereValue_forum_list);
	}

	public void deleteForumStatus(long userID) {
		String where_Forum_status = ForumSubscribeConstant.USER_ID + " = ?";
		String[] whereValue_forum_status = { String.valueOf(userID) };
		db.delete(ForumSubscribeConstant.TABLE_FORUM_STATUS, where_Forum_status,
				whereValue_forum_status);
	}

	/**
	 * Deletes every row matching both user and code, so duplicates left by repeated inserts are
	 * removed together.
	 */
	public void deleteForumInfo(long userID, String forumCode) {
		String where_forum_list = ForumSubscribeConstant.USER_ID
				+ " = ? and " + ForumSubscribeConstant.FORUM_CODE + " = ?";
		String[] whereValue_forum_list = { String.valueOf(userID), forumCode };
		db.delete(ForumSubscribeConstant.TABLE_FORUM_LIST, where_forum_list,
				whereValue_forum_list);
	}

	/**
	 * Only checks whether a row exists; a row with null fields still counts as present.
	 */
	public boolean isForumStatusNull(long userID) {
		String sql = "select * from " + ForumSubscribeConstant.TABLE_FORUM_STATUS
				+ " where " + ForumSubscribeConstant.USER_ID + " = " + userID;
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;
	}

	/**
	 * Unlike the filtered readers, returns both subscribed and unsubscribed rows, decodes every
	 * flag from its column, and sets no order.
	 */
	public List<ForumSubscribeInfo> getForumList(long userID) {
		List<ForumSubscribeInfo> forumInfos = new ArrayList<ForumSubscribeInfo>();
		String sql = "select * from " + ForumSubscribeConstant.TABLE_FORUM_LIST
				+ " where " + ForumSubscribeConstant.USER_ID + " = " + userID;
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				ForumSubscribeInfo forumInfo = new ForumSubscribeInfo();
				forumInfo.setKey(cursor.getString(1));
				forumInfo.setName(cursor.getString(2));
				forumInfo.setIsSubscribe((cursor.getInt(3) == ForumSubscribeConstant.TYPE_SUBSCRIBED) ? true : false);
				forumInfo.setBannerOrder(cursor.getInt(4));
				forumInfo.setIsStatic((cursor.getInt(5) == ForumSubscribeConstant.TYPE_STATIC) ? true : false);
				forumInfos.add(forumInfo);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return forumInfos;
	}
	
	/**
	 * A repeated user and tag pair breaks the forum_new primary key, so the insert returns -1 and
	 * the first row stays.
	 */
	private void insertNewTagToTable(long userID, String tagKey) {
		ContentValues cv = new ContentValues();
		cv.put(ForumSubscribeConstant.USER_ID, userID);
		cv.put(ForumSubscribeConstant.FORUM_CODE, tagKey);

		db.insert(ForumSubscribeConstant.TABLE_FORUM_NEW, null, cv);
	}
	
	/**
	 * Null keys are skipped; the list itself must not be null, as the for-each loop would throw.
	 */
	public void insertNewTagList(long userID, List<String> tagKeyList) {
		for (String tagKey : tagKeyList) {
			if (tagKey != null) {
				insertNewTagToTable(userID, tagKey);
			}
		}
	}
	
	/**
	 * Column 1 is forum_code; the query sets no order.
	 */
	public List<String> getNewTagList(long userID) {
		List<String> tagKeyList = new ArrayList<String>();
		String sql = "select * from " + ForumSubscribeConstant.TABLE_FORUM_NEW
				+ " where " + ForumSubscribeConstant.USER_ID + " = " + userID;
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				tagKeyList.add(cursor.getString(1));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return tagKeyList;
	}

}

/*
 * Runs the SQL reads and writes for the subscription tables on a database handle that the caller
 * opens and closes. Booleans are mapped to the integer codes in ForumSubscribeConstant on write
 * and mapped back on read. Status reads select the user's row and pick columns by position,
 * following the creation order in ForumSubscribeDB: user_id 0, is_default 1, time 2, site_id 3.
 * When no row exists, each reader returns its starting value instead of failing.
 */
package com.zenneto.forumsubscribe;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ForumSubscribeDBAccessor {

	private final SQLiteDatabase db;

	public ForumSubscribeDBAccessor(SQLiteDatabase db) {
		
		this.db = db;
	}

	/**
	 * This adds a new status row. Because user_id is the primary key, a second insert for the same
	 * user fails inside SQLiteDatabase.insert, which returns -1 rather than throwing.
	 */
	public void insertForumStatusToTable(long userID, boolean isDefault, long time) {

		ContentValues cv = new ContentValues();
		cv.put(ForumSubscribeConstant.USER_ID, userID);
		cv.put(ForumSubscribeConstant.IS_DEFAULT, getDefaultType(isDefault));
		cv.put(ForumSubscribeConstant.TIME, time);

		db.insert(ForumSubscribeConstant.TABLE_FORUM_STATUS, null, cv);

	}
	
	/**
	 * Changes is_default and time on an existing status row. If the user has no row, nothing is
	 * written.
	 */
	public void updateForumStatusToTable(long userID,boolean isDefault,long lastTime)
	{
	    ContentValues cv = new ContentValues();
	    cv.put(ForumSubscribeConstant.IS_DEFAULT, getDefaultType(isDefault));
	    cv.put(ForumSubscribeConstant.TIME, lastTime);
	    
        String whereClause = ForumSubscribeConstant.USER_ID + " = ?";
        String[] whereArgs = new String[]{String.valueOf(userID)};
        db.update(ForumSubscribeConstant.TABLE_FORUM_STATUS, cv, whereClause, whereArgs);
	}

	/**
	 * Appends one forum row, storing the banner order as given and both flags as 1 or 0.
	 */
	public void insertForumListToTable(long userID, ForumSubscribeInfo forumSubscribeInfo) {

		ContentValues cv = new ContentValues();
		
		cv.put(ForumSubscribeConstant.USER_ID, userID);
		cv.put(ForumSubscribeConstant.FORUM_CODE, forumSubscribeInfo.getForumsCode());
		cv.put(ForumSubscribeConstant.FORUM_NAME, forumSubscribeInfo.getName());
		cv.put(ForumSubscribeConstant.IS_SUBSCRIBE, getSubscribeType(forumSubscribeInfo.isSubscribe()));
		cv.put(ForumSubscribeConstant.BANNER_ORDER, forumSubscribeInfo.getBannerOrder());
		cv.put(ForumSubscribeConstant.IS_STATIC, getStaticType(forumSubscribeInfo.isStatic()));

		db.insert(ForumSubscribeConstant.TABLE_FORUM_LIST, null, cv);

	}

	/**
	 * Returns the user's subscribed static forums sorted by banner_order ascending. Only code and
	 * name are read from the cursor (columns 1 and 2). Both flags are set to true because the
	 * WHERE clause already required them, and banner order stays 0. An empty result gives an empty
	 * list, never null.
	 */
	public List<ForumSubscribeInfo> getForumSubscribeStaticList(long userID) {

		List<ForumSubscribeInfo> list = new ArrayList<ForumSubscribeInfo>();
		// order By ascending order
		String sql = "select * from " + ForumSubscribeConstant.TABLE_FORUM_LIST
				+ " where " + ForumSubscribeConstant.USER_ID + " = " + userID
				+ " AND " + ForumSubscribeConstant.IS_SUBSCRIBE + " = 1 AND "
				+ ForumSubscribeConstant.IS_STATIC + " = 1 order by "
				+ ForumSubscribeConstant.BANNER_ORDER + " asc";

		Cursor c = db.rawQuery(sql, null);
		if (c.moveToFirst()) {

			do {
				ForumSubscribeInfo forumSubscribeInfo = new ForumSubscribeInfo();

				forumSubscribeInfo.setForumsCode(c.getString(1));
				forumSubscribeInfo.setName(c.getString(2));
				forumSubscribeInfo.setIsSubscribe(true);
				forumSubscribeInfo.setIsStatic(true);

				list.add(forumSubscribeInfo);
			} while (c.moveToNext());
		}
		c.close();

		return list;

	}

	/**
	 * Works like the static query, but for subscribed rows whose is_static is 0. The flags come
	 * from the filter, so isStatic is false.
	 */
	public List<ForumSubscribeInfo> getForumSubscribeCommonList(long userID) {

		List<ForumSubscribeInfo> list = new ArrayList<ForumSubscribeInfo>();
		// order By ascending order
		String sql = "select * from " + ForumSubscribeConstant.TABLE_FORUM_LIST
				+ " where " + ForumSubscribeConstant.USER_ID + " = " + userID
				+ " AND " + ForumSubscribeConstant.IS_SUBSCRIBE + " = 1 AND "
				+ ForumSubscribeConstant.IS_STATIC + " = 0 order by "
				+ ForumSubscribeConstant.BANNER_ORDER + " asc";

		Cursor c = db.rawQuery(sql, null);
		if (c.moveToFirst()) {

			do {
				ForumSubscribeInfo forumSubscribeInfo = new ForumSubscribeInfo();

				forumSubscribeInfo.setForumsCode(c.getString(1));
				forumSubscribeInfo.setName(c.getString(2));
				forumSubscribeInfo.setIsSubscribe(true);
				forumSubscribeInfo.setIsStatic(false);

				list.add(forumSubscribeInfo);
			} while (c.moveToNext());
		}
		c.close();

		return list;

	}

	/**
	 * Returns true when the user has no status row. Otherwise it decodes column 1: a row saved
	 * with isDefault true holds 0, which reads back as true, while 1 reads back as false.
	 */
	public boolean getDefaultValue(long userID) {

		boolean isDefault = true;
		String sql = "select * from " + ForumSubscribeConstant.TABLE_FORUM_STATUS 
			    + " where " + ForumSubscribeConstant.USER_ID + " = " + userID;

		Cursor c = db.rawQuery(sql, null);
		if (c.moveToFirst()) {

			do {
				isDefault = isDefault(c.getInt(1));
			} while (c.moveToNext());
		}
		c.close();
		return isDefault;
	}

	/**
	 * Reads column 2 of the user's status row, or 0 when there is none. The loop keeps the last
	 * row, although the primary key allows only one.
	 */
	public long getLastTime(long userID) {

		long lastTime = 0;
		String sql = "select * from " + ForumSubscribeConstant.TABLE_FORUM_STATUS 
			    + " where " + ForumSubscribeConstant.USER_ID + " = " + userID;

		Cursor c = db.rawQuery(sql, null);
		if (c.moveToFirst()) {

			do {
				lastTime = c.getLong(2);
			} while (c.moveToNext());
		}
		c.close();
		return lastTime;
	}
	
	/**
	 * Reads column 3 (site_id) in the same way and returns 0 when no row exists.
	 * insertForumStatusToTable does not set this column.
	 */
	public int getSiteID(long userID) {

		int lastTime = 0;
		String sql = "select * from " + ForumSubscribeConstant.TABLE_FORUM_STATUS 
			    + " where " + ForumSubscribeConstant.USER_ID + " = " + userID;

		Cursor c = db.rawQuery(sql, null);
		if (c.moveToFirst()) {

			do {
				lastTime = c.getInt(3);
			} while (c.moveToNext());
		}
		c.close();
		return lastTime;
	}

	private int getSubscribeType(boolean isSubscribe) {
		return isSubscribe ? ForumSubscribeConstant.TYPE_SUBSCRIBED : ForumSubscribeConstant.TYPE_NOT_SUBSCRIBE;
	}
	
	/**
	 * Any value other than TYPE_DEFAULT (0) counts as not default.
	 */
	private boolean isDefault(int defaultType)
	{
	    if(ForumSubscribeConstant.TYPE_DEFAULT == defaultType)
	    {
	        return true;
	    }
	    else
	    {
	        return false;
	    }
	}
	
	private int getDefaultType(boolean isDefault) {
	    return isDefault?ForumSubscribeConstant.TYPE_DEFAULT : ForumSubscribeConstant.TYPE_NOT_DEFAULT;
	}
	
	
	
	private int getStaticType(boolean isStatic) {
	    return isStatic?ForumSubscribeConstant.TYPE_STATIC : ForumSubscribeConstant.TYPE_NOT_STATIC;
	}
	
	/**
	 * Removes all of the user's forum rows and leaves the status row alone.
	 */
	public void deleteForumList(long userID) {
		String whereClause = ForumSubscribeConstant.USER_ID + " = ?";
		String[] whereArgs = new String[]{String.valueOf(userID)};
		db.delete(ForumSubscribeConstant.TABLE_FORUM_LIST, whereClause, whereArgs);
	}
	
	public void deleteForumStatus(long userID) {
		String whereClause = ForumSubscribeConstant.USER_ID + " = ?";
		String[] whereArgs = new String[]{String.valueOf(userID)};
		db.delete(ForumSubscribeConstant.TABLE_FORUM_STATUS, whereClause, whereArgs);
	}
	
	/**
	 * Removes every row for this user with the given forum code, including duplicates.
	 */
	public void deleteForumInfo(long userID, String forumCode) {
		String whereClause = ForumSubscribeConstant.USER_ID + " = ? and " + ForumSubscribeConstant.FORUM_CODE + " = ?";
		String[] whereArgs = new String[]{String.valueOf(userID), forumCode};
		db.delete(ForumSubscribeConstant.TABLE_FORUM_LIST, whereClause, whereArgs);
	}
	
	/**
	 * Returns true when the user has no status row. The cursor is closed on both paths.
	 */
	public boolean isForumStatusNull(long userID) {
		String sql = "select * from " + ForumSubscribeConstant.TABLE_FORUM_STATUS + " where " + ForumSubscribeConstant.USER_ID + " = " + userID;
		Cursor c = db.rawQuery(sql, null);
		if (c.moveToFirst()) {
			c.close();
			return false;
		} else {
			c.close();
			return true;
		}
	}

}

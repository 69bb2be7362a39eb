/*
 * Each public method opens the current user's database, runs one accessor operation on it and
 * closes it, so no connection is held between calls. The methods marked 约会 do the same against the
 * separate dating database through DBDatingConversationAccessor, with the same arguments and
 * paging rules.
 */
package com.zenneto.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenneto.im.bean.UserLastMsgBean;

import java.util.List;

public class DBConversationManager extends DBCIMManager {
	
	public DBConversationManager(Context context) {
		super(context);
	}
	
	private DBConversationAccessor getDBAccessor(Context context, SQLiteDatabase db) {
		return new DBConversationAccessor(context, db);
	}
	
	private DBDatingConversationAccessor getDatingDBAccessor(Context context, SQLiteDatabase db) {
		return new DBDatingConversationAccessor(context, db);
	}
	
	public void addLastMsgs(List<UserLastMsgBean> list) {
		SQLiteDatabase db = openDB(mContext);
		getDBAccessor(mContext, db).insertLastMsgs(list);
		// The database is closed only after the whole list has been written. A thrown exception
		// skips this close.
		db.close();
	}
	
	/**
	 * For the first page pass lastSendTime 0. For later pages pass the fromUser and lastSendTime
	 * of the last row already returned.
	 */
	public List<UserLastMsgBean> getLastMsgs(int count, long lastUserId, int lastSendTime) {
		SQLiteDatabase db = openDB(mContext);
		List<UserLastMsgBean> list = getDBAccessor(mContext, db)
				.getLastMsg(count, lastUserId, lastSendTime);
		// The list is fully built and its cursor closed before the database is closed, so it can
		// be used after return.
		db.close();
		return list;
	}
	
	public void deleteLastMsg(long userId) {
		SQLiteDatabase db = openDB(mContext);
		getDBAccessor(mContext, db).deleteLastMsg(userId);
		db.close();
	}

	public void updateUnreadNum(long fromUser) {
		SQLiteDatabase db = openDB(mContext);
		getDBAccessor(mContext, db).updateUnreadNum(fromUser);
		db.close();
	}
	
	/**
	 * 约会
	 */
	public void addDatingLastMsgs(List<UserLastMsgBean> list) {
		SQLiteDatabase db = openDatingDB(mContext);
		getDatingDBAccessor(mContext, db).insertLastMsgs(list);
		db.close();
	}
	
	/**
	 * 约会
	 */
	public List<UserLastMsgBean> getDatingLastMsgs(int count, long lastUserId, int lastSendTime) {
		// Same paging contract as getLastMsgs, applied to the dating file.
		SQLiteDatabase db = openDatingDB(mContext);
		List<UserLastMsgBean> list = getDatingDBAccessor(mContext, db)
				.getLastMsg(count, lastUserId, lastSendTime);
		db.close();
		return list;
	}
	
	/**
	 * 约会
	 */
	public void deleteDatingLastMsg(long userId) {
		SQLiteDatabase db = openDatingDB(mContext);
		getDatingDBAccessor(mContext, db).deleteLastMsg(userId);
		db.close();
	}

	/**
	 * 约会
	 */
	public void updateDatingUnreadNum(long fromUser) {
		SQLiteDatabase db = openDatingDB(mContext);
		getDatingDBAccessor(mContext, db).updateUnreadNum(fromUser);
		db.close();
	}
}

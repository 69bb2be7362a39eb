/*
 * Exposes message storage over two databases. It uses openDB, openDatingDB and mContext from
 * DBCIMManager. Each method opens its database, wraps it in a new DBMessageAccessor, runs one
 * operation and closes the handle. Each Dating method mirrors a plain method, running the same
 * accessor call against the openDatingDB database.
 */
package com.zenneto.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class DBMessageManager extends DBCIMManager {

	public DBMessageManager(Context context) {
		super(context);
	}

	private DBMessageAccessor getDBAccessor(Context context, SQLiteDatabase db) {
		return new DBMessageAccessor(context, db);
	}
	
	public void addMsgs(List<DBMessageBean> msgBeanList) {
		SQLiteDatabase db = openDB(mContext);
		DBMessageAccessor mAccessor = getDBAccessor(mContext, db);

		mAccessor.insertMsgs(msgBeanList);
		db.close();
	}

	/**
	 * Passes roomid through as fromUser, so paging follows DBMessageAccessor.getMsgs.
	 */
	public List<DBMessageBean> getMsgs(long roomid, long lastId, int limit) {
		SQLiteDatabase db = openDB(mContext);
		DBMessageAccessor mAccessor = getDBAccessor(mContext, db);
		List<DBMessageBean> ret = mAccessor.getMsgs(roomid, lastId, limit);
		db.close();
		return ret;
	}

	public boolean isMsgExist(long msgid) {
		SQLiteDatabase db = openDB(mContext);
		DBMessageAccessor mAccessor = getDBAccessor(mContext, db);
		boolean ret = mAccessor.isMsgExist(msgid);
		db.close();
		return ret;
	}

	public void delAllMsgs(long fromUser) {
		SQLiteDatabase db = openDB(mContext);
		DBMessageAccessor mAccessor = getDBAccessor(mContext, db);
		mAccessor.delAllMsgs(fromUser);
		db.close();
	}

	public long getMaxMsgId(long roomid) {
		SQLiteDatabase db = openDB(mContext);
		DBMessageAccessor mAccessor = getDBAccessor(mContext, db);
		long ret = mAccessor.getMaxMsgId(roomid);
		db.close();
		return ret;
	}
	
	/**
	 * Skips duplicate msgIds only within the dating database; the other database is not checked.
	 */
	public void addDatingMsgs(List<DBMessageBean> msgBeanList) {
		SQLiteDatabase db = openDatingDB(mContext);
		DBMessageAccessor mAccessor = getDBAccessor(mContext, db);

		mAccessor.insertMsgs(msgBeanList);
		db.close();
	}

	public List<DBMessageBean> getDatingMsgs(long fromUser, long lastId, int limit) {
		SQLiteDatabase db = openDatingDB(mContext);
		DBMessageAccessor mAccessor = getDBAccessor(mContext, db);
		List<DBMessageBean> ret = mAccessor.getMsgs(fromUser, lastId, limit);
		db.close();
		return ret;
	}

	public boolean isDatingMsgExist(long msgid) {
		SQLiteDatabase db = openDatingDB(mContext);
		DBMessageAccessor mAccessor = getDBAccessor(mContext, db);
		boolean ret = mAccessor.isMsgExist(msgid);
		db.close();
		return ret;
	}

	public void delDatingAllMsgs(long fromUser) {
		SQLiteDatabase db = openDatingDB(mContext);
		DBMessageAccessor mAccessor = getDBAccessor(mContext, db);
		mAccessor.delAllMsgs(fromUser);
		db.close();
	}

	/**
	 * Reports the highest msgId stored for roomid in the dating database only.
	 */
	public long getDatingMaxMsgId(long roomid) {
		SQLiteDatabase db = openDatingDB(mContext);
		DBMessageAccessor mAccessor = getDBAccessor(mContext, db);
		long ret = mAccessor.getMaxMsgId(roomid);
		db.close();
		return ret;
	}	
}

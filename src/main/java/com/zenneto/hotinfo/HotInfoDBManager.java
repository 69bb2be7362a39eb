/*
 * Gives callers one-shot hot-info operations: each public method builds a fresh helper, opens the
 * database, runs one HotInfoDBAccessor call and closes the database before returning. No
 * connection is kept between calls; only the context is stored.
 */
package com.zenneto.hotinfo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenneto.response.Info;

import java.util.List;

public class HotInfoDBManager {
	private Context mContext;

	public HotInfoDBManager(Context context) {
		mContext = context;
	}

	private HotInfoDBAccessor getDBAccessor(SQLiteDatabase db) {
		HotInfoDBAccessor db_accessor = new HotInfoDBAccessor(db);
		return db_accessor;
	}

	private SQLiteDatabase openDB(Context context) {
		HotInfoDBHelper dbHelper = new HotInfoDBHelper(context);
		// Inserts and deletes also go through this handle; getReadableDatabase normally returns a
		// writable database and falls back to read-only only when the file cannot be opened for
		// writing.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		return db;
	}

	public void addHotInfo(int siteId, Info info) {
		SQLiteDatabase db = openDB(mContext);
		HotInfoDBAccessor accessor = getDBAccessor(db);
		accessor.insertHotInfoToTable(siteId, info);
		db.close();
	}

	public List<Info> getHotInfo(int siteId) {
		SQLiteDatabase db = openDB(mContext);
		HotInfoDBAccessor accessor = getDBAccessor(db);
		List<Info> list = accessor.getHotInfo(siteId);
		// The list is fully built by the accessor before close, so it stays usable after the
		// handle is gone.
		db.close();
		return list;
	}

	public long getLastTime(int siteId) {
		SQLiteDatabase db = openDB(mContext);
		HotInfoDBAccessor accessor = getDBAccessor(db);
		long lastTime = accessor.getLastTime(siteId);
		db.close();
		return lastTime;
	}

	public void deleteSiteHotInfo(int siteId) {
		SQLiteDatabase db = openDB(mContext);
		HotInfoDBAccessor accessor = getDBAccessor(db);
		accessor.deleteSiteHotInfo(siteId);
		db.close();
	}

	public void deleteSingleHotInfo(int siteId, String blogId) {
		SQLiteDatabase db = openDB(mContext);
		HotInfoDBAccessor accessor = getDBAccessor(db);
		accessor.deleteSingleHotInfo(siteId, blogId);
		db.close();
	}

}

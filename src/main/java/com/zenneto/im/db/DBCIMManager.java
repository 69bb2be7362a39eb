/*
 * Base for the database managers. It opens a per-user SQLite file named after the current user id,
 * either the main store through DBCIMHelper or the dating store through DBDatingCIMHelper. Each
 * open builds a new helper. Subclasses close the returned database after each operation.
 */
package com.zenneto.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenneto.config.ChInfoManager;

public class DBCIMManager {
	
	protected Context mContext;
	
	public DBCIMManager(Context context) {
		mContext = context;
	}
	
	protected SQLiteDatabase openDB(Context context) {
		// getReadableDatabase returns a writable database when it can, which the accessors rely on
		// for inserts and updates.
		return new DBCIMHelper(context, getDBPath()).getReadableDatabase();
	}
	
	protected String getDBPath() {
		// For user id 42 this gives "<dir>/42.db". The dating file has the same name and differs
		// only by directory.
		return DBIMUtil.getDBDir() + "/"
				+ ChInfoManager.INSTANCE.getUserId() + ".db";
	}
	
	protected SQLiteDatabase openDatingDB(Context context) {
		return new DBDatingCIMHelper(context, getDatingDBPath()).getReadableDatabase();
	}
	
	protected String getDatingDBPath() {
		return DBIMUtil.getDatingDBDir() + "/"
				+ ChInfoManager.INSTANCE.getUserId() + ".db";
	}
}

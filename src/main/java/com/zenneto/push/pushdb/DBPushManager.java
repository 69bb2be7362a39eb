/*
 * Opens a fresh connection for each call, runs one accessor operation on it and closes it again,
 * so no connection is kept between calls.
 */
package com.zenneto.push.pushdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenneto.push.PushInfo;

public class DBPushManager {

	private Context mContext;

	public DBPushManager(Context context) {
		this.mContext = context;
	}

	private DBPushAccessor getDBAccessor(Context context, SQLiteDatabase db) {
		return new DBPushAccessor(context, db);
	}

	private SQLiteDatabase openDB(Context context) {
		SQLiteOpenHelper dbHelper = new DBPushHelper(context);
		// addMessage also gets its handle here; SQLiteOpenHelper returns a writable database from
		// this call unless opening for writing fails.
		return dbHelper.getReadableDatabase();
	}

	public boolean isMessageExsit(PushInfo push) {
		SQLiteDatabase db = openDB(mContext);
		DBPushAccessor accessor = getDBAccessor(mContext, db);
		boolean result = accessor.isMessageExsit(push);
		db.close();
		return result;
	}

	public void addMessage(PushInfo push) {
		SQLiteDatabase db = openDB(mContext);
		DBPushAccessor accessor = getDBAccessor(mContext, db);
		accessor.addMessage(push);
		db.close();
	}
}

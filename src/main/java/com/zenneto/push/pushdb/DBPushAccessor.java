/*
 * Stores each received push as a row of time and event type so that repeats can be detected. Each
 * insert also deletes rows more than a week older than the new push. The accessor uses a database
 * handle that it is given and never closes it.
 */
package com.zenneto.push.pushdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenneto.push.PushInfo;

public class DBPushAccessor implements DBPushConstant {

	private final SQLiteDatabase db;
	/**
	 * 604800, which is seven days in seconds; it is subtracted directly from push times, so both
	 * must use the same unit.
	 */
	private static final int EXPIRED_TIME = 7 * 24 * 3600;
	@SuppressWarnings("unused")
	private Context mContext;

	public DBPushAccessor(Context context, SQLiteDatabase db) {
		this.db = db;
		this.mContext = context;
	}

	public boolean isMessageExsit(PushInfo push) {
		String sql = "select * from " + TABLE_PUSH + " where " + TIME + " = "
				+ push.getTime() + " and " + EVENT_TYPE + " = ?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(push.getEventsType()) });
		boolean exsit = cursor.moveToFirst();
		cursor.close();
		return exsit;
	}

	private long insertMessage2Table(PushInfo push) {
		ContentValues values = new ContentValues();
		values.put(TIME, push.getTime());
		values.put(EVENT_TYPE, push.getEventsType());
		return db.insert(TABLE_PUSH, null, values);
	}

	private void delExpiredMessage(long curTime) {
		// Example: for a push at time 1000000 the limit is 395200, and every row with a time at or
		// below 395200 is deleted.
		long expiredTimeLimit = curTime - EXPIRED_TIME;
		String sql = "delete from " + TABLE_PUSH + " where " + TIME + " <= " + expiredTimeLimit;
		db.execSQL(sql);
	}

	public void addMessage(PushInfo push) {
		insertMessage2Table(push);
		delExpiredMessage(push.getTime());
	}
}

/*
 * Creates a version 1 database file holding one push table with an integer time column and a text
 * event type column.
 */
package com.zenneto.push.pushdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBPushHelper extends SQLiteOpenHelper implements DBPushConstant {

	private static final String DATABASE_NAME = "pushmessage.db";
	private static final int DATABASE_VERSION = 1;

	public DBPushHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_PUSH + " (" + TIME + " INTEGER,"
				+ EVENT_TYPE + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change throws away every stored row and rebuilds the empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PUSH);
		onCreate(db);
	}

}

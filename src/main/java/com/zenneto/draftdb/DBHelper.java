/*
 * Creates the local SQLite file draft.db with a draft table and a single-text-column info table;
 * Android calls onCreate when the file is first created and onUpgrade when DATABASE_VERSION is
 * higher than the version stored in the file.
 */
package com.zenneto.draftdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper implements DBConstant {
	private static final String DATABASE_NAME = "draft.db";
	private static final int DATABASE_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sqlDraft = "CREATE TABLE draft (_id INTEGER primary key autoincrement, "
				+ "item_id INTEGER,user_id INTEGER,title TEXT,"
				+ "content TEXT,time INTEGER,image_flag INTEGER,"
				+ "info_type INTEGER,draft_type INTEGER" + ")";

		String sqlReadTime = "CREATE TABLE info (_id INTEGER primary key autoincrement, content TEXT"
				+ ")";
		db.execSQL(sqlDraft);
		db.execSQL(sqlReadTime);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version increase drops both tables and rebuilds them empty, so every saved draft and
		// info row is lost on upgrade.
		String sqlDraft = "DROP TABLE IF EXISTS draft";
		String sqlReadTime = "DROP TABLE IF EXISTS info";
		db.execSQL(sqlDraft);
		db.execSQL(sqlReadTime);
		onCreate(db);
	}

}

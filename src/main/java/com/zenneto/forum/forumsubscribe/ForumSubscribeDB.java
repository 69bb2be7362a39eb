package com.zenneto.forum.forumsubscribe;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the schema of forumSubscribe.db. Readers fetch columns by position, so the column order in
 * each CREATE TABLE must match their cursor indexes.
 */
public class ForumSubscribeDB extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "forumSubscribe.db";
	/**
	 * Raising this runs onUpgrade. From version 3 only forum_new is rebuilt, keeping its rows; from
	 * older versions every table is dropped and recreated, so all stored subscriptions and statuses
	 * are lost.
	 */
	private static final int DATABASE_VERSION = 4;

	public ForumSubscribeDB(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql_forum_status = "CREATE TABLE "
				+ ForumSubscribeConstant.TABLE_FORUM_STATUS + " ("
				+ ForumSubscribeConstant.USER_ID + " INTEGER primary key, "
				+ ForumSubscribeConstant.IS_DEFAULT + " INTEGER,"
				+ ForumSubscribeConstant.TIME + " INTEGER,"
				+ ForumSubscribeConstant.SITE_ID + " INTEGER)";

		// forum_list has no key, so the same user and forum code can be stored more than once.
		String sql_forum_list = "CREATE TABLE "
				+ ForumSubscribeConstant.TABLE_FORUM_LIST + " ("
				+ ForumSubscribeConstant.USER_ID + " INTEGER, "
				+ ForumSubscribeConstant.FORUM_CODE + " TEXT,"
				+ ForumSubscribeConstant.FORUM_NAME + " TEXT,"
				+ ForumSubscribeConstant.IS_SUBSCRIBE + " INTEGER,"
				+ ForumSubscribeConstant.BANNER_ORDER + " INTEGER,"
				+ ForumSubscribeConstant.IS_STATIC + " INTEGER)";
		
		// forum_new holds one row per user and tag key.
		String sql_forum_new = "CREATE TABLE "
				+ ForumSubscribeConstant.TABLE_FORUM_NEW + " ("
				+ ForumSubscribeConstant.USER_ID + " INTEGER, "
				+ ForumSubscribeConstant.FORUM_CODE + " TEXT, primary key("
				+ ForumSubscribeConstant.USER_ID + ", " + ForumSubscribeConstant.FORUM_CODE + "))";

		db.execSQL(sql_forum_status);
		db.execSQL(sql_forum_list);
		db.execSQL(sql_forum_new);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion == 3) {
			// Version 3 keyed forum_new by user alone; its rows move to a table keyed by user and tag.
			db.execSQL("ALTER TABLE " + ForumSubscribeConstant.TABLE_FORUM_NEW + " RENAME TO forum_new_3");
			db.execSQL("CREATE TABLE " + ForumSubscribeConstant.TABLE_FORUM_NEW + " ("
					+ ForumSubscribeConstant.USER_ID + " INTEGER, "
					+ ForumSubscribeConstant.FORUM_CODE + " TEXT, primary key("
					+ ForumSubscribeConstant.USER_ID + ", " + ForumSubscribeConstant.FORUM_CODE + "))");
			db.execSQL("INSERT INTO " + ForumSubscribeConstant.TABLE_FORUM_NEW + " SELECT * FROM forum_new_3");
			db.execSQL("DROP TABLE forum_new_3");
			return;
		}
		String sql_forum_status = "DROP TABLE IF EXISTS "
				+ ForumSubscribeConstant.TABLE_FORUM_STATUS;
		String sql_forum_list = "DROP TABLE IF EXISTS "
				+ ForumSubscribeConstant.TABLE_FORUM_LIST;
		String sql_forum_new = "DROP TABLE IF EXISTS "
				+ ForumSubscribeConstant.TABLE_FORUM_NEW;
		db.execSQL(sql_forum_status);
		db.execSQL(sql_forum_list);
		db.execSQL(sql_forum_new);
		onCreate(db);
	}

}

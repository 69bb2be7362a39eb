/*
 * Creates the SQLite file that holds forum subscriptions, with one status row per user and any
 * number of forum rows per user, and rebuilds it on upgrade.
 */
package com.zenneto.forumsubscribe;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ForumSubscribeDB extends SQLiteOpenHelper {
	
	private final static int DATABASE_VERSION = 1;
	private final static String DATABASE_NAME = "forumSubscribe.db";
	
	public ForumSubscribeDB(Context context) {
		
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
	}
	
	public void onCreate(SQLiteDatabase db) {
		
		// user_id is the primary key here, so each user has at most one status row, and the
		// accessor's status reads rely on that.
		String TABLE_FORUM_STATUS_CREATE =
				"CREATE TABLE " + ForumSubscribeConstant.TABLE_FORUM_STATUS +
				" (" +
				ForumSubscribeConstant.USER_ID + " INTEGER primary key, " +
				ForumSubscribeConstant.IS_DEFAULT + " INTEGER," + 
				ForumSubscribeConstant.TIME + " INTEGER," +
				ForumSubscribeConstant.SITE_ID + " INTEGER" + 
				")";
		
		// This table has no key, so the same user and forum code can be stored more than once.
		// Column order matters because the accessor reads forum_code and forum_name by positions 1
		// and 2.
		String TABLE_FORUM_LIST_CREATE =
				"CREATE TABLE " + ForumSubscribeConstant.TABLE_FORUM_LIST +
				" (" +
				ForumSubscribeConstant.USER_ID + " INTEGER, " +
				ForumSubscribeConstant.FORUM_CODE + " TEXT," + 
				ForumSubscribeConstant.FORUM_NAME + " TEXT," +
				ForumSubscribeConstant.IS_SUBSCRIBE + " INTEGER," + 
				ForumSubscribeConstant.BANNER_ORDER + " INTEGER," + 
				ForumSubscribeConstant.IS_STATIC + " INTEGER" + 
				")";
		
		db.execSQL(TABLE_FORUM_STATUS_CREATE);
		db.execSQL(TABLE_FORUM_LIST_CREATE);
	}
	
	/**
	 * Any version change drops both tables and recreates them, so all stored subscriptions are
	 * lost.
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {

		String TABLE_FORUM_STATUS_DROP =
				"DROP TABLE IF EXISTS " + ForumSubscribeConstant.TABLE_FORUM_STATUS;
		
		String TABLE_FORUM_LIST_DROP =
				"DROP TABLE IF EXISTS " + ForumSubscribeConstant.TABLE_FORUM_LIST;

		db.execSQL(TABLE_FORUM_STATUS_DROP);
		db.execSQL(TABLE_FORUM_LIST_DROP);
		
		onCreate(db);
	}
}

/*
 * Defines the SQLite file that holds saved accounts for switching: one table keyed by user id,
 * with name, plain password, encrypted password and save time, created fresh or migrated when the
 * schema version changes.
 */
package com.zenneto.switchaccount;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 存储切换账号所需数据的数据库
 */
public class SwitchAccountDB extends SQLiteOpenHelper {

	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade the next time the database is
	 * opened.
	 */
	private final static int DATABASE_VERSION = 2;
	private final static String DATABASE_NAME = "switchaccount.db";

	public SwitchAccountDB(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + SwitchAccountConstant.TABLE_SWITCH_ACCOUNT + " ("
				+ SwitchAccountConstant.USER_ID + " INTEGER primary key, "
				+ SwitchAccountConstant.USER_NAME + " TEXT, "
				+ SwitchAccountConstant.USER_PASSWORD + " TEXT, "
				+ SwitchAccountConstant.USER_ENCRYPT_PASSWORD + " TEXT, "
				+ SwitchAccountConstant.SAVE_TIME + " INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    // Only the step from 1 to 2 keeps existing rows, by adding the column; any other version
	    // pair drops the table and recreates it empty.
	    if (oldVersion == 1 && newVersion == 2) {
	    	db.execSQL("ALTER TABLE " + SwitchAccountConstant.TABLE_SWITCH_ACCOUNT + 
	    			" ADD COLUMN " + SwitchAccountConstant.USER_ENCRYPT_PASSWORD + " TEXT");
	    } else {
	    	db.execSQL("DROP TABLE IF EXISTS " + SwitchAccountConstant.TABLE_SWITCH_ACCOUNT);
	        onCreate(db);
	    }
	}

}

/*
 * Creates and versions the hotinfounread.db SQLite file that holds the single hot_info table read
 * and written by HotInfoDBAccessor.
 */
package com.zenneto.hotinfo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HotInfoDBHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "hotinfounread.db";

    public HotInfoDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE hot_info (_id INTEGER primary key autoincrement,site_id INTEGER,info TEXT,time INTEGER,info_id TEXT)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every cached row and recreates an empty table, so a schema
        // change needs a DATABASE_VERSION bump.
        String sql = "DROP TABLE IF EXISTS hot_info";
        db.execSQL(sql);
        onCreate(db);
    }

}

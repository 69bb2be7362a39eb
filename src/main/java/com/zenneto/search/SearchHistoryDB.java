/*
 * SQLiteOpenHelper that owns the search-history database file. It creates two tables with
 * identical schema on first open and rebuilds them on any version change.
 */
package com.zenneto.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*****************************************************************************
 * @ClassName: SearchHistoryDB
 * @Description: 搜索历史记录的SQLiteOpenHelper类
 ****************************************************************************/
public class SearchHistoryDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "searchHistory.db";
    /**
     * Raising this value makes onUpgrade run on the next open, which drops both tables and their
     * rows before recreating them.
     */
    private static final int DATABASE_VERSION = 1;

    public SearchHistoryDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order is id then key, so key sits at cursor index 1 in the accessor's select-star
        // queries.
        db.execSQL("create table " + SearchConstant.TABLE_SEARCH_INFO_HISTORY + " (id INTEGER primary key autoincrement, " + SearchConstant.KEY + " TEXT)");
        db.execSQL("create table " + SearchConstant.TABLE_SEARCH_USER_HISTORY + " (id INTEGER primary key autoincrement, " + SearchConstant.KEY + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + SearchConstant.TABLE_SEARCH_INFO_HISTORY);
        db.execSQL("drop table if exists " + SearchConstant.TABLE_SEARCH_USER_HISTORY);
        onCreate(db);
    }
}

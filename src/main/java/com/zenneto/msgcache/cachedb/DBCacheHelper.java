/*
 * Creates and versions the SQLite file that holds the cache table, using the names from
 * DBCacheConstant.
 */
package com.zenneto.msgcache.cachedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBCacheHelper extends SQLiteOpenHelper implements DBCacheConstant{
  private static final String DATABASE_NAME = "msgcache.db";
  private static final int DATABASE_VERSION = 2;

  public DBCacheHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // The column order here fixes the cursor indexes that DBCacheAccessor reads, so reordering
    // columns breaks that mapping.
    String createCacheSql = "CREATE TABLE " + TABLE_CACHE + " (" +
    CACHE_ID + " INTEGER primary key autoincrement, " + 
    CACHE_SITE_ID + " INTEGER," +
    CACHE_INFO_ID + " TEXT," +
    CACHE_TIME + " INTEGER," +
    CACHE_FORUM_CODE + " TEXT," +
    CACHE_CONTENT + " TEXT" + ")"; 
    db.execSQL(createCacheSql);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    String dropCacheSql = "DROP TABLE IF EXISTS " + TABLE_CACHE;
    db.execSQL(dropCacheSql);
    onCreate(db);    
  }
}

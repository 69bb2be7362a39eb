/*
 * Creates accessors and opens the cache database through DBCacheHelper; the caller owns the handle
 * from openDB and must close it.
 */
package com.zenneto.msgcache.cachedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBCacheAccessorFactory {
  public static DBCacheAccessor getDBAccessor(Context context, SQLiteDatabase db) {
    return new DBCacheAccessor(context, db);
  }

  /**
   * Opening and closing the database once runs onCreate or onUpgrade, so the table exists before
   * later calls.
   */
  public static void validateDB(Context mContext) {
    SQLiteOpenHelper dbHelper = new DBCacheHelper(mContext);
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    db.close();
  }

  public static SQLiteDatabase openDB(Context mContext) {
    SQLiteOpenHelper dbHelper = new DBCacheHelper(mContext);
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    return db;
  }
}

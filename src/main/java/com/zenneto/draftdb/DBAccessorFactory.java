package com.zenneto.draftdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * DBAccessor对象工厂
 *
 *
 */
public class DBAccessorFactory {

    /**
     * 根据数据库和上下文获取 DB accessor对象
     *
     * @param context 上下文
     * @param db 数据库
     */
    public static DBAccessor getDBAccessor(Context context, SQLiteDatabase db) {
        // Each call builds a new accessor around the given handle. It neither opens nor closes the
        // database.
        return new DBAccessor(context, db);
    }

    /**
     * 验证草稿数据表是否存在
     */
    public static void validateDB(Context context) {
        // Opening once lets DBHelper create or upgrade the tables, and the handle is closed right
        // away.
        SQLiteDatabase database = new DBHelper(context).getReadableDatabase();
        database.close();
    }

    /**
     * 打开数据库
     *
     * @param context 上下文
     */
    public static SQLiteDatabase openDB(Context context) {
        // The caller must close the returned handle. DBDraftHelper also inserts and deletes
        // through it.
        return new DBHelper(context).getReadableDatabase();
    }

}

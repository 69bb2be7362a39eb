/*
 * Opens contacts.db and manages its schema, which holds only the contact table.
 */
package com.zenneto.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBIMHelper extends SQLiteOpenHelper implements DBIMConstant
{

    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "contacts.db";

    public DBIMHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // DBIMAccessor reads columns by position, so it depends on this column order.
        String sql = "CREATE TABLE contact"
                + " (" + INDEX_ID + " INTEGER primary key autoincrement, " + USER_ID + " INTEGER," + CONTACT_ID + " INTEGER," + CONTACT_NAME + " TEXT," + INSERT_TIME
                + " INTEGER" + ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Any version change drops the contact table and recreates it empty, so stored contacts
        // are lost.
        db.execSQL("DROP TABLE IF EXISTS contact");
        onCreate(db);
    }

}

/*
 * Opens the message database, creating the contact and message tables on first use and rebuilding
 * both when the version number rises.
 */
package com.zenneto.msgdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBMsgHelper extends SQLiteOpenHelper implements DBMsgConstant
{
    /**
     * Raising this number triggers onUpgrade, which deletes all stored contacts and messages.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "message.db";

    public DBMsgHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The column order declared here fixes the positions that DBMsgAccessor uses to read cursors
     * by index.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // contact
        db.execSQL("CREATE TABLE " + TABLE_CONTACT + " (" + CONTACT_ID + " INTEGER primary key autoincrement, "
                + CONTACT_USER_ID + " INTEGER," + CONTACT_CONTACT_ID + " INTEGER," + CONTACT_CONTACT_NAME + " TEXT,"
                + CONTACT_CONTACT_TYPE + " INTEGER," + CONTACT_IS_NEWEST + " INTEGER DEFAULT 0," + CONTACT_IS_OLDEST
                + " INTEGER DEFAULT 0)");

        // message
        db.execSQL("CREATE TABLE " + TABLE_MESSAGE + " (" + MSG_ID + " INTEGER primary key autoincrement, "
                + MSG_CONTACT_INDEX + " INTEGER," + MSG_MSG_ID + " INTEGER," + MSG_MSG_TYPE + " INTEGER,"
                + MSG_SEND_TIME + " INTEGER," + MSG_SEND_STATUS + " INTEGER," + MSG_CONTENT + " TEXT," + MSG_ANNEX
                + " TEXT)");
    }

    /**
     * Drops both tables whatever the old and new versions are, then recreates them empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE);
        onCreate(db);
    }
}

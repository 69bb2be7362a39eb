/*
 * Defines the schema of the main per-user chat database. It has a conversation table
 * ch_last_msg_list, indexed on lastSendTime and on fromUser, and a ch_msg_list table indexed on
 * (fromUser, msgId). SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the stored
 * version is lower than DATABASE_VERSION.
 */
package com.zenneto.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBCIMHelper extends SQLiteOpenHelper implements DBIMConstant {
	
	/**
	 * Raising this makes onUpgrade drop and recreate both tables, which erases every cached row.
	 */
	private static final int DATABASE_VERSION = 1;
	
	public DBCIMHelper(Context context, String filePath) {
		super(context, filePath, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order matters: DBConversationAccessor.getLastMsg uses select * and reads columns
		// by position 0 to 7 in this exact order.
		db.execSQL("CREATE TABLE \"ch_last_msg_list\" (\"lastSendTime\" INTEGER NOT NULL ,\"fromUser\" INTEGER NOT NULL ,\"fromUserName\" TEXT,\"userLastMsgId\" INTEGER NOT NULL ,\"recipientUser\" INTEGER NOT NULL ,\"recipientUserName\" TEXT,\"content\" TEXT,\"unReadMsgNum\" INTEGER NOT NULL );");
		db.execSQL("CREATE INDEX Idx_ch_last_msg_list_lastSendTime ON ch_last_msg_list (lastSendTime);");
		db.execSQL("CREATE INDEX Idx_ch_last_msg_list_fromUser ON ch_last_msg_list (fromUser);");
		db.execSQL("CREATE TABLE \"ch_msg_list\" (\"fromUser\" INTEGER NOT NULL ,\"msgId\" INTEGER NOT NULL ,\"data\" INTEGER NOT NULL );");
		db.execSQL("CREATE INDEX Idx_ch_msg_list_fromUser_msgId ON ch_msg_list (fromUser, msgId);");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// DROP TABLE has no IF EXISTS, so both tables must already exist for the upgrade to
		// succeed.
		db.execSQL("DROP TABLE \"ch_last_msg_list\"");
		db.execSQL("DROP TABLE \"ch_msg_list\"");
		onCreate(db);
	}
}

/*
 * Defines the dating database schema. It matches DBCIMHelper's, except that ch_last_msg_list adds
 * fromType, fromUserAvatar and recipientUserAvatar after unReadMsgNum. The table and index names
 * repeat the main store's, which works because each schema lives in its own file.
 */
package com.zenneto.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBDatingCIMHelper extends SQLiteOpenHelper implements DBIMConstant {
	
	/**
	 * Versioned independently of DBCIMHelper. Raising it drops and recreates only the dating
	 * tables.
	 */
	private static final int DATABASE_VERSION = 1;
	
	public DBDatingCIMHelper(Context context, String filePath) {
		super(context, filePath, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// fromType is NOT NULL with no default, so every insert into this table must supply it.
		// The first eight columns keep the main schema's order.
		db.execSQL("CREATE TABLE \"ch_last_msg_list\" (\"lastSendTime\" INTEGER NOT NULL ,\"fromUser\" INTEGER NOT NULL ,\"fromUserName\" TEXT,\"userLastMsgId\" INTEGER NOT NULL ,\"recipientUser\" INTEGER NOT NULL ,\"recipientUserName\" TEXT,\"content\" TEXT,\"unReadMsgNum\" INTEGER NOT NULL ,\"fromType\" INTEGER NOT NULL ,\"fromUserAvatar\" TEXT,\"recipientUserAvatar\" TEXT );");
		db.execSQL("CREATE INDEX Idx_ch_last_msg_list_lastSendTime ON ch_last_msg_list (lastSendTime);");
		db.execSQL("CREATE INDEX Idx_ch_last_msg_list_fromUser ON ch_last_msg_list (fromUser);");
		db.execSQL("CREATE TABLE \"ch_msg_list\" (\"fromUser\" INTEGER NOT NULL ,\"msgId\" INTEGER NOT NULL ,\"data\" INTEGER NOT NULL );");
		db.execSQL("CREATE INDEX Idx_ch_msg_list_fromUser_msgId ON ch_msg_list (fromUser, msgId);");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both tables must exist for these drops to succeed. All cached dating rows are lost
		// before onCreate rebuilds the empty schema.
		db.execSQL("DROP TABLE \"ch_last_msg_list\"");
		db.execSQL("DROP TABLE \"ch_msg_list\"");
		onCreate(db);
	}
}

/*
 * Opens popupad.db and creates its single two-column table, which maps activity ids to show times,
 * on first use.
 */
package com.zenneto.ad.popupad.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBPopAdHelper extends SQLiteOpenHelper implements DBPopAdConstant {
	private static final String DATABASE_NAME = "popupad.db";
	/**<p>数据库版本 V1.0</p>
	 * <b>重要:每次修改数据库内容后，都要+1</b><br>
	 *
	 */
	private static final int DATABASE_VERSION = 1;

	public DBPopAdHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		//创建活动和时间映射表
		db.execSQL("CREATE TABLE "+TABLE_POPUP_AD+" ("+
				ACT_ID +" INTEGER,"+
				SHOW_TIME+" INTEGER)"
				);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version bump drops the table with all stored show times and rebuilds it empty
		// through onCreate.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_POPUP_AD);
		onCreate(db);
	}
}

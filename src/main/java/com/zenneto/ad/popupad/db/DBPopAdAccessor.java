/*
 * Keeps one show time per ad activity id in the popupad table of an already opened database.
 * insertAct checks for a matching row, then updates it or inserts a new one. The table has no key
 * of its own, so this keeps writes made here to one row per id. getShowTime returns 0 when no row
 * exists.
 */
package com.zenneto.ad.popupad.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBPopAdAccessor implements DBPopAdConstant {
	private final SQLiteDatabase db;
	
	public DBPopAdAccessor(SQLiteDatabase db) {
		this.db = db;
	}	
	
	private long insertAct2Table(int actId, long showTime) {
		final ContentValues values = new ContentValues();
		values.put(ACT_ID, actId);
		values.put(SHOW_TIME, showTime);
		return db.insert(TABLE_POPUP_AD, null, values);
	}
	private void updateAct2Table(int postId, long showTime) {
		final ContentValues values = new ContentValues();
        values.put(ACT_ID, postId);
        values.put(SHOW_TIME, showTime);

        final String isrNumberString = String.valueOf(postId);
        final String[] conditionArgs = {isrNumberString};
        db.update(TABLE_POPUP_AD, values, ACT_ID + "=?", conditionArgs);
	}
	
	/**
	 * The id is written straight into the SQL text; the result is true when at least one row
	 * matches.
	 */
	private boolean isActExsit(long actId){
		String sql = "select * from " + TABLE_POPUP_AD + " where " + ACT_ID + " = " + actId;
		Cursor res = db.rawQuery(sql, null);
		boolean exsit = res.moveToFirst();
		res.close();
		return exsit;
	}	
	
	public void insertAct(int actId, long showTime) {
		if(isActExsit(actId)){
			updateAct2Table(actId, showTime);
		}else{
			insertAct2Table(actId, showTime);
		}
	}
	
	public long getShowTime(long actId){
		String sql = "select * from " + TABLE_POPUP_AD + " where " + ACT_ID + " = " + actId;
		Cursor res = db.rawQuery(sql, null);
        long result = 0;
		if(res.moveToFirst()){
			// Column 1 is show_time, because select * returns act_id and show_time in the order
			// the table was created.
			result = res.getLong(1);
		}
        res.close();
		return result;
	}	
}

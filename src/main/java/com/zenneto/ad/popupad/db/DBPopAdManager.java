/*
 * Gives one-call access to the show-time table. Each call builds a new helper, opens the database,
 * and hands it to a fresh accessor for one read or write. It closes the database before returning,
 * so no connection is held between calls.
 */
package com.zenneto.ad.popupad.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBPopAdManager {
	private Context mContext;
	public DBPopAdManager(Context context){
		mContext = context;
	}
	
	private DBPopAdAccessor getDBAccessor(Context context, SQLiteDatabase db) {
		return new DBPopAdAccessor(db);
	}

	private SQLiteDatabase openDB(Context context) {
		return new DBPopAdHelper(context).getReadableDatabase();
	}
	
	public void insertAct(int  actId, long showTime){
		SQLiteDatabase db = openDB(mContext);
        DBPopAdAccessor dbAccessor = getDBAccessor(mContext, db);
		dbAccessor.insertAct(actId, showTime);
        db.close();
	}
	
	public long getShowTime(int actId){
		SQLiteDatabase db = openDB(mContext);
        DBPopAdAccessor dbAccessor = getDBAccessor(mContext, db);
        long result = dbAccessor.getShowTime(actId);
        db.close();
        return result;
	}
}

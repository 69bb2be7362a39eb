/*
 * Gives one-call access to contacts. Each public method builds a new DBIMHelper, opens the
 * database, runs a single DBIMAccessor operation and closes the handle, so no connection is held
 * between calls.
 */
package com.zenneto.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBIMManager
{
    private Context mContext;

    public DBIMManager(Context context)
    {
        mContext = context;
    }

    private DBIMAccessor getDBAccessor(Context context, SQLiteDatabase db)
    {
        return new DBIMAccessor(context, db);
    }

    private SQLiteDatabase openDB(Context context)
    {
        DBIMHelper helper = new DBIMHelper(context);
        // Writes such as inserts and deletes also go through this handle; getReadableDatabase
        // returns a writable database when it can open one.
        return helper.getReadableDatabase();
    }

	public void addConatcts(long ownner_user_id, ArrayList<DBIMContactInfo> contactArray) {
		SQLiteDatabase db = openDB(mContext);
        DBIMAccessor mAccessor = getDBAccessor(mContext, db);
        mAccessor.insertContactInfos(ownner_user_id, contactArray);
        db.close();
	}
	
    /**
     * This is the only method synchronized on the manager instance.
     */
    public synchronized List<DBIMContactInfo> getContacts(long ownner_user_id)
    {
        SQLiteDatabase db = openDB(mContext);
        DBIMAccessor mAccessor = getDBAccessor(mContext, db);
        List<DBIMContactInfo> ret = mAccessor.getContactInfos(ownner_user_id);
        db.close();
        return ret;
    }	
    
    public String getContactName(long ownner_user_id, long fromUser)
    {
        SQLiteDatabase db = openDB(mContext);
        DBIMAccessor mAccessor = getDBAccessor(mContext, db);
        String ret = mAccessor.getContactName(ownner_user_id, fromUser);
        
        db.close();
        return ret;  	
    }
	
	public void deleteContact(long user_id, long contact_id) {
        SQLiteDatabase db = openDB(mContext);
        DBIMAccessor mAccessor = getDBAccessor(mContext, db);
        mAccessor.deleteContact(user_id, contact_id);
        db.close();
	}
}

/*
 * Keeps each owner's contacts in the contact table, with an insert-or-update path keyed on owner
 * and contact id. Each write stamps insert_time with the current time, and getContactInfos returns
 * only rows whose stamp is still within TIME_INTERVAL. The length of that window depends on
 * whether Configure reports a release build.
 */
package com.zenneto.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenneto.config.Configure;

import java.util.ArrayList;
import java.util.List;

public class DBIMAccessor implements DBIMConstant
{

    private final SQLiteDatabase db;
    private Context mContext;
    /**
     * Freshness window for contacts, in milliseconds.
     */
    private int TIME_INTERVAL;

	public DBIMAccessor(Context context, SQLiteDatabase db)
	{
        this.db = db;
        this.mContext = context;

        if(Configure.getInstance().isReleaseVersion()) {
        	// 24*60*60*2*1000 = 172,800,000 ms, which is two days. The non-release value is
        	// 5*60*1000 = 300,000 ms, which is five minutes.
        	TIME_INTERVAL = 24 * 60 * 60 * 2 * 1000;
        }
        else {
        	TIME_INTERVAL = 5 * 60 * 1000;
        }
	}

    // insert a contact into the table
    private long insertContact2Table(long ownner_user_id, DBIMContactInfo contact)
    {
        ContentValues values = new ContentValues();
        values.put(USER_ID, ownner_user_id);
        values.put(CONTACT_ID, contact.getContactId());
        values.put(CONTACT_NAME, contact.getContactName()); 
        values.put(INSERT_TIME, System.currentTimeMillis());
        
        return db.insert(TABLE_CONTACT, null, values);
    }

    private void updateConatactInfo2Table(long index, DBIMContactInfo contact)
    {
        ContentValues values = new ContentValues();
        
        values.put(CONTACT_NAME, contact.getContactName());
        // Refreshing insert_time on update restarts the freshness window for this contact.
        values.put(INSERT_TIME, System.currentTimeMillis());
        
        String[] whereValue = { String.valueOf(index) };
        db.update(TABLE_CONTACT, values, INDEX_ID + "=?", whereValue);
    }	
    
    /**
     * Returns the _id of the first matching row, or 0 if none matches. An autoincrement _id starts
     * at 1, so 0 means "absent".
     */
    private long queryContactIndex(long ownner_user_id, long forumUser)
    {
        long ret = 0;
        String sql = "select " + INDEX_ID + " from " + TABLE_CONTACT + " where " + USER_ID + " = " + ownner_user_id + " and " + CONTACT_ID + " = " + forumUser;
        Cursor cursor = db.rawQuery(sql, null);
    
        if (cursor.moveToFirst())
        {
            do
            {
                ret = cursor.getLong(0);
                break;
            } while (cursor.moveToNext());
        }
        cursor.close();
    
        return ret;
    }
    
    /**
     * Upsert: an existing (owner, contact) row is updated in place, so repeated calls add no
     * duplicate rows.
     */
    public void insertContactInfo(long ownner_user_id, DBIMContactInfo contact)
    {
    	long index = queryContactIndex(ownner_user_id, contact.getContactId());
    	if(index > 0)
    		updateConatactInfo2Table(index, contact);
    	else
    		insertContact2Table(ownner_user_id, contact);
    }
    
    public void insertContactInfos(long ownner_user_id, ArrayList<DBIMContactInfo> contactArray)
    {
    	for (DBIMContactInfo contact : contactArray) {
    		insertContactInfo(ownner_user_id, contact);
    	}
    }
    
    public List<DBIMContactInfo> getContactInfos(long ownner_user_id)
    {
    	List<DBIMContactInfo> ret = new ArrayList<DBIMContactInfo>();
        String sql = "select * from " + TABLE_CONTACT + " where " + USER_ID + " = " + ownner_user_id;
 
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
			do {
				// Positions follow the CREATE order in DBIMHelper: _id, user_id, contact_id,
				// contact_name, insert_time.
				long insterTime = cursor.getLong(4);
				// Stale rows are skipped here but stay in the table.
				boolean inTimeLimit = (System.currentTimeMillis() - insterTime <= TIME_INTERVAL) ? true : false;
				if (inTimeLimit) {
					DBIMContactInfo contact = new DBIMContactInfo();
					contact.setContactId(cursor.getLong(2));
					contact.setContactName(cursor.getString(3));
					ret.add(contact);
				}
			} while (cursor.moveToNext());
       }
        
       cursor.close();
    
       return ret;
    }
    
	public void deleteContact(long user_id, long contact_id)
	{
		String sql = "delete from " + TABLE_CONTACT + " where " + USER_ID + " = " + user_id + " and " + CONTACT_ID + " = " + contact_id;
		db.execSQL(sql);
	}    
	
    /**
     * Applies no freshness check; returns null when no row matches.
     */
    public String getContactName(long ownner_user_id, long fromUser)
    {
    	String ret = null;
        String sql = "select * from " + TABLE_CONTACT + " where " + USER_ID + " = " + ownner_user_id + " and " + CONTACT_ID + " = " + fromUser;
        Cursor cursor = db.rawQuery(sql, null);
    
        if (cursor.moveToFirst())
        {
            do
            {
            	ret = cursor.getString(3);
                break;
            } while (cursor.moveToNext());
        }
        cursor.close();
    
        return ret;
    }    	
	
	public void updateContactName(DBIMContactInfo contact)
	{
		ContentValues values = new ContentValues(); 		
		values.put(CONTACT_NAME, contact.getContactName());
            
		String[] whereValue = { String.valueOf(contact.getContactId()) };
		// Matches contact_id for every owner, so the name changes in all owners' lists.
		db.update(TABLE_CONTACT, values, CONTACT_ID + "=?", whereValue);
	}	
}

/*
 * Stores and pages chat messages in the message table, keyed by msgId and grouped by fromUser.
 * Inserts first look up the msgId and skip any that are already present, which keeps repeated
 * batches free of duplicates. Reads page backwards from a given msgId.
 */
package com.zenneto.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBMessageAccessor implements DBIMConstant
{

    private final SQLiteDatabase db;
    private Context context;

    public DBMessageAccessor(Context context, SQLiteDatabase db)
    {
        this.db = db;
        this.context = context;
    }

    private long insertMsg2Table(DBMessageBean messageBean)
    {
        ContentValues values = new ContentValues();
        values.put("fromUser", messageBean.getFromUser());   		
    	values.put("msgId", messageBean.getMsgId());               
    	values.put("data", messageBean.getData());          

        return db.insert(TABLE_MESSAGE, null, values);
    }

    /**
     * Returns the stored msgId itself, not a row id, or -1 when no row matches.
     */
    private long queryMsgIndex(long msgId)
    {
        long ret = -1;
        String sql = "select msgId from " + TABLE_MESSAGE + " where msgId = " + msgId;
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

    public void insertMsg(DBMessageBean messageBean)
    {
        long index = queryMsgIndex(messageBean.getMsgId());
        // A stored msgId of 0 or less reads back as 0 or less, so it counts as absent and is
        // inserted again.
        if (index <= 0)
            insertMsg2Table(messageBean);
    }

    public void insertMsgs(List<DBMessageBean> msgBeanList)
    {
        for (DBMessageBean bean : msgBeanList)
        {
            insertMsg(bean);
        }
    }
    
    public void deleteMsg(long msgid)
    {
    	String sql = "delete from " + TABLE_MESSAGE + " where msgId = " + msgid;
    	db.execSQL(sql);
    }       
    
    /**
     * A lastId of 0 or less starts from the newest message. Example: lastId 500 with limit 20
     * gives up to 20 messages with msgId below 500, newest first.
     */
    public List<DBMessageBean> getMsgs(long roomid, long lastId, int limit)
    {
    	List<DBMessageBean> ret = new ArrayList<DBMessageBean>();
 
    	String sql = "";
    	if(lastId > 0)
    		sql = "select * from " + TABLE_MESSAGE + " where fromUser = " + roomid + " and msgId < " + lastId + " order by msgId desc limit " + limit;
    	else
    		sql = "select * from " + TABLE_MESSAGE + " where fromUser = " + roomid + " order by msgId desc limit " + limit;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
			do {
				DBMessageBean msgBean = new DBMessageBean();
				// Reads by position: 0 fromUser, 1 msgId, 2 data.
				msgBean.setForumUser(cursor.getLong(0));
				msgBean.setMsgId(cursor.getLong(1));
				msgBean.setData(cursor.getString(2));

				ret.add(msgBean);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return ret;  	
    }
    
	public boolean isMsgExist(long msgId) {
		long index = queryMsgIndex(msgId);
		if (index > 0)
			return true;
		else
			return false;
	}
    
    public void delAllMsgs(long fromUser)
    {
        String sql = "delete from " + TABLE_MESSAGE + " where fromUser = " + fromUser;
        db.execSQL(sql);
    }

	/**
	 * An aggregate query yields a single row, so the loop body runs once.
	 */
	public long getMaxMsgId(long roomid) {
		long ret = 0;
        String sql = "select max(msgId) " + " from " + TABLE_MESSAGE + " where fromUser = " + roomid;
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				ret = cursor.getLong(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return ret;
	}
}

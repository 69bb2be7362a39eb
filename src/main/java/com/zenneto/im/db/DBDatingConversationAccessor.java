/*
 * Stores the latest-message summary for each conversation partner in the conversation table, and
 * reads it back one page at a time. It inherits the database handle and the insert/update entry
 * points from DBConversationAccessor, and overrides the row writes and the paged read. Rows are
 * keyed by fromUser: inserts write every column, updates rewrite only the fields that change with
 * a new message, and reads return pages newest first.
 */
package com.zenneto.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenneto.im.bean.UserLastMsgBean;

import java.util.ArrayList;
import java.util.List;

public class DBDatingConversationAccessor extends DBConversationAccessor
{

	public DBDatingConversationAccessor(Context context, SQLiteDatabase db)
	{
		super(context, db);
	}

    /**
     * Writes all eleven bean fields as a new row; insert returns the new row id, or -1 if SQLite
     * rejects the row.
     */
    @Override
    protected long insertLastMsg2Table(UserLastMsgBean userLastMsgBean)
    {
    	ContentValues values = new ContentValues(); 
        values.put("lastSendTime", userLastMsgBean.getLastSendTime());
        values.put("fromUser", userLastMsgBean.getFromUser());
        values.put("fromUserName", userLastMsgBean.getFromUserName());
        values.put("userLastMsgId", userLastMsgBean.getUserLastMsgId());
        values.put("recipientUser", userLastMsgBean.getRecipientUser());
        values.put("recipientUserName", userLastMsgBean.getRecipientUserName());
        values.put("content", userLastMsgBean.getContent());
        values.put("unReadMsgNum", userLastMsgBean.getUnReadMsgNum());
        values.put("fromType", userLastMsgBean.getFromType());  
        values.put("fromUserAvatar", userLastMsgBean.getFromUserAvatar());
        values.put("recipientUserAvatar", userLastMsgBean.getRecipientUserAvatar());
        
        return db.insert(DBIMConstant.TABLE_CONVERSATION, null, values);
    }

	/**
	 * Matches rows by fromUser alone, so every row for that partner is rewritten. The fromUser,
	 * recipientUser, recipientUserName and fromType columns keep their stored values.
	 */
	@Override
	protected void updateLastMsg2Table(UserLastMsgBean userLastMsgBean)
	{     
		ContentValues values = new ContentValues(); 		
		values.put("lastSendTime", userLastMsgBean.getLastSendTime());
		values.put("userLastMsgId", userLastMsgBean.getUserLastMsgId());
		values.put("content", userLastMsgBean.getContent());
		values.put("unReadMsgNum", userLastMsgBean.getUnReadMsgNum());
		values.put("fromUserName", userLastMsgBean.getFromUserName());
		values.put("fromUserAvatar", userLastMsgBean.getFromUserAvatar());		
		values.put("recipientUserAvatar", userLastMsgBean.getRecipientUserAvatar());		
            
		String[] whereValue = { String.valueOf(userLastMsgBean.getFromUser()) };
		db.update(DBIMConstant.TABLE_CONVERSATION, values, "fromUser=?", whereValue);
	}	

    /**
     * Keyset paging ordered by lastSendTime descending, with fromUser ascending as the tiebreak,
     * so a page can resume exactly after the previous page's last row.
     */
    @Override
    public List<UserLastMsgBean> getLastMsg(int limit, long lastUserCode, int lastSendTime)
    {
        List<UserLastMsgBean> ret = new ArrayList<UserLastMsgBean>();
        String sql = "";
        // A lastSendTime of 0 means the first page, with no cursor condition.
        if (lastSendTime == 0){
            sql = "select * from " + DBIMConstant.TABLE_CONVERSATION + " order by lastSendTime desc, fromUser asc LIMIT " + limit;
        }
        else{
            // Example: if the last row shown had lastSendTime 100 and fromUser 42, the next page
            // takes rows older than 100, plus rows at exactly 100 whose fromUser is above 42.
            sql = "select * from " + DBIMConstant.TABLE_CONVERSATION + " where (lastSendTime < " + lastSendTime + ") or (lastSendTime = " + lastSendTime + " and fromUser > " + lastUserCode + ") order by lastSendTime desc, fromUser asc LIMIT " + limit;
        }
        
        Cursor cursor = db.rawQuery(sql, null);
    
        if (cursor.moveToFirst())
        {
            do
            {
            	UserLastMsgBean bean = new UserLastMsgBean();
                // Columns are read by position, so the table's column order must match the order
                // of these setters.
                bean.setLastSendTime(cursor.getInt(0));
                bean.setFromUser(cursor.getLong(1));
                bean.setFromUserName(cursor.getString(2));
                bean.setUserLastMsgId(cursor.getLong(3));
                bean.setRecipientUser(cursor.getLong(4));
                bean.setRecipientUserName(cursor.getString(5));
                bean.setContent(cursor.getString(6));
                bean.setUnReadMsgNum(cursor.getInt(7));
                bean.setFromType(cursor.getInt(8));
                bean.setFromUserAvatar(cursor.getString(9));
                bean.setRecipientUserAvatar(cursor.getString(10));
                ret.add(bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
    
        return ret;
    }
}

/*
 * Reads and writes the conversation table ch_last_msg_list on a database its caller opens and
 * closes. insertLastMsg looks up the row for a fromUser and then either updates it or inserts a
 * new one, so repeated inserts for the same partner refresh one row. getLastMsg pages through rows
 * newest first, using the last row's (lastSendTime, fromUser) as the cursor. updateUnreadNum
 * clears a partner's unread count.
 */
package com.zenneto.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenneto.im.bean.UserLastMsgBean;

import java.util.ArrayList;
import java.util.List;

public class DBConversationAccessor implements DBIMConstant {
	
	protected final SQLiteDatabase db;
	protected Context context;
	
	public DBConversationAccessor(Context context, SQLiteDatabase db) {
		this.db = db;
		this.context = context;
	}
	
	/**
	 * Writes the eight schema columns. FromType and the avatars are not stored. Returns the new
	 * row id, or -1 on failure as SQLiteDatabase.insert does, and insertLastMsg discards this
	 * value.
	 */
	protected long insertLastMsg2Table(UserLastMsgBean userLastMsgBean) {
		ContentValues contentValues = new ContentValues();
		
		contentValues.put("lastSendTime", userLastMsgBean.getLastSendTime());
		contentValues.put("fromUser", userLastMsgBean.getFromUser());
		contentValues.put("fromUserName", userLastMsgBean.getFromUserName());
		contentValues.put("userLastMsgId", userLastMsgBean.getUserLastMsgId());
		contentValues.put("recipientUser", userLastMsgBean.getRecipientUser());
		contentValues.put("recipientUserName", userLastMsgBean.getRecipientUserName());
		contentValues.put("content", userLastMsgBean.getContent());
		contentValues.put("unReadMsgNum", userLastMsgBean.getUnReadMsgNum());
		
		return db.insert("ch_last_msg_list", null, contentValues);
	}
	
	/**
	 * Updates every row whose fromUser matches. recipientUser and recipientUserName keep the
	 * values from the first insert.
	 */
	protected void updateLastMsg2Table(UserLastMsgBean userLastMsgBean) {
		ContentValues contentValues = new ContentValues();
		
		contentValues.put("lastSendTime", userLastMsgBean.getLastSendTime());
		contentValues.put("userLastMsgId", userLastMsgBean.getUserLastMsgId());
		contentValues.put("content", userLastMsgBean.getContent());
		contentValues.put("unReadMsgNum", userLastMsgBean.getUnReadMsgNum());
		contentValues.put("fromUserName", userLastMsgBean.getFromUserName());
		
		String[] whereArgs = new String[]{String.valueOf(userLastMsgBean.getFromUser())};
		
		db.update("ch_last_msg_list", contentValues, "fromUser" + "=?", whereArgs);
	}
	
	/**
	 * Returns the stored fromUser of a matching row, or 0 when there is none. Callers test > 0, so
	 * a fromUser of 0 or below always counts as absent and takes the insert path.
	 */
	private long queryLastMsgIndex(long fromUser) {
		String sql = "select " + "fromUser"
				+ " from " + "ch_last_msg_list" + " where "
				+ "fromUser" + " = " + fromUser;
		
		Cursor cursor = db.rawQuery(sql, null);
		long userId = 0;
		
		if (cursor.moveToFirst()) {
			userId = cursor.getLong(0);
		}
		
		cursor.close();
		
		return userId;
	}
	
	/**
	 * Upsert keyed by fromUser: for example, a second bean for user 7 updates its time, content,
	 * unread count and name instead of adding a second row.
	 */
	public void insertLastMsg(UserLastMsgBean userLastMsgBean) {
		if (queryLastMsgIndex(userLastMsgBean.getFromUser()) > 0) {
			updateLastMsg2Table(userLastMsgBean);
		} else {
			insertLastMsg2Table(userLastMsgBean);
		}
	}
	
	/**
	 * The list must not be null, and an empty list writes nothing. Items are written one by one
	 * without a transaction, so if one fails, the earlier ones stay written.
	 */
	public void insertLastMsgs(List<UserLastMsgBean> list) {
		for (UserLastMsgBean userLastMsgBean : list) {
			insertLastMsg(userLastMsgBean);
		}
	}
	
	/**
	 * Removes every conversation row for that fromUser. A missing row is not an error.
	 */
	public void deleteLastMsg(long fromUser) {
		String sql = "delete from " + "ch_last_msg_list" + " where "
				+ "fromUser" + " = " + fromUser;
		db.execSQL(sql);
	}
	
	/**
	 * Keyset paging: lastSendTime 0 asks for the first page, and fromUser is then ignored. For
	 * rows (100,5), (100,7), (90,3) with count 2, the first page is (100,5), (100,7). Calling
	 * again with fromUser 7 and lastSendTime 100 matches t<100, or t=100 and u>7, which gives
	 * (90,3). Sorting ties by fromUser keeps the pages from overlapping or skipping.
	 */
	public List<UserLastMsgBean> getLastMsg(int count, long fromUser, int lastSendTime) {
		List<UserLastMsgBean> list = new ArrayList<UserLastMsgBean>();
		String sql;
		if (lastSendTime == 0) {
			sql = "select * from " + "ch_last_msg_list" + " order by "
					+ "lastSendTime" + " desc, " + "fromUser"
					+ " asc LIMIT " + count;
		} else {
			sql = "select * from " + "ch_last_msg_list" + " where ("
					+ "lastSendTime" + " < " + lastSendTime + ") or ("
					+ "lastSendTime" + " = " + lastSendTime + " and "
					+ "fromUser" + " > " + fromUser + ") order by "
					+ "lastSendTime" + " desc, " + "fromUser"
					+ " asc LIMIT " + count;
		}
		Cursor cursor = db.rawQuery(sql, null);
		// moveToFirst is false on an empty result, so an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				UserLastMsgBean msgBean = new UserLastMsgBean();
				
				// These positions assume the main schema's column order. FromType and the avatars
				// stay unset on the beans returned.
				msgBean.setLastSendTime(cursor.getInt(0));
				msgBean.setFromUser(cursor.getLong(1));
				msgBean.setFromUserName(cursor.getString(2));
				msgBean.setUserLastMsgId(cursor.getLong(3));
				msgBean.setRecipientUser(cursor.getLong(4));
				msgBean.setRecipientUserName(cursor.getString(5));
				msgBean.setContent(cursor.getString(6));
				msgBean.setUnReadMsgNum(cursor.getInt(7));
				
				list.add(msgBean);
			} while (cursor.moveToNext());
		}
		
		cursor.close();
		
		return list;
	}

	/**
	 * Only existing rows are touched. For an unknown fromUser nothing is written.
	 */
	public void updateUnreadNum(long fromUser) {
		if (queryLastMsgIndex(fromUser) > 0) {
			updateUnreadNum2Table(fromUser);
		}
	}

	private void updateUnreadNum2Table(long fromUser) {
		ContentValues contentValues = new ContentValues();
		// Clears the unread count to 0, which is used when the conversation has been viewed.
		contentValues.put("unReadMsgNum", 0);
		String[] whereArgs = new String[]{String.valueOf(fromUser)};
		db.update("ch_last_msg_list", contentValues, "fromUser"
				+ "=?", whereArgs);

	}
}

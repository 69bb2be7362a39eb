/*
 * Stores chat messages in SQLite using two tables. Contact rows are keyed by the pair of user id
 * and contact id, and each message row points at its contact row's _id through contact_index.
 * addMessage finds or creates the contact row, then skips the insert when that contact already has
 * a message with the same positive msg id. Reads first resolve the contact row with
 * getContactInfo, then run a built query whose rows are mapped into DBMsgInfo by column position
 * and tagged with the contact's fields. Contact rows also carry is_newest and is_oldest flags that
 * callers set and read by the user and contact pair.
 */
package com.zenneto.msgdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DBMsgAccessor implements DBMsgConstant
{
    /**
     * Supplied by the caller; no method here opens or closes it.
     */
    private final SQLiteDatabase db;

    private Context mContext;

    public DBMsgAccessor(Context context, SQLiteDatabase database)
    {
        db = database;
        mContext = context;
    }

    /**
     * Holds the contact row fields that are copied onto every message read for that contact;
     * contactIndex stays 0 when no row matches.
     */
    protected class ContactInfo
    {
        private long userId;

        private long contactId;

        private long contactIndex;

        private String contactName;

        private int contactType;
    }

    /**
     * Returns the new row's _id, or -1 if SQLiteDatabase.insert fails; is_newest and is_oldest
     * take their column default of 0.
     */
    private long insertContact2Table(DBContactInfo contactInfo)
    {
        ContentValues values = new ContentValues();
        values.put(CONTACT_USER_ID, contactInfo.getUserId());
        values.put(CONTACT_CONTACT_ID, contactInfo.getContactId());
        values.put(CONTACT_CONTACT_NAME, contactInfo.getContactName());
        values.put(CONTACT_CONTACT_TYPE, contactInfo.getContactType());

        return db.insert(TABLE_CONTACT, null, values);
    }

    /**
     * Same insert, built from the contact fields carried by a message; addMessage uses it when the
     * contact is not yet stored.
     */
    private long insertContact2Table(DBMsgInfo contactInfo)
    {
        ContentValues values = new ContentValues();
        values.put(CONTACT_USER_ID, contactInfo.getUserId());
        values.put(CONTACT_CONTACT_ID, contactInfo.getContactId());
        values.put(CONTACT_CONTACT_NAME, contactInfo.getContactName());
        values.put(CONTACT_CONTACT_TYPE, contactInfo.getContactType());

        return db.insert(TABLE_CONTACT, null, values);
    }

    /**
     * Returns the _id of the first matching contact row, or 0 when none matches; autoincrement ids
     * start at 1, so 0 means not found.
     */
    public long queryContactIndex(long userId, long contactId)
    {
        long contactIdx = 0;
        String sql = "select " + CONTACT_ID + " from " + TABLE_CONTACT;
        sql += " where " + CONTACT_USER_ID + " = " + userId;
        sql += " and " + CONTACT_CONTACT_ID + " = " + contactId;

        Cursor cursor = db.rawQuery(sql, null);
        if(cursor.moveToFirst())
        {
            contactIdx = cursor.getLong(0);
        }
        cursor.close();

        return contactIdx;
    }

    /**
     * Matches on the user alone and takes the first row the query returns, with no ordering;
     * returns 0 when the user has no contacts.
     */
    public long queryContactIndex(long userId)
    {
        long contactIdx = 0;
        String sql = "select " + CONTACT_ID + " from " + TABLE_CONTACT;
        sql += " where " + CONTACT_USER_ID + " = " + userId;

        Cursor cursor = db.rawQuery(sql, null);
        if(cursor.moveToFirst())
        {
            contactIdx = cursor.getLong(0);
        }
        cursor.close();

        return contactIdx;
    }

    /**
     * contactIndex must be a contact row _id; returns the new message row _id.
     */
    private long insertMesage2Table(long contactIndex, DBMsgInfo msgInfo)
    {
        ContentValues values = new ContentValues();
        values.put(MSG_CONTACT_INDEX, contactIndex);
        values.put(MSG_MSG_ID, msgInfo.getMsgId());
        values.put(MSG_MSG_TYPE, msgInfo.getMsgType());
        values.put(MSG_SEND_TIME, msgInfo.getSendTime());
        values.put(MSG_SEND_STATUS, msgInfo.getSendStatus());
        values.put(MSG_CONTENT, msgInfo.getContent());
        values.put(MSG_ANNEX, msgInfo.getAnnex());

        return db.insert(TABLE_MESSAGE, null, values);
    }

    /**
     * Uses bound arguments instead of concatenation; returns 0 when the contact has no message
     * with this msg id.
     */
    private long queryMsgIndex(long contactIndex, long msgId)
    {
        long msgIdx = 0;

        String[] values = new String[2];
        values[0] = String.valueOf(contactIndex);
        values[1] = String.valueOf(msgId);
        String selection = MSG_CONTACT_INDEX + "=? and " + MSG_MSG_ID + "=?";
        Cursor cursor = db.query(TABLE_MESSAGE, new String[] {MSG_ID}, selection, values, null, null, null, null);

        if(cursor.moveToFirst())
        {
            msgIdx = cursor.getLong(0);
        }
        cursor.close();

        return msgIdx;
    }

    public long addMessage(DBMsgInfo msgInfo)
    {
        // 获取联系人索引
        long contactIndex = queryContactIndex(msgInfo.getUserId(), msgInfo.getContactId());
        // A result of 0 from the lookup means no contact row exists yet, so one is created from
        // the message's own contact fields.
        if(contactIndex <= 0)
        {
            contactIndex = insertContact2Table(msgInfo);
        }
        long msgIndex = 0;
        // Only positive msg ids are checked for duplicates, so a message with msg id 0 is inserted
        // as a new row every time. Adding msg id 42 twice for one contact returns the same index
        // both times.
        if(msgInfo.getMsgId() > 0)
        {
            // 获取消息索引
            msgIndex = queryMsgIndex(contactIndex, msgInfo.getMsgId());
        }
        if(msgIndex > 0)
        {
            return msgIndex;
        }

        return insertMesage2Table(contactIndex, msgInfo);
    }

    /**
     * Writes each stored row's index back into its message object, so callers can later update or
     * delete by index.
     */
    public void addMessages(ArrayList<DBMsgInfo> msgList)
    {
        for(DBMsgInfo msg : msgList)
        {
            msg.setMsgIndex(addMessage(msg));
        }
    }

    /**
     * msgIndex is the local _id, not the msg id.
     */
    public void deleteMessage(long msgIndex)
    {
        String sql = "delete from " + TABLE_MESSAGE + " where " + MSG_ID + " = " + msgIndex;
        db.execSQL(sql);
    }

    /**
     * Deletes the contact's messages first, then the contact row. If the pair is unknown, the
     * index is 0, which matches no row, so nothing is deleted.
     */
    public void deleteMessages(long userId, long contactId)
    {
        long contactIndex = queryContactIndex(userId, contactId);
        String sql = "delete from " + TABLE_MESSAGE + " where " + MSG_CONTACT_INDEX + " = " + contactIndex;
        db.execSQL(sql);

        sql = "delete from " + TABLE_CONTACT + " where " + CONTACT_ID + " = " + contactIndex;
        db.execSQL(sql);
    }

    /**
     * Reads columns by position in DBMsgHelper's table order: 0 is _id, 3 is contact_name, 4 is
     * contact_type. The user and contact ids are set even when no row is found.
     */
    private ContactInfo getContactInfo(long userId, long contactId)
    {
        ContactInfo contactInfo = new ContactInfo();

        String sql = "select * from " + TABLE_CONTACT;
        sql += " where " + CONTACT_USER_ID + " = " + userId;
        sql += " and " + CONTACT_CONTACT_ID + " = " + contactId;

        Cursor cursor = db.rawQuery(sql, null);
        if(cursor.moveToFirst())
        {
            contactInfo.contactIndex = cursor.getLong(0);
            contactInfo.contactName = cursor.getString(3);
            contactInfo.contactType = cursor.getInt(4);
        }
        cursor.close();

        contactInfo.userId = userId;
        contactInfo.contactId = contactId;

        return contactInfo;
    }

    private void setMssageContactInfo(DBMsgInfo msgInfo, ContactInfo contactInfo)
    {
        msgInfo.setUserId(contactInfo.userId);
        msgInfo.setContactId(contactInfo.contactId);
        msgInfo.setContactName(contactInfo.contactName);
        msgInfo.setContactType(contactInfo.contactType);
    }

    /**
     * Column positions follow DBMsgHelper's message table order: 0 _id, 1 contact_index (skipped),
     * 2 msg_id, 3 msg_type, 4 send_time, 5 send_status, 6 content, 7 annex. Reordering that table
     * breaks this mapping.
     */
    private void setMssageInfo(Cursor cursor, DBMsgInfo msgInfo)
    {
        msgInfo.setMsgIndex(cursor.getLong(0));
        msgInfo.setMsgId(cursor.getLong(2));
        msgInfo.setMsgType(cursor.getInt(3));
        msgInfo.setSendTime(cursor.getInt(4));
        msgInfo.setSendStatus(cursor.getInt(5));
        msgInfo.setContent(cursor.getString(6));
        msgInfo.setAnnex(cursor.getString(7));
    }

    /**
     * Builds one DBMsgInfo per row in the cursor's order; returns an empty list when the query
     * finds nothing.
     */
    private ArrayList<DBMsgInfo> getMessages(String sql, ContactInfo contactInfo)
    {
        ArrayList<DBMsgInfo> msgList = new ArrayList<DBMsgInfo>();

        Cursor cursor = db.rawQuery(sql, null);

        if(cursor.moveToFirst())
        {
            do
            {
                DBMsgInfo msgInfo = new DBMsgInfo();
                setMssageInfo(cursor, msgInfo);
                setMssageContactInfo(msgInfo, contactInfo);
                msgList.add(msgInfo);
            } while(cursor.moveToNext());
        }
        cursor.close();

        return msgList;
    }

    /**
     * Selects rows whose msg id is still 0, oldest send time first.
     */
    public ArrayList<DBMsgInfo> getUnsentMessages(long userId, long contactId)
    {
        ContactInfo contactInfo = getContactInfo(userId, contactId);
        String sql = "select * from " + TABLE_MESSAGE;
        sql += " where " + MSG_CONTACT_INDEX + " = " + contactInfo.contactIndex;
        sql += " and " + MSG_MSG_ID + " = 0";
        sql += " order by " + MSG_SEND_TIME + " asc";

        return getMessages(sql, contactInfo);
    }

    /**
     * Pages backwards from newest to oldest. With maxMsgId 100 and size 20, it returns at most 20
     * messages with ids 99 and below, highest first. A maxMsgId of 0 or less returns the newest
     * page. Rows with msg id 0 never appear.
     */
    public ArrayList<DBMsgInfo> getMessages(long userId, long contactId, long maxMsgId, int size)
    {
        ContactInfo contactInfo = getContactInfo(userId, contactId);
        String sql = "select * from " + TABLE_MESSAGE;
        sql += " where " + MSG_CONTACT_INDEX + " = " + contactInfo.contactIndex;
        if(maxMsgId > 0)
        {
            sql += " and " + MSG_MSG_ID + " < " + maxMsgId;
            sql += " and " + MSG_MSG_ID + " > 0 order by " + MSG_MSG_ID + " desc limit " + size;
        }
        else
        {
            sql += " and " + MSG_MSG_ID + " > 0 order by " + MSG_MSG_ID + " desc limit " + size;
        }

        return getMessages(sql, contactInfo);
    }

    /**
     * Same paging, with an extra bound when sendTime is positive: only messages sent before that
     * time are kept.
     */
    public ArrayList<DBMsgInfo> getMessages(long userId, long contactId, long maxMsgId, int size, int sendTime) {
        ContactInfo contactInfo = getContactInfo(userId, contactId);
        String sql = "select * from " + TABLE_MESSAGE;
        sql += " where " + MSG_CONTACT_INDEX + " = " + contactInfo.contactIndex;
        if (maxMsgId > 0) {
            sql += " and " + MSG_MSG_ID + " < " + maxMsgId;
            sql += " and " + MSG_MSG_ID + " > 0";
            if (sendTime > 0)
                sql += " and " + MSG_SEND_TIME + " < " + sendTime;
            sql += " order by " + MSG_MSG_ID + " desc limit " + size;
        } else {
            sql += " and " + MSG_MSG_ID + " > 0";
            if (sendTime > 0)
                sql += " and " + MSG_SEND_TIME + " < " + sendTime;
            sql += " order by " + MSG_MSG_ID + " desc limit " + size;
        }
        return getMessages(sql, contactInfo);
    }

    /**
     * Keyed by the local _id, the same value addMessage returns.
     */
    public void updateSendStatus(long msgIndex, int sendStatus)
    {
        ContentValues values = new ContentValues();
        values.put(MSG_SEND_STATUS, sendStatus);

        String[] arrayString = new String[1];
        arrayString[0] = String.valueOf(msgIndex);

        db.update(TABLE_MESSAGE, values, "_id=?", arrayString);
    }

    /**
     * Also overwrites the send time, for example with the time a retried send completed.
     */
    public void updateSendStatus(long msgIndex, int sendStatus, int sendTime)
    {
        ContentValues values = new ContentValues();
        values.put(MSG_SEND_STATUS, sendStatus);
        values.put(MSG_SEND_TIME, sendTime);

        String[] arrayString = new String[1];
        arrayString[0] = String.valueOf(msgIndex);

        db.update(TABLE_MESSAGE, values, "_id=?", arrayString);
    }

    public void updateAnnex(long msgIndex, String annex)
    {
        ContentValues values = new ContentValues();
        values.put(MSG_ANNEX, annex);

        String[] arrayString = new String[1];
        arrayString[0] = String.valueOf(msgIndex);

        db.update(TABLE_MESSAGE, values, "_id=?", arrayString);
    }

    /**
     * Sets the flag on the contact row for this pair; if no contact row exists, no row changes.
     */
    public void updateNewestStatus(long userId, long contactId, int isNewest)
    {
        ContentValues values = new ContentValues();
        values.put(CONTACT_IS_NEWEST, isNewest);

        String[] values1 = new String[2];
        values1[0] = String.valueOf(userId);
        values1[1] = String.valueOf(contactId);
        String selection = CONTACT_USER_ID + "=? and " + CONTACT_CONTACT_ID + "=?";

        db.update(TABLE_CONTACT, values, selection, values1);
    }

    public void updateOldestStatus(long userId, long contactId, int isOldest)
    {
        ContentValues values = new ContentValues();
        values.put(CONTACT_IS_OLDEST, isOldest);

        String[] values1 = new String[2];
        values1[0] = String.valueOf(userId);
        values1[1] = String.valueOf(contactId);
        String selection = CONTACT_USER_ID + "=? and " + CONTACT_CONTACT_ID + "=?";

        db.update(TABLE_CONTACT, values, selection, values1);
    }

    /**
     * Returns 0 both when the flag is unset and when the contact row does not exist.
     */
    public int getNewestStatus(long userId, long contactId)
    {
        int isNewest = 0;
        String sql = "select " + CONTACT_IS_NEWEST + " from " + TABLE_CONTACT;
        sql += " where " + CONTACT_USER_ID + " = " + userId;
        sql += " and " + CONTACT_CONTACT_ID + " = " + contactId;

        Cursor cursor = db.rawQuery(sql, null);
        if(cursor.moveToFirst())
        {
            isNewest = cursor.getInt(0);
        }
        cursor.close();

        return isNewest;
    }

    public int getOldestStatus(long userId, long contactId)
    {
        int isOldest = 0;
        String sql = "select " + CONTACT_IS_OLDEST + " from " + TABLE_CONTACT;
        sql += " where " + CONTACT_USER_ID + " = " + userId;
        sql += " and " + CONTACT_CONTACT_ID + " = " + contactId;

        Cursor cursor = db.rawQuery(sql, null);
        if(cursor.moveToFirst())
        {
            isOldest = cursor.getInt(0);
        }
        cursor.close();

        return isOldest;
    }

    /**
     * Returns 0 when the contact is unknown; otherwise returns the largest msg id stored for the
     * contact.
     */
    public long getMaxMsgId(long userId, long contactId)
    {
        long maxMsgId = 0;
        long contactIndex = queryContactIndex(userId, contactId);
        if(contactIndex <= 0)
        {
            return maxMsgId;
        }

        String sql = "select MAX(" + MSG_MSG_ID + ") from " + TABLE_MESSAGE + " where " + MSG_CONTACT_INDEX + " = "
                + contactIndex;
        Cursor cursor = db.rawQuery(sql, null);
        if(cursor.moveToFirst())
        {
            maxMsgId = cursor.getLong(0);
        }
        cursor.close();

        return maxMsgId;
    }

    /**
     * Returns 0 if either the contact or the message is missing.
     */
    public long getMsgIndex(long userId, long contactId, long msgId)
    {
        long contactIndex = queryContactIndex(userId, contactId);
        if(contactIndex <= 0)
        {
            return 0;
        }

        return queryMsgIndex(contactIndex, msgId);
    }

    /**
     * Does nothing when the pair is already stored, so at most one row per pair is added this way.
     */
    public void addContact(DBContactInfo contactInfo)
    {
        if(queryContactIndex(contactInfo.getUserId(), contactInfo.getContactId()) > 0)
        {
            return;
        }

        insertContact2Table(contactInfo);
    }

}

/*
 * Wraps each accessor call in its own database session. Every method builds a new
 * ForumSubscribeDB, opens a readable or writable database, runs its accessor calls and closes the
 * database before returning. No connection is kept between calls, so the methods do not depend on
 * being called in a set order.
 */
package com.zenneto.forumsubscribe;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * handle subscribe forum data
 *
 */

public class ForumSubscribeDBHelper {
    private Context mContext;
    public ForumSubscribeDBHelper(Context context)
    {
        mContext = context;
    }
    
    /**
     * Builds the user's list from two queries: subscribed static forums first, then subscribed
     * non-static ones, each sorted by banner_order. For example, static orders 2 and 1 with a
     * common order 0 come back as static 1, static 2, common 0.
     */
    public List<ForumSubscribeInfo> getForumSubscribeList(long userID)
    {
        SQLiteDatabase db = new ForumSubscribeDB(mContext).getReadableDatabase();
        ForumSubscribeDBAccessor dbAccessor = new ForumSubscribeDBAccessor(db);
        List<ForumSubscribeInfo> list = dbAccessor.getForumSubscribeStaticList(userID);
        list.addAll(dbAccessor.getForumSubscribeCommonList(userID));
        db.close();
        return list;
    }
    
    /**
     * Returns true when the user has no status row. The accessor explains how the stored code is
     * decoded.
     */
    public boolean getDefaultValue(long userID)
    {
        SQLiteDatabase db = new ForumSubscribeDB(mContext).getReadableDatabase();
        ForumSubscribeDBAccessor dbAccessor = new ForumSubscribeDBAccessor(db);
        boolean isDefault = dbAccessor.getDefaultValue(userID);
        db.close();
        return isDefault;
    }
    
    public long getLastTime(long userID)
    {
    	SQLiteDatabase db = new ForumSubscribeDB(mContext).getReadableDatabase();
        ForumSubscribeDBAccessor dbAccessor = new ForumSubscribeDBAccessor(db);
        long lastTime = dbAccessor.getLastTime(userID);
        db.close();
        return lastTime;
    }
    public int getSiteID(long userID)
    {
    	SQLiteDatabase db = new ForumSubscribeDB(mContext).getReadableDatabase();
        ForumSubscribeDBAccessor dbAccessor = new ForumSubscribeDBAccessor(db);
        int lastTime = dbAccessor.getSiteID(userID);
        db.close();
        return lastTime;
    }
    
    /**
     * Replaces the user's stored list. All existing rows are deleted first, then each element is
     * inserted in list order. An empty list leaves the user with no forum rows.
     */
    public void setForumList(long userID,List<ForumSubscribeInfo> forumSubscribeInfos)
    {
        SQLiteDatabase db = new ForumSubscribeDB(mContext).getWritableDatabase();
        ForumSubscribeDBAccessor dbAccessor = new ForumSubscribeDBAccessor(db);
        dbAccessor.deleteForumList(userID);
        for (ForumSubscribeInfo forumSubscribeInfo : forumSubscribeInfos) {
        	dbAccessor.insertForumListToTable(userID, forumSubscribeInfo);
		}
        db.close();
    }
    
    /**
     * This is a plain insert, so for a user who already has a status row no second row is added.
     * updateForumStatus or an isForumStatusNull check needs to come first.
     */
    public void setForumStatus(long userID,boolean isDefault,long time)
    {
    	
        SQLiteDatabase db = new ForumSubscribeDB(mContext).getWritableDatabase();
        ForumSubscribeDBAccessor dbAccessor = new ForumSubscribeDBAccessor(db);
        dbAccessor.insertForumStatusToTable(userID, isDefault, time);
        db.close();
        
    }
    
    /**
     * Only changes an existing status row. For a user without one, nothing is stored.
     */
    public void updateForumStatus(long userID,boolean isDefault,long time)
    { 
        SQLiteDatabase db = new ForumSubscribeDB(mContext).getWritableDatabase();
        ForumSubscribeDBAccessor dbAccessor = new ForumSubscribeDBAccessor(db);
        dbAccessor.updateForumStatusToTable(userID, isDefault, time);
    	db.close();
    }
    
    public void deleteForumInfo(long userID, String forumCode) {
    	SQLiteDatabase db = new ForumSubscribeDB(mContext).getWritableDatabase();
        ForumSubscribeDBAccessor dbAccessor = new ForumSubscribeDBAccessor(db);
        dbAccessor.deleteForumInfo(userID, forumCode);
        db.close();
    }
    
    /**
     * Appends one row without removing anything, so adding a forum code the user already has
     * stores it twice.
     */
    public void insertSingleForumInfo(long userID, ForumSubscribeInfo forumSubscribeInfo) {
    	SQLiteDatabase db = new ForumSubscribeDB(mContext).getWritableDatabase();
        ForumSubscribeDBAccessor dbAccessor = new ForumSubscribeDBAccessor(db);
        dbAccessor.insertForumListToTable(userID, forumSubscribeInfo);
        db.close();
    }
	
	public boolean isForumStatusNull(long userID) {
		SQLiteDatabase db = new ForumSubscribeDB(mContext).getReadableDatabase();
        ForumSubscribeDBAccessor dbAccessor = new ForumSubscribeDBAccessor(db);
        boolean isForumStatusNull = dbAccessor.isForumStatusNull(userID);
        db.close();
        return isForumStatusNull;
	}
 }

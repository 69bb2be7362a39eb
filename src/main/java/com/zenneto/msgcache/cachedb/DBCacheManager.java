/*
 * Entry point for the database cache. Each method opens the database, wraps it in a new accessor,
 * makes one call and closes the handle before returning. No handle is kept between calls, so only
 * the Context is stored.
 */
package com.zenneto.msgcache.cachedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenneto.data.MsgInfo;

import java.util.ArrayList;

public class DBCacheManager {
  private Context mContext;
  
  public DBCacheManager(Context context) {
    mContext = context;
  }

  public ArrayList<MsgInfo> getMsgCacheList(int siteID, String forumCode) {
    SQLiteDatabase db = DBCacheAccessorFactory.openDB(mContext);
    DBCacheAccessor acceessor = DBCacheAccessorFactory.getDBAccessor(mContext,db);
    // The list is fully built from the cursor before the close, so it stays usable afterward.
    ArrayList<MsgInfo> msgInfoList = acceessor.getMsgCacheList(siteID, forumCode);
    db.close();
    return msgInfoList;
  }

  public void deleteMsgCache(String infoID) {
    SQLiteDatabase db = DBCacheAccessorFactory.openDB(mContext);
    DBCacheAccessor acceessor = DBCacheAccessorFactory.getDBAccessor(mContext,db);
    acceessor.deleteMsgCache(infoID);
    db.close();    
  }

  public void saveMsgCache(MsgInfo msgInfo) {
    SQLiteDatabase db = DBCacheAccessorFactory.openDB(mContext);
    DBCacheAccessor acceessor = DBCacheAccessorFactory.getDBAccessor(mContext,db);
    acceessor.saveMsgCache(msgInfo);
    db.close();
  }
}

/*
 * Stores message records as JSON text in a SQLite cache table and reads them back, using a
 * database handle that the caller opens and closes. saveMsgCache copies a message into a
 * DBCacheInfo, serializes it with Gson and inserts one row. getMsgCacheList first deletes rows
 * older than three days, then loads one site's rows and rebuilds each message from its JSON plus
 * the row's columns. It returns them newest first.
 */
package com.zenneto.msgcache.cachedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenneto.data.MsgInfo;
import com.zenneto.ui.adapter.InfoTransfrom;
import com.google.gson.Gson;

import java.util.ArrayList;

public class DBCacheAccessor implements DBCacheConstant{
  private final SQLiteDatabase db;
  private Context mContext;
  
  public DBCacheAccessor(Context context, SQLiteDatabase target) {
    db = target;
    mContext = context;
  }
  
 
  /**
   * Returns null if Gson throws, and that null is then stored as the row's content.
   */
  private String msgCacheToString(DBCacheInfo msgCache) {
    String msgString = null;
    try {
      Gson gson = new Gson();
      msgString = gson.toJson(msgCache);
    }catch (Exception e) {
    }
    return msgString;
  }
  
  /**
   * Returns null on a parse failure, which makes getMsgCacheList skip that row.
   */
  private DBCacheInfo stringToMsgCache(String msgString) {
    DBCacheInfo msgCache = null;
    try {
      Gson gson = new Gson();
      msgCache = gson.fromJson(msgString, DBCacheInfo.class);
    }catch (Exception e) {
    }
    return msgCache;
  }
  
  /**
   * Uses the original content when it is present and falls back to the displayed content
   * otherwise.
   */
  private DBCacheInfo msgInfoToMsgCache(MsgInfo msgInfo) {
    DBCacheInfo msgCache = new DBCacheInfo();
    if (msgInfo.getOrigContent() != null) {
      msgCache.setContent(msgInfo.getOrigContent());
    } else {
      msgCache.setContent(msgInfo.getContent());
    }
    msgCache.setUserID(msgInfo.getTitularID());
    msgCache.setUserName(msgInfo.getTitularName());
    msgCache.setImagesField(msgInfo.getImagesField());
    msgCache.setTitle(msgInfo.getTitle());
    msgCache.setVideoInfo(msgInfo.getVideoInfo());
    msgCache.setPoint(msgInfo.getPoint());
    msgCache.setAddress(msgInfo.getAddress());
    msgCache.setOrigMsg(msgInfo.getOrigMsg());
    return msgCache;
  }
  
  
  private void delteExpriedCache() {
    // The cutoff is in seconds, matching saveMsgCache. At 259200 seconds of age, a row saved at
    // time 1000000 is deleted once the current time reaches 1259200.
    long time = (System.currentTimeMillis() / 1000) - CACHE_EXPIRED_TIME;
    String sql = "delete from " + TABLE_CACHE + " where " + CACHE_TIME + " <= " + time;
    db.execSQL(sql);
  }

  public ArrayList<MsgInfo> getMsgCacheList(int siteID, String forumCode) {
    delteExpriedCache();
    String foruceSql = null;
    String[] selectionArgs = null;
    if (forumCode != null) {
      // With a null forumCode, the string concatenation yields "is null" and matches rows without
      // a forum code; otherwise "is ?" binds the code.
      foruceSql = "?";
      selectionArgs = new String[] { forumCode };
    }
    String sql = "select * from " + TABLE_CACHE + " where "  + CACHE_SITE_ID + " = " + siteID +
    " and " + CACHE_FORUM_CODE  +" is " +foruceSql + " order by " + CACHE_TIME + " desc";
    ArrayList<MsgInfo> msgInfoList = new ArrayList<MsgInfo>();
    InfoTransfrom transfrom = new InfoTransfrom();
    
    // 执行查询
    Cursor cursor = db.rawQuery(sql, selectionArgs);

    // 如果有数据
    if (cursor.moveToFirst() == true) {
      do {
        // Column indexes follow the CREATE TABLE order: 1 is site_id, 2 is info_id, 3 is time and
        // 5 is content.
        DBCacheInfo msgCache = stringToMsgCache(cursor.getString(5));
        if (msgCache != null) {
          // The forum code comes from the argument rather than column 4; the two agree because the
          // query filtered on it.
          msgCache.setForumCode(forumCode);
          msgCache.setSiteID(cursor.getInt(1));
          msgCache.setInfoID(cursor.getString(2));
          msgCache.setTime(cursor.getInt(3));
          MsgInfo msgInfo = transfrom.toMsgInfo(msgCache);
          msgInfoList.add(msgInfo);
        }
      }
      while (cursor.moveToNext() == true);
    }
    // 结束游标
    cursor.close();
    return msgInfoList;
  }

  public void deleteMsgCache(String infoID) {
    String sql = "delete from " + TABLE_CACHE + " where "  + CACHE_INFO_ID + " = ?";
    db.execSQL(sql, new Object[] { infoID });
  }
  
  public void saveMsgCache(MsgInfo msgInfo) {
    DBCacheInfo msgCache = msgInfoToMsgCache(msgInfo);
    ContentValues values = new ContentValues();
    values.put(CACHE_SITE_ID, msgInfo.getSiteID());
    values.put(CACHE_INFO_ID, msgInfo.getId());
    // Stored in seconds so delteExpriedCache can compare against it.
    values.put(CACHE_TIME, System.currentTimeMillis() / 1000);
    values.put(CACHE_FORUM_CODE, msgInfo.getTagKey());
    values.put(CACHE_CONTENT, msgCacheToString(msgCache));
    // Each call adds a row; nothing here replaces an earlier row with the same info ID.
    db.insert(TABLE_CACHE, null, values);
  }
}

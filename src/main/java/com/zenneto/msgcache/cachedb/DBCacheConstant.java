/*
 * Table name, column names and expiry age shared by the helper and the accessor; the expiry is
 * measured in seconds.
 */
package com.zenneto.msgcache.cachedb;

public interface DBCacheConstant {
  /**
   * 60*60*72 is 259200 seconds, which is three days.
   */
  public final static long CACHE_EXPIRED_TIME = 60*60*72;
  
  public final static String TABLE_CACHE = "cache";
  public final static String CACHE_ID = "_id";
  
  public final static String CACHE_SITE_ID = "site_id";
  public final static String CACHE_INFO_ID = "info_id";
  public final static String CACHE_FORUM_CODE = "forum_code";

  public final static String CACHE_TIME = "time";
  public final static String CACHE_CONTENT = "content";
}

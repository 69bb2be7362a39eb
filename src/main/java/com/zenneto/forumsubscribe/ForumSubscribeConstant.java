/*
 * Names the two SQLite tables and their columns for the forum subscription store, and the integer
 * codes its boolean flags are saved as.
 */
package com.zenneto.forumsubscribe;

public class ForumSubscribeConstant {
	public final static String TABLE_FORUM_STATUS = "forum_status";
	public final static String USER_ID = "user_id";
	public final static String IS_DEFAULT = "is_default"; 
	public final static String TIME = "time";
	public final static String SITE_ID = "site_id";
	
	public final static String TABLE_FORUM_LIST = "forum_list";
	public final static String FORUM_CODE = "forum_code";
	public final static String FORUM_NAME = "forum_name";
	public final static String IS_SUBSCRIBE = "is_subscribe";
	public final static String BANNER_ORDER = "banner_order";
	public final static String IS_STATIC = "is_static";
	
	/**
	 * This flag is inverted compared with the ones below: a default status is stored as 0 and a
	 * non-default one as 1.
	 */
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_NOT_DEFAULT = 1;
	
	public static final int TYPE_SUBSCRIBED = 1;
	public static final int TYPE_NOT_SUBSCRIBE = 0;
	
	public static final int TYPE_STATIC = 1;
	public static final int TYPE_NOT_STATIC = 0;
}

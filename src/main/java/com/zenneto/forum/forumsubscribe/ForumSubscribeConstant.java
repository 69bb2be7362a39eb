/*
 * Names the tables and columns of the forum subscription database and the integer codes stored in
 * its flag columns; the accessor builds its SQL and reads its rows with these.
 */
package com.zenneto.forum.forumsubscribe;

public class ForumSubscribeConstant {
	public static final String TABLE_FORUM_STATUS = "forum_status";
	public static final String TABLE_FORUM_LIST = "forum_list";
	public static final String TABLE_FORUM_NEW = "forum_new";
	
	public static final String USER_ID = "user_id";
	public static final String FORUM_CODE = "forum_code";
	public static final String FORUM_NAME = "forum_name";
	public static final String IS_SUBSCRIBE = "is_subscribe";
	public static final String BANNER_ORDER = "banner_order";
	public static final String IS_DEFAULT = "is_default";
	public static final String TIME = "time";
	public static final String SITE_ID = "site_id";
	public static final String IS_STATIC = "is_static";

	
	public static final int TYPE_SUBSCRIBED = 1;
	public static final int TYPE_NOT_SUBSCRIBE = 0;
	/**
	 * The default flag runs the other way from the rest: 0 marks default and 1 not default, so a
	 * stored 1 reads back as false.
	 */
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_NOT_DEFAULT = 1;
	public static final int TYPE_STATIC = 1;
	public static final int TYPE_NOT_STATIC = 0;
	


}

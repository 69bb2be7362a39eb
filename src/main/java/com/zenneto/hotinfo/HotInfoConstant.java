/*
 * Names a hot info table and its columns; "_id" is the usual Android row id column name.
 */
package com.zenneto.hotinfo;

public class HotInfoConstant {

	/** 加载的表名称 */
	public final static String TABLE_HOT_INFO = "hot_info";

	/** ID */
	public final static String HOT_INFO_ID = "_id";

	/** 站点id */
	public final static String SITE_ID = "site_id";

	/** 推存id */
	public final static String INFO_ID = "info_id";

	/** 推存时间 */
	public final static String TIME = "time";
	
	/** 推存详细内容 */
	public final static String INFO = "info";
	
}

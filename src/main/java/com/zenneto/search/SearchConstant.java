/*
 * Table and column names shared by the search-history database helper and its accessor; both
 * history tables use the same key column.
 */
package com.zenneto.search;

/*****************************************************************************
 * @Description: 搜索的相关常量
 ****************************************************************************/
public class SearchConstant {
	public static final String TABLE_SEARCH_INFO_HISTORY = "search_info_history";
	public static final String TABLE_SEARCH_USER_HISTORY = "search_user_history";
	/**
	 * Column name used by both tables, by the accessor's inserts and by its single-key deletes.
	 */
	public static final String KEY = "key";
	public static final String ID = "id";
}

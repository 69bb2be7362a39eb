package com.zenneto.ad.popupad.db;

/**
 * Table and column names shared by the helper, which creates the table, and the accessor.
 */
public interface DBPopAdConstant {
	public static final String TABLE_POPUP_AD = "popupad";
	/** Ad activity ID */
	public static final String ACT_ID = "act_id";
	/** Show time */
	public static final String SHOW_TIME = "show_time";
}

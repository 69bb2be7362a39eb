/*
 * Table and column names shared by the push helper and accessor.
 */
package com.zenneto.push.pushdb;

public interface DBPushConstant {
	public static final String TABLE_PUSH = "push";
	public static final String TIME = "time";
	public static final String EVENT_TYPE = "event_type";

}

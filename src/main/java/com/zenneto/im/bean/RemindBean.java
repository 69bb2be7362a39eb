/*
 * Read-only moderation info: a flag and the reasons list. getRemindRemarks returns null when no
 * list was given.
 */
package com.zenneto.im.bean;

import java.util.List;

/**
 * 聊天消息提醒管理员关注
 */
public class RemindBean {
	/**
	 * 是否提醒管理员关注这条消息
	 */
	private boolean RemindCheck;
	/**
	 * 需要提醒的原因，人工审核使用
	 */
	private List<String> RemindRemarks;
	
	public boolean getRemindCheck() {
		return RemindCheck;
	}
	
	public List<String> getRemindRemarks() {
		return RemindRemarks;
	}
}

/*
 * Text part of a message body that also carries the same moderation flag and reason list as
 * RemindBean. These values are set through the setters, and getRemindRemarks returns null if they
 * never were.
 */
package com.zenneto.im.bean;

import java.util.List;

public class TextElement extends MessageBaseElement {
	//是否提醒管理员关注
	private boolean remindCheck;
	//需要提醒的原因, 人工审核使用
	private List<String> remindRemarks;

	public void setRemindCheck(boolean remindCheck) {
		this.remindCheck = remindCheck;
	}
	
	public boolean getRemindCheck() {
		return remindCheck;
	}
	
	public List<String> getRemindRemarks() {
		return remindRemarks;
	}
	
	public void setRemindRemarks(List<String> remindRemarks) {
		this.remindRemarks = remindRemarks;
	}
}

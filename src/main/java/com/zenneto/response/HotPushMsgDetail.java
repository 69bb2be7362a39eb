/*
 * Detail of a push message: info id, title, int time, image and link strings, all read-only
 * through getters.
 */
package com.zenneto.response;

/***
 * 推送消息详情
 * 
 *
 */
public class HotPushMsgDetail {

	private String InfoId;
	private String PushTitle;
	private int PushTime;
	private String PushImage;
	private String PushLink;
	
	public String getInfoId() {
		return InfoId;
	}
	
	public String getPushTitle() {
		return PushTitle;
	}
	
	public int getPushTime() {
		return PushTime;
	}
	
	public String getPushImage(){
		return PushImage;
	}

	public String getPushLink() {
		return PushLink;
	}
	
}

/*
 * One push message entry with its title and an int push time.
 */
package com.zenneto.response;

/***
 * 热门推送消息中心列表
 * 
 *
 */
public class HotPushMsg {

	private String PushTitle;
	private int PushTime;
	
	public String getPushTitle() {
		return PushTitle;
	}
	
	public int getPushTime() {
		return PushTime;
	}
}

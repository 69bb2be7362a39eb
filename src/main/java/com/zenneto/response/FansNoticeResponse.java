/*
 * Adds an int Count to the State inherited from FriendBase.
 */
package com.zenneto.response;

/**
 * @description 获取新关注粉丝的信息
 * 
 */
public class FansNoticeResponse extends FriendBase {
	private int Count;

	public int getCount() {
		return Count;
	}
}

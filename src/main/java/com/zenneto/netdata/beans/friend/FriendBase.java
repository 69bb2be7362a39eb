/*
 * Base for the friend replies, supplying the State string that subclasses inherit; there is no
 * setter for it.
 */
package com.zenneto.netdata.beans.friend;

/**
 * 关注好友用户基类.
 */
public class FriendBase {

	private String State;

	public String getState() {
		return State;
	}
}

/*
 * Base for friend replies that holds only a State string.
 */
package com.zenneto.response;

public class FriendBase {
	private String State;

	public String getState() {
		return State;
	}
}

/*
 * Reply to a follow action: a message and a relation string, plus the State inherited from
 * FriendBase.
 */
package com.zenneto.response;

public class AddFollowResponse extends FriendBase {
	private String Message;
	private String Relation;

	public String getRelation() {
		return Relation;
	}

	public String getMessage() {
		return Message;
	}
}

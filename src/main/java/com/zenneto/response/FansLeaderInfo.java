/*
 * Ranked user entry with the user's id, name and attention count, plus the inherited relation.
 */
package com.zenneto.response;

public class FansLeaderInfo extends FriendRelationBase {
	private long UserID;
	private String UserName;
	private int Attentions;

	/**
	 * Sets Relation to "None" so it is not null before any other value is assigned.
	 */
	public FansLeaderInfo() {
		setRelation("None");
	}

	public long getUserID() {
		return UserID;
	}

	public String getUserName() {
		return UserName;
	}

	public int getAttentions() {
		return Attentions;
	}
}

/*
 * Reply with one relation string on top of the inherited State, which can also be set locally.
 */
package com.zenneto.netdata.beans.friend;

public class FollowStatusResponse extends FriendBase {

	private String Relation;

	public void setRelation(String relation) {
		Relation = relation;
	}

	public String getRelation() {
		return Relation;
	}
}

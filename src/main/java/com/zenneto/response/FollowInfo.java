/*
 * Entry for a followed user: id, name, relation string and a prestige string, on top of
 * IdentityMedalType. Every field has a setter, so instances can be built or updated in code as
 * well as filled from outside.
 */
package com.zenneto.response;

import com.zenneto.medal.IdentityMedalType;

public class FollowInfo extends IdentityMedalType {
	private long UserID;
	private String UserName;
	private String Relation;

	/**
	 * Unlike the other fields, this name starts in lower case. It is reached only through its
	 * getter and setter.
	 */
	private String userPrestige;// 用户身份威望

	public long getUserID() {
		return UserID;
	}

	public void setUserID(long userID) {
		this.UserID = userID;
	}

	public void setUserName(String userName) {
		this.UserName = userName;
	}

	public String getRelation() {
		return Relation;
	}

	public void setRelation(String relation) {
		Relation = relation;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserPrestige(String userPrestige) {
		this.userPrestige = userPrestige;
	}

	public String getUserPrestige() {
		return userPrestige;
	}
}

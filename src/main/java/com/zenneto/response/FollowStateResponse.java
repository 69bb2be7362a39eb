/*
 * Adds a single relation string to the State of FriendBase. The string can be read and set.
 */
package com.zenneto.response;

/**
 * @description 获取关注关系的响应类
 * 
 * 
 */
public class FollowStateResponse extends FriendBase {

	private String Relation;

	public void setRelation(String relation) {
		this.Relation = relation;
	}

	public String getRelation() {
		return Relation;
	}
}

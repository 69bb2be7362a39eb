/*
 * Base that holds one relation string with a getter and a setter.
 */
package com.zenneto.response;

public class FriendRelationBase {
	private String Relation;

	public String getRelation() {
		return Relation;
	}

	public void setRelation(String relation) {
		Relation = relation;
	}
}

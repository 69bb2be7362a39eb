/*
 * Relation states for several users in one reply, held as a FollowInfo list that can be read or
 * replaced.
 */
package com.zenneto.response;

import java.util.List;

/**
 * @description 获取关注状态列表响应类
 * 
 */
public class FollowStateBatchResponse extends FriendBase {

	private List<FollowInfo> RelationList;

	public List<FollowInfo> getRelationList() {
		return RelationList;
	}

	public void setRelationList(List<FollowInfo> relationList) {
		this.RelationList = relationList;
	}

}

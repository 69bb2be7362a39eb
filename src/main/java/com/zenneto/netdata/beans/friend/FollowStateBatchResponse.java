/*
 * Reply holding FollowInfo rows in RelationList, each carrying a user id and a relation.
 * setRelationList replaces the whole list, and the getter returns null when the list is absent.
 */
package com.zenneto.netdata.beans.friend;

import java.util.List;

/**
 * 根据用户id集合，获取用户关注状态
 */
public class FollowStateBatchResponse extends FriendBase {

    private List<FollowInfo> RelationList;

    public List<FollowInfo> getRelationList() {
        return RelationList;
    }

    public void setRelationList(List<FollowInfo> relationList) {
        RelationList = relationList;
    }
}

/*
 * Reply with a Count and a list of FollowInfo rows; getFollowList exposes the List field and
 * returns null when it is absent.
 */
package com.zenneto.netdata.beans.friend;

import java.util.List;

/**
 * 关注/粉丝列表，返回的Json解析类
 */
public class FollowResponse extends FriendBase {

    private int Count;
    private List<FollowInfo> List;


    public int getCount() {
        return Count;
    }

    public List<FollowInfo> getFollowList() {
        return List;
    }
}

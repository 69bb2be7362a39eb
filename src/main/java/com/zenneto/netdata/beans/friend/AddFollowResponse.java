/*
 * Parsed reply with a relation string and a message string, alongside the State inherited from
 * FriendBase.
 */
package com.zenneto.netdata.beans.friend;

/**
 * 添加关注，返回的Json解析类
 */
public class AddFollowResponse extends FriendBase {

    private String Relation;
    private String Message;

    public String getRelation() {
        return Relation;
    }

    public String getMessage() {
        return Message;
    }
}

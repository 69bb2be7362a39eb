/*
 * Summarizes one conversation: the related user's type, id, name and avatar, the latest content,
 * the unread count and the last send time.
 */
package com.zenneto.response;

/**
 * 获取会话消息记录信息ResponseBean
 */
public class MsgInfoResponse {

    /**
     * 关系用户类型
     */
    private int RelationUserType;

    /**
     * 关系用户id
     */
    private long RelationUserID;

    /**
     * 关系用户名
     */
    private String RelationUserName;

    /**
     * 关系用户头像地址
     */
    private String RelationUserImageUrl;

    /**
     * 内容
     */
    private String Content;

    /**
     * 未读消息数量
     */
    private int UnReadMsgNum;

    /**
     * 最后发送时间
     */
    private int LastSendTime;

    public int getRelationUserType() {
        return RelationUserType;
    }

    /**
     * The related user id is a long, while the user type and the unread count stay int.
     */
    public long getRelationUserID() {
        return RelationUserID;
    }

    public String getRelationUserName() {
        return RelationUserName;
    }

    public String getRelationUserImageUrl() {
        return RelationUserImageUrl;
    }

    public String getContent() {
        return Content;
    }

    public int getUnReadMsgNum() {
        return UnReadMsgNum;
    }

    /**
     * The last send time arrives as a plain 32-bit int, and this class defines no unit or time
     * zone for it.
     */
    public int getLastSendTime() {
        return LastSendTime;
    }

}

/*
 * One recent-contact row: the other user's name, id, type and image URL, the unread count, the
 * message content and a last send time. All values are read-only and filled only by
 * deserialization.
 */
package com.zenneto.netdata.beans.im;

/**
 * 记录最近联系人
 */
public class MsgInfoResponse {

    private String RelationUserName;
    private long RelationUserID;
    private int RelationUserType;
    private int UnReadMsgNum;
    private String RelationUserImageUrl;
    private String Content;
    /**
     * Held as an int and returned unchanged; no unit conversion happens here.
     */
    private int LastSendTime;

    public int getRelationUserType() {
        return RelationUserType;
    }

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

    public int getLastSendTime() {
        return LastSendTime;
    }

}

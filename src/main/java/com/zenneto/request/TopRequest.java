/*
 * Carries the info id, type, short description, topic user name and user id for a pin-to-top
 * request. It mirrors several fields of CommentRequest, but infoType here has no preset and stays
 * null until setInfoType is called. userID defaults to 0.
 */
package com.zenneto.request;

/**
 * 信息置顶请求对象
 */
public class TopRequest {
    private String infoID;//信息ID
    private String infoType;//信息类型
    private String infoMemo;//信息的简短版描述
    private String topicUserName;
    private long userID;

    public String getInfoID() {
        return infoID;
    }

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getInfoMemo() {
        return infoMemo;
    }

    public void setInfoMemo(String infoMemo) {
        this.infoMemo = infoMemo;
    }

    public String getTopicUserName() {
        return topicUserName;
    }

    public void setTopicUserName(String topicUserName) {
        this.topicUserName = topicUserName;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

}

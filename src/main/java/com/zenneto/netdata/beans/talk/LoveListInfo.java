package com.zenneto.netdata.beans.talk;

public class LoveListInfo {
    private int Age;
    private int CommentCount;
    private String Photo;
    private int Sex;
    private long TalkId;
    private String Title;
    private long UserId;
    private String UserName;

    public int getAge() {
        return Age;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public String getPhoto() {
        return Photo;
    }

    public int getSex() {
        return Sex;
    }

    public long getTalkId() {
        return TalkId;
    }

    public String getTitle() {
        return Title;
    }

    public long getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }
}

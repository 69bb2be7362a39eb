/*
 * Describes one entry in the confession list: the post id, the poster's id and name, a title, sex,
 * age, comment count and photo.
 */
package com.zenneto.response;

/**
 * Love列表ResponseInfo
 */
public class LoveListInfo {

    /**
     * 帖子ID
     */
    private String TalkId;

    /**
     * 用户ID
     */
    private int UserId;

    /**
     * 用户名
     */
    private String UserName;

    /**
     * 爱的表白
     */
    private String Title;

    /**
     * 性别
     */
    private int Sex;

    /**
     * 年龄
     */
    private int Age;

    /**
     * 评论次数
     */
    private int CommentCount;

    /**
     * 图片头像
     */
    private String Photo;

    /**
     * TalkId is a String and UserId is an int, so the two ids use different types and cannot be
     * compared directly.
     */
    public String getTalkId() {
        return TalkId;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * Sex is a bare int code, and this class defines no mapping for its values.
     */
    public int getSex() {
        return Sex;
    }

    public int getAge() {
        return Age;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public String getPhoto() {
        return Photo;
    }
}

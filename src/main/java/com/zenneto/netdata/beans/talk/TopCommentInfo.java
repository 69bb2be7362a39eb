/*
 * Holds a top comment's content, user name and user id, with plain getters and setters that pass
 * values through unchanged, null included.
 */
package com.zenneto.netdata.beans.talk;

public class TopCommentInfo {
    /**
     * 推荐语
     */
    private String CommentContent;

    /**
     * 用户名称
     */
    private String UserName;

    /**
     * 用户id;
     */
    private int UserId;

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * The user id is an int here, while TagDetail and TopicInfo hold TagUserId as a long.
     */
    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}

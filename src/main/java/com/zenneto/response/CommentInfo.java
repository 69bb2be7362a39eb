/*
 * One comment: its author, content, floor number, creation time, source, image path and links to
 * the comment it answers. It contains itself through PreCommentInfo, so a chain of replies forms a
 * linked list of CommentInfo objects that ends where PreCommentInfo is null.
 */
package com.zenneto.response;

public class CommentInfo {
    private long CommentID;
    private CommentTopicInfo ComTopicInfo;
    private String InfoID;
    private String TopicUserName;
    private long UserID;
    private String UserName;
    private String CommentContent;
    private int FloorNum;
    private int CreateTimeToInt;
    private String SourceName;
    private String Source;
    private String UserHomeUrl;
    private String UserHeadUrl;
    private boolean DelRole;
    private long PreCommentID;
    private String ImagePath;
    private CommentInfo PreCommentInfo;// 被回复评论信息，可能为null
    private CommentReplyInfo ReplyInfo;
    private long OriginalCommentID;// 原始评论Id(对回复进行此回复的时候取原回复Id)

    public long getCommentID() {
        return CommentID;
    }

    public CommentTopicInfo getComTopicInfo() {
        return ComTopicInfo;
    }

    public String getInfoID() {
        return InfoID;
    }

    public String getTopicUserName() {
        return TopicUserName;
    }

    public long getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public int getFloorNum() {
        return FloorNum;
    }

    public String getSource() {
        return Source;
    }

    public String getSourceName() {
        return SourceName;
    }

    /**
     * Exposes the CreateTimeToInt field under a shorter name, still as an int.
     */
    public int getCreateTime() {
        return CreateTimeToInt;
    }

    public String getUserHomeUrl() {
        return UserHomeUrl;
    }

    public String getUserHeadUrl() {
        return UserHeadUrl;
    }

    /**
     * Returns the DelRole field. The getter is spelled getDelRolel, so callers must use that exact
     * name.
     */
    public boolean getDelRolel() {
        return DelRole;
    }

    public long getPreCommentID() {
        return PreCommentID;
    }

    /**
     * Callers that walk the reply chain must test for null here before reading the nested
     * comment's fields.
     */
    public CommentInfo getPreCommentInfo() {
        return PreCommentInfo;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public CommentReplyInfo getReplyInfo() {
        return ReplyInfo;
    }

    public long getOriginalCommentID() {
        return OriginalCommentID;
    }
}

/*
 * Carries the parent comment id and an integer sort code for a reply-list query, on top of
 * PageInfo; setters store values without checks.
 */
package com.zenneto.request;

/**
 * 评论回复列表请求对象
 */
public class CommentReplyListRequest extends PageInfo {
    private long commentID;
    private int orderBy;

    public void setCommentID(long commentID) {
        this.commentID = commentID;
    }

    public long getCommentID() {
        return commentID;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getOrderBy() {
        return orderBy;
    }
}

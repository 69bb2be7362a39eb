/*
 * Holds the parameters for fetching a comment list: the target info id, an integer sort code and a
 * user id. It also carries the infoType it inherits from MyCommentRequest, which has no setter.
 * Values are stored as given.
 */
package com.zenneto.request;

/**
 * 评论列表请求对象
 *
 */
public class CommentListRequest extends MyCommentRequest {
    private String infoId;
    private int orderBy;
    private long userId;

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}

/*
 * Holds the id of the comment to delete, an integer flag and a free-text reason. Setters store
 * values as given, and commentId and infoFlag read 0 if never set.
 */
package com.zenneto.request;

/**
 * 删除评论的请求对象
 */
public class DelCommentRequest {
    private long commentId;
    private int infoFlag;
    private String deleteReason;

    public void setCommentId(long commentid) {
        this.commentId = commentid;
    }

    public void setInfoFlag(int infoFlag) {
        this.infoFlag = infoFlag;
    }

    public long getCommentId() {
        return commentId;
    }

    public int getInfoFlag() {
        return infoFlag;
    }

    public String getDeleteReason() {
        return deleteReason;
    }

    public void setDeleteReason(String deleteReason) {
        this.deleteReason = deleteReason;
    }
}

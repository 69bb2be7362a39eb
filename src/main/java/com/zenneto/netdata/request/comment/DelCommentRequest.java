/*
 * Holds the id of a comment to delete, a reason text and an int flag. setInfoFlag stores its
 * parameter in infoFlag, and no value is checked.
 */
package com.zenneto.netdata.request.comment;

public class DelCommentRequest {
	private long commentId;
	private String deleteReason;
	private int infoFlag;
	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}
	public void setInfoFlag(int flag) {
		this.infoFlag = flag;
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

/*
 * Extends PageInfo with one comment id and a sort code, both stored and returned unchanged.
 */
package com.zenneto.netdata.request.comment;

import com.zenneto.netdata.request.PageInfo;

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

/*
 * Adds an info id, a sort code and a user id to the fields inherited from MyCommentRequest. All
 * three have plain getters and setters, with no defaults and no checks.
 */
package com.zenneto.netdata.request.comment;

import com.zenneto.netdata.beans.comment.MyCommentRequest;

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

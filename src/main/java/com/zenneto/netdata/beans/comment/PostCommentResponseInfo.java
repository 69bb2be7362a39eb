/*
 * Result of posting a comment: the new comment's ID, a status flag and a list of UserOpAwardInfo
 * entries.
 */
package com.zenneto.netdata.beans.comment;

import com.zenneto.netdata.beans.user.UserOpAwardInfo;

import java.util.List;

/**
 * 发表评论响应信息体
 * 
 */
public class PostCommentResponseInfo {

	private long CommentID;
	private boolean CommentStatus;
	private List<UserOpAwardInfo> AwardInfos;

	
	public long getCommentID() {
		return CommentID;
	}

	public boolean getCommentStatus() {
		return CommentStatus;
	}

	/**
	 * Returns AwardInfos, null when unset.
	 */
	public List<UserOpAwardInfo> getUserOpAwardInfo() {
		return AwardInfos;
	}

	
}

/*
 * Adds a PostCommentResponseInfo result to the BaseBean fields; getResult returns null when it is
 * unset.
 */
package com.zenneto.netdata.beans.comment;

import com.zenneto.netdata.beans.BaseBean;

/**
 * 发表评论响应信息
 * 
 */
public class PostCommentResponse extends BaseBean {
	private PostCommentResponseInfo Result;

	public PostCommentResponseInfo getResult() {
		return Result;
	}
	
}

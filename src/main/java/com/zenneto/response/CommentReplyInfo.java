/*
 * Pairs a list of CommentInfo objects with an int total count; both are exposed through getters
 * only.
 */
package com.zenneto.response;

import com.zenneto.netdata.beans.comment.CommentInfo;

import java.util.List;

/**
 * 回复评论列表中 每个评论信息 实体类
 */
public class CommentReplyInfo {
	private List<CommentInfo> Infos; // 单个评论实体类列表
	private int TotalCount; // 评论总数
	
	public List<CommentInfo>  getInfos() {
		return Infos;
	}
	
	public int getTotalCount() {
		return TotalCount;
	}
}

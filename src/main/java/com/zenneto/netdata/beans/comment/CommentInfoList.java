/*
 * Pairs one page of CommentInfo entries with PageInfo paging data; either getter returns null when
 * unset.
 */
package com.zenneto.netdata.beans.comment;

import com.zenneto.response.PageInfo;

import java.util.List;

public class CommentInfoList {

	private List<CommentInfo>  CommentInfoList;
	private PageInfo PageInfo;
	
	public List<CommentInfo> getCommentInfoList() {
		return CommentInfoList;
	}

	public PageInfo getPageInfo() {
		return PageInfo;
	}
	
	
}

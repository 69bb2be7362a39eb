/*
 * Reply whose Result field holds the forum list, exposed through getForumList.
 */
package com.zenneto.response;

import com.zenneto.forum.ForumInfo;

import java.util.List;

public class ForumListResponse extends BaseResponse {
	private List<ForumInfo> Result; // 频道列表

	public List<ForumInfo> getForumList() {
		return Result;
	}
}

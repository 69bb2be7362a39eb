/*
 * Base response listing favourited topics, held in the field named List, together with paging
 * properties; both are read-only.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 收藏的话题列表返回结果
 *
 */
public class TopicFavouriteListResponse extends BaseResponse {
	private List<TopicInfo> List;
    private PageProps PagedProps;
    
	public PageProps getPagedProps() {
		return PagedProps;
	}
	
	public List<TopicInfo> getList() {
		return List;
	}
	
}

/*
 * Extends BaseResponse with paging properties and a list of FavTopicInfo entries, both readable
 * through getters only.
 */
package com.zenneto.response;

import java.util.List;

public class FavTopicListResponse extends BaseResponse {
	private PageProps PagedProps;
	private List<FavTopicInfo> List;

	public PageProps getPagedProps() {
		return PagedProps;
	}
	public List<FavTopicInfo> getList() {
		return List;
	}
}

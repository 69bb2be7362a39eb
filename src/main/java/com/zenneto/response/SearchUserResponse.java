/*
 * User search result holding a list of basic user entries plus paging properties; unlike most
 * responses here it does not extend BaseResponse.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 搜索用户返回结果
 *
 */
public class SearchUserResponse {
	private List<UserBaseResponse> List;
	public List<UserBaseResponse> getList() {
		return List;
	}
    private PageProps PagedProps;
    
	/**
	 * Returns the PagedProps field under a different getter name.
	 */
	public PageProps getPageProps() {
		return PagedProps;
	}
}

/*
 * A BaseListResponse that carries a list of FindRecommendInfo entries.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 推荐关注响应类
 * 
 * 
 */
public class FindRecommendResponse extends BaseListResponse {

	private List<FindRecommendInfo> List;

	public List<FindRecommendInfo> getList() {
		return List;
	}

}

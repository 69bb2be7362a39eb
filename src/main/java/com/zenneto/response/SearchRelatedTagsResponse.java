/*
 * Base response whose Result is the list of search-related tags.
 */
package com.zenneto.response;

import java.util.List;

public class SearchRelatedTagsResponse extends BaseResponse {
	private List<SearchRelatedTag> Result;

	public List<SearchRelatedTag> getResult() {
		return Result;
	}
	
	
}

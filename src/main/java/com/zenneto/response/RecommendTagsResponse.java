/*
 * Base response whose Result is a list of child tags.
 */
package com.zenneto.response;

import java.util.List;

public class RecommendTagsResponse extends BaseResponse{
	private List<TagChildren> Result;

	public List<TagChildren> getResult() {
		return Result;
	}
}

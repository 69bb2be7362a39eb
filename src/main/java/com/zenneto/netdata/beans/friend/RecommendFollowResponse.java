/*
 * Reply whose Result holds the two recommendation lists; getResult returns null when Result is
 * absent.
 */
package com.zenneto.netdata.beans.friend;

import com.zenneto.response.BaseResponse;

public class RecommendFollowResponse extends BaseResponse {

	private RecommendFollowResult Result;

	public RecommendFollowResult getResult() {
		return Result;
	}
	
}

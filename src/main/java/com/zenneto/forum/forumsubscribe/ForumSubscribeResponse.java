/*
 * Adds the subscription result to BaseResponse, whose state is checked against 1; the result is
 * exposed only through a getter.
 */
package com.zenneto.forum.forumsubscribe;

import com.zenneto.response.BaseResponse;

public class ForumSubscribeResponse extends BaseResponse {
	
	private ForumSubscribeResult Result;

	public ForumSubscribeResult getResult() {
		return Result;
	}

}

/*
 * A response that carries a ForumSubscribeResult, read through getResult.
 */
package com.zenneto.forumsubscribe;

import com.zenneto.response.BaseResponse;

public class ForumSubscribeResponse extends BaseResponse {
	
	private ForumSubscribeResult Result;

	public ForumSubscribeResult getResult() {
		return Result;
	}	

}

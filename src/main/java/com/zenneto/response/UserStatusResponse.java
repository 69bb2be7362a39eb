/*
 * Exposes three counters from a nested Result object through flat getters on the response.
 */
package com.zenneto.response;

public class UserStatusResponse extends BaseResponse {

	private Result Result;

	/**
	 * Each getter reads through Result, so Result must be set before any of them is called.
	 */
	public int getPraiseCount() {
		return Result.PraiseCount;
	}

	public int getPublishCount() {
		return Result.PublishCount;
	}

	public int getNewCallMeCount() {
		return Result.NewCallMeCount;
	}

	class Result {
		private int PraiseCount;
		private int PublishCount;
		private int NewCallMeCount;
	}
}

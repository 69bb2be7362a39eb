/*
 * Adds a single int Result to BaseResponse. The value is 0 when never set.
 */
package com.zenneto.response;

public class CanOnlineResponse extends BaseResponse {

	private int Result;

	public int getResult() {
		return Result;
	}
}

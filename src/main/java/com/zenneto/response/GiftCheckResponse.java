/*
 * A Message string plus a GiftCheckResult that carries the user's wealth value.
 */
package com.zenneto.response;

public class GiftCheckResponse extends BaseResponse {

	private GiftCheckResult Result;
	private String Message;

	public GiftCheckResult getResult() {
		return Result;
	}

	public String getMessage() {
		return Message;
	}
}

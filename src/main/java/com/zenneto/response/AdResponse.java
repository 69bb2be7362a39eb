/*
 * Adds an AdResultResponse, read through getResult, to the fields of BaseResponse.
 */
package com.zenneto.response;

public class AdResponse extends BaseResponse {

	private AdResultResponse Result;

	public AdResultResponse getResult() {
		return Result;
	}
}

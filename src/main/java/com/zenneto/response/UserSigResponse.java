/*
 * Extends BaseResponse with a single string Result, exposed through getResult.
 */
package com.zenneto.response;

public class UserSigResponse extends BaseResponse{
	private String Result;

	public String getResult() {
		return Result;
	}
	
}

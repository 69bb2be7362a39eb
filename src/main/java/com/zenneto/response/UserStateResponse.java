/*
 * Adds to BaseResponse a structured UserStateResultResponse result and a message string, both
 * read-only.
 */
package com.zenneto.response;

public class UserStateResponse extends BaseResponse{
	private UserStateResultResponse Result;
	private String Message;
	
	public UserStateResultResponse getResult() {
		return Result;
	}
	public String getMessage() {
		return Message;
	}
	
}

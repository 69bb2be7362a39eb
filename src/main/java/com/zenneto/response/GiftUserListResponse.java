/*
 * Adds a Message string and one GiftUserListInfo Result to BaseResponse.
 */
package com.zenneto.response;

public class GiftUserListResponse extends BaseResponse {

	private GiftUserListInfo Result;
	private String Message;

	public GiftUserListInfo getResult() {
		return Result;
	}

	public String getMessage() {
		return Message;
	}
}

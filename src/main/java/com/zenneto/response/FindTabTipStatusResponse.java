/*
 * Adds a Message string and one FindTabTipInfo Result to BaseResponse.
 */
package com.zenneto.response;

public class FindTabTipStatusResponse extends BaseResponse {

	public FindTabTipInfo getResult() {
		return Result;
	}

	public String getMessage() {
		return Message;
	}

	private String Message;
	private FindTabTipInfo Result;
}

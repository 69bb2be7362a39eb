/*
 * Response holding a message text and an integer result, read-only.
 */
package com.zenneto.response;

public class TipMsgResponse extends BaseResponse {
	private String Message;
	private int Result;

	public String getMessage() {
		return Message;
	}

	public int getResult() {
		return Result;
	}
}

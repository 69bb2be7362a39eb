/*
 * BaseResponse with a list of GiftListInfo as Result and a Message string.
 */
package com.zenneto.response;

import java.util.List;

public class GiftListResponse extends BaseResponse {

	private List<GiftListInfo> Result;
	private String Message;

	public List<GiftListInfo> getResult() {
		return Result;
	}

	public String getMessage() {
		return Message;
	}
}

/*
 * BaseResponse with a list of Info as Result and a Message string.
 */
package com.zenneto.response;

import java.util.List;

public class HotInfoResponse extends BaseResponse {


	private List<Info> Result;
	private String Message;

	public  List<Info> getResult() {
		return Result;
	}

	public String getMessage() {
		return Message;
	}
}

/*
 * BaseResponse that carries a single Info as its Result.
 */
package com.zenneto.response;

public class InfoResponse extends BaseResponse {

	public Info getResult() {
		return Result;
	}

	private Info Result;
}

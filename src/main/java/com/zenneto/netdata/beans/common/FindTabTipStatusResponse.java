/*
 * BaseResponse that carries a FindTabTipInfo result and a message string, each null when unset.
 */
package com.zenneto.netdata.beans.common;

import com.zenneto.response.BaseResponse;

public class FindTabTipStatusResponse extends BaseResponse {
	private FindTabTipInfo Result;
	private String Message;

	public FindTabTipInfo getResult() {
		return Result;
	}

	public String getMessage() {
		return Message;
	}
	
}

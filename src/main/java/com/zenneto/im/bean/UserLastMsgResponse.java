/*
 * Response wrapper for conversation-list results. getResult returns a new empty list when Result
 * is null, so callers can iterate without a null check.
 */
package com.zenneto.im.bean;

import com.zenneto.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class UserLastMsgResponse extends BaseResponse {
	
	private List<UserLastMsgBean> Result;
	
	public List<UserLastMsgBean> getResult() {
		return Result == null ? new ArrayList<UserLastMsgBean>() : Result;
	}
}

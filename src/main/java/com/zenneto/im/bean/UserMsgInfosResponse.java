/*
 * Response wrapper for a user's messages. getResult substitutes a fresh empty list for null, and
 * that list is not stored back.
 */
package com.zenneto.im.bean;

import com.zenneto.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户消息列表Bean
 */
public class UserMsgInfosResponse extends BaseResponse {
	
	private List<MessageBean> Result;
	
	public List<MessageBean> getResult() {
		return Result == null ? new ArrayList<MessageBean>() : Result;
	}
}

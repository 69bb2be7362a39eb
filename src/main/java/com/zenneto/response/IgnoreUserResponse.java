/*
 * Adds one Message string to BaseResponse.
 */
package com.zenneto.response;

/**
 * @description 屏蔽某用户的响应类
 * 
 * 
 */
public class IgnoreUserResponse extends BaseResponse {

	private String Message;


	public String getMessage() {
		return Message;
	}
}

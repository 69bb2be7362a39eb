/*
 * Base response whose Result holds the mobile binding state.
 */
package com.zenneto.response;

public class UserBindMobileStateResponse extends BaseResponse {
	private UserBindMobileStateInfo Result;

	public UserBindMobileStateInfo getResult() {
		return Result;
	}
}

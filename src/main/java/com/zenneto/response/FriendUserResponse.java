/*
 * BaseResponse carrying a list of FriendUser, which can be read or replaced through its setter.
 */
package com.zenneto.response;

import java.util.List;

public class FriendUserResponse extends BaseResponse {
	private List<FriendUser> Result;

	public List<FriendUser> getResult() {
		return Result;
	}

	public void setResult(List<FriendUser> result) {
		Result = result;
	}

}

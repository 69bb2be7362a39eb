/*
 * Response body carrying a list of user entries alongside BaseResponse's fields.
 */
package com.zenneto.response;

import java.util.List;

public class UsersResponse extends BaseResponse{

	private List<UsersResult> Result;
	
	public List<UsersResult> getResult() {
		return Result;
	}
}

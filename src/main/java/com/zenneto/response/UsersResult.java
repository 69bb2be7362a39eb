/*
 * Read-only user entry that exposes a numeric id and a name through getters.
 */
package com.zenneto.response;

public class UsersResult {
     
	//用户编号
	private long UserId;
	
	//用户名称
	private String UserName;

	public long getUserId() {
		return UserId;
	}

	public String getUserName() {
		return UserName;
	}
}

/*
 * Account details: a mobile number, an open ID string and an integer user type, all read-only.
 */
package com.zenneto.response;

public class UserAccountInfoResponse {
	private String Mobile;

	public String getMobile() {
		return Mobile;
	}

	private String OpenId;

	public String getOpenId() {
		return OpenId;
	}


	private int UserType;

	public int getUserType() {
		return UserType;
	}

}

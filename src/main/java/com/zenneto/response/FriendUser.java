/*
 * Adds a settable remark string to UserBaseResponse.
 */
package com.zenneto.response;

public class FriendUser extends UserBaseResponse {
	public void setRemark(String remark) {
		this.Remark = remark;
	}

	public String getRemark() {
		return Remark;
	}

	private String Remark;
}

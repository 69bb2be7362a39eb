/*
 * Mobile binding state, stored as an integer status.
 */
package com.zenneto.response;

public class UserBindMobileStateInfo {
	private int BindMobileStatus;

	public int getBindMobileStatus() {
		return BindMobileStatus;
	}

	/**
	 * True only when the status is exactly 1; for example, 0 or 2 both give false.
	 */
	public boolean isBindMobile() {
		return BindMobileStatus == 1;
	}
}

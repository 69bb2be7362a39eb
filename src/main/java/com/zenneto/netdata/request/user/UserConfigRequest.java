/*
 * Pairs an integer config type with an integer value, both zero until set, for updating one user
 * setting.
 */
package com.zenneto.netdata.request.user;

public class UserConfigRequest {

	private int configType;
	private int configVal;

	public void setConfigType(int configType) {
		this.configType = configType;
	}

	public int getConfigType() {
		return this.configType;
	}

	public void setConfigVal(int configVal) {
		this.configVal = configVal;
	}

	public int getConfigVal() {
		return this.configVal;
	}

}

/*
 * One user setting stored as two ints, a type and a value, each with a getter and setter; both
 * default to 0.
 */
package com.zenneto.response;

/**
 * 单个用户设置项
 */
public class UserConfigInfo {
	private int  ConfigType;// 设置类型
	private int  ConfigVal;// 设置值


	public void setConfigType(int configType) {
		ConfigType = configType;
	}

	public int getConfigType() {
		return ConfigType;
	}

	public void setConfigVal(int configVal) {
		ConfigVal = configVal;
	}

	public int getConfigVal() {
		return ConfigVal;
	}
}

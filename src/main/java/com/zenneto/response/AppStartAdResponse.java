/*
 * Carries one AppStartAdInfo, which is read through getAppStartAdInfo rather than getResult.
 */
package com.zenneto.response;

/***
 * 闪屏广告response
 */
public class AppStartAdResponse extends BaseResponse {

	private AppStartAdInfo Result;// 广告内容

	public AppStartAdInfo getAppStartAdInfo() {
		return Result;
	}

}

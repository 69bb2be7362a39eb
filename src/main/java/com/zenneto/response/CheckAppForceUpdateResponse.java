/*
 * Response wrapper whose Result holds the parsed force-update info.
 */
package com.zenneto.response;

public class CheckAppForceUpdateResponse extends BaseResponse{

	private CheckAppForceUpdateInfo Result;

	public CheckAppForceUpdateInfo getResult() {
		return Result;
	}
}

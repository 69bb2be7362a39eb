/*
 * BaseResponse subtype exposing a public GiftInfosResult Result and a getter for it.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.response.BaseResponse;

public class GiftInfosResponse extends BaseResponse {
	public GiftInfosResult Result;

	public GiftInfosResult getResult() {
		return Result;
	}

}

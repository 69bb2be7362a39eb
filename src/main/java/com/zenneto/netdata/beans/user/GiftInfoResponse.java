/*
 * BaseResponse subtype with a public UserGiftInfo Result, also readable through getResult.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.response.BaseResponse;

public class GiftInfoResponse extends BaseResponse {
	public UserGiftInfo Result;

	public UserGiftInfo getResult() {
		return Result;
	}
}

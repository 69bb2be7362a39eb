/*
 * BaseResponse subtype carrying one GiftStatisticResult, null until the field is filled.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.response.BaseResponse;

public class GiftStatisticResponse extends BaseResponse {
	private GiftStatisticResult Result;

	public GiftStatisticResult getResult() {
		return Result;
	}

}

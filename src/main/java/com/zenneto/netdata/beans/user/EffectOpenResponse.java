/*
 * BaseResponse subtype carrying one EffectOpenResult through getResult; null until filled.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.response.BaseResponse;

public class EffectOpenResponse extends BaseResponse {
	private EffectOpenResult Result;

	public EffectOpenResult getResult() {
		return Result;
	}
}

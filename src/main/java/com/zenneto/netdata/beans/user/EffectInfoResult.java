/*
 * Pairs an EffectDetailInfo with a boxed BuyEffectRole flag.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.response.BaseResponse;

public class EffectInfoResult extends BaseResponse {
	private EffectDetailInfo EffectDetailInfoVO;
	private Boolean BuyEffectRole;

	/**
	 * May return null; unboxing null throws NullPointerException.
	 */
	public Boolean getBuyEffectRole() {
		return BuyEffectRole;
	}
	
	public EffectDetailInfo getEffectDetailInfo() {
		return EffectDetailInfoVO;
	}
}

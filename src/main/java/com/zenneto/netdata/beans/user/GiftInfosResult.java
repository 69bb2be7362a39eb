/*
 * BaseResponse subtype holding a gold coin count and a list of this package's GiftInfo.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GiftInfosResult extends BaseResponse {
	private int GoldCoinNum;
	private List<GiftInfo> GiftInfoVOList;

	public int getGoldCoinNum() {
		return GoldCoinNum;
	}

	/**
	 * Null yields a fresh, unstored empty list.
	 */
	public List<GiftInfo> getGiftInfoVOList() {
		return (GiftInfoVOList == null) ? new ArrayList<GiftInfo>() : GiftInfoVOList;
	}

}

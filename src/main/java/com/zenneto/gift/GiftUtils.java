/*
 * Holds static helpers for gift data. One turns gift list JSON into entries, returning null for
 * anything unusable. The other builds the parameter string sent to the server from selected gifts.
 */
package com.zenneto.gift;

import com.zenneto.data.GiftSelectedInfo;
import com.zenneto.netdata.beans.user.GiftListInfo;
import com.zenneto.netdata.beans.user.GiftListResponse;
import com.cloud.objects.utils.JsonUtils;

import java.util.List;

/**
 * @function 礼物工具类
 */
public class GiftUtils {
	//解析服务给出的礼物信息
	public static List<GiftListInfo> parseGiftListInfo(String giftListStr) {
		// Returns null for null text, text that does not parse, a state other than 1, or an empty
		// result; callers treat null as a reason to fall back.
		if(giftListStr == null){
			return null;
		}
		
		GiftListResponse response = JsonUtils.fromJson(giftListStr, GiftListResponse.class);

		if(response == null){
			return null;
		}

		if (response.getState() != 1) {
			return null;
		} else if (response.getResult() == null || response.getResult().size() < 1) {
			return null;
		}

		return response.getResult();
	}
	
	/**
	 * 根据参数列表获得最终提交到服务端的礼物参数 
	 * @param list
	 * @return
	 */
	public static String getGiftInfoParam(List<GiftSelectedInfo> list){
		// Each entry becomes id|count followed by a comma, and the last comma is removed; for
		// example, ids 3 and 7 with counts 2 and 1 give 3|2,7|1.
		StringBuilder builder = new StringBuilder();
		for(GiftSelectedInfo selectedInfo: list){
			builder.append(selectedInfo.getId() + "|" + selectedInfo.getCount() + ",");
		}
		// An empty list produces an empty builder, so the method returns an empty string before
		// deleteCharAt could run on an empty buffer.
		if(builder.length() < 1){
			return "";
		}
		builder.deleteCharAt(builder.length() - 1);
		return builder.toString();
	}
}

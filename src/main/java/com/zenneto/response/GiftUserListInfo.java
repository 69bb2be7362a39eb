/*
 * Gift summary with a user count, a total price and the per-user list of GiftUserListDetailInfo.
 * All three fields have setters, so the summary can be changed after it is built.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 登陆用户送的所有礼物
 * 
 * 
 */
public class GiftUserListInfo {

	private int UserCount;// 某用户送某个Topic有多少人送了礼物
	private int TotalPrice;// 这一个礼物类型的总价值
	private List<GiftUserListDetailInfo> GiftStatList;

	public void setUserCount(int userCount) {
		UserCount = userCount;
	}

	public int getUserCount() {
		return UserCount;
	}

	public void setTotalPrice(int totalPrice) {
		TotalPrice = totalPrice;
	}

	public int getTotalPrice() {
		return TotalPrice;
	}

	public void setGiftStatList(List<GiftUserListDetailInfo> giftStatList) {
		GiftStatList = giftStatList;
	}

	public List<GiftUserListDetailInfo> getGiftStatList() {
		return GiftStatList;
	}

}

/*
 * Mutable summary of a user count, an int total price and a list of GiftUserListDetailInfo rows.
 */
package com.zenneto.netdata.beans.user;

import java.util.List;

public class GiftUserListInfo {
	private int UserCount;
	private int TotalPrice;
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

	/**
	 * Returns the stored list itself, which may be null; there is no empty-list fallback as in
	 * other beans here.
	 */
	public List<GiftUserListDetailInfo> getGiftStatList() {
		return GiftStatList;
	}

}

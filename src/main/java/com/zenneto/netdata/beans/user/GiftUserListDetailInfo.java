/*
 * Mutable row tying a user id and name to a GiftInfoBase gift, a gift count and an IsMore flag.
 */
package com.zenneto.netdata.beans.user;

public class GiftUserListDetailInfo {
	private long UserId;
	private String UserName;
	private GiftInfoBase Gift;
	/**
	 * Its accessors are setMore and isMore; the flag starts false.
	 */
	private boolean IsMore;
	private int GiftCount;

	public void setGift(GiftInfoBase gift) {
		Gift = gift;
	}

	public GiftInfoBase getGift() {
		return Gift;
	}

	public void setMore(boolean isMore) {
		this.IsMore = isMore;
	}

	public boolean isMore() {
		return IsMore;
	}

	public void setUserName(String userName) {
		this.UserName = userName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserId(long userId) {
		this.UserId = userId;
	}

	public long getUserId() {
		return UserId;
	}

	/**
	 * Int count with no range check; 0 until set.
	 */
	public void setGiftCount(int count) {
		GiftCount = count;
	}

	public int getGiftCount() {
		return GiftCount;
	}

}

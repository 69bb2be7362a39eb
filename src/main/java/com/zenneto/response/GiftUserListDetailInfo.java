/*
 * Gift count for one user: user id and name, an IsMore flag, how many of this gift type, and the
 * GiftInfoBase gift. Each field has a setter, so entries can be assembled in code.
 */
package com.zenneto.response;

public class GiftUserListDetailInfo {
	private long UserId;
	private String UserName;
	private boolean IsMore;
	private int GiftCount;// 这一个类型有N个
	private GiftInfoBase Gift;

	public void setGift(GiftInfoBase gift) {
		Gift = gift;
	}

	public GiftInfoBase getGift() {
		return Gift;
	}

	/**
	 * This setter and isMore form a pair that both work on the IsMore field.
	 */
	public void setMore(boolean more) {
		IsMore = more;
	}

	public boolean isMore() {
		return IsMore;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserId(long userId) {
		UserId = userId;
	}

	public long getUserId() {
		return UserId;
	}

	public void setGiftCount(int giftCount) {
		GiftCount = giftCount;
	}

	public int getGiftCount() {
		return GiftCount;
	}

}

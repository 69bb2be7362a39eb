/*
 * Holds the gift id, give type, count, info id and receiving user id for sending a gift.
 */
package com.zenneto.netdata.request.user;

public class GiveGiftRequest {

	/**
	 * These fields are public, so callers can assign them directly and skip the setters; both
	 * paths write the same storage.
	 */
	public int cityGiftId;
	public int giveType;
	public int giftNum;
	public long infoId;
	public long receiveUserId;

	public void setCityGiftId(int cityGiftId) {
		this.cityGiftId = cityGiftId;
	}

	public int getCityGiftId() {
		return this.cityGiftId;
	}

	public void setGiveType(int giveType) {
		this.giveType = giveType;
	}

	public int getGiveType() {
		return this.giveType;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	public int getGiftNum() {
		return this.giftNum;
	}

	public void setInfoId(long infoId) {
		this.infoId = infoId;
	}

	public long getInfoId() {
		return this.infoId;
	}

	public void setReceiveUserId(long receiveUserId) {
		this.receiveUserId = receiveUserId;
	}

	public long getReceiveUserId() {
		return this.receiveUserId;
	}

}

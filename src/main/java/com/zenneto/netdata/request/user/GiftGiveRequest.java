/*
 * Holds a gift pack string, a receiver id and topic details (shuoId, title, id, type, site) for a
 * gift-giving request, through paired setters and getters with no checks or defaults.
 */
package com.zenneto.netdata.request.user;

public class GiftGiveRequest {

	/**
	 * The string fields read back as null until set, while receiverId and siteId read back as
	 * zero.
	 */
	private String giftPack;
	private long receiverId;
	private String shuoId;
	private String topicTitle;
	private String topicId;
	private String topicType;
	private int siteId;

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setTopicType(String topicType) {
		this.topicType = topicType;
	}

	public void setGiftPack(String giftPack) {
		this.giftPack = giftPack;
	}

	public void setReceiverId(long receiverId) {
		this.receiverId = receiverId;
	}

	public void setShuoId(String shuoId) {
		this.shuoId = shuoId;
	}

	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}

	public String getTopicId() {
		return topicId;
	}

	public String getGiftPack() {
		return this.giftPack;
	}

	public String getTopicType() {
		return topicType;
	}

	public int getSiteId() {
		return siteId;
	}

	public long getReceiverId() {
		return this.receiverId;
	}

	public String getShuoId() {
		return this.shuoId;
	}

	public String getTopicTitle() {
		return this.topicTitle;
	}
}

/*
 * Holds the city effect id, info id and auto-comment status for a buy-effect request; all three
 * are primitives, so unset values read as zero.
 */
package com.zenneto.netdata.request.user;

public class BuyEffectRequest {

	private int cityEffectId;
	private long infoId;
	private int autoCommentStatus;

	public void setCityEffectId(int cityEffectId) {
		this.cityEffectId = cityEffectId;
	}

	public int getCityEffectId() {
		return this.cityEffectId;
	}

	public void setInfoId(long infoId) {
		this.infoId = infoId;
	}

	public long getInfoId() {
		return this.infoId;
	}

	public void setAutoCommentStatus(int autoCommentStatus) {
		this.autoCommentStatus = autoCommentStatus;
	}

	public int getAutoCommentStatus() {
		return this.autoCommentStatus;
	}

}

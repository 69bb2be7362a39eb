/*
 * Holds an invite code, a mobile flag, a validation code, a site id and a channel name. Each is
 * set and read back unchanged, with no defaults or checks.
 */
package com.zenneto.netdata.request.login;

public class InviteUserInfoRequest {
	private String iniviteCode;
	private String mobileFlag;
	private String validateCode;
	/**
	 * Primitive int, so it reads 0 until setSiteId is called.
	 */
	private int siteId;
	private String channelName;

	public String getIniviteCode() {
		return iniviteCode;
	}
	public void setIniviteCode(String iniviteCode) {
		this.iniviteCode = iniviteCode;
	}
	public String getMobileFlag() {
		return mobileFlag;
	}
	public void setMobileFlag(String mobileFlag) {
		this.mobileFlag = mobileFlag;
	}
	public String getValidateCode() {
		return validateCode;
	}
	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}
	public int getSiteId() {
		return siteId;
	}
	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}


}

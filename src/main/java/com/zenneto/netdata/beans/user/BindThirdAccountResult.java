/*
 * Payload pairing a UserOpAwardInfo list from key "AwardInfos" with a UseInfoResult from key
 * "UserInfo"; either getter returns null when its key is absent.
 */
package com.zenneto.netdata.beans.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BindThirdAccountResult {
	
	@SerializedName("AwardInfos")
	private List<UserOpAwardInfo> awardInfos;
	
	@SerializedName("UserInfo")
	private UseInfoResult useInfo;

	public List<UserOpAwardInfo> getAwardInfos() {
		return awardInfos;
	}

	public UseInfoResult getUseInfo() {
		return useInfo;
	}
}

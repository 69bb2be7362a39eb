/*
 * One praise record for the user's content, built on IdentityMedalType: who gave the praise, which
 * item, when, and related display strings. The display time is derived lazily from CreateTime and
 * cached, and the caller can attach a prestige string.
 */
package com.zenneto.response;

import com.zenneto.medal.IdentityMedalType;
import com.zenneto.utils.Utility;

//获取“赞”我的信息
public class UpMeInfoResponse extends IdentityMedalType {
	private long PraiseID;
	public long getPraiseID() {
		return PraiseID;
	}
	private long PraiseUserID;
	public long getPraiseUserID() {
		return PraiseUserID;
	}
	private int InfoType;
	public int getInfoType() {
		return InfoType;
	}
	private String InfoID;
	public String getInfoID() {
		return InfoID;
	}
	
	
	private int CreateTime;
	public int getCreateTime() {
		return CreateTime;
	}
	
	
	private String PraiseUserName;
	public String getPraiseUserName() {
		return PraiseUserName;
	}
	
	
	private String PraiseHomeUrl;
	public String getPraiseHomeUrl() {
		return PraiseHomeUrl;
	}
	
	
	private String PraiseUserImageUrl;
	public String getPraiseUserImageUrl() {
		return PraiseUserImageUrl;
	}
	
	
	private String ImageUrl;
	public String getImageUrl() {
		return ImageUrl;
	}
	
	private String InfoContent;
	public String getInfoContent() {
		return InfoContent;
	}
	
	
	private String SourceName;
	public String getSourceName() {
		return SourceName;
	}
	
	
	/**
	 * Cache for the formatted time; null means it has not been computed yet.
	 */
	private String formatTime;
	public String getFormatTime() {
		// The first call formats CreateTime through Utility.formatTimeByNow and stores the result.
		// Later calls return that same string even as time passes, until setFormatTime replaces
		// it; setting null makes the next call compute it again.
		if(formatTime==null)
		formatTime=Utility.formatTimeByNow(getCreateTime());
		return formatTime;
	}
	public void setFormatTime(String formatString){
		this.formatTime=formatString;
	}
	
	
	private String userPrestige;
	/**
	 * @param userPrestige the userPrestige to set
	 */
	public void setUserPrestige(String userPrestige) {
		this.userPrestige = userPrestige;
	}
	
	/**
	 * 获取当前用户的威望值
	 */
	public String getUserPrestige(){
		return userPrestige;
	}
	
}

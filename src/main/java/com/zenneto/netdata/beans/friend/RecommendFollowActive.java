/*
 * Mutable row for one recommended user: an integer id, a name, a fan count, a follow status string
 * and a summary, each with a getter and a setter.
 */
package com.zenneto.netdata.beans.friend;

public class RecommendFollowActive {
	/**
	 * The id is an int here, unlike the long ids in RecommendItem and FollowInfo, so an id above
	 * the int range cannot be held.
	 */
	private int UserId;
	private String UserName;
	private int Fans;
	private String FollowStatus;
	private String Summary;
	public int getUserId() {
		return UserId;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public int getFans() {
		return Fans;
	}
	public void setFans(int fans) {
		Fans = fans;
	}
	public String getFollowStatus() {
		return FollowStatus;
	}
	public void setFollowStatus(String followStatus) {
		FollowStatus = followStatus;
	}
	public String getSummary() {
		return Summary;
	}
	public void setSummary(String summary) {
		Summary = summary;
	}
	

}

/*
 * Recommended user with an id, a name, a summary and a follow status string. The status is the
 * only field with a setter, so it alone can change after the object is built.
 */
package com.zenneto.response;

/**
 * 推荐关注列表实体类
 * 
 * 
 */
public class FindRecommendInfo {

	private long UserId;
	private String UserName;
	private String Summary;
	private String FollowStatus;

	public long getUserId() {
		return UserId;
	}

	public String getUserName() {
		return UserName;
	}

	public String getSummary() {
		return Summary;
	}

	public String getFollowStatus() {
		return FollowStatus;
	}

	public void setFollowStatus(String followStatus) {
		this.FollowStatus = followStatus;
	}
}

/*
 * Mutable row for one user in the WAU list: an id, a name, a double rate, post and fan counts, and
 * a follow status string, each with a getter and a setter.
 */
package com.zenneto.netdata.beans.friend;

public class RecommendFollowHot {
	/**
	 * The id is an int, so ids above the int range cannot be held.
	 */
	private int UserId ;
	private String UserName;
	/**
	 * Rate is the only floating-point field, and no scale or range is enforced on it.
	 */
	private double Rate;
	private int Post;
	private int Fans;
	private String FollowStatus;
	
	
	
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
	public double getRate() {
		return Rate;
	}
	public void setRate(double rate) {
		Rate = rate;
	}
	public int getPost() {
		return Post;
	}
	public void setPost(int post) {
		Post = post;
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
	
	
}

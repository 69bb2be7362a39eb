/*
 * Mutable ranking row: a rank id, a user name, a long user id and an int total, each with a getter
 * and setter.
 */
package com.zenneto.netdata.beans.user;

public class GiftRankInfo {
	private int RankId;
	private String UserName;
	/**
	 * UserId is long; RankId and Total are int.
	 */
	private long UserId;
	private int Total;

	public int getRankId() {
		return RankId;
	}

	public void setRankId(int rankId) {
		RankId = rankId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public long getUserId() {
		return UserId;
	}

	public void setUserId(long userId) {
		UserId = userId;
	}

	public int getTotal() {
		return Total;
	}

	public void setTotal(int total) {
		Total = total;
	}

}

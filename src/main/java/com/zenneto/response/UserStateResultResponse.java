/*
 * Holds three relation values with another user. FollowState is a boxed Integer, so it stays null
 * until set and getFollowState can return null, which callers that unbox it must check first. The
 * other two are ints that default to 0.
 */
package com.zenneto.response;

/**
 * 查询与指定用户的关系信息
 */
public class UserStateResultResponse {
	// 关注关系
	private Integer FollowState; 
	// 黑名单关系
	private int BlackListState;
	// 陌生消息关系
	private int MsgState;

	public int getBlackListState() {
		return BlackListState;
	}

	public void setBlackListState(int blackListState) {
		BlackListState = blackListState;
	}

	public int getMsgState() {
		return MsgState;
	}

	public void setMsgState(int msgState) {
		MsgState = msgState;
	}

	public Integer getFollowState() {
		return FollowState;
	}

	public void setFollowState(Integer followState) {
		FollowState = followState;
	}
}

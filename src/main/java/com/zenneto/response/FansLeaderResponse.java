/*
 * Holds the ranked users in a field named List, which is read through getFansLeaderList.
 */
package com.zenneto.response;

/**
 * @description 达人排行的响应类
 * 
 * 
 */
public class FansLeaderResponse extends FriendBase {
	private java.util.List<FansLeaderInfo> List;

	public java.util.List<FansLeaderInfo> getFansLeaderList() {
		return List;
	}
}

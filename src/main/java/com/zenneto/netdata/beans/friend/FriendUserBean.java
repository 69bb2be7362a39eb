/*
 * Holds friends and blocked user ids. When a field is null, its getter returns a fresh empty
 * LinkedList that is not stored, so items added to it are lost.
 */
package com.zenneto.netdata.beans.friend;

import java.util.LinkedList;
import java.util.List;

/**
 * 获取获取@或/m命令的好友用户信息接口，返回的Json解析类
 */
public class FriendUserBean {

	private List<FriendUser> Friends;
	private List<Long> BlackUserIds;

	public List<FriendUser> getFriends() {
		return Friends == null ? new LinkedList<FriendUser>() : Friends;
	}

	public List<Long> getBlackUserIds() {
		return BlackUserIds == null ? new LinkedList<Long>() : BlackUserIds;
	}
}

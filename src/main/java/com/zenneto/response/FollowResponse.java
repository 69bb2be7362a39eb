/*
 * FriendBase with a count and a FollowInfo list, which is returned by getFollowList.
 */
package com.zenneto.response;

import java.util.List;

public class FollowResponse extends FriendBase {
	private int Count;
	private List<FollowInfo> List;

	public int getCount() {
		return Count;
	}

	public List<FollowInfo> getFollowList() {
		return List;
	}
}

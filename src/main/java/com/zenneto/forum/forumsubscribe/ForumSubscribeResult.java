/*
 * Holds one subscription fetch: the site's forum list (field Tags, read through getForumList), a
 * DsTags list that ForumSubscribeServer inserts as new forums, and an IsDefault flag and server
 * Time that decide whether local or server data wins.
 */
package com.zenneto.forum.forumsubscribe;

import java.util.List;

public class ForumSubscribeResult {
	
	private List<ForumSubscribeInfo> Tags;
	private List<ForumSubscribeInfo> DsTags;
	private boolean IsDefault;
	private long Time;
	
	public List<ForumSubscribeInfo> getForumList() {
		return Tags;
	}
	
	public boolean isDefault() {
		return IsDefault;
	}

	public long getTime() {
		return Time;
	}
	
	public void setDefault(boolean isDefault) {
		this.IsDefault = isDefault;
	}
	
	public void setTime(long time) {
		this.Time = time;
	}
	
	public void setForumList(List<ForumSubscribeInfo> forumList) {
		this.Tags = forumList;
	}

	public List<ForumSubscribeInfo> getDsTags() {
		return DsTags;
	}

	public void setDsTags(List<ForumSubscribeInfo> dsTags) {
		this.DsTags = dsTags;
	}
}

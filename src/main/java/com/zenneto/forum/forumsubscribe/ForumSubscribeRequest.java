/*
 * Carries the body of a subscription upload: a site id, the forum list serialized as JSON by
 * ForumSubscribeServer, and the time of the change.
 */
package com.zenneto.forum.forumsubscribe;

public class ForumSubscribeRequest {
	
	private int siteId;
	private String taglist;
	private long time;

	public ForumSubscribeRequest() {
		super();
	}
	
	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public String getTaglist() {
		return taglist;
	}
	
	public void setTaglist(String taglist) {
		this.taglist = taglist;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
	
}

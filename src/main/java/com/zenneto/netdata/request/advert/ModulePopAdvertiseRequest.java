/*
 * Holds the site id, zone id, topic and forum for an advertisement request, each stored as given.
 */
package com.zenneto.netdata.request.advert;

public class ModulePopAdvertiseRequest {
	private int siteId;
	private int zoneId;
	private String topic;
	private String forum;
	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}
	public int getSiteId() {
		return siteId;
	}
	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}
	public int getZoneId() {
		return zoneId;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	/**
	 * Returns "" when no topic was set, so callers never get null here; getForum does the same.
	 */
	public String getTopic() {
		return topic==null?"":topic;
	}
	public void setForum(String forum) {
		this.forum = forum;
	}
	public String getForum() {
		return forum==null?"":forum;
	}
}

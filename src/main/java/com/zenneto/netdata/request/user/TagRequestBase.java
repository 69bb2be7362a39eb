/*
 * Pairs a tag key with a site id; the key is null and the site id zero until set.
 */
package com.zenneto.netdata.request.user;

public class TagRequestBase {
	private String tagKey;
	private int siteId;

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}
	
	public String getTagKey() {
		return tagKey;
	}

	public void setTagKey(String tagKey) {
		this.tagKey = tagKey;
	}
}

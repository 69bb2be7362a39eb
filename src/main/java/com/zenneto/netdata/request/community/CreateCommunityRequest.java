/*
 * Collects the description, name, portrait, type id, type name, site id and site name of a
 * community to create. Each String getter returns "" in place of null, so a fresh object yields
 * empty strings rather than null. The numeric getters return 0 until they are set.
 */
package com.zenneto.netdata.request.community;

public class CreateCommunityRequest {
	private String communityDesc;
	private String communityName;
	private String communityPortrait;
	/**
	 * This field and CommunityTypeName start with a capital. Their setters assign without "this."
	 * because the lowercase parameter names do not shadow them.
	 */
	private long CommunityTypeId;
	private String CommunityTypeName;
	private int siteId;
	private String siteName;
	public void setCommunityDesc(String communityDesc) {
		this.communityDesc = communityDesc;
	}
	public String getCommunityDesc() {
		return communityDesc==null?"":communityDesc;
	}
	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}
	public String getCommunityName() {
		return communityName==null?"":communityName;
	}
	public void setCommunityPortrait(String communityPortrait) {
		this.communityPortrait = communityPortrait;
	}
	public String getCommunityPortrait() {
		return communityPortrait==null?"":communityPortrait;
	}
	public void setCommunityTypeId(long communityTypeId) {
		CommunityTypeId = communityTypeId;
	}
	public long getCommunityTypeId() {
		return CommunityTypeId;
	}
	public void setCommunityTypeName(String communityTypeName) {
		CommunityTypeName = communityTypeName;
	}
	public String getCommunityTypeName() {
		return CommunityTypeName==null?"":CommunityTypeName;
	}
	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}
	public int getSiteId() {
		return siteId;
	}
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
	public String getSiteName() {
		return siteName==null?"":siteName;
	}

}

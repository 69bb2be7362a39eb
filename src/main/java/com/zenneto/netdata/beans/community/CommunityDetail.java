/*
 * Read-only details of one community. The name, description and portrait each come with an int
 * status, alongside the source site, the category name and the master user id.
 */
package com.zenneto.netdata.beans.community;

/**
 * 详细信息
 */
public class CommunityDetail {
	/**
	 * The three status ints are returned unchanged and are not interpreted here.
	 */
	private int CommunityId;
	private String CommunityName;
	private int CommunityNameStatus;
	private String CommunityDesc;
	private int CommunityDescStatus;
	private String CommunityPortrait;
	private int CommunityPortraitStatus;
	/**
	 * 来源站点名称
	 */
	private String SiteName;
	/**
	 * 圈子类别名称
	 */
	private String CommunityTypeName;

	private int MasterUserId;
	
	

	public int getCommunityId() {
		return CommunityId;
	}

	public String getCommunityName() {
		// The name, description, portrait and category getters return "" for null, so callers can
		// display them without a null check.
		return CommunityName == null ? "" : CommunityName;
	}

	public int getCommunityNameStatus() {
		return CommunityNameStatus;
	}

	public String getCommunityDesc() {
		return CommunityDesc == null ? "" : CommunityDesc;
	}

	public int getCommunityDescStatus() {
		return CommunityDescStatus;
	}

	public String getCommunityPortrait() {
		return CommunityPortrait == null ? "" : CommunityPortrait;
	}

	public int getCommunityPortraitStatus() {
		return CommunityPortraitStatus;
	}

	/**
	 * Unlike the other string getters, this one returns null as stored when no site name was set.
	 */
	public String getSiteName() {
		return SiteName;
	}

	public String getCommunityTypeName() {
		return CommunityTypeName == null ? "" : CommunityTypeName;
	}
	
	public int getMasterUserId(){
		return MasterUserId;
	}
}

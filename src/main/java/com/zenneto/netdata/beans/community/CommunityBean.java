/*
 * Mutable record for one community: its id, name, portrait and search status, plus two values set
 * through setters. The sort flag marks whether the community is in the user's own category, and a
 * CommunityType tells owner from member. The name and portrait getters turn null into an empty
 * string, so callers can show them directly. Every other field is returned exactly as stored.
 */
package com.zenneto.netdata.beans.community;

import com.zenneto.enums.CommunityType;

public class CommunityBean {
	
	private long CommunityId;
	private String CommunityName;
	private String CommunityPortrait;
	/**
	* 搜索状态 0 正常 1 屏蔽
	* */ 
	private int Status;
	/**
	 * 是否是我的分类里面的社群
	 */
	private boolean sortFlag;
	/**
	 * 自定义属性,表示是群主还是群成员
	 */
	private CommunityType type;
	
	public long getCommunityId() {
		return CommunityId;
	}


	public void setCommunityId(long communityId) {
		CommunityId = communityId;
	}


	public String getCommunityName() {
		return CommunityName==null?"":CommunityName;
	}


	public void setCommunityName(String communityName) {
		CommunityName = communityName;
	}


	/**
	 * Per the field comment, 0 means normal and 1 means blocked. No range is enforced, so any int
	 * passes through unchanged.
	 */
	public int getStatus() {
		return Status;
	}


	public void setStatus(int status) {
		Status = status;
	}


	public String getCommunityPortrait() {
		return CommunityPortrait==null?"":CommunityPortrait;
	}


	public void setCommunityPortrait(String communityPortrait) {
		CommunityPortrait = communityPortrait;
	}


	public void setType(CommunityType type) {
		this.type = type;
	}


	public CommunityType getType() {
		return type;
	}
	
	public void setSortFlag(boolean sortFlag) {
		this.sortFlag = sortFlag;
	}
	
	public boolean getSortFlag(){
		return sortFlag;
	}
}

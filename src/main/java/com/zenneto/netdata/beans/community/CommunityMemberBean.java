/*
 * One member of a community: user id and name from the payload, plus a sort flag and a
 * CommunityMemberType that are set through setters. The name getter returns "" for null.
 */
package com.zenneto.netdata.beans.community;

import com.zenneto.enums.CommunityMemberType;

public class CommunityMemberBean {
	/**
	 * userid
	 */
	private long MemberUserId;

	/**
	 * 用户名
	 */
	private String MemberUserName;
	/**
	 * 自定义属性，是否排序
	 */
	private boolean sortFlag;
	/**
	 * 自定义属性，表示为：0群主；1管理员；2普通成员
	 */
	private CommunityMemberType type;
	
	public long getMemberUserId() {
		return MemberUserId;
	}

	public String getMemberUserName() {
		return MemberUserName==null?"":MemberUserName;
	}
	
	/**
	 * Per the field comment, the type means 0 for owner, 1 for administrator and 2 for ordinary
	 * member.
	 */
	public void setType(CommunityMemberType type){
		this.type=type;
	}
	
	public CommunityMemberType getType(){
		return type;
	}
	
	public boolean getSortFlag(){
		return sortFlag;
	}

	public void setSortFlag(boolean sortFlag) {
		this.sortFlag = sortFlag;
	}
}

/*
 * Paged member list of a community, together with the current user's role in it. Every getter
 * swaps null for a fresh empty default that it does not store.
 */
package com.zenneto.netdata.beans.community;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.PageProps;

import java.util.LinkedList;
import java.util.List;

/**
 * 功能：成员列表
 */
public class CommunityMemberList extends BaseBean {
	/**
	 * 分页请求参数类型是否跳页,true 当前页有数据, false
	 * 当前页无数据,通知请求大于当前页的上页的数据
	 */
	private PageProps PagedProps;
	/**
	 * Members may arrive in List or in Result, and each has its own getter. Callers pick whichever
	 * one the response fills.
	 */
	private List<CommunityMemberBean> List;
	private List<CommunityMemberBean> Result;
	
	/**
	 * 当前用户在圈子下的角色
	 */
	private CommunityRole MemberRole;

	public List<CommunityMemberBean> getResult() {
		return Result == null ? new LinkedList<CommunityMemberBean>() : Result;
	}
	
	public List<CommunityMemberBean> getList() {
		return List == null ? new LinkedList<CommunityMemberBean>() : List;
	}
	
	/**
	 * The getter name differs from the field PagedProps that it reads.
	 */
	public PageProps getPageProps() {
		return PagedProps == null ? new PageProps() : PagedProps;
	}

	/**
	 * The CommunityRole made for a null field is new on every call and is not stored, so flags set
	 * on it are lost. CommunityDetailResponse.getMemberRole, by contrast, keeps its default.
	 */
	public CommunityRole getMemberRole() {
		return MemberRole == null ? new CommunityRole() : MemberRole;
	}

	public void setMemberRole(CommunityRole memberRole) {
		MemberRole = memberRole;
	}
}

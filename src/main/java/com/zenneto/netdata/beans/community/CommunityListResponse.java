/*
 * Response carrying paging properties and two community lists, List and Result. The shown code
 * does not say which of the two a given payload fills.
 */
package com.zenneto.netdata.beans.community;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.PageProps;

import java.util.LinkedList;
import java.util.List;

public class CommunityListResponse extends BaseBean {
	private PageProps PagedProps;
	private List<CommunityBean> List;
	private List<CommunityBean> Result;
	
	public PageProps getPagedProps(){
		// When a field is null, each call returns a brand-new default object that is never stored.
		// Anything added to it is lost.
		return PagedProps==null?new PageProps():PagedProps;
	}
	
	public List<CommunityBean> getList(){
		return List==null?new LinkedList<CommunityBean>():List;
	}
	
	public List<CommunityBean> getResult(){
		return Result==null?new LinkedList<CommunityBean>():Result;
	}
}

/*
 * Groups sites into three lists, hot, operating and all. The first two hold WebSite entries and
 * the last holds WebSiteSort entries, and each getter returns its list as stored.
 */
package com.zenneto.response;

import java.util.List;

public class WebSiteResponse {

	/**
	 * 热门站选
	 */
	private List<WebSite> HotWebSite;
	/**
	 * 运营中站选
	 */
	private List<WebSite> OperatingWebSite;
	/**
	 * 全部站选
	 */
	private List<WebSiteSort> AllWebSite;

	public List<WebSite> getHotWebSite() {
		return HotWebSite;
	}

	public List<WebSiteSort> getAllWebSite() {
		return AllWebSite;
	}
	
	public List<WebSite> getOperatingWebSite(){
		return OperatingWebSite;
	}

}

/*
 * Sub-site introduction text plus a linked list of WebSite entries, each with a getter that never
 * returns null.
 */
package com.zenneto.netdata.beans.common;

import com.zenneto.response.WebSite;

import java.util.LinkedList;

/**
 * Title: SubStationInfo 
 * Description: 分站介绍
 */
public class SubStationInfo {
	private LinkedList<WebSite> SiteInfos;
	private String Introduction;
	
	public String getIntroduction() {
		return Introduction==null?"":Introduction;
	}
	
	public LinkedList<WebSite> getSiteInfos(){
		// A null list becomes a new empty one that is not stored, so adding to it does not change
		// this object.
		return SiteInfos==null?new LinkedList<WebSite>():SiteInfos;
	}

	public SubStationInfo(){}
}

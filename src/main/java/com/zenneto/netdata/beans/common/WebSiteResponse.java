/*
 * Read-only holder for three website lists: hot sites, every site grouped into WebSiteSort
 * entries, and operating sites. There are no setters, and each getter returns null when its field
 * was never filled.
 */
package com.zenneto.netdata.beans.common;

import com.zenneto.response.WebSite;
import com.zenneto.response.WebSiteSort;

import java.util.List;

public class WebSiteResponse {
	private List<WebSite> HotWebSite;
	private List<WebSiteSort> AllWebSite;
	private List<WebSite> OperatingWebSite;
	
	public List<WebSite> getHotWebSite() {
		return HotWebSite;
	}

	public List<WebSiteSort> getAllWebSite() {
		return AllWebSite;
	}

	public List<WebSite> getOperatingWebSite() {
		return OperatingWebSite;
	}
	
}

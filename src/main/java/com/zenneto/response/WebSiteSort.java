/*
 * Groups a list of site records under one rule-type string, exposing both through getters.
 */
package com.zenneto.response;

import java.util.List;

public class WebSiteSort{

	//规则类型
	private String WebSiteType;
	
	private List<WebSite> WebSiteArray;

	public String getWebSiteType() {
		return WebSiteType;
	}

	public List<WebSite> getWebSiteArray() {
		return WebSiteArray;
	}
	
	
}

/*
 * Read-only site record holding a name, an int id and a domain, each exposed only through a
 * getter.
 */
package com.zenneto.response;

public class WebSite{

	//站点名称	
	private String WebSiteName;
	
	//站点编号	
	private int WebSiteID;
	
	//站点域名	
	private String WebDomainName;

	public String getWebSiteName() {
		return WebSiteName;
	}

	public int getWebSiteID() {
		return WebSiteID;
	}

	public String getWebDomainName() {
		return WebDomainName;
	}	
		
}

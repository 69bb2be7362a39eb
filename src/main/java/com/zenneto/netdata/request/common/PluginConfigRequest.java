/*
 * Pairs a site id with a version string for a plugin configuration request, with plain accessors
 * and no defaults.
 */
package com.zenneto.netdata.request.common;

public class PluginConfigRequest {
	private int siteId;
	private String versionNumber;
	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}
	public int getSiteId() {
		return siteId;
	}
	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}
	public String getVersionNumber() {
		return versionNumber;
	}
}

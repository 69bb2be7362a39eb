/*
 * Holds title, content and custom text parsed from a pass-through payload; each getter returns an
 * empty string instead of null.
 */
package com.zenneto.push.getui;

public class GtPushInfo {

	private String Custom;
	private String Title;
	private String Content;

	public String getTitle() {
		return Title == null ? "" : Title;
	}

	public String getContent() {
		return Content == null ? "" : Content;
	}

	public String getCustom() {
		return Custom == null ? "" : Custom;
	}

}

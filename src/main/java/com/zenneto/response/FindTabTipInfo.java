/*
 * A tip's display style as an int and its text, both read-only.
 */
package com.zenneto.response;

public class FindTabTipInfo {

	public int getShowStyle() {
		return ShowStyle;
	}

	public String getShowText() {
		return ShowText;
	}

	private int ShowStyle;
	private String ShowText;
}

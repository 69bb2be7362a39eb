/*
 * Ad categories, each tied to a fixed integer code.
 */
package com.zenneto.ad;

public enum AdType {
	FORUM_DETAIL(1), INFO_DETAIL(2),
	LOCAL(6), SQUARE(7), TOPIC(8);

	private int code;

	private AdType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}

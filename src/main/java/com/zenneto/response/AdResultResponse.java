/*
 * Ad flag and ad id. isAd is true only when IsAd is exactly 1, so 0, 2 or -1 all read false.
 */
package com.zenneto.response;

public class AdResultResponse {

	private int IsAd;
	private String AdId;

	public boolean isAd() {
		return IsAd == 1;
	}

	public String getAdId() {
		return AdId;
	}
}

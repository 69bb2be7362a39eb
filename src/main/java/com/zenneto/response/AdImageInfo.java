/*
 * Read-only image entry with an int width, an int height and a URL string, with no setters.
 */
package com.zenneto.response;

/***
 * 广告面板图片信息
 */
public class AdImageInfo {
	private int Width;
	private int Height;
	private String Url;

	public int getWidth() {
		return Width;
	}

	public int getHeight() {
		return Height;
	}

	public String getUrl() {
		return Url;
	}
}

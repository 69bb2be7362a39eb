/*
 * Splash-screen ad: id, start and end times as ints, a list of images and a link URL, all
 * read-only.
 */
package com.zenneto.response;

import java.util.List;

/***
 * 闪屏广告类
 */
public class AppStartAdInfo {

	private long Id;// 广告Id
	private int StartTime;// 开始时间
	private int EndTime;// 结束时间
	private List<AdImageInfo> ImageInfors;// 图片列表
	private String LinkUrl;// 广告链接

	public int getStartTime() {
		return StartTime;
	}

	public int getEndTime() {
		return EndTime;
	}

	public List<AdImageInfo> getImageInfors() {
		return ImageInfors;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	/**
	 * Returns the Id field under the name getAdId.
	 */
	public long getAdId() {
		return Id;
	}
}

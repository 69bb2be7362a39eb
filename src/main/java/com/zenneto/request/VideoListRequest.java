/*
 * Holds a site id, two long time bounds and a count for a video list query. All four default to 0,
 * and nothing here checks that minTime does not exceed maxTime.
 */
package com.zenneto.request;

/**
 * 视频列表请求对象
 */
public class VideoListRequest {
	
	private int siteId;
	private long minTime;
	private long maxTime;
	private int count;
	
	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}
	public int getSiteId() {
		return siteId;
	}
	public void setMinTime(long minTime) {
		this.minTime = minTime;
	}
	public long getMinTime() {
		return minTime;
	}
	public void setMaxTime(long maxTime) {
		this.maxTime = maxTime;
	}
	public long getMaxTime() {
		return maxTime;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getCount() {
		return count;
	}
	
	

}

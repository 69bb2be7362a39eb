/*
 * Plain holder for a cached string, its creation time in milliseconds when built by
 * MsgCacheFactory, and a total count.
 */
package com.zenneto.msgcache;

/**
 * 缓存信息
 */
public class MsgCacheInfo {
	private long time;
	private String cache;
	/**
	 * 设置缓存时间
	 */
	public void setTime(long time) {
		this.time = time;
	}
	/**
	 * 设置缓存数据
	 */
	public void setCache(String cache) {
		this.cache = cache;
	}
	/**
	 * 设置总数
	 */
	public void setTotalNum(int totalNum) {
		this.total = totalNum;
	}
	public long getTime() {
		return time;
	}
	public String getCache() {
		return cache;
	}
	/**
	 * 获取总数
	 */
	public int getTotalNum() {
		return total;
	}
	private int total;
}

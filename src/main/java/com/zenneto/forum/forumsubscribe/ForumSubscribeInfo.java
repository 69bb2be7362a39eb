/*
 * Adds to TagInfo a subscribed flag, a banner position and a static flag, each with a getter and a
 * setter.
 */
package com.zenneto.forum.forumsubscribe;

import com.zenneto.response.TagInfo;

/**
 * it is used to store forum subscribe information
 */
public class ForumSubscribeInfo extends TagInfo {
	
	/**
	 * Gson fills these fields by field name, so renaming a field changes the JSON key read from
	 * the asset.
	 */
	private boolean IsSubscribe;//true--subscribed
	private int SortOrder;//banner position
	private boolean IsStatic;//true--static forum
	
	public boolean isSubscribe() {
		return IsSubscribe;
	}
	public void setIsSubscribe(boolean isSubscribe) {
		this.IsSubscribe = isSubscribe;
	}
	public int getBannerOrder() {
		return SortOrder;
	}
	public void setBannerOrder(int bannerOrder) {
		this.SortOrder = bannerOrder;
	}
	public boolean isStatic() {
		return IsStatic;
	}
	public void setIsStatic(boolean isStatic) {
		this.IsStatic = isStatic;
	}

	
}

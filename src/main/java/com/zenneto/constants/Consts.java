/*
 * Shared constants: the app URL scheme, text size, cache lifetime, ad tag labels, page size and
 * medal count. The cache lifetime is 72 × 3600 × 1000 = 259,200,000 ms, which is three days; it is
 * computed in int, where it still fits, before being widened to long.
 */
package com.zenneto.constants;

public interface Consts {

	/**
	 * RegexUrl.SCHEME_CIRCLE_MAIN is built from this custom scheme followed by ://App/circle/main.
	 */
	String protocol = "com108sq";
	/**
	 * 普通字体size为1
	 */
	int normalTextSize = 1;

	/** 数据缓存时间 */
	long cacheExpiredTime = 72 * 3600 * 1000;

	String TAG_AD = "广告";
	String TAG_ACTIVE_AD = "活动广告";
	String TAG_ACTIVE_SPREAD = "推广";

	/** 获取列表时每页数据的条数 */
	int pageSize = 25;

	/** 历史徽章的展示个数 */
	int maxMedalNumber = 5;

}

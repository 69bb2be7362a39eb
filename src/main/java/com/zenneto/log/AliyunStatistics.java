/*
 * Sends named custom events through the Aliyun statistics utility: one for comment mentions and
 * one per post sort mode.
 */
package com.zenneto.log;

import com.zenneto.utils.AliyunStatisticsUtil;

import java.util.Map;

/**
 * 阿里云自定义事件统计
 */
public class AliyunStatistics {

	/** 回复@个数统计 */
	public static void at() {
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("At", "Comment",
				null);
	}

	/** 帖子排序统计 */
	public static void sort(int type, String objectId, Map<String, String> map) {
		// A type other than 0, 1 or 2 keeps this default key, and the event is still sent.
		String key = "";
		switch (type) {
		// 按发帖时间排序统计
		case 0:
			key = "OrderPublish";
			break;
		// 按互动时间排序统计
		case 1:
			key = "OrderInteract";
			break;
		// 加入精华排序统计
		case 2:
			key = "OrderEssence";
			break;
		}
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(key, objectId, map);
	}

}

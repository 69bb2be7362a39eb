/*
 * Stores the smallest and largest timestamps of the cached recommendation list in the "video_list"
 * preferences file. The file is opened through the application instance, so no Context is passed
 * in. Each save commits at once and returns nothing, and both getters return 0 when nothing has
 * been saved.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenneto.ui.activity.MyApplication;

/**
 * 视频列表sp
 */
public class VideoListSp {
	private static final String VIDEO_LIST = "video_list";

	/** 推荐流缓存数据的最小时间 **/
	private static final String MIN_RECOMMEND_TIME = "min_time";

	/** 推荐流缓存数据的最大时间 **/
	private static final String MAX_RECOMMEND_TIME = "max_time";

	private static final String CACHE_SAVE_TIME = "cache_save_time";

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	/**
	 * MyApplication.getInstance() must already return an instance when this runs.
	 */
	public VideoListSp() {
		sp = MyApplication.getInstance().getApplicationContext()
				.getSharedPreferences(VIDEO_LIST, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * 保存缓存中最小的时间戳
	 */
	public void saveMinTime(long minRecommendTime) {
		editor.putLong(MIN_RECOMMEND_TIME, minRecommendTime);
		// The success flag from commit is discarded, so callers of either save get no result.
		editor.commit();
	}

	public long getMinRecommendTime() {
		return sp.getLong(MIN_RECOMMEND_TIME, 0);
	}

	/**
	 * 保存缓存中最大的时间戳
	 */
	public void saveMaxTime(long maxRecommendTime) {
		editor.putLong(MAX_RECOMMEND_TIME, maxRecommendTime);
		editor.commit();
	}

	public long getMaxRecommendTime() {
		// 0 means no maximum timestamp has been recorded.
		return sp.getLong(MAX_RECOMMEND_TIME, 0);
	}

}

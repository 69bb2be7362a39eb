/*
 * Stores three integer version numbers under separate keys in the private preference file
 * sp_forum_version, each read back as 0 when it has never been saved.
 */
package com.zenneto.forum;

import android.content.Context;
import android.content.SharedPreferences;

public class ForumVersion {
	private SharedPreferences sp;
	/**
	 * One editor is created in the constructor and reused by all three save methods; commit writes
	 * synchronously and its success flag is returned to the caller.
	 */
	private SharedPreferences.Editor editor;

	private final String TAG_VERSION = "version";
	private final String TAG_ICON_VERSION = "iconversion";
	private final String RECOMMEND_TAG_VERSION = "recommend_tags_version";

	public ForumVersion(Context context) {
		sp = context.getSharedPreferences("sp_forum_version", Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/*
	 * 保存版本号
	 */
	public boolean saveVersion(int version) {
		editor.putInt(TAG_VERSION, version);
		return editor.commit();
	}

	/*
	 * 获取版本号
	 */
	public int getVersion() {
		return sp.getInt(TAG_VERSION, 0);
	}

	/*
	 * 保存ICON版本号
	 */
	public boolean saveIconVersion(int version) {
		editor.putInt(TAG_ICON_VERSION, version);
		return editor.commit();
	}

	/*
	 * 获取ICON版本号
	 */
	public int getIconVersion() {
		return sp.getInt(TAG_ICON_VERSION, 0);
	}

	/*
	 * 保存推荐标签版本
	 */
	public boolean saveRecommendTagsVersion(int version) {
		editor.putInt(RECOMMEND_TAG_VERSION, version);
		return editor.commit();
	}

	/*
	 * 获取推荐标签版本号
	 */
	public int getRecommendTagsVersion() {
		// Returning 0 when nothing is saved makes any positive remote version compare as newer on
		// first run.
		return sp.getInt(RECOMMEND_TAG_VERSION, 0);
	}
}

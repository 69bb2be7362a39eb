/*
 * Stores one time value as a long in the frienddynamic preferences file; it reads 0 until saved.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class FriendDynamicSp {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private static final String FRIEND_DYNAMIC = "frienddynamic";
	private static final String TIME = "time";

	public FriendDynamicSp(Context context) {
		sp = context.getSharedPreferences(FRIEND_DYNAMIC, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * 保存有新动态时显示未读数的时间
	 *
	 * @param time
	 * @return
	 */
	public boolean saveShowTime(long time) {
		// The value is stored exactly as given; the caller chooses its unit and source.
		editor.putLong(TIME, time);
		return editor.commit();
	}

	/**
	 * 获取有新动态时显示未读数的时间
	 *
	 * @return
	 */
	public long getShowTime() {
		return sp.getLong(TIME, 0);
	}
}

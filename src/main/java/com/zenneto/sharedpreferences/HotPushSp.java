/*
 * Keeps one int time value in the hotpush preferences file, read back as 0 until saved.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储读取最热吐槽的时间
 *
 */
public class HotPushSp {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private static final String HOT_PUSH = "hotpush";
	private static final String TIME = "time";

	public HotPushSp(Context context) {
		sp = context.getSharedPreferences(HOT_PUSH, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * 保存读取最热吐槽的时间
	 *
	 * @param time
	 * @return
	 */
	public boolean saveReaTime(int time) {
		// Stored as an int, so the value must fit in 32 bits.
		editor.putInt(TIME, time);
		return editor.commit();
	}

	/**
	 * 获取读取最热吐槽的时间
	 *
	 * @return
	 */
	public int getReadTime() {
		return sp.getInt(TIME, 0);
	}
}

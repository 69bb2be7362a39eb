/*
 * Stores one timestamp in the private "pushkeeper" preferences. getTime returns 0 until saveTime
 * has run, and saveTime commits synchronously and reports whether the write succeeded.
 */
package com.zenneto.push;

import android.content.Context;
import android.content.SharedPreferences;

public class PushKeeper {

	private static final String PUSHKEEPER = "pushkeeper";
	private static final String TIME = "time";
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	public PushKeeper(Context context) {
		sp = context.getSharedPreferences(PUSHKEEPER, Context.MODE_PRIVATE);
		editor = sp.edit();
	}
	
	public boolean saveTime(long time) {
		editor.putLong(TIME, time);
		return editor.commit();
	}
	
	public long getTime() {
		return sp.getLong(TIME, 0);
	}
	
}

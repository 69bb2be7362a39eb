/*
 * Saves and reads, per user id, the time a popup ad was last shown, in a private preferences file.
 * Each save commits synchronously.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PopupAdStatus {
	private SharedPreferences.Editor editor;
	private SharedPreferences sp;

	private static final String POPUP_AD_TIME = "popup_ad_time";
	private static final String POPUP_AD = "popup_ad_";

	public PopupAdStatus(Context context) {
		this.sp = context.getSharedPreferences(POPUP_AD_TIME,
				Context.MODE_PRIVATE);
		this.editor = sp.edit();
	}

	public void savePopupAdShowTime(int uid, long time) {
		// The key is the prefix plus the id, so uid 7 maps to "popup_ad_7".
		String key = POPUP_AD + uid;
		editor.putLong(key, time);
		editor.commit();
	}

	public long getPopupAdShowTime(int uid) {
		String key = POPUP_AD + uid;
		// A user with no saved time reads back as 0.
		return sp.getLong(key, 0);
	}
}

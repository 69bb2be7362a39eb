/*
 * Keeps a single integer gift version in a private preferences file opened from the
 * application-wide context, so every instance reads and writes the same stored value.
 */
package com.zenneto.gift;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenneto.ui.activity.MyApplication;

public class GiftVersion {

	private final String GIFT_VERSION = "gift_version";

	private SharedPreferences sp;

	private SharedPreferences.Editor editor;

	/**
	 * Needs the application singleton to exist already; the editor is created once here and reused
	 * by every later save.
	 */
	public GiftVersion() {
		Context context = MyApplication.getInstance().getApplicationContext();
		sp = context.getSharedPreferences("sp_gift", Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	public boolean saveGiftVersion(int version) {
		editor.putInt(GIFT_VERSION, version);
		return editor.commit();
	}

	public int getGiftVersion() {
		// Returns 0 until a version has been saved.
		return sp.getInt(GIFT_VERSION, 0);
	}

}

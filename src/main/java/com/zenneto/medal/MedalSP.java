/*
 * Stores the medal image version as an int in the private "medal" SharedPreferences file. Saves
 * commit synchronously, and reads return 0 when nothing was saved.
 */
package com.zenneto.medal;

import android.content.Context;
import android.content.SharedPreferences;

public class MedalSP {

	private static final String MEDAL_SP = "medal";
	private SharedPreferences.Editor editor = null;
	private SharedPreferences sp = null;

	public MedalSP(Context context) {
		sp = context.getSharedPreferences(MEDAL_SP, Context.MODE_PRIVATE);
		// One editor is kept for the object's life and reused by every save.
		editor = sp.edit();
	}
	
	private static final String MEDAL_IMAGE_VERSION = "medal_image_version";

	public boolean saveMedalImageVersion(int medalImageVersion) {
		editor.putInt(MEDAL_IMAGE_VERSION, medalImageVersion);
		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}
	
	public int getMedalImageVersion() {
		return sp.getInt(MEDAL_IMAGE_VERSION, 0);	
	}
}

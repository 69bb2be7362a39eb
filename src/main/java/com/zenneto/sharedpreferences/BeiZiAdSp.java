/*
 * Stores an integer ad switch in the beiziad preferences file, read back as 0 when nothing was
 * saved.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class BeiZiAdSp {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private static final String BEIZI_AD = "beiziad";
	private static final String SWITCH = "switch";

	public BeiZiAdSp(Context context) {
		sp = context.getSharedPreferences(BEIZI_AD, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * 保存广告开关是否打开，当switch为0时，广告不打开
	 *
	 * @param AdSwitch
	 * @return
	 */
	public boolean saveSwitch(int AdSwitch) {
		editor.putInt(SWITCH, AdSwitch);
		return editor.commit();
	}

	/**
	 * 获取广告开关是否打开
	 *
	 * @return
	 */
	public int getSwitch() {
		// With no saved value this gives 0, the off state described at saveSwitch.
		return sp.getInt(SWITCH, 0);
	}
}

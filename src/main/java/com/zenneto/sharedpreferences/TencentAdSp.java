/*
 * Persists one int privacy switch in the "tencentad" preferences file. It is written with a
 * synchronous commit and read back as 0 when nothing has been saved.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class TencentAdSp {

	private static final String TENCENT_AD = "tencentad";
	private static final String PRIVACY_SWITCH = "privacy_switch";

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	public TencentAdSp(Context context) {
		sp = context.getSharedPreferences(TENCENT_AD, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * 保存广点通隐私开关
	 */
	public boolean savePrivacySwitch(int privacySwitch) {
		editor.putInt(PRIVACY_SWITCH, privacySwitch);
		// Returns the result of commit, which is false if the disk write failed.
		return editor.commit();
	}

	public int getPrivacySwitch() {
		return sp.getInt(PRIVACY_SWITCH, 0);
	}

}

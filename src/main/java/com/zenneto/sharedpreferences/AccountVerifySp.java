/*
 * Stores a single boolean in its own preferences file, read back as false until something is
 * saved.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountVerifySp {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private static final String ACCOUNT_VERIIFY = "accountvirify";
	private static final String VERIIFY = "verify";

	public AccountVerifySp(Context context) {
		sp = context.getSharedPreferences(ACCOUNT_VERIIFY,
				Context.MODE_PRIVATE);
		// The editor is created once and shared by every later save on this instance.
		editor = sp.edit();
	}

	/**
	 * 保存手机绑定状态
	 *
	 * @param isVerified
	 * @return
	 */
	public boolean saveIsVerified(boolean isVerified) {
		editor.putBoolean(VERIIFY, isVerified);
		// Commit writes synchronously, and the returned boolean reports whether the write
		// succeeded.
		return editor.commit();
	}

	/**
	 * 是否绑定手机
	 *
	 * @return
	 */
	public boolean getIsVerified() {
		return sp.getBoolean(VERIIFY, false);
	}
}

/*
 * Keeps one timestamp in the accountsecurity preferences file: the current time when saved, and 0
 * before any save.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountSecurity {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private static final String ACCOUNT_SECURITY = "accountsecurity";
	private static final String TIME = "time";

	public AccountSecurity(Context context) {
		sp = context.getSharedPreferences(ACCOUNT_SECURITY,
				Context.MODE_PRIVATE);
		// One editor is made here and reused by every save; commit writes synchronously and
		// returns whether it succeeded.
		editor = sp.edit();
	}

	/**
	 * 保存弹出账号安全的时间
	 *
	 * @return
	 */
	public boolean saveTime() {
		editor.putLong(TIME, System.currentTimeMillis());
		return editor.commit();
	}

	/**
	 * 获取弹出账号安全的时间
	 *
	 * @return
	 */
	public long getTime() {
		return sp.getLong(TIME, 0);
	}
}

/*
 * Persists two promotion income amounts in a private SharedPreferences file and reads them back
 * with fixed defaults when nothing has been stored.
 */
package com.zenneto.promotion;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPromotionContentSp {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private static final String LOGIN_PROMOTION_CONTENT = "login_promotion_content";
	private static final String MONTH_INCOME = "month_income";
	private static final String LOGIN_INCOME = "login_income";

	public LoginPromotionContentSp(Context context) {
		sp = context.getSharedPreferences(LOGIN_PROMOTION_CONTENT, Context.MODE_PRIVATE);
		// One editor is created here and reused by every save, so values put by one save are
		// committed along with the next.
		editor = sp.edit();
	}

	public boolean saveMonthIncome(int monthIncome) {
		editor.putInt(MONTH_INCOME, monthIncome);
		return editor.commit();
	}
	public boolean saveLoginIncome(int loginIncome) {
		editor.putInt(LOGIN_INCOME, loginIncome);
		return editor.commit();
	}
	/**
	 * Writes both values in a single commit, so readers never see one updated without the other;
	 * returns false if the write to disk fails.
	 */
	public boolean saveIncomes(int monthIncome, int loginIncome) {
		editor.putInt(MONTH_INCOME, monthIncome);
		editor.putInt(LOGIN_INCOME, loginIncome);
		return editor.commit();
	}

	public int getMonthIncome() {
		// Falls back to 100 when no value has been saved yet; PromotionManager stores the same
		// pair of fallbacks on request failure.
		return sp.getInt(MONTH_INCOME, 100);
	}

	public int getLoginIncome() {
		return sp.getInt(LOGIN_INCOME, 32);
	}
}

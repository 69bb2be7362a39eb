/*
 * Stores whether the gift tip should show, in the gift_tip preferences file; it reads true until
 * false is saved.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenneto.ui.activity.MyApplication;

/**
 * 礼物Tip
 *
 */
public class GiftTipSp {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private final String IS_SHOW_GIFT_TIP = "is_show_gift_tip";
	private final String GIFT_TIP = "gift_tip";

	public GiftTipSp() {
		// Takes its context from the application singleton, so that instance must exist before
		// this constructor runs.
		Context context = MyApplication.getInstance().getApplicationContext();
		sp = context.getSharedPreferences(GIFT_TIP, Context.MODE_PRIVATE);
		editor =  sp.edit();
	}

	/**
	 * 保存是否显示礼物Tip
	 *
	 * @param isShow
	 */
	public void saveGiftTip(boolean isShow) {
		 editor.putBoolean(IS_SHOW_GIFT_TIP, isShow);
		 editor.commit();
	}

	/**
	 * 获取是否显示礼物Tip
	 *
	 * @return
	 */
	public boolean isShowGiftTip() {
		return sp.getBoolean(IS_SHOW_GIFT_TIP, true);
	}

}

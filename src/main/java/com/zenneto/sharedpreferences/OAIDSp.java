/*
 * Stores one OAID string in the oaid preferences file, reading empty until saved.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenneto.ui.activity.MyApplication;

public class OAIDSp {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	/**
	 * The preferences file name and the key inside it are different strings.
	 */
	private final String OAID_VALUE = "oaid_value";
	//存储 oaid
	private final String OAID = "oaid";

	public OAIDSp() {
		Context context = MyApplication.getInstance().getApplicationContext();
		// The context comes from the application singleton, which must already exist when this
		// runs.
		sp = context.getSharedPreferences(OAID, Context.MODE_PRIVATE);
		editor =  sp.edit();
	}

	/**
	 * 保存oaid
	 *
	 * @param oaid
	 */
	public void save(String oaid) {
		 editor.putString(OAID_VALUE, oaid);
		 editor.commit();
	}

	/**
	 * 获取oaid
	 *
	 * @return
	 */
	public String get() {
		return sp.getString(OAID_VALUE, "");
	}

}

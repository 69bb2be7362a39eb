/*
 * Keeps one user's id, name and avatar address in the dating_user_info preferences file; save
 * writes the three together and clear resets them together.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class DatingUserInfo {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Context context;

	final private String USER_ID = "user_id";
	final private String USER_NAME = "user_name";
	final private String USER_AVATAR = "user_avatar";

	private static final String DATING_USER_INFO = "dating_user_info";

	public DatingUserInfo(Context context) {
		this.context = context;
		sp = context.getSharedPreferences(DATING_USER_INFO,
				Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * 保存交友相亲用户信息
	 *
	 * @param userId
	 *            用户id
	 * @param userName
	 *            用户名称
	 * @param userAvatar
	 *            用户头像
	 * @return
	 */
	public boolean save(long userId, String userName, String userAvatar) {
		editor.putLong(USER_ID, userId);
		editor.putString(USER_NAME, userName);
		editor.putString(USER_AVATAR, userAvatar);
		// All three values go in one commit, so they are stored together or the call returns
		// false.
		return editor.commit();
	}

	/**
	 * 从SP中移除交友相亲用户信息
	 *
	 * @return
	 */
	public boolean clear() {
		// After clearing, getUserId returns 0 and the name and avatar getters return null, the
		// same as before any save.
		editor.putLong(USER_ID, 0);
		editor.putString(USER_NAME, null);
		editor.putString(USER_AVATAR, null);
		return editor.commit();
	}

	/**
	 * 获取交友相亲用户id
	 *
	 * @return
	 */
	public long getUserId() {
		// 0 means no user has been saved, or the user has been cleared.
		return sp.getLong(USER_ID, 0);
	}

	/**
	 * 获取交友相亲用户名称
	 *
	 * @return
	 */
	public String getUserName() {
		return sp.getString(USER_NAME, null);
	}

	/**
	 * 获取交友相亲用户用户头像
	 *
	 * @return
	 */
	public String getUserAvatar() {
		return sp.getString(USER_AVATAR, null);
	}
}

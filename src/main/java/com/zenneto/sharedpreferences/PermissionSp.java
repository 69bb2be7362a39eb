/*
 * Keeps an int status for each permission name in a private SharedPreferences file whose name the
 * caller chooses. All three methods work on the same file, so a status written by saveState is
 * returned by getState and getAllStates.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PermissionSp {

	protected SharedPreferences sp;
	protected SharedPreferences.Editor editor;

	/**
	 * The editor is created once here, and every later save reuses it.
	 */
	public PermissionSp(final Context applicationContext, String fileName) {
		sp = applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * 保存权限的状态
	 * 
	 * @param permissionName
	 *            权限的类型
	 * @param state
	 *            当前权限的授权状态
	 */
	public void saveState(String permissionName, int state) {
		editor.putInt(permissionName, state);
		// apply updates memory at once and writes to disk in the background without a result, so
		// an immediate getState already sees the new value.
		editor.apply();
	}

	/**
	 * 获取某个权限的授权状态
	 * 
	 * @param permissionName
	 *            权限类型名称
	 * @return 当前权限的授权状态
	 */
	public int getState(String permissionName) {
		// A name that was never saved reads as 0, the same as one saved with state 0.
		return sp.getInt(permissionName, 0);
	}

	/**
	 * 获取所有已保存的权限状态
	 * 
	 * @return 返回一个权限类型名称和权限状态的键值对
	 */
	public Map<String, Integer> getAllStates() {
		Map<String, ?> data = sp.getAll();
		if (data == null) {
			return new HashMap<String, Integer>();
		}
		Map<String, Integer> result = new HashMap<String, Integer>();
		Set<? extends Map.Entry<String, ?>> entry = data.entrySet();
		for (Map.Entry<String, ?> object : entry) {
			// Each value is cast to Integer, which matches what saveState writes; a value of any
			// other type in this file would throw ClassCastException.
			result.put(object.getKey(), (Integer) object.getValue());
		}
		return result;
	}
}

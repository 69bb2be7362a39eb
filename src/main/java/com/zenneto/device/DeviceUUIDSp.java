/*
 * Persists the encrypted ID under the key "uuid" in a private shared-preferences file named
 * device_uuid, using one editor created in the constructor and reused for every save.
 */
package com.zenneto.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @brief 用户设备ID sp操作类
 * 存储在/data/data/包/shared_prefs/device_uuid.xml文件内。
 */
public class DeviceUUIDSp {
	private static final String UUID = "uuid";
	private static final String DEVICE_UUID = "device_uuid";
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	public DeviceUUIDSp(Context context) {
		sp = context.getSharedPreferences(DEVICE_UUID, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * @brief 存储uuid
	 */
	public boolean saveUUID(String strDeviceUUID) {
		editor.putString(UUID, strDeviceUUID);
		// commit writes synchronously and returns whether the write succeeded; DeviceUUID ignores
		// that result.
		return editor.commit();
	}

	/**
	 * @brief 获取用户唯一标识
	 */
	public String getUUID() {
		// A missing key yields an empty string, which callers test with StringUtils.isEmpty.
		return sp.getString(UUID, "");
	}
}

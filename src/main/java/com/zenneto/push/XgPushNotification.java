/*
 * Configures Tencent XG push with the build's access id and key, then registers, optionally under
 * a user account, or sets and deletes city tags through the naming helpers from BaseNotification.
 */
package com.zenneto.push;

import com.zenneto.config.Configure;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class XgPushNotification extends BaseNotification {
	private final static long TEST_ACCESS_ID = 0L;
	private final static String TEST_ACCESS_KEY = "YOUR_XG_TEST_ACCESS_KEY";

	private long accessID = 0L;
	private String accessKey = "YOUR_XG_ACCESS_KEY";

	/**
	 * Non-release builds overwrite the fields with the test values; both registerPush overloads
	 * call this first, so each registration uses the build's configured pair.
	 */
	public void initPushCfg() {
		if (!Configure.getInstance().isReleaseVersion()) {
			accessID = TEST_ACCESS_ID;
			accessKey = TEST_ACCESS_KEY;
		}
		XGPushConfig.setAccessId(context, accessID);
		XGPushConfig.setAccessKey(context, accessKey);
	}

	public void registerPush() {
		initPushCfg();
		XGPushManager.registerPush(context);
	}

	public void registerPush(long uid) {
		initPushCfg();

		String userAccount = getUserAccount(uid);
		XGPushManager.registerPush(context, userAccount);
	}

	public void unregisterPush() {
		XGPushManager.unregisterPush(context);
	}

	public void unsetUserAccount() {
		// Re-registers under the literal account "*" in place of a user account.
		String userAccount = "*";
		XGPushManager.registerPush(context, userAccount);
	}

	public void setCityTag(int city) {
		String cityTag = getCityTag(city);
		XGPushManager.setTag(context, cityTag);
	}

	public void delCityTag(int city) {
		String cityTag = getCityTag(city);
		XGPushManager.deleteTag(context, cityTag);
	}
}

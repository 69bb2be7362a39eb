/*
 * Wraps MiPushClient calls for Xiaomi push: registration with an app id and key, account binding
 * per user id and topic subscription per city, using the context and the user and city naming
 * helpers from BaseNotification.
 */
package com.zenneto.push;

import com.zenneto.config.Configure;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushNotification extends BaseNotification {
	private final static String TEST_APP_ID = "YOUR_MI_TEST_APP_ID";
	private final static String TEST_APP_KEY = "YOUR_MI_TEST_APP_KEY";

	private String appId = "YOUR_MI_APP_ID";
	private String appKey = "YOUR_MI_APP_KEY";

	public MiPushNotification() {
		// Non-release builds switch to the test id and key at construction, so the choice is fixed
		// for this instance's lifetime.
		if (!Configure.getInstance().isReleaseVersion()) {
			appId = TEST_APP_ID;
			appKey = TEST_APP_KEY;
		}
	}

	public void registerPush() {
		MiPushClient.registerPush(context, appId, appKey);
	}

	public void unregisterPush() {
		MiPushClient.unregisterPush(context);
	}

	public void setUserAccount(long uid) {
		String userAccount = getUserAccount(uid);
		MiPushClient.setUserAccount(context, userAccount, null);
	}

	public void unsetUserAccount(long uid) {
		String userAccount = getUserAccount(uid);
		MiPushClient.unsetUserAccount(context, userAccount, null);
	}

	public void setCityTag(int city) {
		String cityTag = getCityTag(city);
		MiPushClient.subscribe(context, cityTag, null);

	}

	public void delCityTag(int city) {
		String cityTag = getCityTag(city);
		MiPushClient.unsubscribe(context, cityTag, null);
	}
}

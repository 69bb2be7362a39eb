/*
 * Wraps MiPushClient calls for registering, binding a user account and subscribing city topics,
 * using the context and the account and tag helpers inherited from BaseNotification.
 */
package com.zenneto.push.mi;

import com.zenneto.config.Configure;
import com.zenneto.push.BaseNotification;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushNotification extends BaseNotification {
	
	private static final String TEST_APP_ID = "YOUR_MI_TEST_APP_ID";
	private static final String TEST_APP_KEY = "YOUR_MI_TEST_APP_KEY";
	private String appId = "YOUR_MI_APP_ID";
	private String appKey = "YOUR_MI_APP_KEY";
	
	/**
	 * Non-release builds swap in the test app id and key here, so the choice is fixed when the
	 * object is built and is what registerPush later sends.
	 */
	public MiPushNotification() {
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
		MiPushClient.setUserAccount(context, getUserAccount(uid), null);
	}
	
	public void unsetUserAccount(long uid) {
		MiPushClient.unsetUserAccount(context, getUserAccount(uid), null);
	}

	public void setCityTag(int citySite) {
		MiPushClient.subscribe(context, getCityTag(citySite), null);
	}
	
	public void delCityTag(int citySite) {
		MiPushClient.unsubscribe(context, getCityTag(citySite), null);
	}
}

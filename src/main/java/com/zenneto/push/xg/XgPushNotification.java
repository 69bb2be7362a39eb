/*
 * Wraps XGPushManager calls for registration, account binding and city tags, and skips each of
 * them on devices whose brand is huawei or xiaomi. Before registering, initPushCfg sets the access
 * id and key in XGPushConfig, choosing the test values on non-release builds.
 */
package com.zenneto.push.xg;

import android.os.Build;
import android.util.Log;

import com.zenneto.config.Configure;
import com.zenneto.push.BaseNotification;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class XgPushNotification extends BaseNotification {
	
	private static final long TEST_ACCESS_ID = 0L;
	private static final String TEST_ACCESS_KEY = "YOUR_XG_TEST_ACCESS_KEY";
	private long accessID = 0L;
	private String accessKey = "YOUR_XG_ACCESS_KEY";
	
	/**
	 * Build.BRAND is compared without case, so "Xiaomi" or "HUAWEI" both match and turn every
	 * public method here except initPushCfg into a no-op.
	 */
	private boolean isXiaomiOrHuaweiPhone() {
		String brand = android.os.Build.BRAND;
		Log.d("XgPushNotification", "the brand is  " + brand);
		if (brand.equalsIgnoreCase("huawei")
				|| brand.equalsIgnoreCase("xiaomi")) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Both register methods call this first so the id and key are set before
	 * XGPushManager.registerPush; the unregister and tag methods do not call it.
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
		if (!isXiaomiOrHuaweiPhone()) {
			initPushCfg();
			XGPushManager.registerPush(context);
		}
	}
	
	/**
	 * Same as registerPush but binds the account that getUserAccount derives from uid.
	 */
	public void registerPush(long uid) {
		if (!isXiaomiOrHuaweiPhone()) {
			initPushCfg();
			XGPushManager.registerPush(context, getUserAccount(uid));
		}
	}
	
	public void unregisterPush() {
		if (!isXiaomiOrHuaweiPhone()) {
			XGPushManager.unregisterPush(context);
		}
	}
	
	/**
	 * Registering again with the account "*" is how this class drops the user binding; unlike the
	 * register methods it does not call initPushCfg first.
	 */
	public void unsetUserAccount() {
		if (!isXiaomiOrHuaweiPhone()) {
			XGPushManager.registerPush(context, "*");
		}
	}

	public void setCityTag(int citySite) {
		if (!isXiaomiOrHuaweiPhone()) {
			XGPushManager.setTag(context, getCityTag(citySite));
		}
	}
	
	public void delCityTag(int citySite) {
		if (!isXiaomiOrHuaweiPhone()) {
			XGPushManager.deleteTag(context, getCityTag(citySite));
		}
	}
}

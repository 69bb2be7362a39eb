/*
 * Sends usage data to Alibaba's mobile analytics service through one shared, lazily created
 * instance. When that instance is built, it reads an on/off switch once from the local
 * configuration. Each page, account and event method checks that switch before calling the SDK,
 * but initAliyun does not. Page-property and custom-event reports also attach the current city
 * site and a device identifier. Calling clear() drops the instance, so the next getInstance()
 * builds a new one and reads the switch again.
 */
package com.zenneto.utils;

import android.app.Activity;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.zenneto.config.ConfigLocal;
import com.zenneto.config.Configure;
import com.zenneto.device.Device;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.ui.activity.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;

public class AliyunStatisticsUtil {
	/**
	 * Shared instance, created by getInstance() and reset to null by clear().
	 */
	private static AliyunStatisticsUtil aliyunUtil = null;
	/**
	 * The true default is always replaced by the constructor's result from the config, so it is
	 * only a placeholder until then.
	 */
	private boolean isAliyunOn = true;
	private final String ALIYUN_TEST_APP_KEY = "YOUR_TEST_APP_KEY";
	private final String ALIYUN_TEST_APP_SECRET = "YOUR_TEST_APP_SECRET";
	private final String ALIYUN_RELEASE_APP_KEY = "YOUR_RELEASE_APP_KEY";
	private final String ALIYUN_RELEASE_APP_SECRET = "YOUR_RELEASE_APP_SECRET";

	private AliyunStatisticsUtil() {
		isAliyunOn = isAliyunOn();
	}

	public static AliyunStatisticsUtil getInstance() {
		if (aliyunUtil == null) {
			aliyunUtil = new AliyunStatisticsUtil();
		}
		return aliyunUtil;
	}

	/**
	 * Reads the stop_albb_analytics tag as an integer, and only a value of 0 turns reporting on:
	 * "1" gives false. If the tag is missing, its text is not numeric, or the lookup throws, the
	 * exception is swallowed, onOff stays 0, and reporting stays on.
	 */
	private boolean isAliyunOn() {
		Document mData = ConfigLocal.getInstance().getData();
		int onOff = 0;
		try {
			String EventOnOff = XmlUtils.getFirstTextByTagName(mData,
					"stop_albb_analytics");
			onOff = Integer.parseInt(EventOnOff);
		} catch (Exception e) {
		}
		return onOff == 0;
	}

	/**
	 * Reading the config again needs a new instance, because the switch is only computed in the
	 * constructor.
	 */
	public static void clear() {
		aliyunUtil = null;
	}

	public void aLiYunPageAppear(Activity activity) {
		if (isAliyunOn) {
			MANService manService = MANServiceProvider.getService();
			manService.getMANPageHitHelper().pageAppear(activity);
		}
	}

	public void aLiYunPageDisAppear(Activity activity) {
		if (isAliyunOn) {
			MANService manService = MANServiceProvider.getService();
			manService.getMANPageHitHelper().pageDisAppear(activity);
		}
	}
	/**
	 * Builds a new map holding only the site and device entries and sends it as the current page's
	 * properties.
	 */
	public void aLiYunPageProperties() {
		if (isAliyunOn) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("SiteId", String.valueOf(new SettingInfo(MyApplication
					.getInstance().getBaseContext()).getCitySite()));
			map.put("DeviceId", Device.getInstance(
					MyApplication.getInstance().getActivity())
					.getIMEIForAliyun());
			MANService manService = MANServiceProvider.getService();
			manService.getMANPageHitHelper().updatePageProperties(map);
		}
	}
	/**
	 * Writes SiteId and DeviceId into the caller's own map, replacing any values it already had
	 * under those keys, then sends the whole map.
	 */
	public void aLiYunPageProperties(Map<String, String> pageProperties) {
		if (isAliyunOn) {
			pageProperties.put("SiteId", String.valueOf(new SettingInfo(
				MyApplication.getInstance().getBaseContext()).getCitySite()));
			pageProperties.put("DeviceId", Device.getInstance(
					MyApplication.getInstance().getActivity()).getIMEIForAliyun());
			MANService manService = MANServiceProvider.getService();
			manService.getMANPageHitHelper().updatePageProperties(pageProperties);
		}
	}

	public void aLiYunLogin(String nickName, long uid) {
		if (isAliyunOn) {
			MANService manService = MANServiceProvider.getService();
			manService.getMANAnalytics().updateUserAccount(nickName,
					String.valueOf(uid));
		}
	}

	/**
	 * Replaces the logged-in account with a blank nickname and blank id instead of calling a
	 * separate logout.
	 */
	public void aLiYunExit() {
		if (isAliyunOn) {
			MANService manService = MANServiceProvider.getService();
            manService.getMANAnalytics().updateUserAccount("","");
		}
	}

	public void aLiYunRegister(String usrId) {
		if (isAliyunOn) {
			MANService manService = MANServiceProvider.getService();
			manService.getMANAnalytics().userRegister(usrId);
		}
	}

	/**
	 * Removes the page suffix without regard to case, so "LoginActivity" becomes "Login" and
	 * "MainACTIVITY" becomes "Main". A null page is passed through unchanged.
	 */
	public void aLiYunCustomEvent(String eventName, String eventPage,
			Map<String, String> params) {
		if (isAliyunOn) {
			MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder(
					eventName);
			// Fixed event duration: 3 × 60 × 1000 = 180000.
			builder.setDurationOnEvent(3 * 60 * 1000);
			// strip a trailing "activity" suffix from the page name
			builder.setEventPage(eventPage != null
					&& eventPage.toLowerCase().endsWith("activity") ? eventPage
					.substring(0, eventPage.length() - "activity".length())
					: eventPage);
			builder.setProperty("SiteId", String.valueOf(new SettingInfo(
					MyApplication.getInstance().getBaseContext()).getCitySite()));
			builder.setProperty("DeviceId", Device.getInstance(
					MyApplication.getInstance().getActivity()).getIMEIForAliyun());
			// The caller's params are applied after the two fixed properties, so the same keys in
			// params can take their place.
			if (params != null) {
				builder.setProperties(params);
			}
			MANService manService = MANServiceProvider.getService();
			manService.getMANAnalytics().getDefaultTracker()
					.send(builder.build());

		}
	}

	public void aLiYunCustomPageEvent(String pageName, long durationOnPage,
			Map<String, String> params) {
		if (isAliyunOn) {
			MANPageHitBuilder builder = new MANPageHitBuilder(pageName);
			builder.setDurationOnPage(durationOnPage);
			// The referring page is always sent blank, so these manual page hits carry no link to
			// a previous page.
			builder.setReferPage("");
			builder.setProperty("SiteId",
					String.valueOf(new SettingInfo(MyApplication.getInstance()
							.getBaseContext()).getCitySite()));
			builder.setProperty("DeviceId", Device.getInstance(
					MyApplication.getInstance().getActivity()).getIMEIForAliyun());
			if (params != null) {
				builder.setProperties(params);
			}
			MANService manService = MANServiceProvider.getService();
			manService.getMANAnalytics().getDefaultTracker()
					.send(builder.build());
		}
	}
	/**
	 * Runs whether or not the switch is on. A release build selects the release key pair, and any
	 * other build selects the test pair.
	 */
	public void initAliyun(String channel) {
		MANService manService = MANServiceProvider.getService();
		String key = "";
		String secret = "";
		if (Configure.getInstance().isReleaseVersion()) {
			key = ALIYUN_RELEASE_APP_KEY;
			secret = ALIYUN_RELEASE_APP_SECRET;
		} else {
			key = ALIYUN_TEST_APP_KEY;
			secret = ALIYUN_TEST_APP_SECRET;
		}
		manService.getMANAnalytics().init(MyApplication.getInstance(),
				MyApplication.getInstance().getBaseContext(), key, secret);
		manService.getMANAnalytics().turnOffCrashHandler();
		// With automatic tracking off, pages are recorded only through aLiYunPageAppear and
		// aLiYunPageDisAppear calls.
		manService.getMANAnalytics().turnOffAutoPageTrack();
		manService.getMANAnalytics().setChannel(channel);
	}
}

/*
 * Reports an app start ("awake") event. It starts a device location request when AuditManager
 * allows reading device info, runs a separate IP location for special-city checks, fires Aliyun
 * log and statistics awake events, and posts a user register log through LogsService. The register
 * log is posted right away and again when the device location ends in success or failure. A single
 * start call can therefore send it twice. It also uploads the URL from a scanned QR code as JSON,
 * together with device identifiers.
 */
package com.zenneto.log;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.data.MapLocationInfo;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.managers.AuditManager;
import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.map.Location;
import com.zenneto.netdata.beans.common.IPLocationResponse;
import com.zenneto.netdata.service.LogsService;
import com.zenneto.sharedpreferences.LocationSP;
import com.zenneto.specialsite.SpecialCityFactory;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.IStringGet;
import com.zenneto.utils.PackageUtils;
import com.cloud.ebus.EBus;
import com.cloud.objects.logs.Logger;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class UserLog {

	/**
	 * Event codes the caller passes as eventType, which are forwarded to
	 * LogsService.postUserRegisterLogs.
	 */
	public static final int EVENT_TYPE_LOGIN = 1;// 登录
	public static final int EVENT_TYPE_NOTIFICATIONS = 2;// 开启通知
	public static final int EVENT_TYPE_SHARE = 3;// 分享
	public static final int EVENT_TYPE_FIRST_SELECT_SITE = 4;// 第一次选择城市

	/**
	 * The channel comes from PackageUtils' Umeng channel string; the context argument is not read.
	 */
	private String getChannelType(Context context) {
		PackageUtils packageUtils = PackageUtils.getInstance();
		return packageUtils.getUmengChannel();
	}

	/** 操作系统版本 */
	private String getSystem() {
		return Build.VERSION.RELEASE;
	}

	/** 厂商及手机型号 */
	private String getModel() {
		// Joins brand and model with a comma, giving "BRAND,MODEL".
		return Build.BRAND + "," + Build.MODEL;
	}

	// 上传日志统计
	public void registerStartUserLog(Activity context, int eventType) {
		// Records the foreground time first, because AliLogClient sends it as session_id on every
		// log.
		MyApplication.getInstance().setForegroundTime();
		// The location callbacks use the application context so they do not hold the Activity.
		final Context con = context.getApplicationContext();
		final Location location = new Location(con, "APP");
		Location.LocationListener listener = new Location.LocationListener() {
			@Override
			public void onSuccess(MapLocationInfo mapLocationInfo) {
				getLocationComplete(con, eventType, mapLocationInfo, location);
			}

			@Override
			public void onFailed(boolean isReachable) {
				getLocationComplete(con, eventType, null, location);
			}
		};
		// Clears the special-city flag for SDK location success before this round of locating.
		SpecialCityFactory.getInstance().setIsSDKLocationSuccess(false);
		// When device info may not be read, the failure callback runs at once with a null
		// location, so the completion steps still happen.
		if (AuditManager.getInstance().isCanReadDevInfo()) {
			location.setLocationListener(listener);
			// Location starts only for a FragmentActivity. Otherwise the listener is set but
			// nothing here starts it, and no completion callback follows from this path.
			if (context instanceof FragmentActivity) {
				location.startLocationWithCheckPermission((FragmentActivity) context);
			}
		} else {
			listener.onFailed(false);
		}
		// IP location runs whatever the audit setting is, independent of the device location path.
		startIPLocation(location);
		aliLogAwake();
		aLiYunStatisticsAwake();
		// This post uses whatever LocationSP holds now. getLocationComplete posts again once
		// locating finishes.
		registerUserLog(con, eventType);
	}

	/**
	 * The site id and the LocationSP address and coordinates are read at call time, so each post
	 * reflects the stored values at that moment.
	 */
	public void registerUserLog(Context context, int eventType) {

		// 设置渠道
		String channel = this.getChannelType(context);
		int mSiteId = SettingCacheUtils.getSiteId();
		LocationSP locationSP = new LocationSP(context);

		// 上报日志
		new LogsService().postUserRegisterLogs(eventType, mSiteId, channel,
				new IStringGet() {
					@Override
					public String getString() {
						// Each identifier is passed as an IStringGet, so it is read from
						// DeviceInfoManager when LogsService calls getString, not here.
						return DeviceInfoManager.getInstance().getImei();
					}
				}, new IStringGet() {
					@Override
					public String getString() {
						return DeviceInfoManager.getInstance().getImsi();
					}
				}, getSystem(), getModel(), locationSP.getAddress(),
				locationSP.getCoordinates(), new IStringGet() {
					@Override
					public String getString() {
						return DeviceInfoManager.getInstance()
								.getDeviceUnique();
					}
				}, new IStringGet() {
					@Override
					public String getString() {
						return DeviceInfoManager.getInstance().getAndroidId();
					}
				}, new IStringGet() {
					@Override
					public String getString() {
						return DeviceInfoManager.getInstance().getUtdId();
					}
				}, null);
	}

	/**
	 * Gson uses the field name as the JSON key, so a URL "u" becomes {"QRcodeUrl":"u"}. Renaming
	 * the field changes the uploaded key.
	 */
	private class LogQRCode { // 待上传的二维码使用记录的实体类，会被转换成json文本发送给服务器
		String QRcodeUrl; // 二维码解析出的URL链接地址
	}

	private String getQRCodeUrl(String QRcodeUrl) { // 构造并获得待上传的二维码解析记录的json文本内容
		String result = null;
		LogQRCode logQRCode = new LogQRCode();

		logQRCode.QRcodeUrl = QRcodeUrl;
		// A serialization failure is logged and leaves result null, which postQRCodeUrl treats as
		// nothing to send. A null qrCode still serializes to "{}" under Gson's default null
		// handling and is sent.
		try {
			result = new Gson().toJson(logQRCode);

		} catch (Exception e) {
			Logger.error(e);
		}

		return result;
	}

	public void postQRCodeUrl(Activity activity, String qrCode) {
		String QRCodeUrl = getQRCodeUrl(qrCode);
		if (TextUtils.isEmpty(QRCodeUrl)) {
			return;
		}

		String uniqueId = DeviceInfoManager.getInstance().getDeviceUnique();
		String utdId = DeviceInfoManager.getInstance().getUtdId();
		new LogsService().postQRCode(uniqueId, utdId, QRCodeUrl, null);// 上报扫二维码结果
	}

	private void aLiYunStatisticsAwake() { // 阿里云统计
		Map<String, String> params = new HashMap<String, String>();
		params.put("AndroidId", DeviceInfoManager.getInstance().getAndroidId());
		params.put("UniqueId", DeviceInfoManager.getInstance()
				.getDeviceUnique());
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Awake", "UT",
				params);
	}

	private void aliLogAwake() { // 阿里云日志上传
		AliLogUtil.aliLogAwake();
	}

	/**
	 * Runs on both success and failure, with mapLocationInfo null on failure. The order is:
	 * special-city check, register log, store the location on the application, broadcast it on
	 * EBus, then release the Location.
	 */
	private void getLocationComplete(Context context, int eventType,
			MapLocationInfo mapLocationInfo, Location location) {
		Logger.info("getLocationComplete, start report awake");
		checkSpecialCity(mapLocationInfo);
		registerUserLog(context, eventType);
		setApplicationMapLocation(mapLocationInfo);
		EBus.getInstance().post("ch_bus_location_success",
				mapLocationInfo);
		location.onDestroy();

	}

	/**
	 * AliLogClient reads this stored location for the country, province, city and district fields
	 * of each log.
	 */
	private void setApplicationMapLocation(MapLocationInfo mapLocationInfo) {
		MyApplication.getInstance().setMapLocation(mapLocationInfo);
	}

	private void checkSpecialCity(MapLocationInfo mapLocationInfo) {
		SpecialCityFactory.getInstance().checkSpecialCity(mapLocationInfo);
	}

	/**
	 * Only the city name from a successful IP lookup is used; failure is ignored.
	 */
	private void startIPLocation(final Location location) { // 做一次IP定位，用于检查特殊城市
		location.setIPLocationListener(new Location.IPLocationListener() {
			@Override
			public void onSuccess(IPLocationResponse iPLocationResponse) {
				SpecialCityFactory.getInstance().checkSpecialCityForIPLocation(
						iPLocationResponse.getCity());
			}

			@Override
			public void onFailed() {
			}
		});
		location.startIPLocation();
	}

}

/*
 * Fetches the server's parameter configuration and reacts to what changed in it. syncConfig first
 * checks off the caller's path whether the site list is cached under "all_sites_data" and requests
 * it if not. It then stores the check time under "last_config_check_time" and asks for config with
 * full processing. syncConfigBackToFront asks for full processing directly, while
 * timingCheckConfig asks for parameters only, throttled by that stored time. The flag passed to
 * requestConfig comes back as args[0] in every callback and picks either the failure component or
 * the processing component, or neither.
 */
package com.zenneto.livedata;

import android.content.Context;
import android.os.Looper;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.config.ShareURLConfig;
import com.zenneto.dns.CustomDnsUpdate;
import com.zenneto.forum.ForumUpdate;
import com.zenneto.gift.GiftUpdate;
import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.medal.MedalUpdate;
import com.zenneto.netdata.beans.common.WebSiteResponse;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.webview.WebViewCache;
import com.cloud.cache.ConfigCacheItem;
import com.cloud.cache.ConfiguresCache;
import com.cloud.cache.LogicDataCache;
import com.cloud.cache.RxCache;
import com.cloud.chparams.ParamsManager;
import com.cloud.chparams.enums.ParamType;
import com.cloud.nets.OkRx;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.observable.ObservableComponent;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

/**
 * 处理服务器的参数配置
 */

public class ConfigDataEntries {

	/**
	 * Shared by every requestConfig call.
	 */
	private CommonService commonService = new CommonService();

	/**
	 * Built when a full config request fails, so the gift, custom DNS and forum modules still get
	 * their calls using parameter values already held by Configure.
	 */
	private ObservableComponent<Object, Object> configProcessingFailureComponent = new ObservableComponent<Object, Object>() {
		@Override
		protected Object subscribeWith(Object... objects) {
			// 礼物请求config失败
			new GiftUpdate().getConfigFailure();
			// DNS setup gets the stored switch and version even without a fresh config.
			int val = Configure.getInstance().getIntParamValue("dns_custom_dns_switch");
			ConfigCacheItem item = Configure.getInstance().getParamValue("dns_custom_version");
			CustomDnsUpdate.getInstance().getDnsConfig(val, item);

			// The forum fallback runs only when the stored site id is not 0.
			int siteId = SettingCacheUtils.getSiteId();
			if (siteId != 0) {
				ForumUpdate.getInstance().getConfigFailed(siteId);
			}

			return null;
		}
	};

	/**
	 * Built after a full config request completes; most steps compare an item's value with its old
	 * value and act only when the number rose.
	 */
	private ObservableComponent<Object, Object> configProcessingComponent = new ObservableComponent<Object, Object>() {
		@Override
		protected Object subscribeWith(Object[] objects) {
			// clear HttpConfig and ShareUrlConfig
			HttpURLConfig.clear();
			ShareURLConfig.clear();

			ConfigCacheItem siteVersion = Configure.getInstance().getParamValue("site_version");

			// Example: value "12" against old "11" gives 12 > 11, so the site list is requested
			// again; with equal versions it is still requested when the "all_sites_data" entry is
			// missing.
			int newValue = ConvertUtils.toInt(siteVersion.getValue());
			int oldValue = ConvertUtils.toInt(siteVersion.getOldValue());
			boolean isExistsSiteData = LogicDataCache.getInstance().isExists("all_sites_data");
			if (newValue > oldValue || !isExistsSiteData) {
				requestSiteInfo();
			}

			int val = Configure.getInstance().getIntParamValue("dns_custom_dns_switch");
			ConfigCacheItem item = Configure.getInstance().getParamValue("dns_custom_version");
			CustomDnsUpdate.getInstance().getDnsConfig(val, item);

			// The int is tested as a flag; when set, these five cached responses are removed by
			// key.
			int cacheVal = Configure.getInstance().getIntParamValue("delete_first_page_cache");
			if (ObjectJudge.isTrue(cacheVal)) {
				OkRx.getInstance().clearCache("local_slide_info");
				OkRx.getInstance().clearCache("local_recommend_info");
				OkRx.getInstance().clearCache("forum_video_list");
				OkRx.getInstance().clearCache("tag_detail");
				OkRx.getInstance().clearCache("square_info_list");
			}

			GiftUpdate giftUpdate = new GiftUpdate();
			ConfigCacheItem giftListVersion = Configure.getInstance().getParamValue("gift_list_version");
			// The gift list is fetched only when its version rose; otherwise the same
			// getConfigFailure call as the failure component is made.
			if (ConvertUtils.toInt(giftListVersion.getValue()) > ConvertUtils.toInt(giftListVersion.getOldValue())) {
				giftUpdate.getGiftList();
			} else {
				giftUpdate.getConfigFailure();
			}

			// Read with default ""; the WebView cache is cleared only when the web version rose.
			ConfigCacheItem webVersion = Configure.getInstance().getParamValue("web_version", "");
			if (ConvertUtils.toInt(webVersion.getValue()) > ConvertUtils.toInt(webVersion.getOldValue())) {
				// 清除网页缓存
				Context context = MyApplication.getInstance().getApplicationContext();
				WebViewCache webViewCache = new WebViewCache(context);
				webViewCache.clearCache();
			}

			// Forum, medal and promotion updates run on every full sync, whatever the versions.
			updateTagList();

			// 清除勋章信息
			new MedalUpdate().clearMedals();

			PromotionManager.getInstance().updatePromotionCitys();

			PromotionManager.getInstance().updateLoginPromotionContent();

			// 切换线上host
			int val2 = Configure.getInstance().getIntParamValue("https_host");
			HttpURLConfig.getInstance().resetReleaseUrlConfig(val2);

			return null;
		}
	};

	/**
	 * 同步config
	 */
	public void syncConfig() {
		// 首先查询是否存在缓存数据 get site data
		ChRxJavaUtils.doAsync(new Function<String, Boolean>() {
			// Runs through ChRxJavaUtils.doAsync with "all_sites_data" as its input, and the
			// answer arrives in onNext below.
			@Override
			public Boolean apply(String siteKey) throws Exception {
				return LogicDataCache.getInstance().isExists(siteKey);
			}
		}, "all_sites_data").subscribe(new DefaultChRxObserver<Boolean>() {
			@Override
			public void onNext(Boolean isExists) {
				// requestSiteInfo is itself a network request, so the config request below starts
				// without waiting for the site list.
				if (!isExists) {
					requestSiteInfo();
				}

				// On the main looper the timestamp is written with the async call, elsewhere
				// directly; both store milliseconds that timingCheckConfig measures from.
				if (Looper.getMainLooper() == Looper.myLooper()) {
					RxCache.setCacheLongAsync("last_config_check_time", System.currentTimeMillis());
				} else {
					RxCache.setCacheLong("last_config_check_time", System.currentTimeMillis());
				}

				// false selects full processing of the result.
				requestConfig(false);

				DeviceInfoManager.getInstance().syncRemoteDeviceInfo();
			}
		});
	}

	/**
	 * 切换到前台时同步config
	 */
	public void syncConfigBackToFront() {
		// Skips the site check and leaves the check timestamp unchanged, so the throttle in
		// timingCheckConfig does not count this request.
		requestConfig(false);
	}

	/**
	 * 请求config
	 *
	 * @param isOnlySyncParams 为true时只同步参数，不做后续处理
	 */
	private void requestConfig(final boolean isOnlySyncParams) {
		// isOnlySyncParams is passed last and read back as args[0]; the (boolean) casts below need
		// that first argument to be this Boolean.
		commonService.requestZenneToConfig(new OnSuccessfulListener<String>() {
			@Override
			public void onSuccessful(String values, DataType dataType, Object... args) {
				// true applies the values with applyOnlySyncParams, false with applySyncParams.
				if ((boolean) args[0]) {
					ParamsManager.getInstance().applyOnlySyncParams(ParamType.PConfigure, values);
				} else {
					ParamsManager.getInstance().applySyncParams(ParamType.PConfigure, values);
				}
			}

			@Override
			public void onError(ErrorType errorType, Object... args) {
				// Parameter-only requests build neither component, so timed checks never start the
				// follow-up work.
				if ((boolean) args[0]) {
					return;
				}
				configProcessingFailureComponent.build(args);
			}

			@Override
			public void onCompleted(Object... args) {
				if ((boolean) args[0]) {
					return;
				}
				configProcessingComponent.build(args);
			}
		}, isOnlySyncParams);
	}

	/**
	 * 定时检测同步config
	 */
	public void timingCheckConfig() {
		// The last check time is read through ChRxJavaUtils.doAsync and compared in onNext.
		ChRxJavaUtils.doAsync(new Function<String, Long>() {
			@Override
			public Long apply(String stepCacheConfig) throws Exception {
				return RxCache.getCacheLong(stepCacheConfig);
			}
		}, "last_config_check_time").subscribe(new DefaultChRxObserver<Long>() {
			@Override
			public void onNext(Long value) {
				long currentTime = System.currentTimeMillis();

				long times = 0;
				// The interval is 180000 ms (3 minutes) for non-release builds and 600000 ms (10
				// minutes) for release.
				if (!Configure.getInstance().isReleaseVersion()) {
					times = 180000L;
				} else {
					times = 600000L;
				}

				// Example in release: last check 1000000, now 1500000, difference 500000 < 600000,
				// so nothing happens.
				if (currentTime - value < times) {
					return;
				}

				// The time is saved before the request, so checks within the interval return early
				// even if this request fails.
				if (Looper.getMainLooper() == Looper.myLooper()) {
					RxCache.setCacheLongAsync("last_config_check_time", System.currentTimeMillis());
				} else {
					RxCache.setCacheLong("last_config_check_time", System.currentTimeMillis());
				}

				// true means parameters are applied without either component.
				requestConfig(true);
			}
		});
	}

	/**
	 * Refreshes the forums of the stored site, and does nothing when the site id is 0.
	 */
	private void updateTagList() {
		int siteId = SettingCacheUtils.getSiteId();
		if (siteId != 0) {
			ForumUpdate.getInstance().updateForums(siteId);
		}
	}

	/**
	 * On success the response is stored as JSON under "all_sites_data"; on failure the stored
	 * "site_version" entry is deleted, and with no cached list the next full sync requests it
	 * again.
	 */
	private void requestSiteInfo() {
		new SiteDataEntres() {
			@Override
			protected void onSiteInfoCall(WebSiteResponse response) {
				String siteDataJson = JsonUtils.toJson(response);
				LogicDataCache.getInstance().put("all_sites_data", siteDataJson);
			}

			@Override
			protected void onSiteInfoFailureCall() {
				ConfiguresCache.getInstance().deleteInTx("site_version");
			}
		}.requestSiteInfo();
	}
}

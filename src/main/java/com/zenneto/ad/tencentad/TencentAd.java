/*
 * Wraps the GDT (Tencent) ad SDK for two placements. A native express ad is requested one at a
 * time and reported through TencentAdListener. A splash ad is fetched into a caller's container
 * and reported through OnSplashAdListener. For the native ad, the load, render failure, click and
 * close events are forwarded with a TencentAdInfo that getUnionAdInfo builds from the local ad id,
 * the position id and the view's bound data; the other SDK events are only logged. The native path
 * checks AuditManager's ad switch first, while the splash path does not check it.
 */
package com.zenneto.ad.tencentad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenneto.ad.OnSplashAdListener;
import com.zenneto.managers.AuditManager;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.JsonUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class TencentAd {
    private final String TAG = "TencentAd";


    /**
     * 加载腾讯广告（原生模板）
     *
     * @param activity    宿主页面
     * @param tencentAdID 腾讯广告位ID
     * @param adId        本地广告ID
     * @param listener    广告回调
     */
    public void loadAd(Activity activity, final String tencentAdID, final long adId, final TencentAdListener listener) {
        // A missing activity or position id returns without calling the listener at all, unlike
        // the audit check below, which reports a failure.
        if (activity == null || TextUtils.isEmpty(tencentAdID)) return;

        // When the audit switch is off, no SDK object is created, but the caller still gets
        // onRenderFail with a null view and an info that holds only the two ids.
        if (!AuditManager.getInstance().isTTAdStarted()) {
            listener.onRenderFail(null, getUnionAdInfo(adId, tencentAdID, null));
            return;
        }

        // The anonymous SDK listener captures adId, tencentAdID and listener, so each loadAd call
        // keeps its own callback context.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, getMyADSize(), tencentAdID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> nativeExpressADViews) {
                Logger.debug(TAG, "onADLoaded--adId=" + adId);
                // Only the first view is forwarded; a null or empty list produces no callback.
                if (nativeExpressADViews != null && nativeExpressADViews.size() >= 1) {
                    TencentAdInfo unionAdInfo = getUnionAdInfo(adId, tencentAdID, nativeExpressADViews.get(0));
                    listener.onADLoaded(nativeExpressADViews.get(0), unionAdInfo);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Logger.debug(TAG, "onRenderFail--adId=" + adId);
                TencentAdInfo unionAdInfo = getUnionAdInfo(adId, tencentAdID, nativeExpressADView);
                listener.onRenderFail(nativeExpressADView, unionAdInfo);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Logger.debug(TAG, "onRenderSuccess--adId=" + adId);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Logger.debug(TAG, "onADExposure--adId=" + adId);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Logger.debug(TAG, "onAdClicked--adId=" + adId);
                TencentAdInfo unionAdInfo = getUnionAdInfo(adId, tencentAdID, nativeExpressADView);
                listener.onADClicked(nativeExpressADView, unionAdInfo);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Logger.debug(TAG, "onAdClosed--adId=" + adId);
                TencentAdInfo unionAdInfo = getUnionAdInfo(adId, tencentAdID, nativeExpressADView);
                listener.onADClosed(nativeExpressADView, unionAdInfo);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Logger.debug(TAG, "onADLeftApplication--adId=" + adId);
            }

            @Override
            public void onNoAD(AdError adError) {
                // A null error produces no callback. Otherwise the no-fill case reaches the caller
                // as a render failure with a null view, so onRenderFail covers audit-off, no-fill
                // and real render errors.
                if (adError != null) {
                    Logger.debug(TAG, "onNoAD--adId=" + adId + ",code:" + adError.getErrorCode() + "，msg：" + adError.getErrorMsg());
                    Logger.debug(TAG, "onAdClosed--adId=" + adId);
                    TencentAdInfo unionAdInfo = getUnionAdInfo(adId, tencentAdID, null);
                    listener.onRenderFail(null, unionAdInfo);
                }
            }
        });

        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)    // 自动播放时为静音
                .build());

        // Requests a single ad, which matches the first-element handling in onADLoaded.
        nativeExpressAD.loadAD(1);
    }


    /**
     * 加载腾讯AD（开屏）
     *
     * @param activity      宿主页面
     * @param adContainer   广告容器
     * @param skipContainer 跳过按钮容器
     * @param tencentAdID   腾讯广告位ID
     * @param listener      开屏广告回调
     */
    public void loadAd(Activity activity, ViewGroup adContainer, View skipContainer, final String tencentAdID, final OnSplashAdListener listener) {
        // An empty position id fails at once and passes that same empty or null id back to
        // onFailed.
        if (TextUtils.isEmpty(tencentAdID)) {
            listener.onFailed(tencentAdID);
            return;
        }
        // The last constructor argument, 5 * 1000, is the fetch delay handed to the SDK in
        // milliseconds, which is 5000 ms.
        SplashAD splashAD = new SplashAD(activity, tencentAdID, new SplashADListener() {

            @Override
            public void onNoAD(AdError adError) {
                Logger.info("loadTencentAd--onNoAD");
                listener.onFailed(tencentAdID);
            }

            @Override
            public void onADPresent() {
                Logger.info("loadTencentAd--onADPresent");
                listener.onADLoaded(tencentAdID);
            }

            @Override
            public void onADClicked() {
                Logger.info("loadTencentAd--onAdClicked");
                listener.onADClicked(tencentAdID);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Logger.info("loadTencentAd--Override, the expireTimestamp is " + expireTimestamp);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // 倒计时回调，返回广告还将被关闭的剩余时间。
                Logger.info("loadTencentAd--onADTick the time is " + millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                Logger.info("loadTencentAd--onADExposure");
                listener.onADExposure(tencentAdID);
            }

            @Override
            public void onADDismissed() {
                Logger.info("loadTencentAd--onADDismissed");
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        }, 5 * 1000);
        // Fetches the ad and shows it in adContainer once it has loaded.
        splashAD.fetchAndShowIn(adContainer);
    }

    /**
     * 组装广告数据
     *
     * @param adId                本地广告ID
     * @param tencentAdId         腾讯广告位ID
     * @param nativeExpressADView 广告视图，可为空
     * @return 广告信息
     */
    private TencentAdInfo getUnionAdInfo(long adId, String tencentAdId, NativeExpressADView nativeExpressADView) {
        TencentAdInfo adInfo = new TencentAdInfo();
        adInfo.setAdId(adId);
        adInfo.setUnionAdId(tencentAdId);
        if (nativeExpressADView == null) {
            return adInfo;
        }
        AdData boundData = nativeExpressADView.getBoundData();
        if (boundData != null) {
            adInfo.setTitle(boundData.getTitle());
            adInfo.setContent(boundData.getDesc());
            String ad_info = boundData.getProperty("ad_info");
            String url = JsonUtils.getValue("rl", ad_info);
            if (!TextUtils.isEmpty(url)) {
                url = url.replaceAll("\\\\", "");
            }
            String img = JsonUtils.getValue("img", ad_info);
            if (!TextUtils.isEmpty(img)) {
                img = img.replaceAll("\\\\", "");
            }
            adInfo.setUrl(url);
            adInfo.setImageUrl(img);
        }
        return adInfo;
    }

    /**
     * Full parent width, with the height wrapping the rendered content.
     */
    private ADSize getMyADSize() {
        return new ADSize(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Callbacks for the native path. onRenderFail is also used for audit-off and no-fill, and both
     * of those pass a null view.
     */
    public interface TencentAdListener {
        void onADLoaded(NativeExpressADView nativeExpressADView, TencentAdInfo adInfo);

        void onRenderFail(NativeExpressADView nativeExpressADView, TencentAdInfo adInfo);

        void onADClicked(NativeExpressADView nativeExpressADView, TencentAdInfo adInfo);

        void onADClosed(NativeExpressADView nativeExpressADView, TencentAdInfo adInfo);
    }
}

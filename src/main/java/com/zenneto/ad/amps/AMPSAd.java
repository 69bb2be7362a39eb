/*
 * Wraps the AMPS ad SDK for two formats: a splash ad shown in a container as soon as it loads, and
 * native express ads loaded once per adId. A native load stores the SDK ad in mNativeExpressAdMap
 * at request time and the loaded info in mNativeExpressInfoMap on success. The caller then passes
 * that info to renderNativeExpressAd, which forwards display events tagged with the adId.
 * clearNativeExpressAdMap destroys and empties both maps, and destroySplashAd releases the splash
 * ad; SDK callbacks are translated into this file's listener interfaces.
 */
package com.zenneto.ad.amps;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zenneto.ad.OnSplashAdListener;
import com.zenneto.managers.AuditManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import xyz.adscope.amps.ad.nativead.AMPSNativeAd;
import xyz.adscope.amps.ad.nativead.AMPSNativeLoadEventListener;
import xyz.adscope.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.adscope.amps.ad.splash.AMPSSplashAd;
import xyz.adscope.amps.ad.splash.AMPSSplashLoadEventListener;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;
import xyz.adscope.amps.tool.util.AMPSScreenUtil;

public class AMPSAd {
    public static final String TAG = "AMPSAd";

    /**
     * Holds only the latest splash ad; a second loadSplashAd replaces it, and destroySplashAd
     * destroys only the current one.
     */
    private AMPSSplashAd mSplashAd;

    /**
     * Keyed by adId in insertion order; the entry is added once loadAd is issued and also blocks a
     * second load for the same adId.
     */
    private LinkedHashMap<Long, AMPSNativeAd> mNativeExpressAdMap = new LinkedHashMap<>();

    /**
     * Filled only when a native load succeeds, with the first info returned for that adId.
     */
    private LinkedHashMap<Long, AMPSNativeAdExpressInfo> mNativeExpressInfoMap = new LinkedHashMap<>();

    public void loadSplashAd(Context context, String codeId, long adId, ViewGroup splashContainer, OnSplashAdListener onSplashAdListener) {

        // Splash request: a 5000 ms timeout, the full screen width and the display's full pixel
        // height.
        AMPSRequestParameters params = new AMPSRequestParameters.Builder()
                .setSpaceId(codeId)
                .setTimeOut(5000)
                .setWidth(AMPSScreenUtil.getScreenWidth(context))
                .setHeight(context.getResources().getDisplayMetrics().heightPixels)
                .build();

        mSplashAd = new AMPSSplashAd(context, params, new AMPSSplashLoadEventListener() {
            @Override
            public void onAmpsAdLoaded() {
                Log.e("amps_log_tag", "AMPSAd onAdLoad");
                if (mSplashAd != null){
                    // show is requested before the listener hears onADLoaded, so the caller learns
                    // of the load after display has started.
                    mSplashAd.show(splashContainer);
                }
                onSplashAdListener.onADLoaded(codeId);
            }

            @Override
            public void onAmpsAdFailed(AMPSError ampsError) {
                Log.e("amps_log_tag", "AMPSAd onAdError code:" + ampsError.getCode() + "; message:" + ampsError.getMessage());
                onSplashAdListener.onFailed(codeId);
            }

            @Override
            public void onAmpsAdShow() {
                Log.e("amps_log_tag", "AMPSAd onAmpsAdShow");
                onSplashAdListener.onADExposure(codeId);
            }

            @Override
            public void onAmpsAdClicked() {
                Log.e("amps_log_tag", "AMPSAd onAmpsAdClicked");
                onSplashAdListener.onADClicked(codeId);
            }

            @Override
            public void onAmpsAdDismiss() {
                Log.e("amps_log_tag", "AMPSAd onAmpsAdDismiss");
                onSplashAdListener.onDismiss();
            }
        });

       // The load only starts here; every result arrives through the listener above.
       mSplashAd.loadAd();

    }

    public void destroySplashAd(){
        if (mSplashAd != null){
            mSplashAd.destroy();
        }
    }

    public void loadNativeExpressAd(Context context, long adId, String codeId, OnAMPSNativeLoadListener onAMPSNativeLoadListener) {
        // Does nothing, with no callback, until the SDK init has set the AMPS started flag in
        // AuditManager.
        if (!AuditManager.getInstance().isAmpsAdStarted()){
            return;
        }

        // A repeat call for the same adId returns silently even if the first load failed, because
        // the entry stays in the map until clearNativeExpressAdMap.
        if (mNativeExpressAdMap.containsKey(adId)){
            return;
        }

        // Asks for a single ad at screen width, with the height passed as 0.
        AMPSRequestParameters params = new AMPSRequestParameters.Builder()
                .setSpaceId(codeId)
                .setTimeOut(5000)
                .setWidth(AMPSScreenUtil.getScreenWidth(context))
                .setHeight(0)
                .setAdCount(1)
                .build();

        AMPSNativeAd nativeExpressAd = new AMPSNativeAd(context, params, new AMPSNativeLoadEventListener() {
            @Override
            public void onAmpsAdLoad(List<AMPSNativeAdExpressInfo> list) {
                Log.e("amps_log_tag", "AMPSAd onAmpsAdLoad");
                // Only the first info is kept, matching the ad count of 1 in the request.
                AMPSNativeAdExpressInfo expressInfo = list.get(0);
                mNativeExpressInfoMap.put(adId, expressInfo);
                onAMPSNativeLoadListener.onAdLoaded(adId, expressInfo);
            }

            @Override
            public void onAmpsAdFailed(AMPSError ampsError) {
                Log.e("amps_log_tag", "AMPSAd onAdError code:" + ampsError.getCode() + "; message:" + ampsError.getMessage());
                onAMPSNativeLoadListener.onAdFailed();
            }
        });
        nativeExpressAd.loadAd();
        // The put follows loadAd whatever the outcome, so the map marks the adId as requested, not
        // as loaded.
        mNativeExpressAdMap.put(adId, nativeExpressAd);
    }

    /**
     * 渲染广告
     */
    public void renderNativeExpressAd(long adId, AMPSNativeAdExpressInfo expressInfo, OnAMPSNativeExpressAdListener onAMPSNativeExpressAdListener) {
        // The listener is set before render() so render results reach it; each SDK event is
        // forwarded with this call's adId, and the view and size arguments are dropped.
        expressInfo.setAMPSNativeAdExpressListener(new AMPSNativeAdExpressListener() {
            @Override
            public void onAdShow() {
                onAMPSNativeExpressAdListener.onAdShow(adId);
            }

            @Override
            public void onAdClicked() {
                onAMPSNativeExpressAdListener.onAdClicked(adId);
            }

            @Override
            public void onAdClosed(View view) {
                onAMPSNativeExpressAdListener.onAdClosed(adId);
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                onAMPSNativeExpressAdListener.onRenderFail(adId);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                onAMPSNativeExpressAdListener.onRenderSuccess(adId);
            }
        });
        expressInfo.render();
    }

    /**
     * Destroys the infos first, then the SDK ad objects, and clears both maps so the same adIds
     * can be loaded again.
     */
    public void clearNativeExpressAdMap() {
        if (mNativeExpressAdMap == null) {
            return;
        }

        if (mNativeExpressInfoMap != null){
            for (Map.Entry<Long, AMPSNativeAdExpressInfo> entry : mNativeExpressInfoMap.entrySet()) {
                AMPSNativeAdExpressInfo view = entry.getValue();
                if (view != null) {
                    view.destroy();
                }
            }
            mNativeExpressInfoMap.clear();
        }

        if (mNativeExpressAdMap != null){
            for (Map.Entry<Long, AMPSNativeAd> entry : mNativeExpressAdMap.entrySet()) {
                AMPSNativeAd view = entry.getValue();
                if (view != null) {
                    view.destroy();
                }
            }
            mNativeExpressAdMap.clear();
        }
    }

    /**
     * 加载广告监听
     */
    public interface OnAMPSNativeLoadListener {

        /**
         * Receives the request's adId and the first info it returned; pass both on to
         * renderNativeExpressAd.
         */
        void onAdLoaded(long adId, AMPSNativeAdExpressInfo expressInfo);

        /**
         * Carries no adId, so with several loads in flight this call alone does not say which one
         * failed.
         */
        void onAdFailed();

    }

    /**
     * 展示广告监听
     */
    public interface OnAMPSNativeExpressAdListener {

        /**
         * 广告展示
         */
        void onAdShow(long adId);

        /**
         * 渲染失败
         */
        void onRenderFail(long adId);

        /**
         * 渲染成功
         */
        void onRenderSuccess(long adId);

        /**
         * 广告关闭
         */
        void onAdClosed(long adId);

        void onAdClicked(long adId);

    }

}

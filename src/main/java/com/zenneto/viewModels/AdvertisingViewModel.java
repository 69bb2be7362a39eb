/*
 * Loads list-embedded ads from three SDKs (TT feed and template ads, Tencent express views and
 * AMPS template ads) and reports each stage to the caller's callback as an
 * AdvertisingRenderResult. Each result holds a load, click, close or fail state plus the
 * originating AdvertisingItem. initialize(activity) must run before any TT or Tencent load,
 * because it creates the TT loader and the Tencent list helper and stores the activity used for
 * dislike dialogs and AMPS loads. Loaded TT ads are cached by id in two insertion-ordered maps so
 * list adapters can fetch them later through the getters, and TT loads for an id already cached
 * are skipped. clearAdCache empties the TT template, Tencent and AMPS caches, while feed ads stay
 * until a Refresh load.
 */
package com.zenneto.viewModels;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenneto.ad.amps.AMPSAd;
import com.zenneto.ad.tencentad.TencentAdInfo;
import com.zenneto.beans.AdvertisingRenderResult;
import com.zenneto.enums.AdvertisingRenderProcess;
import com.zenneto.netdata.beans.talk.AdvertisingItem;
import com.zenneto.ui.adapter.ListTencentAd;
import com.zenneto.utils.Utility;
import com.cloud.coms.enums.ListAction;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action1;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

/**
 * Extends BaseViewModel, so it is registered on the event bus for its lifetime and inherits
 * objectArrayLiveData, whose observers onCleared detaches from the stored activity.
 */
public class AdvertisingViewModel extends BaseViewModel {
    private static String TAG = "AdvertisingViewModel";
    /**
     * Created eagerly, unlike the TT and Tencent helpers, so clearAdCache can use it even before
     * initialize; AMPS loads still need the activity that initialize stores.
     */
    private AMPSAd ampsAd = new AMPSAd();
    private TTAdNative ttAdNative;
    /**
     * One callback shared by every FeedAdCall: each loadFeedAd overwrites it, so a feed ad that is
     * still loading reports to the callback of the latest call.
     */
    private Action1<AdvertisingRenderResult> ttfeedAdCall;
    /**
     * Loaded feed ads keyed by the caller's adId; entries are added only when a load succeeds and
     * removed only by a Refresh load.
     */
    private LinkedHashMap<Long, TTFeedAd> feedAdMap = new LinkedHashMap<>();
    private ListTencentAd listTencentAd;
    private FragmentActivity activity;
    /**
     * Loaded template ads keyed by advertising id; entries are destroyed and removed on render
     * failure, on dislike, or by clearTTCacheData.
     */
    private LinkedHashMap<Long, TTNativeExpressAd> ttNativeExpressAdMap = new LinkedHashMap<>();

    public AdvertisingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Must be called before loading or reading TT or Tencent ads, since ttAdNative and
     * listTencentAd stay null until then; the activity is kept for the dislike dialog and AMPS
     * loads.
     */
    public void initialize(FragmentActivity activity) {
        this.activity = activity;
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        listTencentAd = new ListTencentAd(activity);
    }

    /**
     * Looks the view up in the Tencent helper by the same advertising id that loadTencentAd handed
     * it.
     */
    public NativeExpressADView getTencentAd(long advertisingId) {
        return listTencentAd.getTencentAdView(advertisingId);
    }

    public void loadTencentAd(AdvertisingItem item, Action1<AdvertisingRenderResult> tencentAdCall) {
        // When the activity is unset, the callback is null or the item has no union code, nothing
        // is requested and the caller gets no callback at all.
        if (activity == null ||
                tencentAdCall == null ||
                TextUtils.isEmpty(item.getAdvertisingUnion())) return;

        // The item's advertising id keys the view inside the helper, and TencentAdCall turns each
        // helper event into a result for tencentAdCall.
        listTencentAd.loadTencentAdView(item.getAdvertisingId(),
                item.getAdvertisingUnion(), new TencentAdCall(item, tencentAdCall));
    }

    /**
     * Requests one self-rendered TT feed ad for a list slot; uniqueId is the TT code id and adId
     * is the cache key the ad is stored under.
     */
    public void loadFeedAd(ListAction listAction,
                           String uniqueId, long adId,
                           AdvertisingItem advertisingItem,
                           Action1<AdvertisingRenderResult> ttfeedAdCall) {
        // Empty code ids and non-positive keys are ignored without any callback.
        if (ttfeedAdCall == null || TextUtils.isEmpty(uniqueId) || adId <= 0) return;
        // A Refresh drops all cached feed ads first, so every slot of the rebuilt list is
        // requested again.
        if (listAction == ListAction.Refresh) {
            feedAdMap.clear();
        }
        // Only an ad that has already arrived is skipped; a second call for an id that is still
        // loading sends another request.
        if (feedAdMap.containsKey(adId)) {
            return;
        }
        this.ttfeedAdCall = ttfeedAdCall;
        // Accepted image size works out to 640 by 640 / 2 = 320 pixels, a 2:1 frame.
        int imageSize = 640;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(uniqueId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(imageSize, imageSize / 2)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // FeedAdCall remembers adId and the item, so the asynchronous result can be cached and
        // reported against this slot.
        ttAdNative.loadFeedAd(adSlot, new FeedAdCall(adId, advertisingItem));
    }

    /**
     * Null until FeedAdCall has stored an ad for this id, and null again after a Refresh.
     */
    public TTFeedAd getTTFeedAd(long adId) {
        if (feedAdMap.containsKey(adId)) {
            return feedAdMap.get(adId);
        }
        return null;
    }

    /**
     * Destroys every cached template ad before emptying the map, so the SDK objects are released
     * rather than just dropped; clearAdCache relies on this.
     */
    public void clearTTCacheData() {
        Set<Map.Entry<Long, TTNativeExpressAd>> set = ttNativeExpressAdMap.entrySet();
        Iterator<Map.Entry<Long, TTNativeExpressAd>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, TTNativeExpressAd> entry = iterator.next();
            TTNativeExpressAd nativeExpressAd = entry.getValue();
            if (nativeExpressAd != null) {
                nativeExpressAd.destroy();
            }
        }
        ttNativeExpressAdMap.clear();
    }

    /**
     * 获取穿山甲模板信息流
     */
    public void loadTTNativeExpressAd(
            AdvertisingItem item,
            Action1<AdvertisingRenderResult> adCall) {
        // The item's union string is the TT code id and its advertising id is the cache key.
        String adId = item.getAdvertisingUnion();
        long advertiseId = item.getAdvertisingId();
        if (adCall == null || TextUtils.isEmpty(adId) || advertiseId <= 0) return;
        // An id already cached is not requested again; it leaves the cache only on render failure,
        // on dislike or through clearTTCacheData.
        if (ttNativeExpressAdMap.containsKey(advertiseId)) {
            return;
        }
        // The express size is given in dp, so the screen width is converted from pixels; the
        // height is passed as 0.
        int imageWidth = Utility.px2dip(Utility.getScreenWidth());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(imageWidth, 0)
                .setAdCount(1)
                .build();
        ttAdNative.loadNativeExpressAd(adSlot, new TTNativeExpressAdCall(advertiseId, item, adCall));
    }

    /**
     * Destroys the ad before removing its entry, which frees it and allows a new load for this id;
     * the callers still hand the same ad object to the caller in their result.
     */
    private void removeTTNativeExpressAdView(long adId) {
        TTNativeExpressAd expressAd = ttNativeExpressAdMap.get(adId);
        if (expressAd != null) {
            expressAd.destroy();
        }
        ttNativeExpressAdMap.remove(adId);
    }

    public TTNativeExpressAd getTTNativeExpressAd(long adId) {
        if (ttNativeExpressAdMap.containsKey(adId)) {
            return ttNativeExpressAdMap.get(adId);
        }
        return null;
    }

    /**
     * Handles one template-ad request: it attaches click, render and dislike handlers to the
     * loaded ad, caches it and starts rendering, reporting each stage to this request's own
     * callback.
     */
    private class TTNativeExpressAdCall implements TTAdNative.NativeExpressAdListener {
        private long adId;
        private AdvertisingItem advertisingItem;
        private Action1<AdvertisingRenderResult> ttNativeExpressAdCall;

        public TTNativeExpressAdCall(long adId, AdvertisingItem advertisingItem,
                                     Action1<AdvertisingRenderResult> ttNativeExpressAdCall) {
            this.adId = adId;
            this.ttNativeExpressAdCall = ttNativeExpressAdCall;
            this.advertisingItem = advertisingItem;
        }

        /**
         * A failed request carries only the item, with no ad object.
         */
        @Override
        public void onError(int code, String message) {
            AdvertisingRenderResult result = new AdvertisingRenderResult();
            result.setRenderProcess(AdvertisingRenderProcess.fail);
            result.setAdvertisingItem(advertisingItem);
            ttNativeExpressAdCall.call(result);
            Log.w(TAG, "check tt fed ad load failed:" + code + "," + message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // Only the first ad is used, matching setAdCount(1); a null or empty list reports
            // nothing.
            if (ObjectJudge.isNullOrEmpty(list)) return;
            TTNativeExpressAd nativeExpressAd = list.get(0);
            if (nativeExpressAd == null) return;
            Log.i(TAG, "check tt fed ad load complete:" + adId);
            // Handlers are set before render() so that render success or failure reaches them.
            nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                    AdvertisingRenderResult result = new AdvertisingRenderResult();
                    result.setRenderProcess(AdvertisingRenderProcess.click);
                    result.setTtNativeExpressAd(nativeExpressAd);
                    result.setAdvertisingItem(advertisingItem);
                    ttNativeExpressAdCall.call(result);
                }

                // Show events are not reported.
                @Override
                public void onAdShow(View view, int i) {
                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    // Removing first means getTTNativeExpressAd returns null for this id once the
                    // caller hears of the failure.
                    removeTTNativeExpressAdView(adId);
                    AdvertisingRenderResult result = new AdvertisingRenderResult();
                    result.setRenderProcess(AdvertisingRenderProcess.fail);
                    result.setAdvertisingItem(advertisingItem);
                    result.setTtNativeExpressAd(nativeExpressAd);
                    ttNativeExpressAdCall.call(result);
                }

                // For template ads the load state is sent on successful render, not when the
                // network load finishes.
                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                    AdvertisingRenderResult result = new AdvertisingRenderResult();
                    result.setRenderProcess(AdvertisingRenderProcess.load);
                    result.setAdvertisingItem(advertisingItem);
                    result.setTtNativeExpressAd(nativeExpressAd);
                    ttNativeExpressAdCall.call(result);
                }
            });
            // The dislike dialog is bound to the stored activity; choosing a reason removes the
            // ad, as a render failure does, and reports close.
            nativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    removeTTNativeExpressAdView(adId);
                    AdvertisingRenderResult result = new AdvertisingRenderResult();
                    result.setRenderProcess(AdvertisingRenderProcess.close);
                    result.setAdvertisingItem(advertisingItem);
                    result.setTtNativeExpressAd(nativeExpressAd);
                    ttNativeExpressAdCall.call(result);
                }

                // Cancelling or showing the dislike dialog changes nothing.
                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
            // Cached before render() so a render failure, whenever it arrives, finds the entry to
            // remove.
            ttNativeExpressAdMap.put(adId, nativeExpressAd);
            // An exception from render() is only logged; the ad stays cached and no fail result is
            // sent.
            try {
                nativeExpressAd.render();
            } catch (Exception e) {
                Log.w(TAG, "check render error for tt native ad");
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles one feed-ad request, reporting through the shared ttfeedAdCall field rather than a
     * callback of its own.
     */
    private class FeedAdCall implements TTAdNative.FeedAdListener {
        private long adId;
        private AdvertisingItem advertisingItem;

        public FeedAdCall(long adId, AdvertisingItem advertisingItem) {
            this.adId = adId;
            this.advertisingItem = advertisingItem;
        }

        /**
         * A failure reports the fail state with only the item.
         */
        @Override
        public void onError(int code, String message) {
            Log.i(TAG, "check error code:" + code + ",message:" + message);
            AdvertisingRenderResult result = new AdvertisingRenderResult();
            result.setRenderProcess(AdvertisingRenderProcess.fail);
            result.setAdvertisingItem(advertisingItem);
            ttfeedAdCall.call(result);
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> list) {
            if (ObjectJudge.isNullOrEmpty(list)) return;
            TTFeedAd fedAd = list.get(0);
            if (fedAd == null) return;
            // Stored before the callback runs, so the caller can already fetch the ad with
            // getTTFeedAd.
            feedAdMap.put(adId, fedAd);
            AdvertisingRenderResult result = new AdvertisingRenderResult();
            result.setRenderProcess(AdvertisingRenderProcess.load);
            result.setTtFeedAd(fedAd);
            result.setAdvertisingItem(advertisingItem);
            ttfeedAdCall.call(result);
        }
    }

    /**
     * Maps each Tencent helper event to a result state (loaded to load, clicked to click, closed
     * to close, render failure to fail), each carrying the ad info and the item.
     */
    private class TencentAdCall implements ListTencentAd.TencentAdListener {
        private Action1<AdvertisingRenderResult> tencentAdCall;
        private AdvertisingItem advertisingItem;

        public TencentAdCall(AdvertisingItem advertisingItem, Action1<AdvertisingRenderResult> tencentAdCall) {
            this.advertisingItem = advertisingItem;
            this.tencentAdCall = tencentAdCall;
        }

        @Override
        public void onTencentADLoaded(TencentAdInfo tencentAdInfo) {
            AdvertisingRenderResult result = new AdvertisingRenderResult();
            result.setRenderProcess(AdvertisingRenderProcess.load);
            result.setTencentAdInfo(tencentAdInfo);
            result.setAdvertisingItem(advertisingItem);
            tencentAdCall.call(result);
        }

        @Override
        public void onTencentADClicked(TencentAdInfo tencentAdInfo) {
            AdvertisingRenderResult result = new AdvertisingRenderResult();
            result.setRenderProcess(AdvertisingRenderProcess.click);
            result.setTencentAdInfo(tencentAdInfo);
            result.setAdvertisingItem(advertisingItem);
            tencentAdCall.call(result);
        }

        @Override
        public void onTencentADClosed(TencentAdInfo tencentAdInfo) {
            AdvertisingRenderResult result = new AdvertisingRenderResult();
            result.setRenderProcess(AdvertisingRenderProcess.close);
            result.setTencentAdInfo(tencentAdInfo);
            result.setAdvertisingItem(advertisingItem);
            tencentAdCall.call(result);
        }

        @Override
        public void onTencentADRenderFail(TencentAdInfo tencentAdInfo) {
            AdvertisingRenderResult result = new AdvertisingRenderResult();
            result.setRenderProcess(AdvertisingRenderProcess.fail);
            result.setTencentAdInfo(tencentAdInfo);
            result.setAdvertisingItem(advertisingItem);
            tencentAdCall.call(result);
        }
    }

    /**
     * 获取AMPS模板信息流
     */
    public void loadAMPSNativeExpressAd(
            AdvertisingItem item,
            Action1<AdvertisingRenderResult> adCall) {
        // Unlike the TT paths there is no cache check here, so each call sends a request; the
        // activity from initialize is passed to the loader.
        String adId = item.getAdvertisingUnion();
        long advertiseId = item.getAdvertisingId();
        if (adCall == null || TextUtils.isEmpty(adId) || advertiseId <= 0) return;
        ampsAd.loadNativeExpressAd(activity, advertiseId, adId, new AMPSNativeExpressAdCall(advertiseId, item, adCall));
    }

    /**
     * Releases the template ads of all three sources, while feed ads in feedAdMap are kept until a
     * Refresh load; the null check on listTencentAd allows a call before initialize.
     */
    public void clearAdCache() {
        clearTTCacheData();
        if (listTencentAd != null) {
            listTencentAd.clearTencentAdView();
        }
        if (ampsAd != null) {
            ampsAd.clearNativeExpressAdMap();
        }
    }

    /**
     * Handles one AMPS request: it reports load as soon as the ad arrives, then renders it under
     * the loader's key and reports click, render failure and close.
     */
    private class AMPSNativeExpressAdCall implements AMPSAd.OnAMPSNativeLoadListener {
        private long adId;
        private AdvertisingItem advertisingItem;
        private Action1<AdvertisingRenderResult> ampsNativeExpressAdCall;

        public AMPSNativeExpressAdCall(long adId, AdvertisingItem advertisingItem, Action1<AdvertisingRenderResult> ampsNativeExpressAdCall) {
            this.adId = adId;
            this.ampsNativeExpressAdCall = ampsNativeExpressAdCall;
            this.advertisingItem = advertisingItem;
        }

        @Override
        public void onAdLoaded(long key, AMPSNativeAdExpressInfo ampsNativeAdExpressInfo) {
            AdvertisingRenderResult result = new AdvertisingRenderResult();
            result.setRenderProcess(AdvertisingRenderProcess.load);
            result.setAdvertisingItem(advertisingItem);
            result.setAmpsNativeAdExpressInfo(ampsNativeAdExpressInfo);
            // The load state goes out before rendering, so a fail result can still follow a load
            // result for the same item.
            ampsNativeExpressAdCall.call(result);
            ampsAd.renderNativeExpressAd(key, ampsNativeAdExpressInfo, new AMPSAd.OnAMPSNativeExpressAdListener() {
                // Show and render-success events are not reported.
                @Override
                public void onAdShow(long key) {

                }

                @Override
                public void onAdClicked(long key) {
                    AdvertisingRenderResult result = new AdvertisingRenderResult();
                    result.setRenderProcess(AdvertisingRenderProcess.click);
                    result.setAmpsNativeAdExpressInfo(ampsNativeAdExpressInfo);
                    result.setAdvertisingItem(advertisingItem);
                    ampsNativeExpressAdCall.call(result);
                }

                @Override
                public void onRenderFail(long key) {
                    AdvertisingRenderResult result = new AdvertisingRenderResult();
                    result.setRenderProcess(AdvertisingRenderProcess.fail);
                    result.setAdvertisingItem(advertisingItem);
                    result.setAmpsNativeAdExpressInfo(ampsNativeAdExpressInfo);
                    ampsNativeExpressAdCall.call(result);
                }

                @Override
                public void onAdClosed(long key) {
                    AdvertisingRenderResult result = new AdvertisingRenderResult();
                    result.setRenderProcess(AdvertisingRenderProcess.close);
                    result.setAdvertisingItem(advertisingItem);
                    result.setAmpsNativeAdExpressInfo(ampsNativeAdExpressInfo);
                    ampsNativeExpressAdCall.call(result);
                }

                @Override
                public void onRenderSuccess(long key) {

                }
            });
        }

        /**
         * A failed request reports fail with only the item.
         */
        @Override
        public void onAdFailed() {
            AdvertisingRenderResult result = new AdvertisingRenderResult();
            result.setRenderProcess(AdvertisingRenderProcess.fail);
            result.setAdvertisingItem(advertisingItem);
            ampsNativeExpressAdCall.call(result);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs after the base class has left the event bus; observers of objectArrayLiveData tied
        // to the stored activity are removed only when both exist.
        if (objectArrayLiveData != null && activity != null) {
            objectArrayLiveData.removeObservers(activity);
        }
    }
}

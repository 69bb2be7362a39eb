/*
 * Loads and shows ads through the openadsdk SDK: splash, feed, native express, draw express and
 * reward video. The constructor creates the TTAdNative loader only when AuditManager reports TT
 * ads as started; otherwise it stays null, and the load methods that check it return without
 * requesting anything. Each load builds an AdSlot and relays SDK callbacks to the caller's
 * listener. Feed and native express ads are cached by caller id in two maps, so an id that loaded
 * once is not requested again until the matching clear method runs. Reward videos are loaded
 * first, and the returned ad is passed back to playRewardVideoAd to be shown.
 */
package com.zenneto.ad.chuanshanjiaad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zenneto.ad.OnLoadRewardVideoAdListener;
import com.zenneto.ad.OnSplashAdListener;
import com.zenneto.managers.AuditManager;
import com.zenneto.utils.Utility;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TTAdHelper {

    private final String TAG = "TTAdHelper";
    /**
     * Stays null when TT ads were not started at construction time; a later change in audit state
     * does not create it.
     */
    private TTAdNative ttAdNative;
    /**
     * Maps a caller-chosen id to the first feed ad loaded for it. Entries are added only on
     * success, and their presence blocks a new request for the same id.
     */
    private LinkedHashMap<Long, TTFeedAd> feedAdMap = new LinkedHashMap<>();
    /**
     * Same keying and blocking as feedAdMap, for native express ads; clearTTNativeExpressAdMap
     * destroys these ads before removing them.
     */
    private LinkedHashMap<Long, TTNativeExpressAd> ttNativeExpressAdMap = new LinkedHashMap<>();

    public TTAdHelper(Activity a) {
        if (!AuditManager.getInstance().isTTAdStarted()) {
            return;
        }
        ttAdNative = TTAdSdk.getAdManager().createAdNative(a);
    }

    public interface OnTTListAdListener {
        void onTTListAdSuccess(long id, TTFeedAd ttFeedAd);
    }

    /**
     * The callback reuses the name onTTListAdSuccess, but it delivers a native express ad rather
     * than a feed ad.
     */
    public interface OnTTNativeExpressAdListener {
        void onTTListAdSuccess(long id, TTNativeExpressAd ttNativeExpressAd);
    }

    public interface OnTDrawExpressAdListener {
        void onTTDrawAdSuccess(TTNativeExpressAd ttAd);
        void onTTDrawAdError();
    }

    /**
     * A load success only logs, and the view is shown only after render success. A load failure
     * and a render failure both call onFailed(pid). The 5000 passed at the end is the SDK load
     * timeout.
     */
    public void loadSplashAd(final String pid, final ViewGroup container, final OnSplashAdListener onSplashAdListener) {

        if (ttAdNative == null) {
            return;
        }

        // The image size in px is the full screen width by the screen height minus 100dp; the
        // express size is the same area converted to dp.
        int imageAcceptedWidth = Utility.getScreenWidth();
        int imageAcceptedHeight = Utility.getScreenHeight() - Utility.dip2px(100);

        //2.创建要请求的广告位对象
        AdSlot adSlot = new AdSlot.Builder()  // 穿山甲广告id
                .setCodeId(pid)    // 广告位id
                .setExpressViewAcceptedSize(Utility.px2dip(imageAcceptedWidth), Utility.px2dip(imageAcceptedHeight)) // 期望模板渲染的view大小，单位dp。
                .setImageAcceptedSize(imageAcceptedWidth, imageAcceptedHeight) // 期望显示图片的大小，单位px。
                .setAdLoadType(TTAdLoadType.LOAD)  // 广告加载方式，预加载LOAD，非预加载PRELOAD
                .build();

        //3.请求广告
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ttSplashAd) {
                //广告数据加载成功，但不一定有广告返回，所以此时不能对开屏进行展示，要在onSplashRenderSuccess()之后才能展示
                Logger.debug("loadSplashAd--onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                //开屏广告加载失败
                Logger.debug("loadSplashAd--onSplashLoadFail:" + "code=" + error.getCode() + ",errorMessage=" + error.getMsg());

                if (onSplashAdListener != null) {
                    onSplashAdListener.onFailed(pid);
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

                //开屏广告请求成功
                Logger.debug("loadSplashAd--onSplashRenderSuccess");
                // A null ad or view returns without calling the listener, so the caller gets
                // neither onADLoaded nor onFailed in that case.
                if (csjSplashAd == null || csjSplashAd.getSplashView() == null) {
                    return;
                }

                csjSplashAd.hideSkipButton();

                // Clears earlier children so the container holds only this splash view.
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }

                csjSplashAd.showSplashView(container);

                // The listener is attached after showSplashView. The caller's onADLoaded fires
                // when the ad is shown, not when it loads.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Logger.debug("loadSplashAd--onSplashAdShow");
                        if (onSplashAdListener != null) {
                            onSplashAdListener.onADLoaded(pid);
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Logger.debug("loadSplashAd--onSplashAdClick");
                        if (onSplashAdListener != null) {
                            onSplashAdListener.onADClicked(pid);
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        Logger.debug("loadSplashAd--onSplashAdClose");
                        if (onSplashAdListener != null) {
                            onSplashAdListener.onDismiss();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                //开屏广告失败
                Logger.debug("loadSplashAd--onSplashRenderFail:" + "code=" + error.getCode() + ",errorMessage=" + error.getMsg());

                if (onSplashAdListener != null) {
                    onSplashAdListener.onFailed(pid);
                }
            }
        }, 5000);
    }

    /**
     * Returns early when the id is already cached. The id is cached only on success, so a failed
     * or still pending load does not block another request; two calls before the first result both
     * send a request, and the later result overwrites the map entry. Errors are only logged, and
     * the listener is not told.
     */
    public void loadFeedAd(String pid, final long id, final OnTTListAdListener onTTListAdListener) {

        if (ttAdNative == null) {
            return;
        }

        if (feedAdMap.containsKey(id)) {
            return;
        }

        //2.创建要请求的广告位对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(pid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();

        //3.请求广告
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.debug("loadFeedAd--onError:" + "code=" + code + ",errorMessage=" + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ad) {
                Logger.debug("loadFeedAd--onFeedAdLoad：list=" + (ad == null ? 0 : ad.size()));

                // The slot asks for one ad and only the first list element is used; an empty list
                // or a null first element leaves the map and listener untouched.
                if (ObjectJudge.isNullOrEmpty(ad)) {
                    return;
                }

                if (ad.get(0) == null) {
                    return;
                }
                feedAdMap.put(id, ad.get(0));

                if (onTTListAdListener != null) {
                    onTTListAdListener.onTTListAdSuccess(id, ad.get(0));
                }
            }
        });
    }

    /**
     * Checks the audit state again as well as the loader, then uses the full screen width in px.
     */
    public void loadTTNativeExpressAd(String pid, final long id, final OnTTNativeExpressAdListener onTTNativeExpressAdListener) {
        if (!AuditManager.getInstance().isTTAdStarted()) {
            return;
        }

        if (ttAdNative == null) {
            return;
        }

        loadTTNativeExpressAd(pid, id, Utility.getScreenWidth(), onTTNativeExpressAdListener);
    }

    /**
     * The px width is converted to dp for the express size, and the height is passed as 0.
     * Duplicate ids are skipped as in loadFeedAd.
     */
    public void loadTTNativeExpressAd(String pid, final long id, int width, final OnTTNativeExpressAdListener onTTNativeExpressAdListener) {

        if (ttNativeExpressAdMap.containsKey(id)) {
            return;
        }

        int dp = Utility.px2dip(width);
        //2.创建要请求的广告位对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(pid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(dp, 0)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)  // 广告加载方式，预加载LOAD，非预加载PRELOAD
                .build();

        //3.请求广告
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.debug(TAG, "loadTTNativeExpressAd--onError:" + "code=" + code + ",errorMessage=" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ad) {
                Logger.debug(TAG, "loadTTNativeExpressAd--onFeedAdLoad：list=" + (ad == null ? 0 : ad.size()));

                if (ObjectJudge.isNullOrEmpty(ad)) {
                    return;
                }

                if (ad.get(0) == null) {
                    return;
                }

                TTNativeExpressAd ttNativeExpressAd = ad.get(0);
                ttNativeExpressAdMap.put(id, ttNativeExpressAd);

                if (onTTNativeExpressAdListener != null) {
                    onTTNativeExpressAdListener.onTTListAdSuccess(id, ttNativeExpressAd);
                }
            }
        });
    }

    /**
     * Orientation 1 and a 1080x1920 image size are requested. Errors are forwarded with the SDK
     * code. The ad is handed to the listener as soon as its data arrives, before the cached
     * callbacks, which only log or do nothing; the caller later passes this ad to
     * playRewardVideoAd.
     */
    public void loadRewardVideoAd(final String adCodeId, String userId, final String extra,
                                  final OnLoadRewardVideoAdListener onRewardVideoAdListener) {
        if (ttAdNative == null) {
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(userId)//用户id,必传参数
                .setOrientation(1)//必填参数，期望视频的播放方向
                .setMediaExtra(extra)//用户透传的信息，可不传
                .setAdLoadType(TTAdLoadType.LOAD)//推荐使用，用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载，方便后续为开发者优化相关策略
                .build();

        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                //请求广告失败回调

                Logger.debug("loadRewardVideoAd--onError:" + "code=" + code + ",errorMessage=" + message);

                if (onRewardVideoAdListener != null) {
                    onRewardVideoAdListener.onError(adCodeId, extra, code);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                //广告资源加载回调，广告数据返回但并不能保证广告资源已经加载完成，如果要在此回调中播放广告，需要确保广告资源已经缓存完毕
                Logger.debug("loadRewardVideoAd--onRewardVideoAdLoad");

                if (onRewardVideoAdListener != null) {
                    onRewardVideoAdListener.onVideoAdLoaded(ttRewardVideoAd, adCodeId, extra);
                }
            }

            @Override
            public void onRewardVideoCached() {
                //广告资源缓存完成时的回调，广告资源缓存完成时保证广告资源已经缓存完毕
                Logger.debug("loadRewardVideoAd--onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    /**
     * Does not use the loader, so it works whatever the audit state was; rewardVideoAd must be
     * non-null. The interaction listener is attached before showRewardVideoAd so no early event is
     * missed.
     */
    public void playRewardVideoAd(Activity activity, String adCodeId, String extra, TTRewardVideoAd rewardVideoAd,
                                  final OnPlayRewardVideoAdListener onRewardVideoAdListener) {

        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                //广告展示回调
                Logger.debug("loadRewardVideoAd--onAdShow");

                if (onRewardVideoAdListener != null) {
                    onRewardVideoAdListener.onAdShow(adCodeId, extra);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                //广告点击回调
                Logger.debug("loadRewardVideoAd--onAdVideoBarClick");

                if (onRewardVideoAdListener != null) {
                    onRewardVideoAdListener.onVideoBarClick(adCodeId, extra);
                }
            }

            @Override
            public void onAdClose() {
                Logger.debug("loadRewardVideoAd--onAdClose");
                if (onRewardVideoAdListener != null) {
                    onRewardVideoAdListener.onVideoAdClosed(adCodeId, extra);
                }
            }

            @Override
            public void onVideoComplete() {
                //视频播放完毕回调
                Logger.debug("loadRewardVideoAd--onVideoComplete");

                if (onRewardVideoAdListener != null) {
                    onRewardVideoAdListener.onVideoComplete(adCodeId, extra);
                }
            }

            @Override
            public void onVideoError() {
                //视频播放失败回调
                Logger.debug("loadRewardVideoAd--onVideoError");

                if (onRewardVideoAdListener != null) {
                    onRewardVideoAdListener.onVideoError(adCodeId, extra);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                Logger.debug("loadRewardVideoAd--onRewardVerify:");

                // Reward amount, name, error code and message are not passed on; the listener gets
                // only the code id and extra.
                if (onRewardVideoAdListener != null && rewardVerify) {
                    // Forwarded only when the SDK reports the reward as valid.
                    onRewardVideoAdListener.onRewardVerify(adCodeId, extra);
                }
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {

            }

            @Override
            public void onSkippedVideo() {
                //视频播放跳过回调
                Logger.debug("loadRewardVideoAd--onSkippedVideo");

                if (onRewardVideoAdListener != null) {
                    onRewardVideoAdListener.onVideoAdClosed(adCodeId, extra);
                }
            }
        });

        // 显示广告
        rewardVideoAd.showRewardVideoAd(activity);
    }

    /**
     * Requests one draw express ad sized to the full screen in dp. The result is not cached. Both
     * listener methods are called without a null check, so the listener is required. SDK errors,
     * an empty list and a null first ad all end in onTTDrawAdError.
     */
    public void loadExpressDrawNativeAd(Context context, String adCodeId, final OnTDrawExpressAdListener onTDrawExpressAdListener) {

        if (ttAdNative == null) {
            return;
        }

        Log.e(TAG, "loadExpressDrawNativeAd begin");

        float screenWidth = Utility.getScreenWidthDip(context);
        float screenHeight = Utility.getScreenHeightDip(context);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)  //广告位id
                .setExpressViewAcceptedSize(screenWidth, screenHeight)
                .setAdCount(1)
                .build();

        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "the code is " + code + " the message is " + message);
                onTDrawExpressAdListener.onTTDrawAdError();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e(TAG, "onNativeExpressAdLoad");

                if (ObjectJudge.isNullOrEmpty(ads) || ads.get(0) == null) {
                    onTDrawExpressAdListener.onTTDrawAdError();
                    return;
                }

                TTNativeExpressAd ad = ads.get(0);
                onTDrawExpressAdListener.onTTDrawAdSuccess(ad);

            }
        });
    }

    /**
     * Removing the entries lets the same ids be loaded again; the feed ads themselves are not
     * destroyed here.
     */
    public void clearFeedAdMap() {
        if (feedAdMap != null) {
            feedAdMap.clear();
        }
    }

    /**
     * Destroys each cached express ad, skipping null values, before clearing, so that every id can
     * be reloaded afterwards.
     */
    public void clearTTNativeExpressAdMap() {

        if (ttNativeExpressAdMap == null) {
            return;
        }

        for (Map.Entry<Long, TTNativeExpressAd> entry: ttNativeExpressAdMap.entrySet()) {
            TTNativeExpressAd value = entry.getValue();
            if (value == null) {
                continue;
            }

            value.destroy();
        }

        ttNativeExpressAdMap.clear();
    }
}

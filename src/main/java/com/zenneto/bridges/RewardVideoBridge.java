/*
 * Connects a hosting WebView page to two rewarded-video ad SDKs: TTRewardVideoAd through
 * TTAdHelper, and RewardVideoAD from com.qq.e. JSON requests from the page enter through
 * loadRewardVideo and playRewardVideo. Each request is keyed by id plus signInCode in
 * rewardVideoAdHashMap, which holds one RewardVideoLoadData per key with its load state, autoPlay
 * flag and loaded ad objects. Loading tries the TT path first and falls back to the Tencent path
 * when TT ads are not started or a TT load fails. Ad callbacks report to the page through a
 * main-thread javascript: call, log through AliLogHelper and notify an optional IRewardVideoPlay
 * listener.
 */
package com.zenneto.bridges;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zenneto.IRewardVideoPlay;
import com.zenneto.ad.AdFloatTip;
import com.zenneto.ad.OnLoadRewardVideoAdListener;
import com.zenneto.ad.RewardVideoAdInfo;
import com.zenneto.ad.RewardVideoLoadData;
import com.zenneto.ad.chuanshanjiaad.OnPlayRewardVideoAdListener;
import com.zenneto.ad.chuanshanjiaad.PlayRewardVideoCallbackInfo;
import com.zenneto.ad.chuanshanjiaad.TTAdHelper;
import com.zenneto.ad.enums.AdUnionType;
import com.zenneto.ad.enums.RewardVideoPlayCBState;
import com.zenneto.config.ChInfoManager;
import com.zenneto.enums.LoadStatusType;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.managers.AuditManager;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.webview.WebViewUtil;
import com.cloud.mixed.abstracts.OnRegisterBridgeAbstract;
import com.cloud.mixed.h5.H5WebView;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.toasty.ToastUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoBridge extends OnRegisterBridgeAbstract {
    private final String TAG = "RewardVideoBridge";
    /**
     * Used to create SDK helpers and as the liveness check in isActivityExit; most SDK callbacks
     * stop early once it is finishing or destroyed.
     */
    private Activity activity;
    /**
     * Target of every page callback in loadUrl; if it is null, no callback reaches the page.
     */
    private WebView currentWebView;
    /**
     * Key is the string concatenation getId() + getSignInCode(), so id 5 with signInCode "a" is
     * stored under "5a". An entry stays here from the start of a load until the ad closes or
     * errors.
     */
    private HashMap<String, RewardVideoLoadData> rewardVideoAdHashMap = new HashMap<>();
    /**
     * Bound to the main looper so that loadUrl touches the WebView on the UI thread, whatever
     * thread an SDK callback arrives on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When either ad id equals this value, no SDK is used: loads are ignored and plays get a
     * simulated success through handleSpecialRewardVideoAd.
     */
    private final String SPECIAL_AD_ID = "108-1";                     //特殊广告id
    /**
     * Optional. Besides receiving lifecycle events, its presence switches the log page name from
     * "Sign" to "time_reward".
     */
    private IRewardVideoPlay mIRewardVideoPlay;

    /**
     * Only stores references; nothing loads until loadRewardVideo or playRewardVideo is called.
     */
    public RewardVideoBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.currentWebView = webView;
    }

    public void setIRewardVideoPlay(IRewardVideoPlay iRewardVideoPlay) {
        mIRewardVideoPlay = iRewardVideoPlay;
    }

    /**
     * Preloads the ad described by jsonStr; with autoPlay true, the ad is shown as soon as it
     * finishes loading.
     */
    public void loadRewardVideo(final String jsonStr, boolean autoPlay) {
        final RewardVideoAdInfo info = JsonUtils.fromJson(jsonStr, RewardVideoAdInfo.class);
        // JSON that does not parse yields null and the request is dropped without any page
        // callback.
        if (info == null) {
            return;
        }
        // A special id has nothing to preload; playRewardVideo handles it later.
        if (isSpecialCode(info.getAdId()) || isSpecialCode(info.getAdTXId())) {
            //特殊广告
            return;
        }
        final RewardVideoLoadData rewardVideoLoadData = new RewardVideoLoadData();
        rewardVideoLoadData.setAutoPlay(autoPlay);
        rewardVideoLoadData.setAdId(info.getAdId());
        rewardVideoLoadData.setAdTXId(info.getAdTXId());
        rewardVideoLoadData.setSignInCode(info.getSignInCode());
        rewardVideoLoadData.setId(info.getId());

        // Any existing entry for the key, whether loading, loaded or not yet played, causes a
        // duplicate load request to be dropped. The new autoPlay value is then not applied to the
        // existing entry.
        if (isContain(rewardVideoLoadData.getId() + rewardVideoLoadData.getSignInCode())) {
            return;
        }

        // The TT id takes precedence. The Tencent path runs directly only when adId is empty and
        // adTXId is not; with both empty, nothing loads and nothing is stored.
        if (!TextUtils.isEmpty(info.getAdId())) {
            loadTTRewardVideo(rewardVideoLoadData);
        } else if (!TextUtils.isEmpty(info.getAdTXId())) {
            loadTencentVideoAd(rewardVideoLoadData);
        }
    }

    /**
     * Preload only: the ad waits in the map until playRewardVideo asks for it.
     */
    public void loadRewardVideo(final String jsonStr) {
        loadRewardVideo(jsonStr, false);
    }

    /**
     * Shows the ad for the request, reusing a preloaded entry when one exists and loading with
     * autoPlay otherwise.
     */
    public void playRewardVideo(final String jsonStr) {
        final RewardVideoAdInfo info = JsonUtils.fromJson(jsonStr, RewardVideoAdInfo.class);
        if (info == null) {
            return;
        }
        if (isSpecialCode(info.getAdId()) || isSpecialCode(info.getAdTXId())) {
            //特殊广告
            handleSpecialRewardVideoAd(info);
            return;
        }
        // Same key formula as in loadRewardVideo, so entries preloaded there are found here.
        final String key = info.getId() + info.getSignInCode();
        if (isContain(key)) {
            RewardVideoLoadData rewardVideoLoadData = rewardVideoAdHashMap.get(key);
            // While a load is pending, setting autoPlay makes the pending onVideoAdLoaded or
            // onADLoad show the ad once it arrives, instead of starting a second load.
            if (rewardVideoLoadData.getLoadState() == LoadStatusType.Loading) {
                //正在加载
                rewardVideoLoadData.setAutoPlay(true);
            } else {
                // A loaded TT ad gets the load-complete callback and is shown at once. A Tencent
                // ad goes through playTencentVideoAd's validity checks. An entry with neither ad
                // is reloaded from the TT path with its current autoPlay flag, so it shows on
                // arrival only if that flag is already true.
                if (rewardVideoLoadData.getTtRewardVideoAd() != null) {
                    loadSuccessCallback(rewardVideoLoadData);
                    playTTVideoAd(rewardVideoLoadData);
                } else if (rewardVideoLoadData.getTencentRewardVideoAd() != null) {
                    playTencentVideoAd(rewardVideoLoadData);
                } else {
                    //从头加载
                    loadTTRewardVideo(rewardVideoLoadData);
                }
            }
        } else {
            // No entry exists, so a new one is created with autoPlay true and the load goes
            // straight on to showing. It starts at the TT path, which falls back to Tencent by
            // itself.
            RewardVideoLoadData rewardVideoLoadData = new RewardVideoLoadData();
            rewardVideoLoadData.setAutoPlay(true);
            rewardVideoLoadData.setAdId(info.getAdId());
            rewardVideoLoadData.setAdTXId(info.getAdTXId());
            rewardVideoLoadData.setSignInCode(info.getSignInCode());
            rewardVideoLoadData.setId(info.getId());
            loadTTRewardVideo(rewardVideoLoadData);
        }
    }

    /**
     * Marks the entry as Loading under the TT union and stores it before requesting. Concurrent
     * playRewardVideo calls therefore see Loading and only set autoPlay.
     */
    private void loadTTRewardVideo(final RewardVideoLoadData rewardVideoLoadData) {
        // When TT ads are not started, the same entry goes to the Tencent path, which loads by
        // adTXId rather than adId.
        if (!AuditManager.getInstance().isTTAdStarted()) {
            //穿山甲广告未开启时改用腾讯广告
            loadTencentVideoAd(rewardVideoLoadData);
            return;
        }

        String key = rewardVideoLoadData.getId() + rewardVideoLoadData.getSignInCode();
        rewardVideoLoadData.setLoadState(LoadStatusType.Loading);
        rewardVideoLoadData.setCurrentUnionType(AdUnionType.chuangshanjiaUnion.getValue());
        // put replaces any earlier entry for this key with this object.
        rewardVideoAdHashMap.put(key, rewardVideoLoadData);

        OnLoadRewardVideoAdListener<TTRewardVideoAd> rewardVideoAdListener = new OnLoadRewardVideoAdListener<TTRewardVideoAd>() {
            @Override
            public void onError(String codeId, String message, int errorId) {
                // The failure is logged with errorId as "Code" before the exit check, so it is
                // recorded even when the activity is gone.
                alilogRewardVideoAd(getAliLogEventNameForAdFailed(), rewardVideoLoadData, errorId);
                if (isActivityExit()) {
                    return;
                }
                // Falls back to Tencent with the same entry object; loadTencentVideoAd keeps the
                // existing map entry and switches the union type used in logs.
                loadTencentVideoAd(rewardVideoLoadData);
                Logger.debug(TAG, "TTRewardVideo-onError:errorId=" + errorId + "，codeId:" + codeId);
            }

            @Override
            public void onVideoAdLoaded(TTRewardVideoAd videoAd, String codeId, String noShowCodeId) {
                if (isActivityExit()) {
                    return;
                }
                // Stores the ad and marks it loaded. With autoPlay, the page gets the
                // load-complete callback and the ad shows. Otherwise the entry waits in the map
                // with LoadSuccess for a later playRewardVideo.
                if (rewardVideoLoadData != null) {
                    rewardVideoLoadData.setLoadState(LoadStatusType.LoadSuccess);
                    rewardVideoLoadData.setTtRewardVideoAd(videoAd);
                    if (rewardVideoLoadData.isAutoPlay()) {
                        loadSuccessCallback(rewardVideoLoadData);
                        playTTVideoAd(rewardVideoLoadData);
                    }
                }
                Logger.debug(TAG, "TTRewardVideo-onVideoAdLoaded");
            }
        };

        //有本地用户id就传递本地用户id，否则使用ChInfoManager中的用户id
        UserInfo userInfo = new UserInfo(activity);
        TTAdHelper ttAdHelper = new TTAdHelper(activity);
        // A local id of zero or below is replaced by the ChInfoManager id; for example, local 0
        // and channel id 42 send "42" to the SDK.
        long userId = userInfo.getUserId();
        userId = userId > 0 ? userId : ChInfoManager.INSTANCE.getUserId();
        ttAdHelper.loadRewardVideoAd(rewardVideoLoadData.getAdId(), String.valueOf(userId), rewardVideoLoadData.getSignInCode(), rewardVideoAdListener);
    }

    /**
     * Tells the page the ad is loaded, with loadComplete true and the other flags left at their
     * defaults. Callers invoke it just before showing.
     */
    private void loadSuccessCallback(RewardVideoLoadData rewardVideoLoadData) {
        PlayRewardVideoCallbackInfo playRewardVideoCallbackInfo = new PlayRewardVideoCallbackInfo();
        playRewardVideoCallbackInfo.setAdId(rewardVideoLoadData.getAdId());
        playRewardVideoCallbackInfo.setSignInCode(rewardVideoLoadData.getSignInCode());
        playRewardVideoCallbackInfo.setAdTXId(rewardVideoLoadData.getAdTXId());
        playRewardVideoCallbackInfo.setId(rewardVideoLoadData.getId());
        playRewardVideoCallbackInfo.setLoadComplete(true);
        playRewardVideoAdCallback(playRewardVideoCallbackInfo);
    }

    /**
     * Shows the entry's stored TT ad. The listener's two fields hold per-show state, so each call
     * has its own overlay and callback gate.
     */
    private void playTTVideoAd(final RewardVideoLoadData rewardVideoLoadData) {
        TTAdHelper ttAdHelper = new TTAdHelper(activity);
        ttAdHelper.playRewardVideoAd(activity, rewardVideoLoadData.getAdId(), rewardVideoLoadData.getSignInCode(), rewardVideoLoadData.getTtRewardVideoAd(), new OnPlayRewardVideoAdListener() {
            // Overlay added in onAdShow and removed on completion, reward verification, close or
            // error.
            private AdFloatTip adFloatTip;
            // Gate for the page's success or failure callback. Confirming exit in the overlay
            // dialog clears it, so the close that follows reports nothing. It is also cleared
            // after an error callback.
            private boolean isShouldCallback = true;

            @Override
            public void onAdShow(String adId, String signInCode) {
                Log.i(TAG, "TTRewardVideo-onAdShow");
                if (isActivityExit()) {
                    return;
                }
                if (mIRewardVideoPlay != null) {
                    mIRewardVideoPlay.onLoadSuccess();
                }
                // The overlay attaches to the most recently created activity rather than the
                // bridge's activity; finishing that activity on confirmed exit is what ends the ad
                // here.
                Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
                if (activity != null) {
                    adFloatTip = new AdFloatTip(activity);
                    // Tapping the overlay asks the user to confirm leaving the video; cancelling
                    // leaves the ad and overlay in place.
                    adFloatTip.add(R.layout.float_reward_video, 70, 15, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showVideoExitConfirmDialog(activity, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    isShouldCallback = false;
                                    adFloatTip.remove();
                                    activity.finish();
                                    // After a confirmed exit, only entries with autoPlay false are
                                    // reloaded, with the ad cleared, so a fresh ad is preloaded
                                    // for the next play. Entries with autoPlay true are not
                                    // reloaded.
                                    if (rewardVideoAdHashMap != null && !rewardVideoLoadData.isAutoPlay()) {
                                        rewardVideoLoadData.setTtRewardVideoAd(null);
                                        rewardVideoLoadData.setAutoPlay(false);
                                        loadTTRewardVideo(rewardVideoLoadData);
                                    }
                                }
                            });
                        }
                    });
                }
                // The show event is logged even when no activity was found for the overlay.
                alilogRewardVideoAd(getAliLogEventNameForAdShow(), rewardVideoLoadData);
            }

            @Override
            public void onVideoComplete(String adId, String signInCode) {
                Log.i(TAG, "TTRewardVideo-onVideoComplete");
                if (isActivityExit()) {
                    return;
                }
                // "1" marks completion on the TT path; the Tencent path passes "2".
                if (mIRewardVideoPlay != null) {
                    mIRewardVideoPlay.onComplete("1");
                }
                alilogRewardVideoAd(getAliLogEventNameForAdComplete(), rewardVideoLoadData);
                if (adFloatTip != null) {
                    adFloatTip.remove();
                }
            }

            @Override
            public void onVideoBarClick(String adId, String signInCode) {
                alilogRewardVideoAd(getAliLogEventNameForAdClick(), rewardVideoLoadData);
            }

            @Override
            public void onVideoAdClosed(String adId, String signInCode) {
                Log.i(TAG, "TTRewardVideo-onVideoAdClosed");
                if (mIRewardVideoPlay != null) {
                    mIRewardVideoPlay.onClose();
                }
                if (adFloatTip != null) {
                    adFloatTip.remove();
                }
                if (isActivityExit()) {
                    return;
                }
                if (isShouldCallback) {
                    PlayRewardVideoCallbackInfo playRewardVideoCallbackInfo = new PlayRewardVideoCallbackInfo();
                    playRewardVideoCallbackInfo.setAdId(adId);
                    playRewardVideoCallbackInfo.setSignInCode(signInCode);
                    playRewardVideoCallbackInfo.setAdTXId(rewardVideoLoadData.getAdTXId());
                    playRewardVideoCallbackInfo.setId(rewardVideoLoadData.getId());
                    playRewardVideoCallbackInfo.setPlayComplete(true);
                    playRewardVideoCallbackInfo.setLoadComplete(true);
                    playRewardVideoCallbackInfo.setCloseVideoAd(true);
                    playRewardVideoCallbackInfo.setExtent(RewardVideoPlayCBState.TTAdSuccess.ordinal());
                    playRewardVideoAdCallback(playRewardVideoCallbackInfo);
                    isShouldCallback = true;
                }
                if (rewardVideoAdHashMap != null) {
                    rewardVideoAdHashMap.remove(rewardVideoLoadData.getId() + rewardVideoLoadData.getSignInCode());
                }
                alilogRewardVideoAd(getAliLogEventNameForAdClose(), rewardVideoLoadData);
            }

            // Reports success with closeVideoAd false. Since onVideoAdClosed reports again with
            // closeVideoAd true, one show that earns the reward can produce two success callbacks,
            // told apart by that flag.
            @Override
            public void onRewardVerify(String adId, String signInCode) {
                Log.i(TAG, "TTRewardVideo-onRewardVerify");
                if (isActivityExit()) {
                    return;
                }
                if (adFloatTip != null) {
                    adFloatTip.remove();
                }
                if (isShouldCallback) {
                    PlayRewardVideoCallbackInfo playRewardVideoCallbackInfo = new PlayRewardVideoCallbackInfo();
                    playRewardVideoCallbackInfo.setAdId(adId);
                    playRewardVideoCallbackInfo.setSignInCode(signInCode);
                    playRewardVideoCallbackInfo.setAdTXId(rewardVideoLoadData.getAdTXId());
                    playRewardVideoCallbackInfo.setId(rewardVideoLoadData.getId());
                    playRewardVideoCallbackInfo.setPlayComplete(true);
                    playRewardVideoCallbackInfo.setLoadComplete(true);
                    playRewardVideoCallbackInfo.setCloseVideoAd(false);
                    playRewardVideoCallbackInfo.setExtent(RewardVideoPlayCBState.TTAdSuccess.ordinal());
                    playRewardVideoAdCallback(playRewardVideoCallbackInfo);
                    isShouldCallback = true;
                }
            }

            // The listener gets onError(null) because this callback carries no error details. The
            // page gets the failed ordinal with loadComplete true and playComplete false, and the
            // gate is cleared so a later close reports nothing.
            @Override
            public void onVideoError(String adId, String signInCode) {
                Log.i(TAG, "TTRewardVideo-onVideoError");
                if (mIRewardVideoPlay != null) {
                    mIRewardVideoPlay.onError(null);
                }
                if (adFloatTip != null) {
                    adFloatTip.remove();
                }
                if (isActivityExit()) {
                    return;
                }
                // The entry is removed before the callback so that a retry from the page starts a
                // fresh load.
                rewardVideoAdHashMap.remove(rewardVideoLoadData.getId() + rewardVideoLoadData.getSignInCode());
                if (isShouldCallback) {
                    PlayRewardVideoCallbackInfo playRewardVideoCallbackInfo = new PlayRewardVideoCallbackInfo();
                    playRewardVideoCallbackInfo.setAdId(adId);
                    playRewardVideoCallbackInfo.setSignInCode(signInCode);
                    playRewardVideoCallbackInfo.setAdTXId(rewardVideoLoadData.getAdTXId());
                    playRewardVideoCallbackInfo.setId(rewardVideoLoadData.getId());
                    playRewardVideoCallbackInfo.setPlayComplete(false);
                    playRewardVideoCallbackInfo.setLoadComplete(true);
                    playRewardVideoCallbackInfo.setCloseVideoAd(false);
                    playRewardVideoCallbackInfo.setExtent(RewardVideoPlayCBState.failed.ordinal());
                    playRewardVideoAdCallback(playRewardVideoCallbackInfo);
                    isShouldCallback = false;
                }
                ToastUtils.show("当前手机网络情况不佳，请稍后再试");
            }
        });
    }

    /**
     * Builds a new RewardVideoAD for adTXId on each call. An existing map entry is kept, which is
     * the case when falling back from TT; otherwise the entry is registered here.
     */
    private void loadTencentVideoAd(final RewardVideoLoadData rewardVideoLoadData) {
        String key = rewardVideoLoadData.getId() + rewardVideoLoadData.getSignInCode();
        if (!isContain(key)) {
            rewardVideoAdHashMap.put(key, rewardVideoLoadData);
        }
        rewardVideoLoadData.setLoadState(LoadStatusType.Loading);
        rewardVideoLoadData.setCurrentUnionType(AdUnionType.tencentUnion.getValue());
        RewardVideoAD rewardVideoAD = new RewardVideoAD(activity, rewardVideoLoadData.getAdTXId(), new RewardVideoADListener() {
            AdFloatTip adFloatTip;
            private boolean isShouldCallback = true;
            @Override
            public void onADLoad() {
                if (isActivityExit()) {
                    return;
                }
                rewardVideoLoadData.setLoadState(LoadStatusType.LoadSuccess);
                // Reads the ad object stored just before loadAD, so it is already set when this
                // callback runs.
                RewardVideoAD rewardVideoAD = rewardVideoLoadData.getTencentRewardVideoAd();
                if (rewardVideoLoadData.isAutoPlay()) {
                    loadSuccessCallback(rewardVideoLoadData);
                    rewardVideoAD.showAD();
                }
                Logger.debug(TAG, "TencentVideoAd-onADLoad");
            }

            @Override
            public void onVideoCached() {
            }

            // Only notifies the listener; the overlay and the show log happen in onADExpose.
            @Override
            public void onADShow() {
                Logger.debug(TAG, "TencentVideoAd-onADShow");
                if (mIRewardVideoPlay != null) {
                    mIRewardVideoPlay.onLoadSuccess();
                }
            }

            @Override
            public void onADExpose() {
                if (isActivityExit()) {
                    return;
                }
                // Same overlay and exit-confirm flow as the TT path. A confirmed exit here reloads
                // through the Tencent path, and only when autoPlay is false.
                Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
                if (activity != null) {
                    adFloatTip = new AdFloatTip(activity);
                    adFloatTip.add(R.layout.float_reward_video, 70, 15, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showVideoExitConfirmDialog(activity, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    isShouldCallback = false;
                                    adFloatTip.remove();
                                    activity.finish();
                                    if (rewardVideoAdHashMap != null && !rewardVideoLoadData.isAutoPlay()) {
                                        rewardVideoLoadData.setTencentRewardVideoAd(null);
                                        rewardVideoLoadData.setAutoPlay(false);
                                        loadTencentVideoAd(rewardVideoLoadData);
                                    }
                                }
                            });
                        }
                    });
                }
                alilogRewardVideoAd(getAliLogEventNameForAdShow(), rewardVideoLoadData);
                Logger.debug(TAG, "TencentVideoAd-onADExpose");
            }

            // Only removes the overlay; on this path the page's success callback comes from
            // onADClose alone.
            @Override
            public void onReward(Map map) {
                Logger.debug(TAG, "TencentVideoAd-onReward");
                if (adFloatTip != null) {
                    adFloatTip.remove();
                }
            }

            @Override
            public void onADClick() {
                alilogRewardVideoAd(getAliLogEventNameForAdClick(), rewardVideoLoadData);
            }

            @Override
            public void onVideoComplete() {
                if (isActivityExit()) {
                    return;
                }
                if (mIRewardVideoPlay != null) {
                    mIRewardVideoPlay.onComplete("2");
                }
                if (adFloatTip != null) {
                    adFloatTip.remove();
                }
                alilogRewardVideoAd(getAliLogEventNameForAdComplete(), rewardVideoLoadData);
                Logger.debug(TAG, "TencentVideoAd-onVideoComplete");
            }

            // The close callback carries no ids, so the payload takes them all from the entry. It
            // reports success with the TencentAdSuccess ordinal unless exit was confirmed, then
            // removes the entry.
            @Override
            public void onADClose() {
                if (mIRewardVideoPlay != null) {
                    mIRewardVideoPlay.onClose();
                }
                if (adFloatTip != null) {
                    adFloatTip.remove();
                }
                if (isActivityExit()) {
                    return;
                }
                if (isShouldCallback) {
                    PlayRewardVideoCallbackInfo playRewardVideoCallbackInfo = new PlayRewardVideoCallbackInfo();
                    playRewardVideoCallbackInfo.setAdId(rewardVideoLoadData.getAdId());
                    playRewardVideoCallbackInfo.setAdTXId(rewardVideoLoadData.getAdTXId());
                    playRewardVideoCallbackInfo.setSignInCode(rewardVideoLoadData.getSignInCode());
                    playRewardVideoCallbackInfo.setId(rewardVideoLoadData.getId());
                    playRewardVideoCallbackInfo.setPlayComplete(true);
                    playRewardVideoCallbackInfo.setLoadComplete(true);
                    playRewardVideoCallbackInfo.setCloseVideoAd(true);
                    playRewardVideoCallbackInfo.setExtent(RewardVideoPlayCBState.TencentAdSuccess.ordinal());
                    playRewardVideoAdCallback(playRewardVideoCallbackInfo);
                    isShouldCallback = true;
                }
                if (rewardVideoAdHashMap != null) {
                    rewardVideoAdHashMap.remove(rewardVideoLoadData.getId() + rewardVideoLoadData.getSignInCode());
                }
                alilogRewardVideoAd(getAliLogEventNameForAdClose(), rewardVideoLoadData);
                Logger.debug(TAG, "TencentVideoAd-onADClose");
            }

            // The failure is logged with the SDK code, and the listener receives its code and
            // message. The entry is removed either way, but the page is told only when autoPlay is
            // true. A failed preload therefore disappears silently, and the next play starts over.
            @Override
            public void onError(AdError adError) {
                alilogRewardVideoAd(getAliLogEventNameForAdFailed(), rewardVideoLoadData, adError.getErrorCode());
                if (mIRewardVideoPlay != null) {
                    IRewardVideoPlay.AdError error = new IRewardVideoPlay.AdError();
                    error.setErrorCode(adError.getErrorCode());
                    error.setErrorMessage(adError.getErrorMsg());
                    mIRewardVideoPlay.onError(error);
                }
                if (adFloatTip != null) {
                    adFloatTip.remove();
                }
                if (isActivityExit()) {
                    return;
                }
                if (rewardVideoAdHashMap != null) {
                    rewardVideoAdHashMap.remove(rewardVideoLoadData.getId() + rewardVideoLoadData.getSignInCode());
                }
                if (rewardVideoLoadData.isAutoPlay()) {
                    PlayRewardVideoCallbackInfo playRewardVideoCallbackInfo = new PlayRewardVideoCallbackInfo();
                    playRewardVideoCallbackInfo.setAdId(rewardVideoLoadData.getAdId());
                    playRewardVideoCallbackInfo.setAdTXId(rewardVideoLoadData.getAdTXId());
                    playRewardVideoCallbackInfo.setSignInCode(rewardVideoLoadData.getSignInCode());
                    playRewardVideoCallbackInfo.setId(rewardVideoLoadData.getId());
                    playRewardVideoCallbackInfo.setPlayComplete(false);
                    // Unlike the TT error path, loadComplete is false here, because the Tencent
                    // error can come from loading itself.
                    playRewardVideoCallbackInfo.setLoadComplete(false);
                    playRewardVideoCallbackInfo.setCloseVideoAd(false);
                    playRewardVideoCallbackInfo.setExtent(RewardVideoPlayCBState.failed.ordinal());
                    playRewardVideoAdCallback(playRewardVideoCallbackInfo);
                }
                Logger.debug(TAG, "TencentVideoAd-onError:errorId=" + adError.getErrorCode() + ",msg:" + adError.getErrorMsg());
            }
        });
        // Stored before loadAD so that onADLoad and playTencentVideoAd can reach this instance.
        rewardVideoLoadData.setTencentRewardVideoAd(rewardVideoAD);
        rewardVideoAD.loadAD();
    }

    /**
     * An ad that has already been shown, or that the SDK reports as not valid, is reloaded with
     * autoPlay so it shows on arrival. Only a valid, unshown ad is shown directly.
     */
    private void playTencentVideoAd(RewardVideoLoadData rewardVideoLoadData) {
        RewardVideoAD rewardVideoAD = rewardVideoLoadData.getTencentRewardVideoAd();
        if (rewardVideoAD.hasShown()) {
            rewardVideoLoadData.setAutoPlay(true);
            loadTencentVideoAd(rewardVideoLoadData);
        } else if (rewardVideoAD.isValid()) {
            loadSuccessCallback(rewardVideoLoadData);
            rewardVideoAD.showAD();
        } else {
            rewardVideoLoadData.setAutoPlay(true);
            loadTencentVideoAd(rewardVideoLoadData);
        }
    }

    /**
     * The page function rewardVideoAdCallback receives the info serialized as a JSON string.
     */
    private void playRewardVideoAdCallback(PlayRewardVideoCallbackInfo playRewardVideoCallbackInfo) {
        loadUrl("rewardVideoAdCallback", JsonUtils.toJson(playRewardVideoCallbackInfo));
    }

    /**
     * UnionId and Sign come from the entry's current union. For example, an entry switched to
     * Tencent logs adTXId with the tencentUnion value, and any other union logs adId with the
     * chuangshanjiaUnion value.
     */
    private void alilogRewardVideoAd(String eventName, RewardVideoLoadData rewardVideoLoadData, Object... param) {
        AliLogParams logParams = new AliLogParams();
        logParams.put("AdID", rewardVideoLoadData.getId());
        if (rewardVideoLoadData.getCurrentUnionType() == AdUnionType.tencentUnion.getValue()) {
            logParams.put("UnionId", rewardVideoLoadData.getAdTXId());
            logParams.put("Sign", AdUnionType.tencentUnion.getValue());
        } else {
            logParams.put("UnionId", rewardVideoLoadData.getAdId());
            logParams.put("Sign", AdUnionType.chuangshanjiaUnion.getValue());
        }
        // Code is read from the first extra argument; both callers that log the failed event pass
        // an error code there.
        if (isLoadFailedEvent(eventName) && param != null) {
            logParams.put("Code", String.valueOf(param[0]));
        }
        AliLogHelper.getInstance().customEvent(getPageName(), eventName, logParams);
    }

    /**
     * Page name in every log event, chosen by whether an IRewardVideoPlay listener is set.
     */
    private String getPageName() {
        if (mIRewardVideoPlay == null) {
            return "Sign";
        } else {
            return "time_reward";
        }
    }

    /**
     * Must match the string from getAliLogEventNameForAdFailed, or the error Code is left out of
     * the log.
     */
    private boolean isLoadFailedEvent(String eventName) {
        return "VideoAdFailed".equals(eventName);
    }

    /**
     * Does nothing for a null view or an empty function name. Otherwise the call is posted to the
     * main-thread handler, and exceptions inside the posted task are discarded.
     */
    private void loadUrl(final String functionName, final String functionParam) {
        if (currentWebView == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(functionName)) {
                return;
            }
            handler.post(new Runnable() {
                public void run() {
                    try {
                        WebViewUtil.getInstance().loadUrl(currentWebView, getFunUrl(functionName, functionParam), null);

                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a non-null parameter in single quotes. For example, "rewardVideoAdCallback" with
     * {"a":1} gives javascript:rewardVideoAdCallback('{"a":1}'); and a null parameter gives
     * javascript:rewardVideoAdCallback();
     */
    private String getFunUrl(String functionName, String functionParam) {
        return "javascript:" + functionName
                + (functionParam == null ? "()" : "('" + functionParam + "')")
                + ";";
    }

    /**
     * 判断当前activity是否退出
     */
    private boolean isActivityExit() {
        // SDK callbacks can arrive after the bridge's activity has gone, so most of them check
        // this before touching the page or showing an overlay.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }

    /**
     * True for any entry under the key, whatever its load state, which is why a failed or finished
     * entry must be removed to allow a reload.
     */
    private boolean isContain(String key) {
        if (rewardVideoAdHashMap == null) {
            return false;
        }
        if (rewardVideoAdHashMap.containsKey(key)) {
            return true;
        }
        return false;
    }

    /**
     * The positive button dismisses the dialog and then runs the listener. The negative button
     * only dismisses, so the ad keeps playing.
     */
    private void showVideoExitConfirmDialog(final Activity activity, final DialogInterface.OnClickListener listener) {
        MyAlertDialog.Builder alertDlg = new MyAlertDialog.Builder(activity);
        alertDlg.setMessage(R.string.reward_video_exit_confirm);
        alertDlg.setPositiveButton(R.string.reward_video_exit_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        });
        alertDlg.setNegativeButton(R.string.reward_video_exit_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDlg.create().show();
    }

    /**
     * Null or empty ids are never special; otherwise the id must equal SPECIAL_AD_ID exactly.
     */
    private boolean isSpecialCode(String adId) {
        if (!TextUtils.isEmpty(adId) && adId.equals(SPECIAL_AD_ID)) {
            return true;
        }
        return false;
    }

    /**
     * Creates no map entry and calls no SDK. The page gets load-complete at once, then after 1000
     * ms a success callback shaped like a TT close. new Handler() binds to the calling thread's
     * Looper, so this must run on a thread that has one.
     */
    private void handleSpecialRewardVideoAd(RewardVideoAdInfo info) {
        final RewardVideoLoadData rewardVideoLoadData = new RewardVideoLoadData();
        rewardVideoLoadData.setAdId(info.getAdId());
        rewardVideoLoadData.setAdTXId(info.getAdTXId());
        rewardVideoLoadData.setSignInCode(info.getSignInCode());
        rewardVideoLoadData.setId(info.getId());
        rewardVideoLoadData.setLoadState(LoadStatusType.LoadSuccess);
        loadSuccessCallback(rewardVideoLoadData);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                specialRewardVideoAdCallback(rewardVideoLoadData);
            }
        }, 1000);
    }

    /**
     * Same flags as a TT close: playComplete, loadComplete and closeVideoAd all true, with the
     * TTAdSuccess ordinal.
     */
    private void specialRewardVideoAdCallback(RewardVideoLoadData rewardVideoLoadData) {
        PlayRewardVideoCallbackInfo playRewardVideoCallbackInfo = new PlayRewardVideoCallbackInfo();
        playRewardVideoCallbackInfo.setAdId(rewardVideoLoadData.getAdId());
        playRewardVideoCallbackInfo.setSignInCode(rewardVideoLoadData.getSignInCode());
        playRewardVideoCallbackInfo.setAdTXId(rewardVideoLoadData.getAdTXId());
        playRewardVideoCallbackInfo.setId(rewardVideoLoadData.getId());
        playRewardVideoCallbackInfo.setPlayComplete(true);
        playRewardVideoCallbackInfo.setLoadComplete(true);
        playRewardVideoCallbackInfo.setCloseVideoAd(true);
        playRewardVideoCallbackInfo.setExtent(RewardVideoPlayCBState.TTAdSuccess.ordinal());
        playRewardVideoAdCallback(playRewardVideoCallbackInfo);
    }

    /**
     * Event names sent to AliLogHelper; the page-side or log-side analysis relies on these exact
     * strings.
     */
    private String getAliLogEventNameForAdClick() {
        return "VideoAdBarClick";
    }

    private String getAliLogEventNameForAdClose() {
        return "VideoAdClose";
    }

    private String getAliLogEventNameForAdComplete() {
        return "VideoAdComplete";
    }

    private String getAliLogEventNameForAdFailed() {
        return "VideoAdFailed";
    }

    private String getAliLogEventNameForAdShow() {
        return "VideoAdShow";
    }

    /**
     * Registers nothing on the H5WebView; requests reach this bridge only through its public load
     * and play methods.
     */
    @Override
    public void registerBridges(H5WebView webView) {
    }
}

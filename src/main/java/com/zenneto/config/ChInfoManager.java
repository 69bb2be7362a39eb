/*
 * Process-wide singleton enum that holds the signed-in user's id, name and nickname, the current
 * site id, cached UI flags, and the state of the gold-coin duration task and its reward-video ad.
 * init fills the user and site fields from stored data and must run off the main thread. The ad
 * requests must run on the main thread, because checkAdvertisingService enforces it. mSiteConfig
 * acts as a per-site flag set: key 1 records whether the duration rule is on, and key 2 records
 * whether ad info has been stored. doClearAfterChangeSite resets both keys and the cached ad, so
 * the next maybeRequestDurationTaskAdInfo sends a new request.
 */
package com.zenneto.config;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.zenneto.IRewardVideoPlay;
import com.zenneto.ad.RewardVideoAdInfo;
import com.zenneto.bridges.RewardVideoBridge;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.netdata.beans.ad.AdInfoResponse;
import com.zenneto.netdata.beans.promotion.RuleState;
import com.zenneto.netdata.beans.promotion.RuleStateResponse;
import com.zenneto.netdata.enums.TaskRuleType;
import com.zenneto.netdata.service.AdvertisingService;
import com.zenneto.netdata.service.PromotionService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.sharedpreferences.VideoStatusSp;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.utils.SharedPrefUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public enum ChInfoManager {
    INSTANCE;
    /**
     * Starts at -1 before init. doClearAfterLogout sets it to 0, which getUserId treats as a cue
     * to re-read the id from mUserInfo.
     */
    private volatile long userId = -1;
    private volatile String userName;
    private volatile String nickname;
    /**
     * Tri-state cache: -1 means not read yet, 1 means show, 0 means hide. The two flags below use
     * the same encoding.
     */
    public int showProtocolFlag = -1;
    private int showSlideTipFlag = -1;
    private int playContinuouslyFlag = -1;
    private UserInfo mUserInfo;
    private volatile int siteId;

    private AdvertisingService mAdvertisingService;
    /**
     * Only keys 1 and 2 are used. get returns false for a key that was never put, so a fresh or
     * cleared array reads as rule off and ad not loaded.
     */
    private SparseBooleanArray mSiteConfig = new SparseBooleanArray();
    private AdInfoResponse.Result mDurationTaskAdResult;
    private AdInfoResponse mDurationTaskAdInfoResponse;


    private VideoStatusSp videoStatusSp;

    /**
     * 昵称
     */
    public String getNickname() {
        return nickname;
    }

    // 初始化用户信息
    public void init(Context context) {
        // Reading UserInfo and settings must happen off the main thread. Calling init from the
        // main thread throws IllegalStateException.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("do not invoke this method in main thread");
        }
        UserInfo userInfo = new UserInfo(context);
        userId = userInfo.getUserId();
        userName = userInfo.getName();
        mUserInfo = userInfo;

        siteId = SettingCacheUtils.getSiteId();

        // Preloading the protocol flag here lets isProtocolShow skip its lazy read.
        showProtocolFlag = SharedPrefUtils.getPrefBoolean(context, "is_show_protocol_tip", false) ? 1 : 0;
    }

    /**
     * 重新设置userId
     */
    public void resetUserId(long userId) {
        this.userId = userId;
    }

    /**
     * 获取userId
     */
    public long getUserId() {
        // Only 0 triggers a reload; the initial -1 is returned as is. mUserInfo stays null until
        // init has run, so a reload before init keeps 0.
        if (userId == 0) {
            if (mUserInfo != null) {
                userId = mUserInfo.getUserId();
            }
        }
        return userId;
    }

    /**
     * 重新设置siteId
     */
    public void resetSiteId(int siteId) {
        this.siteId = siteId;
    }

    /**
     * 获取siteId
     */
    public int getSiteId() {
        return siteId;
    }

    /**
     * 重新设置userName
     */
    public void resetUserName(String userName) {
        this.userName = userName;
    }

    public void setNickname(String mNickname) {
        this.nickname = mNickname;
    }

    /**
     * 获取userName
     */
    public String getUserName() {
        // userName 为空时从 mUserInfo 重新读取
        if (TextUtils.isEmpty(userName)) {
            if (mUserInfo != null) {
                //  刷新userName
                userName = mUserInfo.getName();
            }
        }
        return userName;
    }

    public boolean isProtocolShow() {
        // Reads the preference once if init has not already set the flag; later calls use the
        // cached value.
        if (showProtocolFlag == -1) {
            showProtocolFlag = SharedPrefUtils.getPrefBoolean(MyApplication.getInstance().getApplicationContext(), "is_show_protocol_tip", false) ? 1 : 0;
        }

        return showProtocolFlag == 1;
    }

    public void saveProtocolShow(boolean isClick) {

        // Updates only the in-memory flag; nothing is written to preferences here.
        showProtocolFlag = isClick ? 1 : 0;
    }

    public void doClearAfterLogout() {
        // siteId and mUserInfo are kept. Setting userId to 0 makes the next getUserId re-read it
        // from mUserInfo.
        userId = 0;
        userName = null;
    }

    private void checkAdvertisingService() {
        // The service is created and used only on the main thread; a call from any other thread
        // throws IllegalStateException.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("invoke thread in main thread");
        }
        if (mAdvertisingService == null) {
            mAdvertisingService = new AdvertisingService();
        }
    }


    /**
     * 金币时长任务只需请求一次广告即可
     *
     * @param onSuccessfulListener
     */
    public void maybeRequestDurationTaskAdInfo(OnSuccessfulListener<AdInfoResponse> onSuccessfulListener) {
        // Key 2 set means ad info was stored earlier, so the listener gets the cached response as
        // CacheData with no network call. The response is null if key 2 was set by a direct
        // initDurationTaskAdInfo call.
        if (mSiteConfig.get(2)) {
            onSuccessfulListener.onSuccessful(mDurationTaskAdInfoResponse, DataType.CacheData);
        } else {
            requestGoldCoinDurationTask(onSuccessfulListener);
        }
    }

    // 金币时长任务广告
    public void requestGoldCoinDurationTask(final OnSuccessfulListener<AdInfoResponse> onSuccessfulListener) {
        checkAdvertisingService();
        mAdvertisingService.getAdInfo(127, getSiteId(), new OnSuccessfulListener<AdInfoResponse>() {
            @Override
            public void onSuccessful(AdInfoResponse object, DataType dataType, Object... objects) {
                // The whole response is cached for maybeRequestDurationTaskAdInfo, and one Result
                // is chosen for playback. An empty result list falls back to a locally built
                // Result with fixed ids, and the listener is then told CacheData instead of the
                // network type. In both cases initDurationTaskAdInfo sets key 2, and the listener
                // still receives the original response, not the chosen Result.
                mDurationTaskAdInfoResponse = object;
                ArrayList<AdInfoResponse.Result> results = object.getResult();
                AdInfoResponse.Result result;
                if (results.size() > 0) {
                    result = results.get(0);
                } else {
                    result = new AdInfoResponse.Result();
                    result.setId(10037);
                    AdInfoResponse.ResourceData resourceData = new AdInfoResponse.ResourceData();
                    resourceData.setIdForAndroid("945100433");
                    resourceData.setIdForTXAndroid("5021002439446096");
                    result.setResourceData(resourceData);
                    dataType = DataType.CacheData;
                }
                //初始化广告信息
                ChInfoManager.INSTANCE.initDurationTaskAdInfo(result);
                if (onSuccessfulListener != null) {
                    onSuccessfulListener.onSuccessful(object, dataType, objects);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                // Errors are forwarded without touching the cached state, so key 2 stays unset and
                // a later maybeRequestDurationTaskAdInfo tries again.
                if (onSuccessfulListener != null) {
                    onSuccessfulListener.onError(errorType, objects);
                }
            }
        });
    }

    //金币时长规则状态
    public void requestGoldCoinDurationRule() {
        PromotionService promotionService = new PromotionService();
        // Only success is handled here. A rule state of 1 means on, and a null result counts as
        // off.
        promotionService.checkRule(INSTANCE.getSiteId(), TaskRuleType.timeReward.getKey(), new OnSuccessfulListener<RuleStateResponse>() {
            @Override
            public void onSuccessful(RuleStateResponse object, DataType dataType, Object... objects) {
                RuleState result = object.getResult();
                boolean isOn = result != null && result.getRuleState() == 1;
                // The bus event lets views refresh their gold-coin task display. isDurationTaskOn
                // reads false until this request succeeds.
                mSiteConfig.put(1, isOn);
                EBus.getInstance().post("ch_update_gold_coin_task_view");
            }
        });
    }

    // 当前社区是否开启时长金币奖励任务
    public boolean isDurationTaskOn() {
        return mSiteConfig.get(1);
    }

    public void doClearAfterChangeSite() {
        // Called on site change so that the rule state and ad info of the previous site are not
        // reused.
        mSiteConfig.clear();
        mDurationTaskAdInfoResponse = null;
        mDurationTaskAdResult = null;
    }

    public AdInfoResponse.Result getDurationTaskAdResult() {
        return mDurationTaskAdResult;
    }

    public void initDurationTaskAdInfo(AdInfoResponse.Result adInfoResponse) {
        mDurationTaskAdResult = adInfoResponse;
        mSiteConfig.put(2, true);
    }

    public boolean isGoldCoinTaskAdInfoLoadSuccess() {
        return mSiteConfig.get(2);
    }

    public void loadDurationVideoAd(Activity activity, String signInCode, IRewardVideoPlay iRewardVideoPlay) {
        // With no stored ad, the player gets onError(null) and no load is attempted. A request
        // method has to succeed first.
        if (mDurationTaskAdResult == null) {
            iRewardVideoPlay.onError(null);
        } else {
            loadVideoAd(activity, String.valueOf(mDurationTaskAdResult.getId()), mDurationTaskAdResult.getResourceData().getIdForAndroid(), mDurationTaskAdResult.getResourceData().getIdForTXAndroid(), signInCode, iRewardVideoPlay);
        }
    }

    public void loadVideoAd(Activity activity, String id, String adId, String adTxId, String signInCode, IRewardVideoPlay irewardVideoPlay) {
        // Packs the ids and sign-in code into a RewardVideoAdInfo, serializes it to JSON with
        // Gson, and hands it to a new RewardVideoBridge that reports through the given
        // IRewardVideoPlay.
        RewardVideoBridge rewardVideoBridge = new RewardVideoBridge(activity, null);
        rewardVideoBridge.setIRewardVideoPlay(irewardVideoPlay);
        RewardVideoAdInfo rewardVideoAdInfo = new RewardVideoAdInfo();
        rewardVideoAdInfo.setAdId(adId);
        rewardVideoAdInfo.setAdTXId(adTxId);
        rewardVideoAdInfo.setId(id);
        rewardVideoAdInfo.setSignInCode(signInCode);
        rewardVideoBridge.loadRewardVideo(new Gson().toJson(rewardVideoAdInfo), true);
    }

    public boolean isSlideTipShow() {
        // Reads VideoStatusSp once and caches the answer. saveSlideTipShow writes true to both
        // storage and the cache, so the two stay in step.
        if (showSlideTipFlag == -1) {
            if (videoStatusSp == null) {
                videoStatusSp = new VideoStatusSp();
            }
            showSlideTipFlag = videoStatusSp.isSlideTipShow() ? 1 : 0;
        }
        return showSlideTipFlag == 1;
    }

    public void saveSlideTipShow() {
        if (videoStatusSp == null) {
            videoStatusSp = new VideoStatusSp();
        }
        videoStatusSp.saveSlideTip(true);
        showSlideTipFlag = 1;
    }

    public boolean isPlayContinuously() {
        // Same lazy read-once pattern as the slide tip. savePlayContinuously updates storage and
        // the cached flag together.
        if (playContinuouslyFlag == -1) {
            if (videoStatusSp == null) {
                videoStatusSp = new VideoStatusSp();
            }
            playContinuouslyFlag = videoStatusSp.isPlayContinuously() ? 1 : 0;
        }
        return playContinuouslyFlag == 1;
    }

    public void savePlayContinuously(boolean newState) {
        if (videoStatusSp == null) {
            videoStatusSp = new VideoStatusSp();
        }
        videoStatusSp.savePlayContinuously(newState);
        playContinuouslyFlag = newState ? 1 : 0;
    }

}

package com.zenneto.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.ad.aperationad.Ad;
import com.zenneto.ad.enums.AdWebViewBannerType;
import com.zenneto.ad.implement.AdWebViewBannerListener;
import com.zenneto.caches.PromotionCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.ChInfoManager;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.enums.LoadStatusType;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.enums.EventNames;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.logic.NotifySwitchManager;
import com.zenneto.netdata.beans.promotion.RedPacketDurationResponse;
import com.zenneto.netdata.beans.promotion.TaskAwardResponse;
import com.zenneto.netdata.beans.user.EffectInfoResponse;
import com.zenneto.netdata.request.promotion.TaskAwardRequest;
import com.zenneto.netdata.service.PromotionService;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.response.InfoTag;
import com.zenneto.support.CountDownTimer;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.AdWebViewBannerItem;
import com.zenneto.ui.view.CommentListView;
import com.zenneto.ui.view.CustomWebView;
import com.zenneto.ui.view.DetailBottomMenu;
import com.zenneto.ui.view.RedPacketProgressView;
import com.zenneto.utils.LongUtils;
import com.zenneto.video.mediavideo.VideoPlayInfoDetailScreen;
import com.zenneto.webview.BaseJSBridge;
import com.zenneto.webview.BaseWebViewClient;
import com.zenneto.webview.WebViewUtil;
import com.cloud.cache.DerivedCache;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.utils.ConvertUtils;
import com.google.android.material.appbar.AppBarLayout;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Detail page for one info item. It holds the header user info, the red packet read task, the
 * share icon timer, notify and follow tips, the top web ad and the error page WebView.
 */
public class DetailFragment extends AbstractAppFragment {
    private AppBarLayout detailMainHeaderAl;
    private SimpleImageView avatar;
    private TextView name;
    private TextView followStatusTv;
    private RedPacketProgressView redPacketProgressView;
    private SimpleImageView redPacketToLoginIv;
    private TextView readTeachingTv;
    PromotionService promotionService;
    private String infoId;
    private LoadStatusType redPacketDurationLoadStatusType;
    private LoadStatusType readTaskAwardLoadStatusType;
    private int redPacketCountTimerMillisecond;
    private boolean isReadTaskComplete;
    private boolean isRedPackCountTimerStop;
    private LinearLayout titleBarUserInfoLl;
    private TextView titleBarFollowStatusTv;
    private int[] containerSize;
    private Timer shareIvTimer;
    private boolean isVideoDetailStyle;
    private DetailBottomMenu detailSupBottomMenu;
    private DetailBottomMenu detailBottomMenu;
    private VideoPlayInfoDetailScreen videoPlayScreen;
    private UserOperationService userOperationService;
    private CommentListView commentListView;
    private AdWebViewBannerItem adWebViewBannerItem;
    private LinearLayout notifyLl;
    private CountDownTimer notifyTimer;
    private NotifySwitchManager notifySwitchManager; // 通知开关逻辑共用
    private LinearLayout followTipLl;
    private MsgInfo msgInfo;
    private CountDownTimer followTipTimer;
    private MyHandler mHandler;
    private CustomWebView errorWebview;

    private class ErrorWebViewClient extends BaseWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean hasOverride = super.shouldOverrideUrlLoading(view, url);
            // Returns true only when the base client did not override and IdentifyUrl claims the
            // URL.
            return !hasOverride && new IdentifyUrl(getActivity()).identify(url);
        }
    }

    private void setTitleBarUserInfoViewAlpha(float alpha) {
        // Skipped when unchanged. Alpha 0 also sets GONE, so a fully faded view no longer takes
        // touches.
        if (titleBarUserInfoLl.getAlpha() != alpha) {
            titleBarUserInfoLl.setAlpha(alpha);
            if (alpha == 0) {
                if (titleBarUserInfoLl.getVisibility() != View.GONE) {
                    titleBarUserInfoLl.setVisibility(View.GONE);
                }
            } else {
                if (titleBarUserInfoLl.getVisibility() != View.VISIBLE) {
                    titleBarUserInfoLl.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void hideTitleBarFollowStatusTv() {
        if (titleBarFollowStatusTv.getVisibility() == View.VISIBLE) {
            titleBarFollowStatusTv.setVisibility(View.GONE);
        }
    }

    /**
     * 根据头像在屏幕上的位置更新标题栏用户信息的透明度
     */
    private void updateTitleBarUserInfoViewAlpha(int titleBarBottom) {
        // A height of 0 means the avatar is not measured yet. Returning here also keeps the
        // division by avatarHeight below from dividing by zero.
        if (avatar.getMeasuredHeight() <= 0) {
            return;
        }
        // Any failure here, including a host that is not a DetailActivity, is swallowed and this
        // scroll update is skipped.
        try {
            int avatarHeight = avatar.getMeasuredHeight();
            // containerSize must hold at least two ints, since getLocationOnScreen writes x and y
            // into it.
            avatar.getLocationOnScreen(containerSize);
            int avatarTop = containerSize[1];
            int avatarBottom = containerSize[1] + avatarHeight;
            // An avatar top of exactly 0 goes to the fully shown branch, the same as an avatar
            // scrolled past the title bar.
            if (titleBarBottom < avatarBottom && avatarTop != 0) {
                if (titleBarBottom <= avatarTop) {
                    hideTitleBarUserInfoView();
                    ((DetailActivity) getActivity()).showModeratorsOpButtonByScrolled();
                } else {
                    ((DetailActivity) getActivity()).hideModeratorsOpButton();
                    // Fades the title-bar user info in while the avatar slides under the title
                    // bar. For example, with avatar top 400, height 100 and title-bar bottom 450,
                    // alpha is 1 - (500 - 450) / 100 = 0.5. At a bottom of 400 or above the info
                    // is hidden, and at 500 or below it is fully shown.
                    setTitleBarUserInfoViewAlpha(1.0F - (float) (avatarBottom - titleBarBottom) / avatarHeight);
                }
            } else {
                showTitleBarUserInfoView();
                ((DetailActivity) getActivity()).hideModeratorsOpButton();
            }
        } catch (Exception e) {
        }
    }

    private void updateShareIcon() {
        if (getActivity() == null) {
            return;
        }
        // Nothing is switched or scheduled while the app is in the background.
        if (MyApplication.getInstance().isAppOnBackground()) {
            return;
        }
        setShareDefaultIcon();
        startShareIvTimer();
    }

    private void setShareDefaultIcon() {
        detailBottomMenu.setShareDefaultIcon();
        if (isVideoDetailStyle) {
            detailSupBottomMenu.setShareDefaultIcon();
            videoPlayScreen.setShareDefaultIcon();
        }

    }

    private void setShareWeiXinIcon() {
        detailBottomMenu.setShareWeiXinIcon();
        if (isVideoDetailStyle) {
            detailSupBottomMenu.setShareWeiXinIcon();
            videoPlayScreen.setShareWeiXinIcon();
        }
    }

    private void startShareIvTimer() {

        // Only one share timer is pending at a time; calling again restarts the 5-second delay.
        if (shareIvTimer != null) {
            stopShareIvTimer();
        }
        shareIvTimer = new Timer();
        shareIvTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the icon change is handed to
                // mHandler as message 22 instead of touching views here.
                mHandler.sendEmptyMessage(22);
            }
        }, 5000);
    }

    public void stopShareIvTimer() {
        if (shareIvTimer == null) {
            return;
        }
        // A cancelled java.util.Timer cannot schedule again, so it is dropped and
        // startShareIvTimer creates a new one.
        shareIvTimer.cancel();
        shareIvTimer = null;
    }

    private void updateTitleBgForCommonInfo() {
        if (isActivityExit()) {
            return;
        }
        ((DetailActivity) getActivity()).updateTitleBgForCommonInfo(detailMainHeaderAl);
    }

    private void checkRedPacketTaskRule() {
        // Any info status other than 56 has no red packet.
        if (msgInfo.getInfoStatus() != 56) {
            hideRedPacketProgressView();
            return;
        }

        if (!PromotionManager.getInstance().isPromotionMode()) {
            hideRedPacketProgressView();
            return;
        }

        boolean isAuditState = DerivedCache.getInstance().getBoolean("is_app_audit_state");
        if (isAuditState) {
            hideRedPacketProgressView();
            return;
        }

        requestRedPacketTaskRule();
    }

    private void requestRedPacketCountTimerDuration(final boolean isFirstLoad) {
        // Marking Loading before the request makes isRedPacketNetworkLoading refuse to start the
        // progress until a callback arrives.
        redPacketDurationLoadStatusType = LoadStatusType.Loading;

        promotionService.requestDetailRedPacketDuration(SettingCacheUtils.getSiteId(), new OnSuccessfulListener<RedPacketDurationResponse>() {

            @Override
            public void onSuccessful(RedPacketDurationResponse result, DataType type, Object... params) {
                // Callbacks can arrive after the activity has exited; views are not touched then.
                if (isActivityExit()) {
                    return;
                }

                if (result.getState() == 1 && result.getResult() != null) {
                    redPacketDurationLoadStatusType = LoadStatusType.LoadSuccess;

                    isReadTaskComplete = result.getResult().isComplete();

                    int duration = ConvertUtils.toInt(result.getResult().getDuration());
                    // The server duration is in seconds; "15" becomes 15000 ms. A value of 0 or
                    // less makes setRedPacketCountTimer hide the view.
                    redPacketCountTimerMillisecond = duration * 1000;
                    setRedPacketCountTimer();
                } else {
                    redPacketDurationLoadStatusType = LoadStatusType.LoadFailed;
                    hideRedPacketProgressView();
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... params) {
                if (isActivityExit()) {
                    return;
                }

                redPacketDurationLoadStatusType = LoadStatusType.LoadFailed;
                // On the first load a failure leaves the view as it is. On a reload after an
                // award, the progress restarts with the previous millisecond value, because only a
                // failed award, not a failed duration, blocks startAndDelayStopRedPacketProgress.
                if (!isFirstLoad) {
                    startAndDelayStopRedPacketProgress();
                }
            }
        });
    }

    private void setRedPacketCountTimer() {
        if (isReadTaskComplete) {
            // While the award animation from getReadTaskAward is running, the disabled look is not
            // applied, so the animation is not reset mid-way.
            if (!redPacketProgressView.isAnimationRunning()) {
                setRedPacketProgressDisable();
            }
            showRedPacketProgressView();
        } else if (redPacketCountTimerMillisecond <= 0) {
            hideRedPacketProgressView();
        } else {
            redPacketProgressView.setRedPacketIconIv(R.drawable.ic_red_packet);

            showRedPacketProgressView();
            // Stays paused if stopRedPacketProgress ran earlier; only
            // startAndDelayStopRedPacketProgress clears this flag.
            if (!isRedPackCountTimerStop) {
                startAndDelayStopRedPacketProgress();
            }
        }
    }

    private void setRedPacketProgressDisable() {
        redPacketProgressView.setRedPacketIconIv(R.drawable.ic_red_packet_disable);
        redPacketProgressView.setRoundProgressBarUnreachColor(Color.parseColor("#E4E4E4"));

        redPacketProgressView.resetRedPacketProgress();
    }

    private boolean isRedPacketNetworkLoading() {
        // True while either the duration request or the award request is in flight.
        return redPacketDurationLoadStatusType == LoadStatusType.Loading || readTaskAwardLoadStatusType == LoadStatusType.Loading;
    }

    /**
     * The stop flag is cleared before the checks, so even a refused start lets a later
     * setRedPacketCountTimer run the progress again.
     */
    private void startAndDelayStopRedPacketProgress() {
        isRedPackCountTimerStop = false;
        if (redPacketProgressView.getVisibility() != View.VISIBLE
                || isReadTaskComplete
                || isRedPacketNetworkLoading()
                || readTaskAwardLoadStatusType == LoadStatusType.LoadFailed) {
            return;
        }

        // Drops any pending auto-stop, so the 6-second window in delayStopRedPacketProgress counts
        // from this start.
        mHandler.removeMessages(23);

        startRedPacketProgress();
        delayStopRedPacketProgress();
    }

    private void startRedPacketProgress() {
        // A running timer keeps its progress instead of being restarted from zero.
        if (redPacketProgressView.isCountTimerRunning()) {
            return;
        }
        redPacketProgressView.setProgressMillisecond(redPacketCountTimerMillisecond);
        redPacketProgressView.startTimer();
    }

    private void stopRedPacketProgress() {
        isRedPackCountTimerStop = true;
        if (redPacketProgressView.getVisibility() == View.VISIBLE) {
            redPacketProgressView.cancelTimer();

            // The second teaching tip is shown only once, recorded through PromotionCacheUtils, on
            // the first stop while the view is visible.
            if (!PromotionCacheUtils.isReadTipSecondShowed()) {
                readTeachingTv.setText(R.string.promotion_read_teaching_second);
                PromotionCacheUtils.putReadTipSecond();

                showReadTeaching();
            }
        }
    }

    private void hideRedPacketAllView() {
        hideRedPacketProgressView();
        setRedPacketToLoginIvVisibility(View.GONE);
    }

    private void setRedPacketToLoginIvVisibility(int visibility) {
        if (redPacketToLoginIv.getVisibility() != visibility) {
            redPacketToLoginIv.setVisibility(visibility);
        }
    }

    private void showRedPacketProgressView() {
        if (redPacketProgressView.getVisibility() != View.VISIBLE) {
            redPacketProgressView.setVisibility(View.VISIBLE);
        }
        // The login icon and the progress view are never visible together.
        setRedPacketToLoginIvVisibility(View.GONE);

        // The first teaching tip is shown only once, recorded through PromotionCacheUtils.
        if (!PromotionCacheUtils.isReadTipFirstShowed()) {
            readTeachingTv.setText(R.string.promotion_read_teaching_first);
            PromotionCacheUtils.putReadTipFirst();

            showReadTeaching();
        }
    }

    private void hideRedPacketProgressView() {
        if (redPacketProgressView.getVisibility() != View.GONE) {
            redPacketProgressView.setVisibility(View.GONE);
        }
    }

    private void showRedPacketToLoginIv() {
        setRedPacketToLoginIvVisibility(View.VISIBLE);
        // The reverse of showRedPacketProgressView: only the login icon stays visible.
        if (redPacketProgressView.getVisibility() != View.GONE) {
            redPacketProgressView.setVisibility(View.GONE);
        }
    }

    private void cancelRedPacketAnimation() {
        if (redPacketProgressView.getVisibility() == View.VISIBLE) {
            redPacketProgressView.cancelAnimatorSet();
        }
    }

    private void delayStopRedPacketProgress() {
        // The video detail style never schedules the auto-stop, so there the progress runs until
        // something else stops it.
        if (!isVideoDetailStyle) {
            mHandler.sendEmptyMessageDelayed(23, 6000);
        }
    }

    private void getReadTaskAward() {
        // Loading blocks startAndDelayStopRedPacketProgress while the award request is in flight.
        readTaskAwardLoadStatusType = LoadStatusType.Loading;

        TaskAwardRequest taskAwardRequest = new TaskAwardRequest();
        taskAwardRequest.setSiteId(SettingCacheUtils.getSiteId());
        taskAwardRequest.setOperationId(infoId);
        taskAwardRequest.setType(1);
        promotionService.requestTaskAward(taskAwardRequest, new OnSuccessfulListener<TaskAwardResponse>() {

            @Override
            public void onSuccessful(TaskAwardResponse result, DataType type, Object... arg2) {
                if (isActivityExit()) {
                    return;
                }

                if (result.getState() == 1 && result.getResult() != null) {
                    readTaskAwardLoadStatusType = LoadStatusType.LoadSuccess;

                    int amount = ConvertUtils.toInt(result.getResult().getAmount());
                    redPacketProgressView.setGoldNumTv(amount);

                    redPacketProgressView.startAnimatorSet();

                    // Clears the complete flag and refetches the duration as a non-first load, so
                    // the next countdown state comes from the server.
                    isReadTaskComplete = false;
                    requestRedPacketCountTimerDuration(false);

                    if (!TextUtils.isEmpty(result.getResult().getFirstTitle())) {
                        readTeachingTv.setText(result.getResult().getFirstTitle() + "任务已完成，可前往发现页面领取奖励");
                        showReadTeaching();
                    }

                    EBus.getInstance().post("read_task_done");

                } else {
                    // LoadFailed keeps blocking startAndDelayStopRedPacketProgress until the next
                    // award request changes the status.
                    readTaskAwardLoadStatusType = LoadStatusType.LoadFailed;

                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... arg1) {
                if (isActivityExit()) {
                    return;
                }

                readTaskAwardLoadStatusType = LoadStatusType.LoadFailed;
                showToast(R.string.network_error_desert_tip);
            }
        });
    }

    private void showReadTeaching() {
        // 重置阅读提示显示时间
        mHandler.removeMessages(24);
        readTeachingTv.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.reading_teaching);
        readTeachingTv.startAnimation(animation);

        // 定时隐藏阅读提示
        mHandler.sendEmptyMessageDelayed(24, 4 * 1000);
    }

    /**
     * Receives comments posted on the EBus key "ch_receive_comment_info".
     */
    @SubscribeEBus(receiveKey = "ch_receive_comment_info")
    public void updateCommentInfo(DiscussInfo info) {
        commentListView.commentMsg(info);
    }

    private void aliLogRedPacketClick(String clickType) {
        AliLogParams params = new AliLogParams();
        params.put("Type", clickType);
        AliLogHelper.getInstance().customEvent("ContentDetail", "RedEnvelopeClick", params);
    }

    /*****************
     * 关注视频通知提示*
     ****************/

    private void toNotifySetting() {
        notifySwitchManager.toNotifySetting(getActivity());
        closeNotifyView();
        AliLogHelper.getInstance().customEvent("ContentDetail", EventNames.pre_authorize_confirm.name());
    }

    /**
     * 根据逻辑检测 是否显示通知提示
     */
    private void checkShowNotifyTip() {
        if (notifyLl.getVisibility() == View.VISIBLE) {
            return;
        }

        notifySwitchManager.checkFollowTipShow(new NotifySwitchManager.TipShowListener() {
            @Override
            public void onShow() {
                notifyLl.setVisibility(View.VISIBLE);
                AliLogHelper.getInstance().customEvent("ContentDetail", EventNames.pre_authorize_show
                        .name());
            }
        });
    }

    private void startNotifyTimer() {
        if (notifyTimer == null) {
            // One timer instance is created and reused; later calls only start it again.
            notifyTimer = new CountDownTimer(3, false);
            notifyTimer.setTimerListener(new CountDownTimer.TimerListener() {

                @Override
                public void timeUp(int id) {
                    notifyLl.setVisibility(View.GONE);
                }
            });
        }
        notifyTimer.startTimer();
    }

    private void startFollowTipTimer() {
        if (followTipTimer == null) {
            followTipTimer = new CountDownTimer(30, false);
            followTipTimer.setTimerListener(new CountDownTimer.TimerListener() {

                @Override
                public void timeUp(int id) {
                    try {
                        if (isActivityExit()) {
                            return;
                        }

                        // The follow tip appears only if the button still reads "follow" when the
                        // 30 count runs out. Failures, such as reading resources after detach, are
                        // swallowed.
                        if (followStatusTv.getText().equals(getResources().getString(R.string.detail_follow))) {
                            followTipLl.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
        followTipTimer.startTimer();
    }

    private void stopNotifyTimer() {
        if (notifyTimer != null) {
            notifyTimer.stopTimer();
        }
    }

    private void stopFollowTipTimer() {
        if (followTipTimer != null) {
            followTipTimer.stopTimer();
        }
    }

    /*****************
     * 配置页面*
     * @param view
     ****************/
    private void initErrorWebview(View view) {
        errorWebview = (CustomWebView) view.findViewById(R.id.errorWebview);
        WebViewUtil.getInstance().customUserAgent(errorWebview);
        errorWebview.getSettings().setJavaScriptEnabled(true);// 启用js脚本
        errorWebview.getSettings().setAllowFileAccess(true);
        errorWebview.setWebViewClient(new ErrorWebViewClient());
        // Page scripts reach this bridge under the name "WebviewJSBridge".
        errorWebview.addJavascriptInterface(new BaseJSBridge() {
            @Override
            protected WebView getWebView() {
                return errorWebview;
            }

            @Override
            protected Activity getActivity() {
                return DetailFragment.this.getActivity();
            }
        }, "WebviewJSBridge");

        // setMixedContentMode exists only from API 21.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            errorWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void loadErrorUrl() {
        // %d requires getSiteId to return an integer type, otherwise String.format throws.
        String url = String.format("%s/404/404.html?siteid=%d&sitename=%s", HttpURLConfig.getInstance().getGWebUrl(),
                ChInfoManager.INSTANCE.getSiteId(), SettingCacheUtils.getCityInfo().getCityName());
        errorWebview.loadUrl(url);
    }

    /*****************
     * 顶部广告*
     ****************/
    private void showWebAd() {
        // The Boolean tag records whether the ad is currently counted as shown.
        adWebViewBannerItem.setTag(true);
        showInterestLl();
    }

    private void hiddenWebAd() {
        adWebViewBannerItem.setTag(false);
        adWebViewBannerItem.setVisibility(View.GONE);
        hideInterestLl();
    }

    private void loadAd() {
        adWebViewBannerItem.setActivity(getActivity());
        // Stays null when the info has no tags, and null is what the ad URL builder then receives.
        LinkedHashSet<String> tag = null;
        if (msgInfo.getTagList() != null) {
            tag = tagListToLinkedHashSet(msgInfo.getTagList());
        }

        adWebViewBannerItem.setAdWebViewBannerListener(new AdWebViewBannerListener() {
            @Override
            public void onAdShow(String s, AdWebViewBannerType adWebViewType, UnionAdAliLogParam unionAdAliLogParam) {
                showWebAd();
            }

            @Override
            public void onAdClosed(String s, AdWebViewBannerType adWebViewType, UnionAdAliLogParam unionAdAliLogParam) {
                hiddenWebAd();
            }

            @Override
            public void onAdClicked(String adId, AdWebViewBannerType adWebViewType, UnionAdAliLogParam unionAdAliLogParam) {

            }

            @Override
            public void onRenderFail(String adCode, AdWebViewBannerType adWebViewType) {
                hiddenWebAd();
            }

            @Override
            public void onHeightChange(String s, int i) {
                // Height changes are routed through mHandler as message 25 instead of being
                // handled inline.
                sendMessage(25, i);
            }

        });

        String url = Ad.getInstance().getInfoHeaderAdUrl(msgInfo.getTagName(), tag);
        adWebViewBannerItem.loadAd(url);
    }

    /**
     * A null list gives null. Duplicate keys collapse, and the first occurrence keeps its
     * position.
     */
    private LinkedHashSet<String> tagListToLinkedHashSet(List<InfoTag> tagList) {
        LinkedHashSet<String> tagLinkedHashSet = null;
        if (tagList != null) {
            tagLinkedHashSet = new LinkedHashSet<String>();
            for (int i = 0; i < tagList.size(); i++) {
                InfoTag infoTag = tagList.get(i);
                tagLinkedHashSet.add(infoTag.getKey());
            }
        }
        return tagLinkedHashSet;
    }

    private void setAdWebViewHeight(int heigth) {
        // Any height of 0 or less is treated as no ad.
        if (heigth > 0) {
            showWebAd();
        } else {
            hiddenWebAd();
        }
    }

    private void getEffectInfo() {
        userOperationService.getEffectInfo(LongUtils.valueOf(infoId), new OnSuccessfulListener<EffectInfoResponse>() {

            @Override
            public void onSuccessful(EffectInfoResponse result, DataType type, Object... arg2) {
                updateEffectViews(result);
            }

            // Errors are ignored; the effect views keep their current values.
            @Override
            public void onError(ErrorType errorType, Object... arg1) {
            }
        });
    }

}

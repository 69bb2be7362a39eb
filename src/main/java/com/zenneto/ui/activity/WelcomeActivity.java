/*
 * Runs the app's launch screen: it shows a splash ad, decides when startup may continue, and then
 * routes to the city list, the main page, a game page or a deep-link target. On a cold start,
 * onCreate either asks for privacy-protocol consent or calls init, and then loadAd picks a
 * self-built image ad, one of three union splash SDKs, or a default image. Three flags meet in
 * toStart: timerdone is set when the ad countdown or an ad callback ends, logined is set by the
 * login check, and started makes the hand-off run once. A scheme launch into an already started
 * app skips both ads and login and jumps at once. A warm boot finishes as soon as the ad is done.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenneto.ad.OnSplashAdListener;
import com.zenneto.ad.amps.AMPSAd;
import com.zenneto.ad.amps.AMPSUtil;
import com.zenneto.ad.chuanshanjiaad.TTAdHelper;
import com.zenneto.ad.chuanshanjiaad.TTAdManagerConfig;
import com.zenneto.ad.startad.AdLoadInfo;
import com.zenneto.ad.startad.AppStartAd;
import com.zenneto.ad.tencentad.TencentAd;
import com.zenneto.ad.tencentad.TencentInitUtil;
import com.zenneto.bundle.BundleFactory;
import com.zenneto.caches.AppCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.config.Configure;
import com.zenneto.config.LocalSlideHiddenConfig;
import com.zenneto.data.MapLocationInfo;
import com.zenneto.im.manager.CIMManager;
import com.zenneto.livedata.ConfigDataEntries;
import com.zenneto.livedata.SyncDataEntries;
import com.zenneto.log.UserLog;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.AccountOperation;
import com.zenneto.logic.AccountVerify;
import com.zenneto.logic.CityChange;
import com.zenneto.managers.AuditManager;
import com.zenneto.medal.Medal;
import com.zenneto.navbartab.NavBarTabFactory;
import com.zenneto.netdata.beans.ad.AdData;
import com.zenneto.netdata.beans.login.PhoneLoginResponse;
import com.zenneto.netdata.beans.login.PhoneLoginResult;
import com.zenneto.netdata.beans.user.UserConfigsResponse;
import com.zenneto.netdata.request.login.AutoLoginRequest;
import com.zenneto.netdata.service.LoginService;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.push.PushActivityJump;
import com.zenneto.push.PushInfo;
import com.zenneto.recommend.RecommendConfig;
import com.zenneto.recommend.RecommendList;
import com.zenneto.recommend.RecommendSp;
import com.zenneto.response.UserConfigInfo;
import com.zenneto.response.WebSite;
import com.zenneto.response.WebSiteSort;
import com.zenneto.scheme.IndentifyScheme;
import com.zenneto.sharedpreferences.LocationSP;
import com.zenneto.sharedpreferences.PushSwitchSp;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.specialsite.SpecialCityFactory;
import com.zenneto.support.CountDownTimer;
import com.zenneto.theme.ThemeFactory;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.WelcomLayoutBinding;
import com.zenneto.ui.view.ProtocolDialog;
import com.zenneto.ui.view.TipConfirmDialog;
import com.zenneto.utils.FastBlur;
import com.zenneto.utils.ImageUtils;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.RepeatClick;
import com.zenneto.utils.Utility;
import com.cloud.cache.greens.DBManager;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.CountdownExecutor;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.events.Action0;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.observable.ObservableComponent;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.SharedPrefUtils;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splash and routing screen; its fields carry state between async ad, login and location callbacks
 * and the lifecycle methods.
 */
public class WelcomeActivity extends BaseFragmentActivity {
    private static String TAG = "WelcomeActivity:";

    private WelcomLayoutBinding binding;
    /**
     * Set when the ad countdown ends, an ad fails or is skipped, or in onPause after a union ad
     * click; it is one of the three conditions in toStart.
     */
    private boolean timerdone = false;
    /**
     * Guards toStart so setCity and startFirstActivity run at most once, even when the timer,
     * login and onResume paths all call toStart.
     */
    private boolean started = false;
    /**
     * Set by checkLoginValid for a valid token, by autoLogin when no account is saved, or when the
     * auto-login request completes.
     */
    private boolean logined = false;
    private PushInfo pushInfo;
    private String wxExtInfo;
    /**
     * Read from the "is_warn_boot" extra; when true, init is skipped and timingFinishedJump just
     * finishes this screen.
     */
    private boolean isWarmBoot;
    /**
     * Makes loadAd run once per instance, whether it is reached from onCreate or later from the
     * protocol-consent path.
     */
    private boolean isLoadAd;
    private boolean isUnionAdLoaded=false;   //是否显示联盟广告
    private boolean isUnionAdClick=false;   //是否点击联盟广告
    /**
     * True when handleSchemeData accepted the launch intent; loadAd then does nothing.
     */
    private boolean isScheme;
    /**
     * Set whenever the intent carries both a scheme and data, even if the scheme path is later
     * refused; registerStartUserLog then reports start way 3.
     */
    private boolean hasScheme;
    /**
     * Kept so onDestroy can release the AMPS splash ad.
     */
    private AMPSAd ampsAd;

    /**
     * Countdown total for a shown ad, passed to countdownExecutor by startCountDown.
     */
    private int residenceTotalTiming = 6;
    /**
     * Countdown total when no ad could be shown; used by getAdError with no visible skip text.
     */
    private int errorTotalTiming = 5;

    private ConfigDataEntries configDataEntries = new ConfigDataEntries();

    private TipConfirmDialog tipConfirmDialog;

    /**
     * Watchdog for loadTencentAd; it is created lazily once and then restarted on each load.
     */
    private CountDownTimer tencentAdtimer;

    /**
     * Last location from the location bus event; it stays null once a site has been chosen, and
     * setCity then does nothing.
     */
    private MapLocationInfo locResult;

    /**
     * Returns true only for the four push event types that need a signed-in user; null or empty
     * returns false.
     */
    public boolean isNeedLoginType(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        return type.equals("Reply")
               || type.equals("Mention") ||
               type.equals("Fans")
               || type.equals("MyReward");
    }

    /**
     * Continues only when the ad timer is done, login handling has finished and no earlier call
     * has started; setCity runs first so a located city is saved before routing.
     */
    private void toStart() {
        if (timerdone && !started && logined) {
            started = true;
            setCity();
            startFirstActivity();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 关闭启动画面渐变过渡效果，防止看到启动画面结束后的闪屏
        overridePendingTransition(0, 0);
    }

    // 如果是初次使用的，就进入 城市列表页，否则就进入main主页
    private void startFirstActivity() {
        // A site id of 0 means no city has been chosen yet, so the city list is shown instead of
        // the main page.
        int siteID = SettingCacheUtils.getSiteId();
        if (siteID == 0) {
            startCityList();
        } else {
            // Loads the local slide-hidden state for the chosen site before the main page opens.
            getLocalSlideHiddenState(siteID);
            startMainActivity(pushInfo);
        }
        // The splash screen always closes after routing, whichever page was started.
        finish();
    }

    /**
     * 启动主页
     */
    private void startMainActivity(final PushInfo pushInfo) {
        // Starts MainActivity first; each jump below is delayed so it lands on top of that page.
        startMainActivity();

        // Only one source is followed, in the order push, then wx_ext_info, then the intent
        // action; the push and wx branches return, so only the action branch and plain launches
        // reach the circle-id check.
        if (pushInfo != null) { // 来自推送的 pushInfo
            // A push that needs login while no access token exists is dropped, and the main page
            // alone is shown.
            if (MyApplication.getInstance().getAccessToken() == null && isNeedLoginType(pushInfo.getEventsType())) { // 待登陆的 需要登陆的
                return;
            }
            delayPushJump(pushInfo);
            return;
        } else if (!TextUtils.isEmpty(wxExtInfo)) {
            delayWxJump();
            return;
        } else if (!TextUtils.isEmpty(getIntent().getAction())) {
            String action = getIntent().getAction();
            if (action.equals("com.zenneto.ui.POST") ||
                    action.equals("com.zenneto.ui.MESSAGE") ||
                    action.equals("com.zenneto.ui.JOB")) {
                delayActionJump(action);
            }
        }

        // Extracts a numeric circle id from the intent data; for example data ending in "?id=42"
        // gives 42, and a community page opens one second later.
        long id = getCircleId(getIntent().getDataString());
        if (id > 0) {
            HandlerManager.getInstance().postDelayed(new RunnableParamsN<Object>() {
                @Override
                public void run(Object... objs) {
                    // Skips the jump when no activity has been created yet, like the other delayed
                    // jumps in this class.
                    if (MyApplication.getInstance().getRecentlyCreateActivity() == null) {
                        return;
                    }
                    RedirectUtils.startActivity(WelcomeActivity.this, CommunityMainActivity.class,
                            new MapEntryItem("community_id", id));
                }
            }, 1000);
        }
    }

    /**
     * Waits 1000 ms so the main page can come up, then hands the push to PushActivityJump using
     * the most recently created activity as the context.
     */
    private void delayPushJump(final PushInfo pushInfo) {
        HandlerManager.getInstance().postDelayed(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... objs) {
                Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
                if (activity == null) {
                    return;
                }
                PushActivityJump pushActivityJump = new PushActivityJump(activity);
                pushActivityJump.jump(pushInfo);
            }
        }, 1000);
    }

    /**
     * Called for a skip click or a union ad dismiss: it moves on first, then logs an UnionAdClose
     * event only when a union ad actually loaded and an AdInfo is known.
     */
    private void handleSkipAdEvent(AdInfo adInfo) {
        timingFinishedJump();
        if (isUnionAdLoaded && adInfo != null) { // 联盟广告埋点
            aliLogUnionAd("UnionAdClose", adInfo.adId, adInfo.unionAdId, adInfo.adType);
        }
    }

    public void onCountdownTimeClick(View view) {
        // The tag must be an AdInfo or null; loadTTSplashAd, getAdOnComplete and loadAMPSSplashAd
        // store one on timeLl.
        AdInfo adInfo = (AdInfo) view.getTag();
        handleSkipAdEvent(adInfo);
    }

    /**
     * Reads the AdData stored as the image tag by getAdOnComplete; no tag or an empty link URL
     * makes the tap a no-op.
     */
    public void onAdImageClick(View view) {
        final AdData adInfo = (AdData) binding.adImageIv.getTag();
        if (adInfo == null) {
            return;
        }
        final String url = adInfo.getLinkUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 避免重复点击
        binding.adImageIv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The link is opened 500 ms later, while the click statistics and
                // timingFinishedJump below run right away.
                Utility.overrideUrl(url, WelcomeActivity.this, null,
                        "Welcome", null, adInfo.getAdId());
            }
        }, 500);
        aLiYunStatisticsAdClick();
        aliLogAdClick(adInfo);

        timingFinishedJump();
    }

    /**
     * Drives the visible skip countdown; the tick callbacks only touch the view, and
     * onPostExecutor ends the splash.
     */
    private CountdownExecutor countdownExecutor = new CountdownExecutor() {

        @Override
        protected void onPerExecutor(long millisUntilFinished, Object obj) {
            // startCountDown sets a tag on timeTv; getAdError does not, so in the error path the
            // countdown runs hidden.
            if (binding.timeTv.getTag() == null) {
                return;
            }
            binding.timeTv.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onUiDoingExecutor(long countdownTime, Object obj) {
            // A zero value is not shown; for example a count of 3 renders as "跳过(3s)".
            if (countdownTime <= 0) {
                return;
            }
            binding.timeTv.setText(String.format("跳过(%ss)", countdownTime));
        }

        @Override
        protected void onPostExecutor(Object obj) {
            binding.timeTv.setVisibility(View.GONE);
            timingFinishedJump();
        }
    };

    /**
     * Common exit for every ad path: a warm boot just closes this screen, while a cold start marks
     * the timer done and tries toStart.
     */
    public void timingFinishedJump() {
        if (isWarmBoot) {
            finish();
            return;
        }

        timerdone = true;
        toStart();
    }

    private void resetAppStatus() {
        // Marks the app active and clears the saved address and coordinates, so older location
        // text is not reused after launch.
        AppCacheUtils.putAppActiveStatus(1);

        LocationSP lsp = new LocationSP(MyApplication.getInstance().getApplicationContext());
        lsp.saveAddress("");
        lsp.saveCoordinates("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding has to exist before setLightFullScreen, because the override below changes
        // timeLl's layout params.
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.welcom_layout);

        setLightFullScreen();

        binding.setHandler(this);
        
        // 防止重复启动
        if (!isTaskRoot() && getIntent() != null) {
            String action = getIntent().getAction();
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }

        // Before consent only the default image and the protocol dialog are shown; init and loadAd
        // run later from protocolOnPositive through reInit.
        if (!ChInfoManager.INSTANCE.isProtocolShow()) {
            setDefaultAdImage();
            showProtocolTipDialog();
            return;
        }

        // The scheme path runs only the common config and routes at once; it skips SDK init, the
        // login check and the ad wait.
        if (handleSchemeData()) {
            isScheme = true;

            initCommonConfig();

            String dataString = getIntent().getDataString();
            // Data containing "from=game" opens GameActivity with a refresh flag instead of the
            // normal first page.
            if (dataString != null && dataString.contains("from=game")) {
                startGameActivity();
            } else {
                startFirstActivity();
            }

            registerStartUserLog();
        } else {
            isScheme = false;
            isWarmBoot = getBooleanBundle("is_warn_boot");
            if (!isWarmBoot) {
                // A warm boot skips init, so logined stays false and only the ad path ends the
                // screen, through finish.
                init();
            }
        }

        // loadAd returns early on the scheme path, so this only shows an ad for normal launches.
        loadAd();
    }

    /**
     * The ad SDKs are initialized only while AuditManager reports the TT ad as not started; common
     * config then runs, and component.build starts the background login and sync work.
     */
    private void init() {
        if (!AuditManager.getInstance().isTTAdStarted()) {
            new TTAdManagerConfig().init();

            TencentInitUtil.initSDK(MyApplication.getInstance().getApplicationContext());

            AMPSUtil.initSDK(MyApplication.getInstance().getApplicationContext());
        }

        initCommonConfig();

        component.build();
    }

    /**
     * Also reads the push_info and wx_ext_info extras, which startMainActivity and
     * registerStartUserLog rely on, so it must run before routing.
     */
    private void initCommonConfig() {
        DBManager.getInstance().build(null);

        resetAppStatus();

        pushInfo = (PushInfo) getParcelableBundle("push_info");
        wxExtInfo = getStringBundle("wx_ext_info");

        configDataEntries.syncConfig();

        SyncDataEntries syncDataEntries = new SyncDataEntries();
        syncDataEntries.syncDraft();
        syncDataEntries.syncNetConfigData();

        initImSdk();
    }

    /**
     * Decides whether the storage check is due, using a cycle in minutes from remote config; an
     * empty, non-numeric or non-positive value always returns true without saving a time.
     */
    private boolean isNeedDetectStoragePermission() {
        String periodTime = Configure.getInstance().
                getStringParamValue("permissions_splash_storage_detection_cycle"); // 支持配置

        if (TextUtils.isEmpty(periodTime)) {
            return true;
        }

        if (!TextUtils.isDigitsOnly(periodTime)) { // 非数字 不处理
            return true;
        }

        long period = ConvertUtils.toLong(periodTime);

        if (period <= 0) {
            return true;
        }

        long lastTime =
                SharedPrefUtils.getPrefLong(this, "permissions_splash_storage_detection_time");
        // With no stored time, the current time is saved and the check is due.
        if (lastTime <= 0) {
            savePermissionSplashStorageDetectionTime();
            return true;
        }

        long currTime = System.currentTimeMillis();

        // For example, a cycle of 30 and a last check 45 minutes ago gives 45 >= 30, so the time
        // is stamped again and true is returned.
        if ((currTime - lastTime) / 60000 >= period) { // 周期以分钟计
            savePermissionSplashStorageDetectionTime();
            return true;
        }

        return false;
    }

    private void savePermissionSplashStorageDetectionTime() {
        SharedPrefUtils.setPrefLongApply(this.getApplicationContext(),
                "permissions_splash_storage_detection_time", System.currentTimeMillis());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // After two of the wake-up types, or after a union ad click, toStart is retried 100 ms
        // later; it still only proceeds when all three flags are set.
        int backType = wakeUpFromBackstageType();
        if (backType == 4 || backType == 5 || isUnionAdClick) {
            HandlerManager.getInstance().postDelayed(new RunnableParamsN<Object>() {
                @Override
                public void run(Object... objs) {
                    toStart();
                }
            }, 100);
        }

        // canJumpImmediately is false after onPause; if an AMPS dismiss has set it to true in the
        // meantime, the deferred jump happens here.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }

        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // A union ad click sends the user away, so on a cold start the timer is marked done and
        // the countdown stopped, and onResume can then go on through toStart.
        if (isUnionAdClick && !isWarmBoot) {
            timerdone = true;
            countdownExecutor.stop();
        }

        // Tells jumpWhenCanClick that the screen is not in front, so a dismiss while paused is
        // held until onResume.
        canJumpImmediately = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopLoadTencentAdTimer();
        if (ampsAd != null) {
            ampsAd.destroySplashAd();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back and home keys are consumed so the splash cannot be left before routing.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // *******************

    /**
     * 以下方法为登录的方法逻辑
     *
     */

    // 检查登录是否有效
    private void checkLoginValid() {
        // A valid stored token counts as signed in at once; otherwise autoLogin is tried.
        TokenFactory factory = TokenFactory.getInstance(this);
        if (factory.checkTokenValid()) { // 有有效的token ，已登陆
            logined = true;
        } else { // 没有，或者无效
            autoLogin();
        }
    }

    // 自动登录，用保存的账号和密码进行登录
    private void autoLogin() {
        UserInfo userInfo = new UserInfo(this);
        // With no saved account there is nothing to try, so login handling is marked finished at
        // once.
        if (userInfo.isEmpty()) { // 如果没有
            logined = true;
        } else { // 如果有，用保存的账号密码信息登录
            AutoLoginRequest autoLoginRequest = new AutoLoginRequest();
            autoLoginRequest.setUserName(userInfo.getName());
            autoLoginRequest.setPassword(userInfo.getPassword());
            autoLoginRequest.setEncryptPassword(userInfo.getEncryptPassword());

            LoginService loginService = new LoginService();
            loginService.autoLogin(autoLoginRequest, new OnSuccessfulListener<PhoneLoginResponse>() {
                @Override
                public void onSuccessful(PhoneLoginResponse response, DataType dataType, Object... args) {
                    PhoneLoginResult loginResult = response.getResult();

                    // A state other than 1, a missing result or a user id <= 0 rejects the login;
                    // onCompleted still runs toStart.
                    if (response.getState() != 1 || loginResult == null || loginResult.getUserID() <= 0) { // 登录信息无效
                        return;
                    }

                    // args[0] is the UserInfo passed as the trailing argument of autoLogin below.
                    UserInfo userInfo = (UserInfo) args[0];

                    AccountOperation operation = new AccountOperation();
                    AccountOperation.AccountInfo accountInfo = operation.new AccountInfo(
                            userInfo.getName(),
                            null,
                            loginResult.getPassWord(),
                            loginResult.getUserID(),
                            loginResult.getAccessToken());

                    // Saves the account with the new password and token; the medal fetch and login
                    // log follow.
                    operation.login(accountInfo, false);

                    Medal.getInstance().getLoginedUserMedal(getActivity());
                    registerUserLog(1);
                }

                @Override
                public void onCompleted(Object... args) {
                    // logined is set in onCompleted, not in onSuccessful, so a rejected auto-login
                    // does not hold the launch once the request completes.
                    logined = true;
                    toStart();
                }
            }, userInfo);
        }
    }

    /**
     * Skip-logging data stored as the timeLl tag; getAdOnComplete stores an empty one, with id 0
     * and type 0.
     */
    private class AdInfo {
        private long adId;
        private String unionAdId;
        private int adType; // 1.Tencent 2.TT 5.AMPS
    }

    /**
     * 以下方法用于路由，启动页面
     *
     */

    /**
     * 启动主页(内部有导航tab切换)
     */
    private void startMainActivity() {
        // Builds the main-page intent from the same sources as startMainActivity(PushInfo):
        // push_type for a push (an empty string when the type is null), or tab index 1 for a talk
        // wx link or the TALK action.
        Intent intent = new Intent(this, MainActivity.class);
        if (pushInfo != null) { // 来自推送的
            String postType = pushInfo.getEventsType(); // 为null时发个空字符串
            intent.putExtra("push_type", postType == null ? "" : postType);
        } else if (!TextUtils.isEmpty(wxExtInfo)) {
            IndentifyScheme indentifyScheme = new IndentifyScheme();
            if (indentifyScheme.isTalk(wxExtInfo)) {
                intent.putExtra("main_activity_index", 1);
            }
        } else if (!TextUtils.isEmpty(getIntent().getAction()) && getIntent().getAction().equals("com.zenneto.ui.TALK")) {
            intent.putExtra("main_activity_index", 1);
        }
        startActivity(intent);
    }

    private void startCityList() {
        ActivityJump.startCityListActivity(this, "first_open");
    }

    private void registerStartUserLog() {
        // Start way: 2 for a push, 3 when a scheme was present, otherwise 1.
        int way = 1;
        if (pushInfo != null) {
            way = 2;
        } else if (hasScheme) {
            way = 3;
        }
        UserLog userLog = new UserLog();
        userLog.registerStartUserLog(this, way);
    }

    /**
     * 以下方法为加载启动广告的方法逻辑
     *
     */

    /**
     *  加载第一个广告(可以是自建可以执行广告，也可以是联盟广告)
     */
    private void loadAd() {
        // Runs at most once, and never for a scheme launch.
        if (isLoadAd || isScheme) {
            return;
        }
        isLoadAd = true;

        AppStartAd appStartAd = AppStartAd.getInstance(getActivity());
        appStartAd.setAdLoadListener(new AppStartAd.AdLoadListener() {
            @Override
            public void onComplete(AdLoadInfo adInfo) {
                // The self-built ad gets the bottom logo and then an image and a countdown.
                showBottomLogoImage();
                getAdOnComplete(adInfo);
            }

            @Override
            public void onFail() {
                // No ad: the default image and a hidden 5-count countdown.
                getAdError();
            }

            @Override
            public void onTencentAd(final long adID, final String tencentAdID) {
                new Action0() {
                    @Override
                    public void call() {
                        // The default image is shown as a backdrop while the Tencent splash loads.
                        setDefaultAdImage();
                        loadTencentAd(adID, tencentAdID);
                    }
                }.call();
            }

            @Override
            public void onTTSplashAd(long adId, String unionAdId) {
                // The TT ad is used only if its SDK was started; otherwise the error path is
                // taken.
                if (AuditManager.getInstance().isTTAdStarted()) {
                    showBottomLogoImage();
                    loadTTSplashAd(adId, unionAdId);
                } else {
                    getAdError();
                }
            }

            @Override
            public void onAMPSSplashAd(long adId, String appid) {
                delayLoadAMPSSplashAd(adId, appid);
            }
        });
        appStartAd.loadAd();
    }

    /**
     * 加载聚合联盟广告
     * @param adId
     * @param unionAdId
     */
    private void loadTTSplashAd(long adId, final String unionAdId) {
        // The countdown starts only once the ad loads; a failure moves on at once.
        TTAdHelper adHelper = new TTAdHelper(this);
        adHelper.loadSplashAd(unionAdId, binding.splashFl, new OnSplashAdListener() {
            @Override
            public void onADLoaded(String adUnionId) {
                isUnionAdLoaded=true;
                startCountDown();
                aliLogUnionAd("UnionAdLoad", adId, adUnionId, 2);
            }

            @Override
            public void onADClicked(String adUnionId) {
                isUnionAdClick=true;
                aliLogUnionAd("UnionAdClick", adId, adUnionId, 2);
            }

            @Override
            public void onADExposure(String adUnionId) {
                aliLogUnionAd("UnionAdShow", adId, adUnionId, 2);
            }

            // Dismiss does nothing here; the countdown or a skip click ends this ad.
            @Override
            public void onDismiss() {

            }

            @Override
            public void onFailed(String message) {
                timingFinishedJump();
            }
        });

        // Tag for handleSkipAdEvent, so a skip after a loaded TT ad logs UnionAdClose with type 2.
        AdInfo adInfo = new AdInfo();
        adInfo.adId = adId;
        adInfo.unionAdId = unionAdId;
        adInfo.adType = 2;
        binding.timeLl.setTag(adInfo);
    }


    /**
     * 加载自建可执行广告
     * @param adInfo
     */
    private void getAdOnComplete(AdLoadInfo adInfo) {
        // The AdData tag is what onAdImageClick and getAdId read later.
        binding.adImageIv.setTag(adInfo.getAdInfo());
        setAdImage(adInfo);

        AdInfo info = new AdInfo();
        binding.timeLl.setTag(info);
        startCountDown();
    }

    private void startCountDown() {
        // The tag lets onPerExecutor show the skip text; getAdError leaves it unset.
        binding.timeTv.setTag(residenceTotalTiming); // 加个tag 用于判定是否显示
        countdownExecutor.setCountdownTotalTime(residenceTotalTiming); // 设置总时间
        countdownExecutor.start(); //开启
    }

    private void showBottomLogoImage() {
        // Animation failures are only printed so that showing the logo never stops the launch.
        try {
            binding.lyLogo.setVisibility(View.VISIBLE);
            binding.lyLogo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.welcom_fade_in));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果加载第一个广告（可执行广告）失败
     */
    private void getAdError() {
        // Fallback for a failed or unusable ad: the default image with a hidden 5-count countdown,
        // after which timingFinishedJump runs.
        setDefaultAdImage();

        countdownExecutor.setCountdownTotalTime(errorTotalTiming);
        countdownExecutor.start();
    }

    /**
     * 设置启动页默认图 铺启动页面背景图
     */
    private void setDefaultAdImage() {
        // CENTER_CROP fills the screen with the background drawable, whatever its aspect ratio.
        binding.adImageIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.adImageIv.setImageResource(R.drawable.bg_welcome);
        binding.adImageIv.setVisibility(View.VISIBLE);
        binding.adImageIv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.welcom_fade_in));
    }

    /**
     * 设置广告图片
     * @param adInfo
     */
    private void setAdImage(AdLoadInfo adInfo) {
        // A null path returns without showing the view or logging AdShow.
        String path = adInfo.getPath();
        if (path == null) {
            return;
        }
        File file = new File(path);

        // Glide decodes the file into a bitmap in the background; setBlurBitmap then shows it.
        Glide.with(this).asBitmap().load(file).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                setBlurBitmap(resource);
            }
        });
        // The view is made visible and faded in before the bitmap is ready.
        binding.adImageIv.setVisibility(View.VISIBLE);
        binding.adImageIv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.welcom_fade_in));

        aliLogAdShow(adInfo.getAdInfo());
    }

    /**
     * The blur runs through ChRxJavaUtils.doAsyncCallbackInMain, and onNext shows the sharp bitmap
     * together with the blurred layer.
     */
    public void setBlurBitmap(final Bitmap srcBitmap) {
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        return blur(bitmap);
                    }
                }, srcBitmap)
                .subscribe(new DefaultChRxObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        binding.adImageIv.setImageBitmap(srcBitmap);

                        // A blurred layer is shown behind the sharp image when blur succeeded;
                        // otherwise the sharp image is cropped to fill.
                        if (bitmap != null) {
                            binding.adImageBlur.setImageBitmap(bitmap);
                            binding.adImageBlur.setVisibility(View.VISIBLE);
                        } else {
                            binding.adImageIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }
                });
    }

    /**
     * Scales the ad to the screen size minus 100 dp, shrinks it 30 times, and blurs that with
     * radius 10; any error or OutOfMemoryError returns null.
     */
    private Bitmap blur(Bitmap srcBitmap) {
        try {
            float scaleRation = 30;

            int width = Utility.getScreenWidth();
            // For example 1080x2340 px with 100 dp = 300 px gives 1080x2040, and the scaled bitmap
            // is 36x68.
            int height = Utility.getScreenHeight() - Utility.dip2px(100);

            Bitmap srcBmp = ImageUtils.expandBitmap(srcBitmap, width, height);

            Bitmap scalebmp = Bitmap.createBitmap((int) (width / scaleRation),
                    (int) (height / scaleRation), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scalebmp);
            // Scaling the canvas by 1/30 draws the expanded bitmap into the small one, with bitmap
            // filtering.
            canvas.scale(1 / scaleRation, 1 / scaleRation);
            Paint paint = new Paint();
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);  // 滤波处理
            canvas.drawBitmap(srcBmp, 0, 0, paint);
            return FastBlur.doBlur(scalebmp, 10, true);
        } catch (OutOfMemoryError o) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /***
     * 当广告图片显示时，记录广告日志
     * @param adInfo
     */
    private void aliLogAdShow(AdData adInfo) {
        // Nothing is logged without ad data or with an id <= 0; Url is added only when present.
        if (adInfo == null) {
            return;
        }
        long adId = adInfo.getAdId();
        if (adId <= 0) {
            return;
        }

        AliLogParams logParams = new AliLogParams();
        logParams.put("Id", adId);
        if (adInfo.getLinkUrl() != null) {
            logParams.put("Url", adInfo.getLinkUrl());
        }
        AliLogHelper.getInstance().customEvent("Welcom", "AdShow", logParams);
    }

    private void getLoginedUserMedal() {
        String accessToken = MyApplication.getInstance().getAccessToken();
        if (accessToken == null) {
            return;
        }

        Medal.getInstance().getLoginedUserMedal(this);
    }

    /**
     * Returns true only when the intent has a non-empty scheme and data and the app reports itself
     * already started; hasScheme is set even when false is returned.
     */
    private boolean handleSchemeData() {
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        String dataString = intent.getDataString();
        Logger.info("WelcomeActivity", "the scheme is " + dataString);
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(dataString)) {
            return false;
        }
        hasScheme = true;
        if (!MyApplication.getInstance().isAppStarted("ComponentInfo{com.zenneto.ui/com.zenneto.ui.activity")) {
            return false;
        }

        return true;
    }

    /**
     * 启动游戏比较特殊，需要刷新游戏
     */
    private void startGameActivity() {
        Intent mainIntent = new Intent(this, GameActivity.class);
        mainIntent.putExtra("refresh_game", true);
        startActivity(mainIntent);
        finish();
    }

    // ******************

    private ObservableComponent<Boolean, Object> component = new ObservableComponent<Boolean, Object>() {
        @Override
        protected Boolean subscribeWith(Object[] objects) {
            checkLoginValid();
            submitRecommendIds();
            getLoginedUserMedal();
            BundleFactory.getInstance().update();
            updateUserConfigs();

            checkTheme();

            // 更新用户信息
            updateUserInfo();
            NavBarTabFactory.getInstance().getNavBarTabConfigFromNet(false);
            return true;
        }

        @Override
        protected void nextWith(Boolean aBoolean, Object... objects) {
            // 记录启动日志
            registerStartUserLog();
        }
    };

    private void updateUserConfigs() {
        // Requests the user configs with "2" as the size value.
        String size = String.valueOf(2);
        UserOperationService service = new UserOperationService();
        service.getUserConfigs(size, new OnSuccessfulListener<UserConfigsResponse>() {
            @Override
            public void onSuccessful(UserConfigsResponse response, DataType type, Object... args) {
                List<UserConfigInfo> infos = response.getUserConfigs();
                if (ObjectJudge.isNullOrEmpty(infos) || response.getState() != 1) {
                    return;
                }
                for (UserConfigInfo info : infos) {
                    // Config type 2 is stored as the message-notify status plus one; for example a
                    // value of 0 is stored as 1.
                    if (info.getConfigType() == 2) {
                        int configVal = info.getConfigVal();
                        SettingCacheUtils.putMessageNotifyStatus(configVal + 1);
                    }
                }
            }
        });
    }

    private void checkTheme() {
        ThemeFactory.getInstance().check(this);
    }

    private void updateUserInfo() {
        if (MyApplication.getInstance().getAccessToken() == null) {
            return;
        }

        AccountVerify accountVerify = new AccountVerify();
        accountVerify.checkUserBindMobileState(this);
    }

    private long getAdId() {
        // Returns 0 when no self-built ad has been tagged, so the stats below skip the AdId.
        if (binding.adImageIv == null) {
            return 0;
        }
        AdData adInfo = (AdData) binding.adImageIv.getTag();
        if (adInfo == null) {
            return 0;
        }
        return adInfo.getAdId();
    }

    @Override
    protected void aLiYunPageProperties() {
        Map<String, String> pageProperties = new HashMap();
        long adId = getAdId();
        if (adId > 0) {
            pageProperties.put("AdId", String.valueOf(adId));
        }
        AliyunStatisticsUtil.getInstance().aLiYunPageProperties(pageProperties);
    }

    private void aLiYunStatisticsAdClick() {
        long adId = getAdId();
        if (adId <= 0) {
            return;
        }
        Map<String, String> pageProperties = new HashMap();
        pageProperties.put("AdId", String.valueOf(adId));
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Click", "Welcom", pageProperties);
    }

    /***
     * 当显示广告图片时，点击后记录广告日志
     * @param adInfo
     */
    private void aliLogAdClick(AdData adInfo) {
        // The caller has already rejected a null tag; ids <= 0 are not logged.
        long adId = adInfo.getAdId();
        if (adId <= 0) {
            return;
        }

        AliLogParams logParams = new AliLogParams();
        logParams.put("Id", adId);
        if (adInfo.getLinkUrl() != null) {
            logParams.put("Url", adInfo.getLinkUrl());
        }
        AliLogHelper.getInstance().customEvent("Welcom", "AdClick", logParams);
    }

    /**
     * Finds the operating site for a location: the district first, then the city, then the
     * special-city lists; returns null for no location or an empty site cache.
     */
    private WebSite getCityInfoByLoc(MapLocationInfo locationInfo) {
        if (locationInfo == null) {
            return null;
        }

        List<WebSite> operatingSiteInfos = SettingCacheUtils.getOperatingSiteInfo();
        if (ObjectJudge.isNullOrEmpty(operatingSiteInfos)) {
            return null;
        }

        WebSite webSite = null;
        String district = locationInfo.getDistrict();
        if (district != null) {
            webSite = getCityInfoByName(district, operatingSiteInfos);
        }
        if (webSite != null) {
            return webSite;
        }

        String city = locationInfo.getCity();
        if (city != null) {
            webSite = getCityInfoByName(city, operatingSiteInfos);
        }
        if (webSite != null) {
            return webSite;
        }

        return getSpecialCityInfoByLoc(locationInfo);
    }

    /**
     * Searches every site group only while special-city mode is on; within each group the district
     * is tried before the city, and the first group that matches wins.
     */
    private WebSite getSpecialCityInfoByLoc(MapLocationInfo mapLocationInfo) {
        if (mapLocationInfo == null) {
            return null;
        }

        if (!SpecialCityFactory.getInstance().isSpecialCity()) {
            return null;
        }
        List<WebSiteSort> allWebSite = SettingCacheUtils.getAllSiteInfo().getAllWebSite();
        if (ObjectJudge.isNullOrEmpty(allWebSite)) {
            return null;
        }

        WebSite webSite = null;
        String district = mapLocationInfo.getDistrict();
        String city = mapLocationInfo.getCity();
        for (WebSiteSort allData : allWebSite) {
            List<WebSite> sites = allData.getWebSiteArray();
            if (sites == null) {
                continue;
            }

            if (district != null) {
                webSite = getCityInfoByName(district, sites);
            }

            if (webSite == null && city != null) {
                webSite = getCityInfoByName(city, sites);
            }

            if (webSite != null) {
                break;
            }
        }

        return webSite;
    }

    /**
     * Prefix match in list order: for example a location name "Lintown" matches a site named
     * "Lin", and the first site that matches is returned.
     */
    private WebSite getCityInfoByName(String city, List<WebSite> sites) {
        for (int i = 0; i < sites.size(); ++i) {
            if (city.startsWith(sites.get(i).getWebSiteName())) {
                return sites.get(i);
            }
        }
        return null;
    }

    /**
     * Runs from toStart just before routing; it does nothing without a location or in special-city
     * mode, and otherwise saves and applies the matched city.
     */
    private void setCity() {
        if (locResult == null) {
            return;
        }

        if (SpecialCityFactory.getInstance().isSpecialCity()) {
            return;
        }
        WebSite webSite = getCityInfoByLoc(locResult);
        if (webSite == null) {
            return;
        }

        CityInfo cityInfo = new CityInfo();
        cityInfo.setCityName(webSite.getWebSiteName());
        cityInfo.setCitySite(webSite.getWebSiteID());
        cityInfo.setDomainName(webSite.getWebDomainName());
        SettingCacheUtils.putCityInfo(cityInfo);
        changeCity(cityInfo);
    }

    private void changeCity(CityInfo cityInfo) {
        new CityChange().selectCity(cityInfo, 0);
        // User log source 4 is recorded for a city set from location; auto-login uses 1.
        registerUserLog(4);
    }

    private void registerUserLog(int userFrom) {
        UserLog userLog = new UserLog();
        userLog.registerUserLog(this, userFrom);
    }

    @SubscribeEBus(receiveKey = "ch_bus_location_success")
    public void onEventLocationSuccess(MapLocationInfo locResult) {
        // A location that arrives after a site is chosen is ignored, so setCity keeps the user's
        // choice.
        if (SettingCacheUtils.getSiteId() > 0) { // 用户选择城市后不走定位回调
            return;
        }
        this.locResult = locResult;
    }


    private void submitRecommendIds() {
        RecommendSp sp = new RecommendSp(this);
        // The recommend tip flag is always cleared; ids are submitted only for recommend sites.
        sp.saveRecommendTip(false);

        if (!RecommendConfig.getInstance().isRecommendSite(SettingCacheUtils.getSiteId())) {
            return;
        }
        RecommendList recommendList = new RecommendList(this);
        recommendList.submitRecommendIds();
    }

    private void getLocalSlideHiddenState(int SiteId) {
        if (SiteId == 0) {
            return;
        }

        LocalSlideHiddenConfig config = new LocalSlideHiddenConfig();
        config.getLocalSlideHiddenState(SiteId);
    }

    /**
     * 加载腾讯优量汇广告
     */
    private void loadTencentAd(final long adID, final String tencentAdID) {
        // Reset so the watchdog and skip logging reflect only this load.
        isUnionAdLoaded = false;
        binding.timeLl.setVisibility(View.GONE);
        new TencentAd().loadAd(this, binding.splashFl, binding.timeLl, tencentAdID, new OnSplashAdListener() {
            @Override
            public void onADLoaded(String adDoId) {
                // Loading in time stops the watchdog and swaps the default image for the SDK view.
                isUnionAdLoaded = true;
                stopLoadTencentAdTimer();

                aliLogUnionAd("UnionAdLoad", adID, adDoId, 1);
                binding.adImageIv.setVisibility(View.GONE);
                showBottomLogoImage();
            }

            @Override
            public void onDismiss() {
                AdInfo adInfo = new AdInfo();
                adInfo.adId = adID;
                adInfo.unionAdId = tencentAdID;
                adInfo.adType = 1;
                // After a click, onPause and onResume continue the launch, so dismiss does not
                // jump a second time.
                if (!isUnionAdClick) {
                    handleSkipAdEvent(adInfo);
                }
            }

            @Override
            public void onADClicked(String adDoId) {
                isUnionAdClick = true;
                aliLogUnionAd("UnionAdClick", adID, adDoId, 1);
            }

            @Override
            public void onADExposure(String adDoId) {
                aliLogUnionAd("UnionAdShow", adID, tencentAdID, 1);
            }

            @Override
            public void onFailed(String message) {
                timingFinishedJump();
            }
        });
        // If nothing loads before the timer ends, the launch moves on without the ad.
        startLoadTencentAdTimer();
    }

    /**
     * 开始联盟广告加载倒计时
     */
    private void startLoadTencentAdTimer() {
        // Created on first use; later loads reuse the same timer and listener.
        if (tencentAdtimer == null) {
            tencentAdtimer = new CountDownTimer(6, false);
            tencentAdtimer.setTimerListener(new CountDownTimer.TimerListener() {
                @Override
                public void timeUp(int ts) {
                    // The check is made at time-up, so a load that finished earlier leaves the
                    // screen as it is.
                    if (!isUnionAdLoaded)
                        timingFinishedJump();
                }

            });
        }
        tencentAdtimer.startTimer();
    }

    /**
     * 结束联盟广告加载倒计时
     */
    private void stopLoadTencentAdTimer() {
        if (tencentAdtimer != null) {
            tencentAdtimer.stopTimer();
        }
    }

    /**
     * 联盟广告埋点
     * @param logKey
     * @param adID 自建广告审核通过后下发的ID
     * @param unionAdID  联盟广告平台提供的ID
     * @param adType 联盟广告平台类型：1,TencentAd   2,TTAd   5.AMPS
     */
    public void aliLogUnionAd(String logKey, long adID, String unionAdID,
                              int adType) {
        AliLogParams logParams = new AliLogParams();
        logParams.put("Id", adID);
        logParams.put("Sign", adType);
        logParams.put("UnionId", unionAdID);
        AliLogHelper.getInstance().customEvent("Welcom", logKey, logParams);
    }

    private void initImSdk() {
        CIMManager.getInstance().login();
    }

    /**
     * Matches the circle main deep link case-insensitively and parses the numeric id; empty data
     * or no match gives 0.
     */
    public long getCircleId(String data) {
        if(TextUtils.isEmpty(data)){
            return 0L;
        }
        Pattern p = Pattern.compile("com108sq://App/circle/main\\?id=(\\d+)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(data);
        if (m.find()) {
            return LongUtils.valueOf(m.group(1));
        }
        return 0;
    }

    /**
     * The first dialog agrees directly; declining opens a second dialog, kept in tipConfirmDialog,
     * that can still agree or open the protocol page.
     */
    private void showProtocolTipDialog(){
        ProtocolDialog dialog = new ProtocolDialog();
        dialog.showPrivacyDialog(WelcomeActivity.this, new ProtocolDialog.ProtocolOnClickListener() {
            @Override
            public void onPositiveButtonClick() {
                // Fast repeat taps on agree are ignored so that reInit runs once.
                if (RepeatClick.isFastDoubleClick())
                    return;
                protocolOnPositive();
            }

            @Override
            public void onNegativeButtonClick() {
                tipConfirmDialog = dialog.showViewDialog(WelcomeActivity.this, new ProtocolDialog.ProtocolOnClickListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        protocolOnPositive();
                    }

                    @Override
                    public void onNegativeButtonClick() {
                        ActivityJump.startWebViewProtocolActivity(
                                WelcomeActivity.this,
                                "https://m.app-site.example/www/protocol/?tofull=1");
                    }
                });
            }
        });
    }

    /**
     * Agreement is saved before reInit, so the next launch skips the dialog.
     */
    private void protocolOnPositive(){
        saveDefaultConfig();
        reInit();
    }

    // 点击同意后，保存同意状态，以及进行一些默认配置的保存
    private void saveDefaultConfig(){
        SharedPrefUtils.setPrefBoolean(getApplicationContext(), "is_show_protocol_tip", true);
        ChInfoManager.INSTANCE.saveProtocolShow(true);
        new PushSwitchSp(getApplicationContext()).saveStartStatus(1);
    }

    /**
     * After the app re-initializes, the usual init runs and the ad flow starts; onCreate returned
     * before loadAd, so isLoadAd is still false here.
     */
    private void reInit(){
        MyApplication.getInstance().reInit(new Action0() {
            @Override
            public void call() {
                init();
                toLoadAd();
            }
        });
    }

    private void toLoadAd() {
        // The default image from before consent is cleared so the ad flow starts from an empty
        // view.
        binding.adImageIv.setVisibility(View.GONE);
        binding.adImageIv.setImageDrawable(null);
        loadAd();
    }

    /**
     * 主页面刚启动，这里延时1s，等页面加载展示后再做跳转处理。
     */
    private void delayWxJump() {
        HandlerManager.getInstance().postDelayed(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... objs) {
                Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
                if (activity == null) {
                    return;
                }
                IndentifyScheme indentifyScheme = new IndentifyScheme();
                indentifyScheme.identifyAndJump(activity, wxExtInfo);
            }
        }, 1000);
    }

    /**
     * Opens the page for one of the three shortcut actions one second after the main page starts;
     * for POST the edit page is started with enter type 0 and a bottom-up animation.
     */
    private void delayActionJump(final String action) {
        HandlerManager.getInstance().postDelayed(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... objs) {
                Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
                if (activity == null) {
                    return;
                }
                if (action.equals("com.zenneto.ui.POST")) {
                    Intent intent = new Intent(activity, EditActivity.class); // 创建信息页
                    intent.putExtra("enter_edit_type", 0);
                    intent.putExtra("from", "PostSelect");
                    activity.startActivity(intent);
                    ActivityJump.startActivityFromBottom(activity); // 创建信息动画
                } else if (action.equals("com.zenneto.ui.MESSAGE")) {
                    ActivityJump.startMessageActivity(activity);
                } else if (action.equals("com.zenneto.ui.JOB")) {
                    ActivityJump.startForumActivity(activity, "找工作");
                }
            }
        }, 1000);
    }

    /**
     * Bus event that closes the second dialog, if it is open, and shows the first one again.
     */
    @SubscribeEBus(receiveKey = "toFullMode")
    public void toFullMode(){
        if (tipConfirmDialog != null && tipConfirmDialog.isShowing()) {
            tipConfirmDialog.dismiss();
        }

        showProtocolTipDialog();
    }

    /**
     * True while the screen is in front (set in onResume, cleared in onPause); jumpWhenCanClick
     * reads it to jump now or after the next resume.
     */
    public boolean canJumpImmediately = false;

    /**
     * When resumed, it jumps now; when paused, it sets the flag so the next onResume does the
     * jump.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            timingFinishedJump();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void setLightFullScreen() {
        super.setLightFullScreen();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.timeLl.getLayoutParams();
            // For example a 72 px status bar plus 18 dp = 54 px gives a 126 px top margin for the
            // skip area.
            params.topMargin = Utility.getStatusBarHeight() + Utility.dip2px(18);
            binding.timeLl.setLayoutParams(params);
        }
    }

    /**
     * If the AMPS SDK is not started yet, one retry is made 1000 ms later; loadAMPSSplashAd checks
     * again and falls back to the error path.
     */
    private void delayLoadAMPSSplashAd(final long adId, final String appid) {
        if (AuditManager.getInstance().isAmpsAdStarted()) {
            loadAMPSSplashAd(adId, appid);
        } else {
            HandlerManager.getInstance().postDelayed(new RunnableParamsN<Object>() {
                @Override
                public void run(Object... objects) {
                    loadAMPSSplashAd(adId, appid);
                }
            }, 1000);
        }
    }

    /**
     * 加载AMPS 开屏广告
     */
    private void loadAMPSSplashAd(final long adId, String appid) {
        // Any exception or missing appid leads to the default-image error path; no countdown
        // starts on load, so the screen ends through onDismiss or onFailed.
        try {
            if (!AuditManager.getInstance().isAmpsAdStarted()) {
                getAdError();
                return;
            }

            binding.timeLl.setVisibility(View.GONE);
            if (TextUtils.isEmpty(appid)) {
                getAdError();
                return;
            }
            ampsAd = new AMPSAd();
            ampsAd.loadSplashAd(WelcomeActivity.this, appid, adId, binding.splashFl, new OnSplashAdListener() {
                @Override
                public void onADLoaded(String adUnionId) {
                    isUnionAdLoaded = true;
                    aliLogUnionAd("UnionAdLoad", adId, adUnionId, 5);
                }

                @Override
                public void onADClicked(String adUnionId) {
                    isUnionAdClick = true;
                    aliLogUnionAd("UnionAdClick", adId, adUnionId, 5);
                }

                @Override
                public void onADExposure(String adUnionId) {
                    aliLogUnionAd("UnionAdShow", adId, adUnionId, 5);
                }

                @Override
                public void onFailed(String message) {
                    timingFinishedJump();
                }

                @Override
                public void onDismiss() {
                    // Defers the jump when the screen is paused, for example while an ad landing
                    // page is open.
                    jumpWhenCanClick();
                    aliLogUnionAd("UnionAdClose", adId, appid, 5);
                }
            });

            AdInfo adInfo = new AdInfo();
            adInfo.adId = adId;
            adInfo.unionAdId = appid;
            adInfo.adType = 5;
            // Tag used by handleSkipAdEvent to log a skip with type 5.
            binding.timeLl.setTag(adInfo);

            showBottomLogoImage();
        } catch (Exception e) {
            getAdError();
        }
    }
}

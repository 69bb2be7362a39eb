/*
 * Runs the app's launch screen: it shows a logo and an optional start ad with a skip countdown,
 * starts many background data refreshes, and then opens either the city picker or the main screen.
 * Three conditions must all hold before it moves on: the countdown is done, the login check is
 * done, and navigation has not already started. The countdown ending and the auto-login finishing
 * each post a message to one Handler, and toStart checks the flags each time. A location delivered
 * over EventBus may pick a city before navigation. Intents that carry scheme data while the app is
 * already running skip all of this and route at once.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.zenneto.ad.startad.AdJumpTimer;
import com.zenneto.ad.startad.AdLoadInfo;
import com.zenneto.ad.startad.AppStartAd;
import com.zenneto.bundle.BundleFactory;
import com.zenneto.city.CityInfo;
import com.zenneto.city.CitySiteFactory;
import com.zenneto.city.UpdateCity;
import com.zenneto.cloundimage.CloudImageConfig;
import com.zenneto.config.BrowserCountSiteConfig;
import com.zenneto.config.ConfigLocal;
import com.zenneto.config.Configure;
import com.zenneto.config.MainPageCacheConfig;
import com.zenneto.dns.CustomDnsUpdate;
import com.zenneto.domain.DomainUpdate;
import com.zenneto.event.MessageEvent;
import com.zenneto.forum.ForumUpdate;
import com.zenneto.forum.RecommendTagsUpdate;
import com.zenneto.gift.GiftUpdate;
import com.zenneto.goodshop.GoodShopUpdate;
import com.zenneto.hotinfo.HotInfoSiteUpdate;
import com.zenneto.http.HttpLoginHelper;
import com.zenneto.http.HttpUserOpHelper;
import com.zenneto.im.IMSDKHelper;
import com.zenneto.json.CommJson;
import com.zenneto.json.UserOpJson;
import com.zenneto.log.UserLog;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogParams;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.logic.AccountOperation;
import com.zenneto.logic.AccountVerify;
import com.zenneto.logic.CityChange;
import com.zenneto.medal.Medal;
import com.zenneto.medal.MedalUpdate;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.push.PushActivityJump;
import com.zenneto.push.PushInfo;
import com.zenneto.recommend.RecommendConfig;
import com.zenneto.recommend.RecommendList;
import com.zenneto.recommend.RecommendSp;
import com.zenneto.request.LoginRequest;
import com.zenneto.response.AppStartAdInfo;
import com.zenneto.response.LoginResponse;
import com.zenneto.response.UserConfigInfo;
import com.zenneto.response.UserConfigsResponse;
import com.zenneto.response.WebSite;
import com.zenneto.response.WebSiteSort;
import com.zenneto.sharedpreferences.AppStatus;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.specialsite.SpecialCityFactory;
import com.zenneto.theme.ThemeFactory;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.zenneto.video.shortvideo.VideoHelper;
import com.zenneto.weather.ConvenienceServices;
import com.zenneto.weather.WeatherFactory;
import com.zenneto.webview.WebViewCache;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class WelcomActivity extends BaseActivity {
    private static final String TAG = "WelcomActivity";
    private Context mContext;
    private static final int JUMP_TIMER = 3000;
    
    /**
     * Push payload read from the "push_info" extra in onCreate; null for a normal launch. It picks
     * the start log type and is forwarded to the main screen.
     */
    private PushInfo pushInfo;
    
    /**
     * Set in handleSchemeData whenever the intent has both a scheme and data, even if init still
     * runs afterwards, so registerStartUserLog then logs event type 3.
     */
    private boolean hasScheme;
    
    /**
     * Last located position, kept only while no city site is saved (see locationSuccess), and
     * consumed by setCity when navigation starts.
     */
    private AMapLocation locResult;
    
    public AdJumpTimer adJumpTimer;
    
    private ImageView logoImage;
    private GifImageView adImage;
    private TextView timeTv;
    
    /**
     * Gate flags for toStart. timerdone is set by timeUp, logined by the login check, and started
     * makes navigation happen only once even though several paths call timeUp.
     */
    private boolean timerdone = false;
    private boolean started = false;
    /**
     * Written from the background thread in checkSDCard and read when MESSAGE_TIMEDONE is handled.
     * It stays false until that thread reports a mounted card.
     */
    private boolean sdMounted = false;
    private boolean logined = false;
    private final int MESSAGE_HASSD = 1;
    private final int MESSAGE_NOSD = 2;
    private final int MESSAGE_TIMEDONE = 3;
    
    /**
     * Handles messages on the thread that created the activity. HASSD is posted when auto-login
     * finishes and TIMEDONE by timeUp. Either one may be the last condition toStart is waiting
     * for, so both try it. When the countdown ends and no storage was reported mounted, the
     * activity finishes without opening any screen.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_HASSD:
                    toStart();
                    break;
                case MESSAGE_NOSD:
                    Toast.makeText(WelcomActivity.this, getText(R.string.sdcard_null), Toast.LENGTH_SHORT).show();
                    break;
                case MESSAGE_TIMEDONE:
                    if (!sdMounted) {
                        finish();
                    } else {
                        toStart();
                    }
                    break;
            }
        }
    };
    
    /**
     * Push types that need a signed-in user. pushType must be non-null, because equals is called
     * on it.
     */
    public boolean isNeedLoginType(String pushType) {
        return pushType.equals("Reply") || pushType.equals("Mention")
                || pushType.equals("Fans") || pushType.equals("MyReward");
    }
    
    /**
     * Called from both handler messages. Whichever of countdown and login finishes last passes the
     * check. started is set before the work, so a repeated TIMEDONE from a skip tap or an ad tap
     * cannot launch a second screen. setCity runs first so that any city it saves is in place
     * before startFisrtActivity reads the city site.
     */
    private void toStart() {
        if (timerdone && !started && logined) {
            started = true;
            
            setCity();
            
            startFisrtActivity();
        }
    }
    
    /**
     * A city site of 0 means no city has been chosen, so the user goes to the city list. Otherwise
     * the user goes to the main screen with the push. The splash finishes either way.
     */
    private void startFisrtActivity() {
        SettingInfo mSettingInfo = new SettingInfo(this);
        
        if (mSettingInfo.getCitySite() == 0) {
            startCityList();
        } else {
            startMainActivity(pushInfo);
        }
        
        finish();
    }
    
    private void startMainActivity(final PushInfo pushInfo) {
        startMainActivity();
        // The push jump is skipped only when there is no access token and the push type needs
        // login. Example: a "Fans" push with no token opens the main screen only, while a "Fans"
        // push with a token also jumps.
        if (pushInfo != null && !(MyApplication.getInstance().getAccessToken() == null && isNeedLoginType(pushInfo.getEventsType()))) {
            delayPushJump(pushInfo);
        }
    }
    
    private void delayPushJump(final PushInfo pushInfo) {
        // The jump waits 1000 ms and then uses whatever activity MyApplication reports as current,
        // so it runs on top of the screen just started. If no activity is current, the push is
        // dropped.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = MyApplication.getInstance().getActivity();
                if (activity != null) {
                    PushActivityJump jump = new PushActivityJump(activity);
                    jump.jump(pushInfo);
                }
            }
        }, 1000);
    }
    
    private void fadeInView(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.welcom_fade_in));
    }
    
    /**
     * The logo fades in at once. The ad view stays hidden until setAdImage fades it in. Tapping
     * the countdown text skips the wait through timeUp.
     */
    private void initView() {
        adImage = (GifImageView) findViewById(R.id.ad_image);
        logoImage = (ImageView) findViewById(R.id.logo_image);
        timeTv = (TextView) findViewById(R.id.timeTv);
        
        fadeInView(logoImage);
        
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageOnClick();
            }
        });
        
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeUp();
            }
        });
    }
    
    /**
     * The tag holds the seconds left: 3000 / 1000 + 1 = 4. The immediate updateTimeView call drops
     * it to 3 and shows 3, and each later tick lowers it by one until 0 calls timeUp. The
     * countdown text is shown only when an ad info object is stored on the ad view.
     */
    private void startJumpTimer() {
        adJumpTimer = new AdJumpTimer();
        adJumpTimer.setTimerListener(new AdJumpTimer.TimerListener() {
            @Override
            public void timeUp() {
                updateTimeView();
            }
        });
        adJumpTimer.startTimer();
        
        timeTv.setTag(JUMP_TIMER / 1000 + 1);
        
        if (adImage.getTag() != null) {
            timeTv.setVisibility(View.VISIBLE);
        }
        
        updateTimeView();
    }
    
    /**
     * Acts only when the ad has a non-empty link. The link is opened 500 ms later on the ad view's
     * queue, the click is logged to both analytics paths, and timeUp ends the wait right away.
     */
    private void imageOnClick() {
        AppStartAdInfo adInfo = (AppStartAdInfo) adImage.getTag();
        if (adInfo != null) {
            final String url = adInfo.getLinkUrl();
            if (url != null && url.length() >= 1) {
                adImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        indentifyUrl(url);
                    }
                    
                }, 500);
                
                aLiYunStatisticsAdClick();
                
                aliLogAdClick(adInfo);
                
                timeUp();
            }
        }
    }
    
    private void updateTimeView() {
        // Needs startJumpTimer to have stored an Integer tag first. Reaching 0 ends the wait
        // instead of showing "0s".
        int time = (Integer) timeTv.getTag();
        time--;
        
        if (time == 0) {
            timeUp();
        } else {
            timeTv.setTag(time);
            
            String tipText = "";
            tipText += "跳过(" + time + "s)";
            
            timeTv.setText(tipText);
        }
    }
    
    /**
     * Order matters. initView must come first because checkSDCard, getAdBitmap and clearWebCache
     * all use the views. checkLoginValid sets or starts resolving logined before the ad path can
     * start the countdown. The update calls after that only start background refreshes and do not
     * touch the navigation flags.
     */
    private void init() {
        initView();
        
        // A missing connection only shows a toast. Startup goes on, so the countdown still leads
        // to navigation.
        if (!Utility.isConnected(this)) {
            disconnected();
        }
        
        initTimer();
        
        checkSDCard();
        
        checkLoginValid();
        
        getAdBitmap();
        
        submitRecommendIds();
        
        getWebSite();
        
        updateTagList();
        
        registerStartUserLog();
        
        getLoginedUserMedal();
        
        clearWebCache();
        
        updateDomain();
        
        updateGoodShop();
        
        updateBundle();
        
        updateCloudStorageConfig();
        
        updateToolData();
        
        updateMedals();
        
        updateLocalConfig();
        
        updateUserConfigs();
        
        videoInit();
        
        checkTheme();
        
        updateHotInfoSite();
        
        checkRecommendTagsVersion();
        
        updateGiftList();
        
        updateUserInfo();
        
        updateBrowserCountSite();
        
        checkDeleteMainPageCache();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mContext = this;
        
        setContentView(R.layout.welcom_layout);
        
        // Read before handleSchemeData and init, because both the start log and the main-screen
        // intent depend on it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pushInfo = (PushInfo) bundle.getParcelable("push_info");
        }
        
        initIMSDK();
        
        // Registered here and unregistered in onDestroy. It receives the "location_success" event
        // that feeds setCity.
        EventBus.getDefault().register(this);
        
        // When the scheme path has already routed the user, init is skipped, so no ad, countdown
        // or refreshes run.
        if (!handleSchemeData()) {
            init();
        }
    }
    
    private void initIMSDK() {
        IMSDKHelper sdkHelper = IMSDKHelper.getInstance(getApplicationContext());
        sdkHelper.init();
    }
    
    private void disconnected() {
        Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Left empty so the back key cannot leave the launch screen.
     */
    @Override
    public void onBackPressed() {
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Stops ticks from reaching a destroyed activity's views when the activity ends before the
        // countdown does.
        stopJumpTimer();
        
        EventBus.getDefault().unregister(this);
    }
    
    private void stopJumpTimer() {
        if (adJumpTimer != null) {
            adJumpTimer.stopTimer();
        }
    }
    
    private void initTimer() {
    }
    
    /**
     * Can run up to three times: from the countdown, a skip tap and an ad tap. Each run posts
     * TIMEDONE again, and toStart's started flag absorbs the repeats.
     */
    private void timeUp() {
        timerdone = true;
        
        handler.sendEmptyMessage(MESSAGE_TIMEDONE);

        stopJumpTimer();
    }
    
    /**
     * A valid stored token counts as logged in right away. Otherwise the result waits on
     * autoLogin.
     */
    private void checkLoginValid() {
        TokenFactory tokenFactory = TokenFactory.getInstance(this);
        if (tokenFactory.checkTokenValid()) {
            logined = true;
        } else {
            autoLogin();
        }
    }
    
    /**
     * Runs after both success and failure, so a failed login still lets startup go on. Posting
     * HASSD covers the case where the countdown finished first.
     */
    private void autoLoginComplete() {
        handler.sendEmptyMessage(MESSAGE_HASSD);
        
        logined = true;
    }
    
    private void autoLoginSuccess(final UserInfo userInfo, String result) {
        CommJson stateJson = new CommJson();
        LoginResponse response = stateJson.getLoginRsp(result);
        // Only a parsed response with a positive uid signs the user in. It saves the stored
        // credentials with the new token, fetches medals and logs login result 1. Any other
        // response leaves the user signed out.
        if (response != null && response.getUid() > 0) {
            AccountOperation ao = new AccountOperation();
            ao.login(userInfo.getName(), userInfo.getPassword(), response.getUid(), response.getAccesstoken(), false);
            
            Medal.getInstance(this).getLoginedUserMedal();
            
            registerUserLog(1);
        }
        autoLoginComplete();
    }
    
    private void autoLogin() {
        final UserInfo userInfo = new UserInfo(this);
        // With no stored credentials there is nothing to try, so logined is set at once and the
        // countdown alone drives navigation.
        if (userInfo.isEmpty()) {
            logined = true;
        } else {
            LoginRequest request = new LoginRequest();
            request.setUserName(userInfo.getName());
            request.setPassword(userInfo.getPassword());
            
            HttpLoginHelper.userLogin(request, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    autoLoginSuccess(userInfo, StringUtils.byteToString(responseBody));
                }
                
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    autoLoginComplete();
                }
            });
        }
    }
    
    private void getWebSite() {
        UpdateCity updateCity = UpdateCity.getInstance(this);
        updateCity.updateVersion();
    }
    
    /**
     * Forum data depends on a city, so it is refreshed only when a city site is saved (not 0).
     */
    private void updateTagList() {
        SettingInfo mSettingInfo = new SettingInfo(this);
        int mCurrentCitySiteID = mSettingInfo.getCitySite();
        
        if (mCurrentCitySiteID != 0) {
            ForumUpdate forumUpdate = ForumUpdate.getInstance(MyApplication.getInstance().getApplicationContext());
            forumUpdate.updateForums(mCurrentCitySiteID);
        }
    }
    
    /**
     * The storage state is checked on a new thread. A mounted card only sets the flag. An
     * unmounted one shows the toast through the handler, and later makes TIMEDONE finish the
     * activity.
     */
    private void checkSDCard() {
        new Thread(new Runnable() {
            public void run() {
                /* 通过getExternalStorageState()方法获取SD卡的当前状态 */
                String sdStatus = Environment.getExternalStorageState();
                if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                    /* sdcard null */
                    sdMounted = false;
                    handler.sendEmptyMessage(MESSAGE_NOSD);
                } else {
                    sdMounted = true;
                }
            }
        }).start();
    }
    
    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        if (pushInfo != null) {
            intent.putExtra("push_type", pushInfo.getEventsType());
        }
        startActivity(intent);
    }
    
    private void startCityList() {
        Intent intent = new Intent(this, CityListActivity.class);
        // The "first_open" flag tells the city list it is reached from the first launch.
        intent.putExtra("open_flag", "first_open");
        startActivity(intent);
    }
    
    /**
     * 记录用户统计信息
     */
    public void registerStartUserLog() {
        // Event type 1 is a normal start, 2 a push start and 3 a scheme start. Push takes priority
        // when both are present. The app is also marked as not in the background.
        int enventType = 1;
        if (pushInfo != null) {
            enventType = 2;
        } else if (hasScheme) {
            enventType = 3;
        }
        UserLog userLog = new UserLog();
        userLog.registerStartUserLog(this, enventType, pushInfo);
        
        AppStatus appStatus = AppStatus.getInstance(this);
        appStatus.saveIsBackground(false);
    }
    
    private void getAdBitmap() {
        AppStartAd appStartAd = AppStartAd.getInstance(this);
        // Both outcomes start the countdown. On failure no ad info is stored, so the countdown
        // text stays hidden and the wait ends after the same time.
        appStartAd.setAdLoadListener(new AppStartAd.AdLoadListener() {
            @Override
            public void onComplete(AdLoadInfo adLoadInfo) {
                getAdOnComplete(adLoadInfo);
            }
            
            @Override
            public void onFail() {
                startJumpTimer();
            }
        });
        
        appStartAd.getAdBitmap();
    }
    
    private void getAdOnComplete(AdLoadInfo adLoadInfo) {
        // Ad info is stored as the view's tag before the countdown starts, because startJumpTimer,
        // the click handler and getAdId all read it from there.
        adImage.setTag(adLoadInfo.getAdInfo());
        
        setAdImage(adLoadInfo);
        
        startJumpTimer();
    }
    
    private void setGiftImage(String filePath) {
        // A GIF file is decoded into an animated drawable. Any Exception is printed and any Error
        // is ignored, so a failed decode leaves the view unchanged.
        try {
            GifDrawable gifDrawable = new GifDrawable(new File(filePath));
            adImage.setImageDrawable(gifDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error throwable) {
        
        }
    }
    
    private void setAdImage(AdLoadInfo adLoadInfo) {
        Bitmap bmp = adLoadInfo.getBitmap();
        String filePath = adLoadInfo.getPath();
        
        // The file is applied first and the bitmap after it, so when both exist the bitmap is what
        // is shown. The view fades in and the show is logged only when at least one image exists.
        if (bmp != null || filePath != null) {
            if (filePath != null) {
                setGiftImage(filePath);
            }
            
            if (bmp != null) {
                adImage.setImageBitmap(bmp);
            }
            
            fadeInView(adImage);
            
            aliLogAdShow(adLoadInfo.getAdInfo());
        }
    }
    
    private void aliLogAdShow(AppStartAdInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        
        long adId = adInfo.getAdId();
        // Only ads with a positive id are logged. The Url field is added only when a link exists.
        if (adId > 0) {
            AliLogParams params = new AliLogParams();
            params.put("Id", adId);
            if (adInfo.getLinkUrl() != null) {
                params.put("Url", adInfo.getLinkUrl());
            }
            AliLogHelper.getInstance().customEvent("Welcom", "AdShow", params);
        }
    }
    
    private void clearWebCache() {
        // Posted to the logo view's message queue, so the cache version update runs after the
        // current startup work instead of inside onCreate.
        logoImage.post(new Runnable() {
            @Override
            public void run() {
                WebViewCache webViewCache = new WebViewCache(WelcomActivity.this);
                webViewCache.updateVersion();
            }
        });
    }
    
    public static final String TINGYUN_APP_KEY_RELEASE = "YOUR_TINGYUN_APP_KEY_RELEASE";
    public static final String TINGYUN_APP_KEY_DEBUG = "YOUR_TINGYUN_APP_KEY_DEBUG";
    
    /**
     * Picks the debug key unless Configure reports a release build.
     */
    private String getNBSAppkey() {
        String appkey = TINGYUN_APP_KEY_RELEASE;
        if (!Configure.getInstance().isReleaseVersion()) {
            appkey = TINGYUN_APP_KEY_DEBUG;
        }
        return appkey;
    }
    
    private void getLoginedUserMedal() {
        MyApplication mApplication = MyApplication.getInstance();
        
        // Medals are fetched only for a user who already holds an access token. autoLoginSuccess
        // does the same after a fresh login.
        if (mApplication.getAccessToken() != null) {
            Medal medal = Medal.getInstance(this);
            medal.getLoginedUserMedal();
        }
    }
    
    private void updateDomain() {
        // Refreshes domain data and then the custom DNS data, the latter with the application
        // context.
        DomainUpdate update = new DomainUpdate(this);
        update.update();
        
        CustomDnsUpdate customDnsUpdate = CustomDnsUpdate.getInstance(MyApplication.getInstance().getApplicationContext());
        customDnsUpdate.update();
    }
    
    private void updateGoodShop() {
        GoodShopUpdate goodShopUpdate = new GoodShopUpdate(this);
        goodShopUpdate.update();
    }
    
    private void updateBundle() {
        BundleFactory bundleFactory = BundleFactory.getInstance(getApplicationContext());
        bundleFactory.update();
    }
    
    private void updateCloudStorageConfig() {
        CloudImageConfig.getInstance().update();
    }
    
    private boolean handleSchemeData() {
        Intent intent = getIntent();
        String schema = intent.getScheme();
        String urlString = intent.getDataString();
        
        // Routing happens here only when the app is already running. A data string containing
        // "from=game" refreshes the game screen, and anything else takes the normal first-screen
        // choice. A cold start with scheme data returns false, so the full init path runs with
        // hasScheme set.
        if (schema != null && urlString != null) {
            hasScheme = true;
            if (MyApplication.getInstance().isAppStarted()) {
                if (urlString.contains("from=game")) {
                    startGameActivity();
                } else {
                    startFisrtActivity();
                }
                registerStartUserLog();
                return true;
            }
        }
        return false;
    }
    
    private void startGameActivity() {
        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra("refresh_game", true);
        startActivity(intent);
        finish();
    }
    
    /**
     * Weather and convenience services are city-specific, so both are skipped while no city site
     * is saved.
     */
    private void updateToolData() {
        SettingInfo settingInfo = new SettingInfo(this);
        int siteId = settingInfo.getCitySite();
        
        if (siteId != 0) {
            WeatherFactory weatherFactory = new WeatherFactory();
            weatherFactory.updateWeather(siteId);
            
            ConvenienceServices services = new ConvenienceServices(this);
            services.update();
        }
    }
    
    private void updateMedals() {
        MedalUpdate medalUpdate = new MedalUpdate(this);
        medalUpdate.update();
    }
    
    private void updateLocalConfig() {
        ConfigLocal.getInstance().update();
    }
    
    private void getUserConfigsSuccess(String result) {
        UserOpJson stateJson = new UserOpJson();
        UserConfigsResponse response = stateJson.getUserConfigsResponse(result);
        // Only state 1 with a config list is applied. Each config of type 2 saves its value plus
        // one as the notify status. For example, a value of 0 is stored as 1.
        if (response != null && response.getState() == 1) {
            if (response.getUserConfigs() == null) {
                return;
            }
            List<UserConfigInfo> configInfos = response.getUserConfigs();
            for (UserConfigInfo info : configInfos) {
                if (info.getConfigType() == 2) {
                    setMsgNotifyStatus(info.getConfigVal() + 1);
                }
            }
        }
    }
    
    private void setMsgNotifyStatus(int status) {
        SettingInfo settingInfo = new SettingInfo(this);
        settingInfo.saveMsgNotifyStatus(status);
    }
    
    private void updateUserConfigs() {
        // Asks only for config type 2, the type getUserConfigsSuccess reads. Failures are ignored
        // and the stored setting is kept.
        String configTypeString = String.valueOf(2);
        
        HttpUserOpHelper.getUserConfigs(this, configTypeString, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                getUserConfigsSuccess(StringUtils.byteToString(responseBody));
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            
            }
        });
    }
    
    private void videoInit() {
        VideoHelper videoHelper = new VideoHelper();
        videoHelper.updateConfig();
    }
    
    private void checkTheme() {
        ThemeFactory.getInstance().check(this);
    }
    
    private void updateHotInfoSite() {
        HotInfoSiteUpdate update = new HotInfoSiteUpdate();
        update.update();
    }
    
    private void checkRecommendTagsVersion() {
        RecommendTagsUpdate update = new RecommendTagsUpdate();
        update.checkRecommendTagsVersion();
    }
    
    private void updateGiftList() {
        GiftUpdate giftUpdate = new GiftUpdate();
        giftUpdate.update();
    }
    
    /**
     * Checks the phone-binding state only for a user with an access token at this point.
     */
    private void updateUserInfo() {
        if (MyApplication.getInstance().getAccessToken() != null) {
            AccountVerify accountVerify = new AccountVerify();
            accountVerify.checkUserBindMobileState(this);
        }
    }
    
    /**
     * Returns 0 when no ad info is stored, which callers treat as "no ad" through their
     * positive-id checks.
     */
    private long getAdId() {
        long adId = 0;
        AppStartAdInfo adInfo = (AppStartAdInfo) adImage.getTag();
        if (adInfo != null) {
            adId = adInfo.getAdId();
        }
        return adId;
    }
    
    @Override
    protected void aLiYunPageProperties() {
        // The page properties carry AdId only when an ad with a positive id was loaded. Otherwise
        // an empty map is sent.
        Map<String, String> pageProperties = new HashMap<String, String>();
        
        long adId = getAdId();
        if (adId > 0) {
            pageProperties.put("AdId", String.valueOf(adId));
        }
        
        AliyunStatisticsUtil.getInstance().aLiYunPageProperties(pageProperties);
    }
    
    private void aLiYunStatisticsAdClick() {
        long adId = getAdId();
        if (adId > 0) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("AdId", String.valueOf(adId));
            AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Click", "Welcom", params);
        }
    }
    
    private void aliLogAdClick(AppStartAdInfo adInfo) {
        long adId = adInfo.getAdId();
        if (adId > 0) {
            AliLogParams params = new AliLogParams();
            params.put("Id", adId);
            if (adInfo.getLinkUrl() != null) {
                params.put("Url", adInfo.getLinkUrl());
            }
            AliLogHelper.getInstance().customEvent("Welcom", "AdClick", params);
        }
    }
    
    private void indentifyUrl(String url) {
        Utility.overrideUrl(url, this);
    }
    
    /**
     * A location is kept only while no city site is saved (0 or less), so a city the user already
     * chose is never replaced automatically.
     */
    private void locationSuccess(AMapLocation location) {
        SettingInfo settingInfo = new SettingInfo(this);
        if (settingInfo.getCitySite() <= 0) {
            locResult = location;
        }
    }
    
    /**
     * Tries the district first and then the city against the operating site list, and falls back
     * to the special-city search when neither matches. An empty or missing list returns null.
     */
    private WebSite getCityInfoByLoc(AMapLocation loc) {
        if (loc == null) {
            return null;
        }
        
        List<WebSite> cityNames = CitySiteFactory.getInstance().getOperatingSiteList();
        if (cityNames == null || cityNames.size() < 1) {
            return null;
        }
        
        String district = loc.getDistrict();
        String city = null;
        
        WebSite cityInfo = null;
        if (district != null) {
            cityInfo = getCityInfoByName(district, cityNames);
        }
        
        if (cityInfo != null) {
            return cityInfo;
        } else {
            city = loc.getCity();
            if (city != null) {
                cityInfo = getCityInfoByName(city, cityNames);
            }
            
            if (cityInfo == null) {
                cityInfo = getSpecialCityInfoByLoc(loc);
            }
            
            return cityInfo;
        }
    }
    
    /**
     * Runs only in special-city mode. It searches each site group in order, district before city,
     * and returns the first match.
     */
    private WebSite getSpecialCityInfoByLoc(AMapLocation loc) {
        if (loc == null) {
            return null;
        }
        
        if (!SpecialCityFactory.getInstance().isSpecialCity()) {
            return null;
        }
        
        List<WebSiteSort> cityNames = CitySiteFactory.getInstance().getAllWebSiteList();
        if (cityNames == null || cityNames.size() < 1) {
            return null;
        }
        
        String district = loc.getDistrict();
        String city = loc.getCity();
        
        WebSite cityInfo = null;
        
        for (WebSiteSort webSiteSort : cityNames) {
            List<WebSite> cityList = webSiteSort.getWebSiteArray();
            if (cityList == null) {
                continue;
            }
            
            if (district != null) {
                cityInfo = getCityInfoByName(district, cityList);
            }
            
            if (cityInfo == null) {
                if (city != null) {
                    cityInfo = getCityInfoByName(city, cityList);
                }
            }
            
            if (cityInfo != null) {
                return cityInfo;
            }
        }
        
        return cityInfo;
    }
    
    /**
     * Matches by prefix, and the first site in list order wins. For example, the name "Springfield
     * District" matches a site named "Springfield" and stops there.
     */
    private WebSite getCityInfoByName(String name, List<WebSite> cityNames) {
        int i = 0;
        while (i < cityNames.size()) {
            if (name.startsWith(cityNames.get(i).getWebSiteName())) {
                return cityNames.get(i);
            }
            
            i++;
        }
        return null;
    }
    
    /**
     * Special-city mode skips automatic selection. A matched site is saved and then applied
     * through CityChange, which also logs login result 4.
     */
    private void setCity() {
        if (locResult == null) {
            return;
        }
        
        if (SpecialCityFactory.getInstance().isSpecialCity()) {
            return;
        }
        
        WebSite webSite = getCityInfoByLoc(locResult);
        if (webSite != null) {
            CityInfo cityInfo = new CityInfo();
            cityInfo.setCityName(webSite.getWebSiteName());
            cityInfo.setCitySite(webSite.getWebSiteID());
            cityInfo.setDomainName(webSite.getWebDomainName());
            
            SettingInfo settingInfo = new SettingInfo(this);
            settingInfo.saveCityInfo(cityInfo);
            
            changeCity(cityInfo);
        }
    }
    
    private void changeCity(CityInfo cityInfo) {
        new CityChange().selectCity(cityInfo, 0);
        
        registerUserLog(4);
    }
    
    private void updateBrowserCountSite() {
        BrowserCountSiteConfig config = new BrowserCountSiteConfig();
        // Loads the locally stored setting first, then asks the server for a fresh one.
        config.setBrowserCountSiteFromLocal();
        config.updateBrowserCountSiteFromSever();
    }
    
    private void registerUserLog(int loginResult) {
        UserLog userLog = new UserLog();
        userLog.registerUserLog(mContext, loginResult);
    }
    
    @Subscribe
    public void onEvent(MessageEvent event) {
        String msg = event.message;
        // Only "location_success" events are handled here, and their data must be an AMapLocation.
        if (msg.equals("location_success")) {
            AMapLocation location = (AMapLocation) event.getData();
            locationSuccess(location);
        }
    }
    
    private void checkDeleteMainPageCache() {
        new MainPageCacheConfig().check();
    }
    
    private void submitRecommendIds() {
        // The recommend tip flag is cleared on every start, before the site check, while IDs are
        // submitted only for sites RecommendConfig marks as recommend sites.
        RecommendSp recommendSp = new RecommendSp(this);
        recommendSp.saveRecommendTip(false);
        
        SettingInfo settingInfo = new SettingInfo(this);
        int citySite = settingInfo.getCitySite();
        if (!RecommendConfig.getInstance().isRecommendSite(citySite)) {
            return;
        }
        
        RecommendList recommendList = new RecommendList(this);
        recommendList.submitRecommendIds();
    }
}

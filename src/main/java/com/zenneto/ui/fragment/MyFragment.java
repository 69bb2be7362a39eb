package com.zenneto.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.ad.aperationad.Ad;
import com.zenneto.beans.DraftNumInfo;
import com.zenneto.bundle.BundleConstant;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.caches.UserInfoCacheUtils;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.ChInfoManager;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.config.MyActiveModuleConfig;
import com.zenneto.data.PersonalInfo;
import com.zenneto.enums.MyActiveModuleType;
import com.zenneto.event.MessageEvent;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.im.manager.CIMAdvancedMsgListener;
import com.zenneto.im.manager.CIMManager;
import com.zenneto.im.manager.CIMValueCallback;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.enums.EventNames;
import com.zenneto.logic.NewMsgTips;
import com.zenneto.logic.NewTips;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.medal.Medal;
import com.zenneto.medal.MedalImageShow;
import com.zenneto.netdata.beans.commodity.MyCommodityUnclaimedResponse;
import com.zenneto.netdata.beans.common.MyActiveModuleBlock;
import com.zenneto.netdata.beans.common.UserMedalInfo;
import com.zenneto.netdata.beans.im.MedalDetailResponse;
import com.zenneto.netdata.beans.im.UserMedalResponse;
import com.zenneto.netdata.beans.promotion.AccountGoldNumInfo;
import com.zenneto.netdata.beans.promotion.AccountGoldNumResponse;
import com.zenneto.netdata.beans.user.MyConfigInfo;
import com.zenneto.netdata.beans.user.MyConfigInfoResponse;
import com.zenneto.netdata.beans.user.UserInfoPerfectStatus;
import com.zenneto.netdata.beans.user.UserInfoResponse;
import com.zenneto.netdata.enums.MedalType;
import com.zenneto.netdata.service.CommodityService;
import com.zenneto.netdata.service.UserService;
import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.BrowserRecordActivity;
import com.zenneto.ui.activity.CustomerServiceActivity;
import com.zenneto.ui.activity.DraftBoxActivity;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.MyCommunityActivity;
import com.zenneto.ui.activity.MyEffectActivity;
import com.zenneto.ui.databinding.DialogGoldRewardTipBinding;
import com.zenneto.ui.view.AdWebView;
import com.zenneto.ui.view.AudioPlayerView;
import com.zenneto.ui.view.GoldRewardTipDialog;
import com.zenneto.ui.view.GoldShopTipDialog;
import com.zenneto.ui.view.MyActiveModuleFrameLayout;
import com.zenneto.ui.view.MyConfigItemLayout;
import com.zenneto.ui.view.MyScrollView;
import com.zenneto.ui.view.SettingView;
import com.zenneto.utils.TitleBarUtil;
import com.zenneto.utils.Utility;
import com.zenneto.webview.WebViewUtil;
import com.cloud.cache.DerivedCache;
import com.cloud.cache.LogicDataCache;
import com.cloud.coms.dialogs.enums.DialogType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action1;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.PathsUtils;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class MyFragment extends AbstractAppFragment {
    private TitleBarUtil titleBarUtil;
    private SimpleImageView avatar;
    private SimpleImageView icIdentity;
    private LinearLayout icWrap;
    private ImageOptions avatarOption;
    private TextView userName;
    private View personalInfo;
    private TextView prestige;
    private ImageView iconSex;
    private TextView point;
    private TextView pointTitleTv;
    private ImageView pointTipIv;
    private TextView post;
    private TextView postTitleTv;
    private RelativeLayout lyPerfectUserInfo;
    private ImageView ivPerfectUserInfoDel;
    private TextView tvPerfectTip;
    private LinearLayout logout;
    private SettingView toCommunity;
    private SettingView toFavorites;
    private LinearLayout toDraft;
    private TextView draftNum;
    private SettingView toCommodity;
    private SettingView toSetting;
    private SettingView toTopic;
    private TextView cashTipTv;

    private AdWebView adWebview;

    private UserService userService = new UserService();
    private UserInfo userInfo;

    private CloudImageLoader imageLoader;
    private SimpleImageView avatarDecorationIv;
    private LinearLayout medalLl;

    /**
     * DerivedCache key for the boolean that allows the profile-completion tip. The tip's close
     * button writes false, unLogin writes true again, and getPerfectUserInfoStatus sends no
     * request while it is false.
     */
    private final String PERFECT_USER_INFO_TIP = "perfectuserinfotip";
    private MyConfigItemLayout myConfigItemLayout;
    private AudioPlayerView audioPlayerView;
    private TextView followTitleTv;
    private TextView follow;
    private TextView fansTitleTv;
    private TextView fans;
    private ImageView fansIcon;
    private RelativeLayout meta_follow;
    private RelativeLayout meta_fans;
    private RelativeLayout meta_post;
    private RelativeLayout meta_point;
    private ImageView personalInfoEntranceIv;
    private GoldShopTipDialog goldShopTipDialog;

    private SettingView toEffect;
    private boolean isTouchScrollView;
    private AdWebView slideAdWebView;
    private View adPadding;
    /**
     * Last profile passed to updateUserInfoExceptAvatar. The counter and name subscribers also
     * patch it, so changeCity can redraw the counters from it after resetting the labels. login()
     * sets it to null so the next account never reuses the previous account's counts.
     */
    private UserInfoResponse userInfoCache;
    private MyScrollView parentScrollView;
    private MyActiveModuleFrameLayout activeModuleFl;
    private SettingView myHistorySettingView;
    /**
     * Value the gold count-up is currently showing. The TimerTask writes it on the timer thread
     * and the handler reads it on the main thread. It is seeded from goldNumCache and clamped to
     * currentGoldNum.
     */
    private int recordGoldNum = 0;
    /**
     * True between onPause and the next onResume. A gold-balance response that arrives in that
     * window is dropped, not drawn.
     */
    private boolean isOnPause;
    /**
     * Balance shown just before a reward is detected, so it is the starting point of the count-up.
     */
    private int goldNumCache;
    /**
     * At most one timer exists at a time: initGoldNumTimer cancels any previous one, and
     * stopGoldNumTimer cancels it and sets the field to null.
     */
    private Timer goldNumTimer;
    private final int UPDATE_GOLD_NUM = 1;
    /**
     * Latest balance parsed from the server. It is the target of the count-up and the value that
     * stops the timer.
     */
    private int currentGoldNum;
    private SettingView customerServiceSv;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * fragment, so setPost runs there and not on the Timer thread. Each UPDATE_GOLD_NUM message
     * draws recordGoldNum into the post slot. Because the TimerTask clamps recordGoldNum to
     * currentGoldNum, the final tick equals the target and stops the timer here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_GOLD_NUM) {
                setPost(String.valueOf(recordGoldNum));
                if (recordGoldNum >= currentGoldNum) {
                    stopGoldNumTimer();
                }
            }
        }
    };
    /**
     * Registered in addLoveCommunityListener during onViewCreated and removed in onDestroy. Only
     * messages whose IM type is 1 trigger a new query of the unread count; every other message is
     * ignored.
     */
    CIMAdvancedMsgListener msgListener = new CIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(CIMMessage message) {
            if (message.getIMType() == 1) {
                getDatingTotalUnreadMessageCount();
            }
        }

    };

    /**
     * Runs on tab switches. When the fragment becomes visible it refreshes the config items, the
     * coupon and goods counts, the gold balance, the active-module state and the unread count. The
     * ad views hear about visibility in both directions.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setAudioPlayerView();
            getMyConfigInfo();
            PersonalInfo.getInstance().getNewCouponNumFromNet();
            PersonalInfo.getInstance().getNewGoodsNumFromNet();

            // The view is used as a marker that onViewCreated has bound the views, because
            // getAccountGoldNum's callback writes into post.
            if (post != null) {
                getAccountGoldNum();
            }
            MyActiveModuleConfig.getInstance().getMyActiveModuleState();
            getDatingTotalUnreadMessageCount();
        }
        setAdWebViewVisibleState(hidden);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * isOnPause is cleared before any request starts, so a gold response that comes back after
     * resume is not discarded. The balance is requested only while visible; onHiddenChanged covers
     * the case where the fragment is revealed later.
     */
    @Override
    public void onResume() {
        super.onResume();
        isOnPause = false;
        refreshAd();
        getMyConfigInfo();
        if (!isHidden()) {
            getAccountGoldNum();
        }

        updateMyActiveModuleView();
        PersonalInfo.getInstance().getNewCouponNumFromNet();
        PersonalInfo.getInstance().getNewGoodsNumFromNet();
        setAdWebViewResumeState(true);
        getDatingTotalUnreadMessageCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
        setAdWebViewResumeState(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The order matters. userInfo from initOthers is read by initDraft and initUserInfo.
     * imageLoader must exist before initUserInfo draws the avatar. Every item that showLogin or
     * showLogout toggles, including myConfigItemLayout, must be bound before initUserInfo runs.
     * The IM listener and both ads start only after the views they update exist.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initOthers();
        // 头像显示loader
        initImageLoader();
        initParentScrollView(view);
        initPersonalInfo(view);
        initUnLogin(view);
        // 我的商品
        initCommodity(view);
        initGroup(view);
        initSetting(view);
        initActiveModule(view);
        initTopic(view);
        initFavorites(view);
        initDraft(view);
        initAdWebview(view);
        initAudioPlayerView(view);
        initMyHistory(view);
        initEffect(view);
        myConfigItemLayout = view.findViewById(R.id.myConfigItemLayout);
        initCustomerService(view);
        initUserInfo();
        addLoveCommunityListener();

        getAd();
        loadSlideAd();
    }


    private void initParentScrollView(View view) {
        parentScrollView = view.findViewById(R.id.myParentScrollView);
        // Each scroll position is forwarded to scrollViewOnScroll, which lets MainActivity
        // recolour its title bar from this scroll view.
        parentScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                scrollViewOnScroll();
            }
        });
        // Any touch down, move or up closes a showing gold shop tip and updates isTouchScrollView.
        // Returning false leaves the event unconsumed, so the scroll view still scrolls.
        parentScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    isTouchScrollView = true;
                    if (goldShopTipDialog != null && goldShopTipDialog.isShowing()) {
                        goldShopTipDialog.dismiss();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isTouchScrollView = false;
                    if (goldShopTipDialog != null && goldShopTipDialog.isShowing()) {
                        goldShopTipDialog.dismiss();
                    }
                }
                return false;
            }
        });
    }

    private void initActiveModule(View view) {
        activeModuleFl = view.findViewById(R.id.activeModuleFl);
        activeModuleFl.setActivity(getActivity());
        updateMyActiveModuleView();
    }

    /**
     * avatarOption is the list option built with 0. getAvatarOption uses it only when PersonalInfo
     * reports an updated avatar URL.
     */
    private void initImageLoader() {
        imageLoader = new CloudImageLoader(getActivity());
        avatarOption = imageLoader.getListImageOption(0);
    }

    /**
     * The value text starts hidden and is shown only by getMyCommodityUnclaimedStatus when the
     * server reports unclaimed goods. A click hides it again before opening the shop page, whose
     * URL is PathsUtils.combine of the shop base URL and the page path.
     */
    private void initCommodity(View view) {
        toCommodity = view.findViewById(R.id.commodity);
        toCommodity.hideValueTextView();
        toCommodity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 隐藏HasGoodsTextView
                toCommodity.hideValueTextView();
                // 启动我的商品页面
                String url = PathsUtils.combine(UrlsProvider.getUrl(UrlType.BASE_URL_SHOP), "/frontEnd/page/my.html");
                ActivityJump.startWebViewLocalActivity(getActivity(), url, BundleConstant.KEY_MY_ITEMS);
            }
        });
    }

    private void initOthers() {
        userInfo = new UserInfo(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // The view is not attached here; container supplies only the layout params, and the
        // fragment manager adds the view.
        view = inflater.inflate(R.layout.my_layout, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * When signed in, the views are first reset to defaults so a previous account's name, medals
     * and counters never remain while the four requests run. Those requests complete independently
     * and fill their own views in any order. Callers are onViewCreated, login, unLogin and the
     * refresh-mine event.
     */
    private void initUserInfo() {
        if (userInfo.hasLogined()) {
            resetUserInfo();// 重置用户信息
            showLogin();// 显示登录后的界面
            getPersonalInfo();
            getMedalIcon();
            getMyCommodityUnclaimedStatus();
            getPerfectUserInfoStatus();
        } else {
            showLogout();// 显示未登录界面
        }
    }

    /**
     * Requests medals for a set that holds only the current user id, passing MedalType.all and 5
     * as given. A result that arrives after the activity has begun exiting is dropped.
     */
    private void getMedalIcon() {
        final Set<Long> set = new HashSet<>();
        set.add(userInfo.getUserId());
        UserService userService = new UserService();
        userService.getMedalsInfosWithoutCache(MedalType.all, set, 5, new OnSuccessfulListener<List<UserMedalResponse>>() {
            @Override
            public void onSuccessful(List<UserMedalResponse> userMedalResponseList, DataType dataType, Object... obj) {
                if (isActivityExit()) {
                    return;
                }
                bindMedals(userMedalResponseList);
            }
        });
    }

    /**
     * The grouped map is keyed by user id. If the current user is missing, the method returns
     * early and leaves the existing medal views as they are. Within a user, lists are keyed by
     * MedalType ordinal.
     */
    private void bindMedals(List<UserMedalResponse> userMedalResponseList) {
        long userId = userInfo.getUserId();
        HashMap<Long, UserMedalInfo> infoHashMap = Medal.getInstance().getUserMedalGrouping(userMedalResponseList);
        if (!infoHashMap.containsKey(userId)) {
            return;
        }

        MedalImageShow medalImageShow = new MedalImageShow(getActivity());
        UserMedalInfo medalInfo = infoHashMap.get(userId);
        HashMap<Integer, List<MedalDetailResponse>> medalList = medalInfo.getMedalList();
        if (medalList.containsKey(MedalType.identity.ordinal())) {
            List<MedalDetailResponse> identityList = medalList.get(MedalType.identity.ordinal());
            if (!ObjectJudge.isNullOrEmpty(identityList)) {
                // Only the first identity medal is drawn, since there is a single identity icon
                // view.
                MedalDetailResponse identity = identityList.iterator().next();
                medalImageShow.setIdentityIcon(identity.getMedalID(), icIdentity);
            }
        }
        // Cleared before inflating so repeated calls from setDecoration or updatePendant never
        // stack duplicate icons. Vip icons are added first and achievement icons after them. For
        // example, two vip medals and three achievements give five children in that order.
        icWrap.removeAllViews();
        if (medalList.containsKey(MedalType.vip.ordinal())) {
            List<MedalDetailResponse> vipList = medalList.get(MedalType.vip.ordinal());
            if (!ObjectJudge.isNullOrEmpty(vipList)) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (MedalDetailResponse medal : vipList) {
                    SimpleImageView simpleImageView = (SimpleImageView) inflater.inflate(R.layout.achievement_icon_view, icWrap, false);
                    icWrap.addView(simpleImageView);
                    medalImageShow.setVipIcon(medal.getMedalID(), simpleImageView);
                }
            }
        }

        if (medalList.containsKey(MedalType.achievement.ordinal())) {
            List<MedalDetailResponse> achievementList = medalList.get(MedalType.achievement.ordinal());
            if (!ObjectJudge.isNullOrEmpty(achievementList)) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (MedalDetailResponse medal : achievementList) {
                    SimpleImageView simpleImageView = (SimpleImageView) inflater.inflate(R.layout.achievement_icon_view, icWrap, false);
                    icWrap.addView(simpleImageView);
                    medalImageShow.setAchievementIcon(medal.getMedalID(), simpleImageView);
                }
            }
        }

        // The medal row is only ever made visible here, never hidden. Hiding happens in
        // clearMedalIcon during resetUserInfo.
        if (icWrap.getChildCount() > 0) {
            medalLl.setVisibility(View.VISIBLE);
        }

        // Avatar decoration uses the first decoration medal. A missing key or an empty list clears
        // the image, so a removed pendant disappears on the next call.
        if (medalList.containsKey(MedalType.portraitDecoration.ordinal())) {
            List<MedalDetailResponse> decorationList = medalList.get(MedalType.portraitDecoration.ordinal());
            if (ObjectJudge.isNullOrEmpty(decorationList)) {
                avatarDecorationIv.setImageDrawable(null);
            } else {
                MedalDetailResponse decoration = decorationList.iterator().next();
                medalImageShow.setAvatarDecorationIcon(decoration.getMedalID(), avatarDecorationIv);
            }
        } else {
            avatarDecorationIv.setImageDrawable(null);
        }
    }

    /**
     * A non-positive user id skips the request. null and false are passed to
     * PersonalInfo.getUserInfo as given, and the result goes through renderUserInfo.
     */
    private void getPersonalInfo() {
        long userId = userInfo.getUserId();
        if (userId <= 0) {
            return;
        }
        PersonalInfo.getInstance().getUserInfo(userId, null, false, new OnSuccessfulListener<UserInfoResponse>() {
            @Override
            public void onSuccessful(UserInfoResponse userInfoResponse, DataType dataType, Object... obj) {
                renderUserInfo(userInfoResponse);
            }
        });
    }

    /**
     * Drops late results and null responses. The profile is stored in the PersonalInfo singleton
     * before the views are filled. The text fields are drawn, then the avatar, then the moderator
     * flag is saved, and last the security label on the settings item is derived from the mobile
     * field.
     */
    private void renderUserInfo(UserInfoResponse userInfoResponse) {
        if (isActivityExit() || userInfoResponse == null) {
            return;
        }
        PersonalInfo.getInstance().setUserInfoResponse(userInfoResponse);
        updateUserInfoExceptAvatar(userInfoResponse);
        updateAvatar();
        saveSuperModerator(userInfoResponse);
        updateAccountInfo(userInfoResponse.getMobile());
    }

    /**
     * Writes only when the flag is true; a response with the flag false leaves the stored value
     * untouched.
     */
    private void saveSuperModerator(UserInfoResponse userInfoResponse) {
        if (userInfoResponse != null && userInfoResponse.getIsSuperModerator()) {
            userInfo.saveIsSuperModerator(userInfoResponse.getIsSuperModerator());
        }
    }

    @SubscribeEBus(receiveKey = "update_user_info")
    public void updateUserInfoExceptAvatar(final UserInfoResponse userInfoResponse) {
        if (userInfoResponse == null) {
            return;
        }
        updateName(userInfoResponse);
        updateSex(userInfoResponse);
        updatePrestige(userInfoResponse);
        updateUserDataInfo(userInfoResponse);
        userInfoCache = userInfoResponse;
    }

    private String getHeadUrl() {
        return PersonalInfo.getInstance().getAvatarUrl(userInfo.getUserId());
    }

    /**
     * If PersonalInfo holds an updated avatar URL, the list option from initImageLoader is used;
     * otherwise the loader's avatar option without a default image is used. updateAvatar and
     * modifyUserPortrait both choose their option through this method.
     */
    private ImageOptions getAvatarOption() {
        if (PersonalInfo.getInstance().getUpdateAvatarUrl() != null) {
            return avatarOption;
        } else {
            return imageLoader.getNoDefaultImageAvatarOption();
        }
    }

    private void updateAvatar() {
        imageLoader.displayImageBitmap(getHeadUrl(), avatar, getAvatarOption());
    }

    private void setAvatar(Bitmap bitmap) {
        avatar.setImageBitmap(bitmap);
    }

    private void setPoint(String pointStr) {
        point.setText(pointStr);
    }

    private void updateSex(UserInfoResponse userInfoResponse) {
        setSex(userInfoResponse.isMale());
    }

    /**
     * The cached profile's sex name is patched first, so a later redraw from userInfoCache agrees
     * with the new icon. The static UserInfoResponse.isMale then maps the string to the icon
     * level.
     */
    @SubscribeEBus(receiveKey = "modify_user_gender")
    public void onEventBindUserGender(String sex) {
        if (userInfoCache != null) {
            userInfoCache.setSexName(sex);
        }

        setSex(UserInfoResponse.isMale(sex));
    }

    /**
     * Image level 0 is used for male and 1 otherwise, chosen from the icon's level-list drawable.
     * The icon is made visible on every call, including the male default set by resetUserInfo.
     */
    public void setSex(boolean isMale) {
        iconSex.setImageLevel(isMale ? 0 : 1);
        iconSex.setVisibility(View.VISIBLE);
    }

    private void setPost(String postStr) {
        post.setText(postStr);
    }

    private void updatePrestige(UserInfoResponse userInfoResponse) {
        setPrestige(userInfoResponse.getPrestigeID());
    }

    /**
     * Showing a prestige value also reveals the medal row, even before any medal icon has been
     * added.
     */
    private void setPrestige(String postStr) {
        prestige.setVisibility(View.VISIBLE);
        prestige.setText(postStr);
        medalLl.setVisibility(View.VISIBLE);
    }

    private void updateName(UserInfoResponse userInfoResponse) {
        setName(userInfoResponse.getUserName());
        // The nickname is also pushed into ChInfoManager, so the rest of the app sees the same
        // name as this page.
        ChInfoManager.INSTANCE.setNickname(userInfoResponse.getUserName());
    }

    private void setName(String name) {
        userName.setText(name);
    }

    /**
     * Restores every profile view to its signed-out default: the bundled avatar bitmap, no medals
     * or decoration, an empty name, the male icon, hidden prestige, and zeroed counters with their
     * titles.
     */
    private void resetUserInfo() {
        setAvatar(BitmapFactory.decodeResource(getResources(), R.drawable.my_icon_avatar));
        clearMedalIcon();
        setName("");
        setSex(true);
        resetPrestige();
        resetUserDataInfo();
    }

    /**
     * Sets the titles to match the current mode. In promotion mode the post slot is titled gold
     * and shows "-" until getAccountGoldNum fills it, the follow slot is titled posts, the fans
     * slot follows and the point slot fans. That slot is hidden when the DerivedCache flag
     * "is_app_audit_state" is true. The cash tip is hidden in both modes.
     */
    private void resetUserDataInfo() {
        if (PromotionManager.getInstance().isPromotionMode()) {
            postTitleTv.setText(R.string.my_gold);
            post.setText("-");
            followTitleTv.setText(R.string.my_post);
            follow.setText("0");
            fansTitleTv.setText(R.string.my_follow);
            fans.setText("0");

            pointTitleTv.setText(R.string.my_fans);
            point.setText("0");

            if (DerivedCache.getInstance().getBoolean("is_app_audit_state")) {
                meta_post.setVisibility(View.GONE);
            } else {
                meta_post.setVisibility(View.VISIBLE);
            }

            hideCashTipTv();
        } else {
            postTitleTv.setText(R.string.my_post);
            post.setText("0");
            followTitleTv.setText(R.string.my_follow);
            follow.setText("0");
            fansTitleTv.setText(R.string.my_fans);
            fans.setText("0");

            pointTitleTv.setText(R.string.my_point_none_sign);
            point.setText("0");

            meta_post.setVisibility(View.VISIBLE);

            hideCashTipTv();
        }
    }

    /**
     * Fills the values to match the titles from resetUserDataInfo. With infoCount 12, friendsCount
     * 30 and fanCount 7, normal mode shows post 12, follow 30, fans 7 and point as the integral
     * count. Promotion mode shows follow 12, fans 30 and point 7, and leaves post for the gold
     * balance. A null profile, as in changeCity before any load, changes nothing.
     */
    private void updateUserDataInfo(UserInfoResponse userInfoResponse) {
        if (userInfoResponse == null) {
            return;
        }
        if (PromotionManager.getInstance().isPromotionMode()) {
            setFollow(String.valueOf(userInfoResponse.getInfoCount()));
            setFans(String.valueOf(userInfoResponse.getFriendsCount()));
            setPoint(String.valueOf(userInfoResponse.getFanCount()));
        } else {
            setPost(String.valueOf(userInfoResponse.getInfoCount()));
            setFollow(String.valueOf(userInfoResponse.getFriendsCount()));
            setFans(String.valueOf(userInfoResponse.getFanCount()));
            setPoint(String.valueOf(userInfoResponse.getIntegralCount()));
        }
    }

    private void resetPrestige() {
        prestige.setVisibility(View.GONE);
    }

    // 清除有关头像显示的信息
    private void clearMedalIcon() {
        icIdentity.setImageDrawable(null);
        icWrap.removeAllViews();
        medalLl.setVisibility(View.GONE);
        avatarDecorationIv.setImageDrawable(null);
    }

    // 显示登录后的界面
    private void showLogin() {
        personalInfo.setVisibility(View.VISIBLE);
        showLoginItem();
        logout.setVisibility(View.GONE);
    }

    // 显示登录后的可用项目
    private void showLoginItem() {
        // The community entry is not simply shown; its visibility follows the current site's
        // configuration. The history item is shown in both states and differs only in divide mode:
        // 0 here, 1 when signed out.
        updateMyCommunityViewState();
        toCommodity.setVisibility(View.VISIBLE);
        myHistorySettingView.setVisibility(View.VISIBLE);
        myHistorySettingView.setSetDivideMode(0);
        toTopic.setVisibility(View.VISIBLE);
        toFavorites.setVisibility(View.VISIBLE);
        toDraft.setVisibility(View.VISIBLE);
        toEffect.setVisibility(View.VISIBLE);
    }

    // 显示未登录界面
    private void showLogout() {
        personalInfo.setVisibility(View.GONE);
        showLogoutItem();
        logout.setVisibility(View.VISIBLE);
    }

    // 显示未登录后的项目
    private void showLogoutItem() {
        toCommunity.setVisibility(View.GONE);
        toCommodity.setVisibility(View.GONE);
        myHistorySettingView.setVisibility(View.VISIBLE);
        myHistorySettingView.setSetDivideMode(1);
        toTopic.setVisibility(View.GONE);
        toFavorites.setVisibility(View.GONE);
        toDraft.setVisibility(View.GONE);
        toEffect.setVisibility(View.GONE);

        // Config items are reset on sign-out so badges and entries from the previous account do
        // not stay on screen.
        myConfigItemLayout.resetItemLayout();
    }

    /**
     * Binds the profile header. The counter views are looked up inside personalInfo, not the whole
     * page. The avatar and the entrance arrow both open the user's personal page, while a long
     * press on the avatar opens account switching.
     */
    private void initPersonalInfo(View view) {
        personalInfo = view.findViewById(R.id.personal_info);
        avatar = view.findViewById(R.id.avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJump.startPersonalInfoActivity(getActivity(), userInfo.getUserId(), userInfo.getName());
            }
        });
        avatarDecorationIv = view.findViewById(R.id.avatarDecorationIv);
        icIdentity = view.findViewById(R.id.ic_identity);
        userName = view.findViewById(R.id.user_name);
        iconSex = view.findViewById(R.id.icon_sex);
        icWrap = view.findViewById(R.id.ic_wrap);
        prestige = view.findViewById(R.id.prestige);
        point = personalInfo.findViewById(R.id.point);
        pointTitleTv = personalInfo.findViewById(R.id.pointTitleTv);
        pointTipIv = personalInfo.findViewById(R.id.point_icon);
        post = personalInfo.findViewById(R.id.post);
        postTitleTv = personalInfo.findViewById(R.id.postTitleTv);
        fansIcon = personalInfo.findViewById(R.id.fans_icon);
        fans = personalInfo.findViewById(R.id.fans);
        fansTitleTv = personalInfo.findViewById(R.id.fansTitleTv);
        follow = personalInfo.findViewById(R.id.follow);
        followTitleTv = personalInfo.findViewById(R.id.followTitleTv);
        medalLl = personalInfo.findViewById(R.id.medalLl);

        personalInfoEntranceIv = personalInfo.findViewById(R.id.personalInfoEntranceIv);
        personalInfoEntranceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJump.startPersonalInfoActivity(getActivity(), userInfo.getUserId(), userInfo.getName());
            }
        });
        avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ActivityJump.startSwitchAccountActivity(getActivity());
                return false;
            }
        });

        meta_point = personalInfo.findViewById(R.id.meta_point);
        meta_post = personalInfo.findViewById(R.id.meta_post);
        meta_fans = personalInfo.findViewById(R.id.meta_fans);
        // The slot handlers use the same role shift as the labels. In promotion mode point opens
        // fans, post opens the gold bill, fans opens follows and follow opens posts. In normal
        // mode each slot opens its own list.
        meta_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PromotionManager.getInstance().isPromotionMode()) {
                    fansOnClick();
                } else {
                    pointsOnClick();
                }
            }
        });
        meta_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PromotionManager.getInstance().isPromotionMode()) {
                    goldNumOnClick();
                } else {
                    postOnClick();
                }
            }
        });
        meta_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PromotionManager.getInstance().isPromotionMode()) {
                    followOnClick();
                } else {
                    fansOnClick();
                }
            }
        });

        // Asks asynchronously whether there are new fans; a positive answer places the red dot
        // through showFansTip.
        NewTips.getInstance(getActivity()).getFansStatus(new NewTips.GetStatusListener() {
            @Override
            public void onSuccess(boolean hasNew) {
                if (hasNew) {
                    showFansTip();
                }
            }
        });

        meta_follow = personalInfo.findViewById(R.id.meta_follow);
        meta_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PromotionManager.getInstance().isPromotionMode()) {
                    postOnClick();
                } else {
                    followOnClick();
                }
            }
        });

        lyPerfectUserInfo = personalInfo.findViewById(R.id.perfect_info_tip);
        ivPerfectUserInfoDel = personalInfo.findViewById(R.id.perfect_tip_del);
        tvPerfectTip = personalInfo.findViewById(R.id.perfect_tip_text);
        // A tap on the profile-completion tip records two analytics events, then opens the profile
        // editor with the source "My".
        lyPerfectUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aLiYunStatisticsPerfectInfo();// 阿里云统计
                aLiLogPerfectInfo(); //阿里日志服务
                // 跳转到填写个人资料页
                RedirectManager.startModifyPersonInfoActivity(getContext(), "My");
            }
        });
        ivPerfectUserInfoDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing false makes getPerfectUserInfoStatus skip its request on later loads,
                // until unLogin stores true again.
                DerivedCache.getInstance().put(PERFECT_USER_INFO_TIP, false);
                // 隐藏完善用户资料提示信息
                hidePerfectUserInfoTip();
            }
        });

        medalLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJump.startMedalAndPrestigeActivity(getActivity(), userInfo.getUserId());
            }
        });

        cashTipTv = personalInfo.findViewById(R.id.cashTipTv);
    }

    private void goldNumOnClick() {
        // The bill path is appended by plain string concatenation onto the GWeb base URL, not
        // through PathsUtils.combine.
        String GWebUrl = HttpURLConfig.getInstance().getGWebUrl() + "/promotion/bill";
        ActivityJump.startWebViewActivity(getActivity(), GWebUrl);
    }

    private void followOnClick() {
        aLiLogFollowClick();
        toFollow();
    }

    /**
     * The new-fans dot is hidden before the list opens, so it is cleared by whichever slot
     * currently leads to the fans list.
     */
    private void fansOnClick() {
        aLiLogFollowerClick();
        hideFansTip();
        toFans();
    }

    private void postOnClick() {
        aLiLogInfoClick();
        toPost();
    }

    private void pointsOnClick() {
        aLiLogPointsClick();
        startBonusWebViewActivity(PathsUtils.combine(HttpURLConfig.getInstance().getIntegralUrl(), "/frontEnd/integralList/index.html"));
    }

    /**
     * The dot goes on whichever slot currently shows fans: pointTipIv in promotion mode, where the
     * point slot holds fans, and fansIcon otherwise. The other dot is hidden so only one is
     * visible.
     */
    private void showFansTip() {
        if (PromotionManager.getInstance().isPromotionMode()) {
            pointTipIv.setVisibility(View.VISIBLE);
            fansIcon.setVisibility(View.GONE);
        } else {
            fansIcon.setVisibility(View.VISIBLE);
            pointTipIv.setVisibility(View.GONE);
        }
    }

    private void hideFansTip() {
        pointTipIv.setVisibility(View.GONE);
        fansIcon.setVisibility(View.GONE);
    }

    private void toFollow() {
        ActivityJump.startFollowActivity(getActivity(), "follow", userInfo.getUserId());
    }

    private void toFans() {
        ActivityJump.startFollowActivity(getActivity(), "fans", userInfo.getUserId());
    }

    private void toPost() {
        ActivityJump.startPersonalInfoActivity(getActivity(), userInfo.getUserId(), userInfo.getName());
    }

    private void initUnLogin(View view) {
        logout = view.findViewById(R.id.logout);
        logout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoginManager.getInstance().login(getActivity());
            }
        });
    }

    private void startBonusWebViewActivity(String url) {
        ActivityJump.startWebViewIntegralListActivity(getActivity(), url);
    }

    // 刷新Tab图标提示
    private void updateTabTip() {
        if (isActivityExit()) {
            return;
        }
        ((MainActivity) getActivity()).updateMyTabNewTip();
    }

    private void initFavorites(View view) {
        toFavorites = view.findViewById(R.id.favorites);
        toFavorites.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityJump.startFavoritesListActivity(getActivity());
            }
        });
    }

    private void initDraft(View view) {
        toDraft = view.findViewById(R.id.draft);
        toDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DraftBoxActivity.class);
                getActivity().startActivity(intent);
            }
        });
        draftNum = view.findViewById(R.id.draft_num);
        setDraftNum();
    }

    /**
     * The badge is visible only when the total count is positive, but its text is set either way.
     * Any failed draft switches it to the unread-message background. For example, a total of 3
     * with 1 failed shows "3" on that background. A null info object leaves the badge exactly as
     * it was.
     */
    private void setDraftNum() {
        if (isActivityExit()) {
            return;
        }
        DraftNumInfo draftNumInfo = NewTips.getInstance(getActivity()).getDraftNumInfo(userInfo.getUserId());
        if (draftNumInfo == null) {
            return;
        }
        if (draftNumInfo.getTotalNum() > 0) {
            draftNum.setVisibility(View.VISIBLE);
        } else {
            draftNum.setVisibility(View.GONE);
        }
        draftNum.setText(String.valueOf(draftNumInfo.getTotalNum()));
        if (draftNumInfo.getFailedNum() > 0) {
            draftNum.setBackgroundResource(R.drawable.unread_msg_bg);
        } else {
            draftNum.setBackgroundResource(R.drawable.draft_num_bg);
        }
    }

    private void initSetting(View view) {
        toSetting = view.findViewById(R.id.setting);
        toSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJump.startSettingActivity(getActivity());
            }
        });
    }

    private void initEffect(View view) {
        toEffect = view.findViewById(R.id.effect);
        toEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedirectUtils.startActivity(getActivity(), MyEffectActivity.class);
            }
        });
    }

    /**
     * Clearing userInfoCache first stops changeCity from redrawing the previous account's counts.
     * The profile, the draft badge and the active-module task status are then reloaded for the new
     * account.
     */
    public void login() {
        userInfoCache = null;
        initUserInfo();
        setDraftNum();
        activeModuleFl.getTaskStatus();
    }

    public void unLogin() {
        // Allows the profile-completion tip again for the next account. initUserInfo then chooses
        // its branch from userInfo. The non-empty string passed to updateAccountInfo clears the
        // low-security label on the settings item.
        DerivedCache.getInstance().put(PERFECT_USER_INFO_TIP, true);
        initUserInfo();

        updateAccountInfo("mobile");
    }

    /**
     * In promotion mode the follow count belongs in the fans slot, which is titled follows.
     * friendsCount in the cache is updated too, which updateUserDataInfo later draws into that
     * same slot.
     */
    @SubscribeEBus(receiveKey = "update_follow_num")
    public void updateFollowNum(int followNum) {
        if (PromotionManager.getInstance().isPromotionMode()) {
            setFans(String.valueOf(followNum));
        } else {
            setFollow(String.valueOf(followNum));
        }
        if (userInfoCache != null) {
            userInfoCache.setFriendsCount(followNum);
        }
    }

    private void setFollow(String followStr) {
        follow.setText(followStr);
    }

    /**
     * In promotion mode the fan count goes into the point slot, titled fans. The cached fanCount
     * is updated for later redraws.
     */
    @SubscribeEBus(receiveKey = "update_fans_num")
    public void updateFansNum(int fansNum) {
        if (PromotionManager.getInstance().isPromotionMode()) {
            setPoint(String.valueOf(fansNum));
        } else {
            setFans(String.valueOf(fansNum));
        }
        if (userInfoCache != null) {
            userInfoCache.setFanCount(fansNum);
        }
    }

    private void setFans(String fansStr) {
        fans.setText(fansStr);
    }

    @SubscribeEBus(receiveKey = "update_user_name")
    public void updateUserName() {
        userName.setText(userInfo.getName());
        if (userInfoCache != null) {
            userInfoCache.setUserName(userInfo.getName());
        }
    }

    @SubscribeEBus(receiveKey = "modify_user_portrait")
    public void modifyUserPortrait(String headUrl) {
        if (TextUtils.isEmpty(headUrl)) {
            return;
        }

        imageLoader.displayImageBitmap(headUrl, avatar, getAvatarOption());
    }

    /**
     * A null fansIcon means the header views are not bound yet, so the call is ignored. A new-fans
     * signal also reloads the profile so the counters show the new total.
     */
    public void showNewFansTip(boolean isNewFansTip) {
        if (fansIcon == null) {
            return;
        }
        if (isNewFansTip) {
            showFansTip();
            getPersonalInfo();
        } else {
            hideFansTip();
        }
    }

    @SubscribeEBus(receiveKey = "update_draft_box_num")
    public void updateDraftNum() {
        // Refreshes the badge on this page and also the mine tab's indicator in MainActivity.
        setDraftNum();
        updateTabTip();
    }

    private void getMyCommodityUnclaimedStatus() {
        CommodityService commodityService = new CommodityService();
        commodityService.getMyCommodityUnclaimedStatus(new OnSuccessfulListener<MyCommodityUnclaimedResponse>() {
            @Override
            public void onSuccessful(MyCommodityUnclaimedResponse myCommodityUnclaimedResponse, DataType dataType, Object... objects) {
                // A true result shows the value text with the new-goods count from PersonalInfo;
                // false hides it.
                boolean hasGoods = myCommodityUnclaimedResponse.getResult();
                if (hasGoods) {// 显示HasGoodsTextView
                    toCommodity.showValueTextView();
                    toCommodity.setNumNewTipView(PersonalInfo.getInstance().getNewGoodsNum());
                } else {// 隐藏HasGoodsTextView
                    toCommodity.hideValueTextView();
                }
            }
        });
    }

    private void getPerfectUserInfoStatus() {
        // Skips the request once the user has closed the tip. An empty cache value reads as false
        // here, which also suppresses it.
        if (!DerivedCache.getInstance().getBoolean(PERFECT_USER_INFO_TIP)) {
            return;
        }
        userService.getPerfectUserInfoStatus(new OnSuccessfulListener<UserInfoPerfectStatus>() {
            @Override
            public void onSuccessful(UserInfoPerfectStatus perfectStatus, DataType dataType, Object... objects) {
                UserInfoPerfectStatus.PerfectStatus result = perfectStatus.getResult();
                if (result == null) {
                    return;
                }
                // A complete profile hides the tip, and so does a missing tip text. Otherwise the
                // server text is shown, and the gold shop tip is placed again against the gold
                // shop module view, as is also done when the top ad gains height.
                if (result.getPerfectStatus()) {// 隐藏完善用户资料提示信息
                    hidePerfectUserInfoTip();
                } else {// 显示完善用户资料提示信息
                    if (result.getTipInfo() == null) {// 返回的是空
                        hidePerfectUserInfoTip();
                    } else {// 有值，显示完善用户资料提示信息
                        tvPerfectTip.setText(result.getTipInfo());
                        showPerfectUserInfoTip();
                        resetGoldShopTip();
                    }
                }
            }
        });
    }

    private void showPerfectUserInfoTip() {
        lyPerfectUserInfo.setVisibility(View.VISIBLE);
    }

    private void hidePerfectUserInfoTip() {
        lyPerfectUserInfo.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        WebViewUtil.getInstance().destroyWebView(adWebview);
        WebViewUtil.getInstance().destroyWebView(slideAdWebView);
        clearAudioPlayerView();
        activeModuleFl.resetActiveModuleView();
        stopGoldNumTimer();
        CIMManager.getInstance().removeAdvancedMsgListener(msgListener);
    }

    @Override
    protected String getLogPageName() {
        return "MyInfo";
    }

    private void aLiYunStatisticsPerfectInfo() {
        String pageName = getClass().getSimpleName();
        String eventId = "ImproveUserInfoClick";
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(eventId, pageName, null);
    }

    private void aLiLogPerfectInfo() {
        AliLogHelper.getInstance().customEvent("MyInfo", "ImproveUserInfoClick");
    }

    /**
     * The ad and its padding are hidden before the reload, so the layout does not show a blank
     * area. They become visible again only when onHeightChange reports a positive height.
     */
    private void getAd() {
        hideAdWebViewLayout();
        adWebview.resetAdWebView();
        loadAd();
    }

    public void loadAd() {
        String myAdUrl = Ad.getInstance().getMyAdUrl();
        adWebview.loadAdUrl(myAdUrl);
    }

    /**
     * Null checks cover calls made before initAdWebview has bound the ad views. false is passed to
     * refresh as given.
     */
    public void refreshAd() {
        if (adWebview != null) {
            adWebview.refresh(false);
        }
        if (slideAdWebView != null) {
            slideAdWebView.refresh(false);
        }
    }

    /**
     * Visibility of both ads is driven entirely by the height they report, and load errors are
     * ignored. A positive top-ad height shows the ad with its padding and places the gold shop tip
     * again; zero hides them.
     */
    private void initAdWebview(View view) {
        adWebview = view.findViewById(R.id.ad_webview);
        adPadding = view.findViewById(R.id.adPadding);
        adWebview.setActivity(getActivity());
        adWebview.setAdLoadListener(new AdWebView.AdLoadListener() {
            @Override
            public void onError() {

            }

            @Override
            public void onHeightChange(int height) {
                if (height > 0) {
                    showAdWebViewLayout();
                    resetGoldShopTip();
                } else {
                    hideAdWebViewLayout();
                }
            }
        });

        slideAdWebView = view.findViewById(R.id.slideAdWebView);
        slideAdWebView.setActivity(getActivity());
        slideAdWebView.setAdLoadListener(new AdWebView.AdLoadListener() {
            @Override
            public void onError() {

            }

            @Override
            public void onHeightChange(int height) {
                if (height > 0) {
                    showSlideAdWebView();
                } else {
                    hideSlideAdWebView();
                }
            }
        });
    }

    private void hideAdWebViewLayout() {
        adWebview.setVisibility(View.GONE);
        adPadding.setVisibility(View.GONE);
    }

    /**
     * Hidden until the new page reports a positive height, so an ad from the old site never shows
     * while the new URL loads.
     */
    private void loadSlideAd() {
        hideSlideAdWebView();
        String mySlideAdUrl = Ad.getInstance().getMySlideAdUrl();
        slideAdWebView.loadAdUrl(mySlideAdUrl);
    }

    private void showAdWebViewLayout() {
        adWebview.setVisibility(View.VISIBLE);
        adPadding.setVisibility(View.VISIBLE);
    }

    private void showSlideAdWebView() {
        // The visibility check avoids calling setVisibility when the state already matches;
        // hideSlideAdWebView does the same.
        if (slideAdWebView.getVisibility() != View.VISIBLE) {
            slideAdWebView.setVisibility(View.VISIBLE);
        }
    }

    private void hideSlideAdWebView() {
        if (slideAdWebView.getVisibility() != View.GONE) {
            slideAdWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the city changes. It reloads the top ad and, only when signed in, updates the
     * community entry for the new site.
     */
    public void updateCity() {
        getAd();
        if (userInfo.hasLogined()) {
            updateMyCommunityViewState();
        }
    }

    private void updateMyCommunityViewState() {
        // The community entry's visibility comes from the site id in the settings cache, checked
        // against Configure.
        int siteId = SettingCacheUtils.getSiteId();
        if (Configure.getInstance().isShowCommunitySite(siteId))
            toCommunity.setVisibility(View.VISIBLE);
        else
            toCommunity.setVisibility(View.GONE);
    }

    /**
     * Reloading the medals redraws the avatar decoration along with every other medal icon.
     */
    public void setDecoration() {
        getMedalIcon();
    }

    private void initTopic(View view) {
        toTopic = view.findViewById(R.id.topic);
        toTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJump.startTopicListActivity(getActivity());
                toTopic.hiddenNewTipView();
            }
        });

        // Shows the new-topic dot at most once per calendar day. The saved time is read, and the
        // dot is shown if nothing is saved (0) or the saved time is not today. The current time is
        // saved whether or not the user taps. For example, a time saved yesterday shows the dot;
        // one saved earlier today does not.
        getMyTopicTime(new Action1() {
            @Override
            public void call(Object obj) {
                if (isNeedShowTopicTip((Long) obj)) {
                    toTopic.showNewTipView();
                }
                saveMyTopicTime(System.currentTimeMillis());
            }
        });
    }

    @SubscribeEBus(receiveKey = "update_binding_phone")
    public void updateAccountInfo(String phone) {
        if (TextUtils.isEmpty(phone)) {
            toSetting.setItemValue(R.string.info_account_low_security);
        } else {
            toSetting.setItemValue("");
        }
    }

    /**
     * 获取我的页面配置信息，并刷新配置项
     */
    private void getMyConfigInfo() {
        userService.getMyConfigInfo(new OnSuccessfulListener<MyConfigInfoResponse>() {
            @Override
            public void onSuccessful(MyConfigInfoResponse myConfigInfoResponse, DataType dataType, Object... objects) {
                // A null response or state 0 is dropped and the layout keeps its items. The item
                // whose id is 3 receives the combined coupon and red-packet count before the list
                // is handed over. A null list still reaches updateItemLayout.
                if (myConfigInfoResponse == null || myConfigInfoResponse.getState() == 0) {
                    return;
                }
                List<MyConfigInfo> myConfigInfoList = myConfigInfoResponse.getResult();
                if (myConfigInfoList != null) {
                    for (MyConfigInfo configInfo : myConfigInfoResponse.getResult()) {
                        if (configInfo.getId() == 3) {
                            configInfo.setNewTipNum(PersonalInfo.getInstance().getNewCouponAndRedPacketNum());
                            break;
                        }
                    }
                }
                myConfigItemLayout.updateItemLayout(myConfigInfoList);
            }
        });
    }

    private void initAudioPlayerView(View view) {
        audioPlayerView = view.findViewById(R.id.audioPlayerView);
    }

    private void setAudioPlayerView() {
        // The null guard allows calls from onHiddenChanged before initAudioPlayerView has bound
        // the view; clearAudioPlayerView uses the same guard for onDestroy.
        if (audioPlayerView == null) {
            return;
        }

        audioPlayerView.setAudioPlayerView();
    }

    private void clearAudioPlayerView() {
        if (audioPlayerView == null) {
            return;
        }

        audioPlayerView.clearAudioPlayerView();
    }

    private void initMyHistory(View view) {
        myHistorySettingView = view.findViewById(R.id.myHistorySettingView);
        myHistorySettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BrowserRecordActivity.class);
                getActivity().startActivity(intent);
                aLiLogClick("HistoryClick");
            }
        });
    }

    private void aLiLogInfoClick() {
        AliLogHelper.getInstance().customEvent("MyInfo", "Info");
    }

    private void aLiLogFollowClick() {
        AliLogHelper.getInstance().customEvent("MyInfo", "Follow");
    }

    private void aLiLogFollowerClick() {
        AliLogHelper.getInstance().customEvent("MyInfo", "Follower");
    }

    private void aLiLogPointsClick() {
        AliLogHelper.getInstance().customEvent("MyInfo", "Points");
    }

    private void aLiLogClick(String codeName) {
        AliLogHelper.getInstance().customEvent("MyInfo", codeName);
    }

    @SubscribeEBus(receiveKey = "update_my_active_module")
    public void updateMyActiveModuleView() {
        if (activeModuleFl == null) {
            return;
        }
        ArrayList<MyActiveModuleBlock> myActiveModuleItemList = MyActiveModuleConfig.getInstance().getMyActiveModuleItemList();
        activeModuleFl.updateMyActiveModuleView(myActiveModuleItemList);
        activeModuleFl.setOnActiveModuleListener(new MyActiveModuleFrameLayout.OnActiveModuleListener() {
            @Override
            public void onAddViewFinish() {
            }
        });
    }

    private void resetGoldShopTip() {
        // Only moves an existing dialog. If the gold shop module view is not present, the tip
        // keeps its current position.
        if (goldShopTipDialog != null) {
            View goldShopView = activeModuleFl.getActiveModuleItemView(MyActiveModuleType.goldShopModule);
            if (goldShopView == null) {
                return;
            }
            goldShopTipDialog.setGoldShopTipMargin(goldShopView);
        }
    }

    public void dismissGoldShopTipDialog() {
        if (goldShopTipDialog != null) {
            goldShopTipDialog.dismiss();
            // Persists "gold_shop_tip" as false along with closing the dialog; a null dialog
            // leaves the flag unchanged.
            DerivedCache.getInstance().put("gold_shop_tip", false);
        }
    }

    private void initCustomerService(View view) {
        customerServiceSv = view.findViewById(R.id.customerServiceSv);
        customerServiceSv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCustomerServiceActivity();
                aLiLogClick("CSCClick");
            }
        });
    }

    private void startCustomerServiceActivity() {
        // The help page URL is built by concatenation onto the common base URL and passed under
        // the extra key "url".
        String url = HttpURLConfig.getInstance().getCommonUrl() + "/ZT/user_help/index.html";
        Intent intent = new Intent(getActivity(), CustomerServiceActivity.class);
        intent.putExtra("url", url);
        getActivity().startActivity(intent);
    }

    /**
     * Skipped while the activity is exiting because the host is cast to MainActivity. The
     * TitleBarUtil is created once and reused, and the scroll view and 3 are passed along as
     * given.
     */
    private void scrollViewOnScroll() {
        if (isActivityExit()) {
            return;
        }
        if (titleBarUtil == null) {
            titleBarUtil = new TitleBarUtil();
        }

        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.updateTitleBarBgByScroll(titleBarUtil, parentScrollView, 3);
    }

    @SubscribeEBus(receiveKey = "ch_bus_update_city")
    public void changeCity() {
        resetUserDataInfo();
        updateUserDataInfo(userInfoCache);
        if (!isHidden()) {
            getAccountGoldNum();
        }
        updateFansTip();
        getAd();
        loadSlideAd();
    }

    /**
     * If either dot is visible, showFansTip places it again on the slot that holds fans under the
     * current mode, hiding the other.
     */
    private void updateFansTip() {
        if (fansIcon.getVisibility() == View.VISIBLE || pointTipIv.getVisibility() == View.VISIBLE) {
            showFansTip();
        }
    }

    private void getAccountGoldNum() {
        // Gold applies only to a signed-in account in promotion mode. The response is ignored
        // while hidden or paused, when state is not 1, or when there is no result.
        if (!userInfo.hasLogined()) {
            return;
        }
        if (!PromotionManager.getInstance().isPromotionMode()) {
            return;
        }
        int siteId = SettingCacheUtils.getSiteId();

        userService.requestAccountGoldNum(siteId, new OnSuccessfulListener<AccountGoldNumResponse>() {
            @Override
            public void onSuccessful(AccountGoldNumResponse accountGoldNumResponse, DataType dataType, Object... objects) {
                if (isHidden() || isOnPause) {
                    return;
                }
                if (accountGoldNumResponse.getState() != 1) {
                    return;
                }
                if (accountGoldNumResponse.getResult() == null) {
                    return;
                }
                String responseGoldNumStr = accountGoldNumResponse.getResult().getBalance();
                int cacheGoldNum = UserInfoCacheUtils.getGoldNumCache();
                try {
                    // If the cached balance is non-negative and the new one is larger, the old
                    // value is shown and kept as goldNumCache, and the dialog shows the
                    // difference. Example: cache 120 and response 150 display 120, open a dialog
                    // of 30, and leave currentGoldNum and the cache at 150. A repeat call with 150
                    // then just shows 150. An unparsable balance returns before anything is
                    // cached.
                    int responseGoldNum = Integer.parseInt(responseGoldNumStr);
                    if (cacheGoldNum >= 0 && responseGoldNum > cacheGoldNum) {
                        goldNumCache = cacheGoldNum;
                        setPost(String.valueOf(cacheGoldNum));
                        int goldNum = responseGoldNum - cacheGoldNum;
                        showGoldRewardTipDialog(String.valueOf(goldNum));
                    } else {
                        setPost(responseGoldNumStr);
                    }
                    currentGoldNum = responseGoldNum;
                    UserInfoCacheUtils.putGoldNumCache(responseGoldNum);
                } catch (Exception e) {
                    return;
                }
            }
        });
    }

    private void setCashNumTip(AccountGoldNumInfo numInfo) {
        // An amount of zero or less, or an empty converted amount, hides the tip. Otherwise the
        // tip is placed only while the post slot is visible, inside post.post so the width of post
        // has been measured.
        double amount = ConvertUtils.toDouble(numInfo.getAmount());
        if (amount <= 0) {
            hideCashTipTv();
            return;
        }
        String cashNum = numInfo.getConvertAmount();
        if (TextUtils.isEmpty(cashNum)) {

            hideCashTipTv();
        } else {
            if (meta_post.getVisibility() == View.VISIBLE) {
                post.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = cashTipTv.getLayoutParams();
                        if (layoutParams instanceof RelativeLayout.LayoutParams) {
                            cashTipTv.setText(getString(R.string.about_x_yuan, cashNum));
                            int postTvWidth = post.getWidth();
                            // Left margin is a quarter of the screen halved, plus half the width
                            // of post, minus dip2px(4), plus dip2px(2) when the amount has four or
                            // more characters. With a 1080 px screen, post 100 px wide,
                            // dip2px(4)=12 and dip2px(2)=6, the result is 135+50-12+6=179. The
                            // bottom margin is dip2px(-12).
                            int screenCenterMargin = Utility.getScreenWidth() / 4;
                            int fitScreenMargin = 0;
                            if (cashNum.length() >= 4) {
                                fitScreenMargin = Utility.dip2px(2);
                            }
                            int leftMargin = screenCenterMargin / 2;                    //让居中的布局左移屏幕 一半布局宽度
                            int bottomMargin = Utility.dip2px(-12);
                            //对于金额是四位数的情况，该TextView更左倾向该金币数下一点
                            leftMargin = leftMargin + postTvWidth / 2 - Utility.dip2px(4) + fitScreenMargin;      //布局居中
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                            params.setMargins(leftMargin, 0, 0, bottomMargin);
                            cashTipTv.setLayoutParams(params);

                            showCashTipTv();
                        }
                    }
                });
            }
        }
    }

    private void showCashTipTv() {
        if (cashTipTv.getVisibility() != View.VISIBLE) {
            cashTipTv.setVisibility(View.VISIBLE);
        }
    }

    private void hideCashTipTv() {
        if (cashTipTv.getVisibility() != View.GONE) {
            cashTipTv.setVisibility(View.GONE);
        }
    }

    @SubscribeEBus(receiveKey = "update_user_new_coupon_num")
    public void updateMyNewCouponNum() {
        // Item id 3 matches the id that getMyConfigInfo fills with the same count.
        myConfigItemLayout.updateNumNewTip(3, PersonalInfo.getInstance().getNewCouponAndRedPacketNum());
    }

    @SubscribeEBus(receiveKey = "update_user_new_goods_num")
    public void updateMyNewGoodsNum() {
        toCommodity.setNumNewTipView(PersonalInfo.getInstance().getNewGoodsNum());
    }

    /**
     * Each ad receives the inverse of hidden, so it is visible only when the fragment is shown.
     * Null checks cover calls before the views are bound.
     */
    private void setAdWebViewVisibleState(boolean hidden) {
        if (adWebview != null) {
            adWebview.setIsVisible(!hidden);
        }
        if (slideAdWebView != null) {
            slideAdWebView.setIsVisible(!hidden);
        }
    }

    /**
     * Called with true from onResume and false from onPause, so both ads follow the fragment's
     * resume state.
     */
    private void setAdWebViewResumeState(boolean isResume) {
        if (adWebview != null) {
            adWebview.setIsResume(isResume);
        }
        if (slideAdWebView != null) {
            slideAdWebView.setIsResume(isResume);
        }
    }

    /**
     * The community entry opens the user's communities and logs the MyCircle event. Its initial
     * visibility comes from the site configuration.
     */
    private void initGroup(View view) {
        toCommunity = view.findViewById(R.id.myCommunitySv);
        toCommunity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // 跳转到我的圈子页面
                RedirectUtils.startActivity(getActivity(), MyCommunityActivity.class);

                aLiLogMyCommunity();
            }
        });

        updateMyCommunityViewState();
    }

    private void aLiLogMyCommunity() {
        String posName = EventNames.MyCircle.name();
        AliLogHelper.getInstance().customEvent("MyInfo", posName);
    }

    private void getMyTopicTime(Action1 call) {
        // The saved topic time is read from LogicDataCache through
        // ChRxJavaUtils.doAsyncCallbackInMain, with "" passed as its input. The value reaches the
        // caller's Action1 from onNext.
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<Object, Long>() {
            @Override
            public Long apply(Object s) throws Exception {
                return LogicDataCache.getInstance().getLongValue("my_topic_time");
            }
        }, "").subscribe(new DefaultChRxObserver<Long>() {
            @Override
            public void onNext(Long time) {
                call.call(time);
            }
        });
    }

    private void saveMyTopicTime(long time) {
        // Written with putAsync, so the new time may not be stored yet when this method returns.
        LogicDataCache.getInstance().putAsync("my_topic_time", time);
    }

    /**
     * Compares the year first, then the day of the year, both in the default time zone. Dec 31 and
     * Jan 1 differ in year and give false; two times on the same date give true.
     */
    private boolean isToday(long time) {
        Calendar curCalendar = Calendar.getInstance();
        Calendar saveCalendar = Calendar.getInstance();
        saveCalendar.setTimeInMillis(time);
        int curYear = curCalendar.get(Calendar.YEAR);
        int saveYear = saveCalendar.get(Calendar.YEAR);
        if (curYear != saveYear) {
            return false;
        }
        int curDate = curCalendar.get(Calendar.DAY_OF_YEAR);
        int saveDate = saveCalendar.get(Calendar.DAY_OF_YEAR);
        if (curDate - saveDate == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 0 is the value read when no time has been saved, so the first visit always shows the dot.
     */
    private boolean isNeedShowTopicTip(long time) {
        if (time == 0) {
            return true;
        }
        return isToday(time) ? false : true;
    }

    @SubscribeEBus(receiveKey = "ch_update_pendant")
    public void updatePendant() {
        if (MyApplication.getInstance().getAccessToken() == null) {
            return;
        }
        getMedalIcon();
    }

    public void getDatingTotalUnreadMessageCount() {
        // Requests the unread count only when an access token exists. The count is written into
        // config item 520 and NewMsgTips slot 7, then the main message tab is told to refresh.
        // Errors are ignored and the old counts stay.
        if (MyApplication.getInstance().getAccessToken() == null) {
            return;
        }
        CIMManager.getConversationManager().getDatingTotalUnreadMessageCount(new CIMValueCallback<Integer>() {
            @Override
            public void onSuccess(Integer unreadCount) {
                myConfigItemLayout.updateNumNewTip(520, unreadCount);
                NewMsgTips.getInstance().setMsgNum(7, unreadCount);
                updateMsgTab();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void updateMsgTab() {
        if (isActivityExit()) {
            return;
        }
        // Posted on the greenrobot EventBus, a different bus from the SubscribeEBus keys this
        // fragment listens to.
        MessageEvent event = new MessageEvent("update_main_msg_tip");
        EventBus.getDefault().post(event);
    }

    private void addLoveCommunityListener() {
        CIMManager.getInstance().addAdvancedMsgListener(msgListener);
    }

    /**
     * Once the dialog is shown, a Handler created in the callback waits 1200 ms and then starts
     * the fly-to-balance animation. That animation ends by closing the dialog and starting the
     * count-up.
     */
    private void showGoldRewardTipDialog(String goldNum) {
        GoldRewardTipDialog goldRewardTipDialog = new GoldRewardTipDialog();
        GoldRewardTipDialog.GoldRewardTipDialogListener listener = new GoldRewardTipDialog.GoldRewardTipDialogListener() {
            @Override
            public void onDialogShow(DialogGoldRewardTipBinding binding) {
                Runnable rewardRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startGoldRewardTipDialogAnimator(binding, goldRewardTipDialog);
                    }
                };
                Handler handler = new Handler();
                handler.postDelayed(rewardRunnable, 1200);
            }
        };

        goldRewardTipDialog.show(getActivity(), "新增金币", goldNum, DialogType.normal, listener);
    }

    private void startGoldRewardTipDialogAnimator(DialogGoldRewardTipBinding binding, GoldRewardTipDialog goldRewardTipDialog) {
        //第一步：缩小弹窗，消失
        ObjectAnimator dialogScaleX = ObjectAnimator.ofFloat(binding.goldNumLl, "scaleX", 1.0f, 0.5f);
        ObjectAnimator dialogScaleY = ObjectAnimator.ofFloat(binding.goldNumLl, "scaleY", 1.0f, 0.5f);
        dialogScaleY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.goldNumLl.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        //第二步：弹窗icon缩小，位置移向金币数TextView
        ObjectAnimator iconScaleX = ObjectAnimator.ofFloat(binding.goldIconIv, "scaleX", 1.0f, 0.2f);
        ObjectAnimator iconScaleY = ObjectAnimator.ofFloat(binding.goldIconIv, "scaleY", 1.0f, 0.2f);
        int[] postLocation = new int[2];
        post.getLocationOnScreen(postLocation);
        int postX = postLocation[0];
        int postY = postLocation[1];
        int[] iconLocation = new int[2];
        binding.goldIconIv.getLocationOnScreen(iconLocation);
        int iconX = iconLocation[0];
        int iconY = iconLocation[1];
        // The offset runs from the icon's centre to the bottom-right corner of post. Translating
        // by its negative places the icon's centre there. Example: an icon at x 500 and 100 wide
        // has its centre at 550; post at x 300 and 80 wide ends at 380; shiftX is 170, so the icon
        // moves by -170. Scaling about the default centre pivot does not move that centre.
        int shiftX = iconX + binding.goldIconIv.getWidth() / 2 - (postX + post.getWidth());
        int shiftY = iconY + binding.goldIconIv.getHeight() / 2 - (postY + post.getHeight());
        ObjectAnimator positionX = ObjectAnimator.ofFloat(binding.goldIconIv, "translationX", 0, -shiftX);
        ObjectAnimator positionY = ObjectAnimator.ofFloat(binding.goldIconIv, "translationY", 0, -shiftY);
        //第三步：缩放同时执行，之后再位移
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Logger.debug("showGoldRewardTipDialog", "animatorSet:onAnimationCancel");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Logger.debug("showGoldRewardTipDialog", "animatorSet:onAnimationCancel");
                goldRewardTipDialog.dismissDialog();
                startGoldNumChange();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Logger.debug("showGoldRewardTipDialog", "animatorSet:onAnimationCancel");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Logger.debug("showGoldRewardTipDialog", "animatorSet:onAnimationCancel");
            }
        });
        // The duration applies to every child animation. The scales run together for 500 ms, then
        // both translations run for 500 ms, about one second in all. When the set ends the dialog
        // closes and the count-up begins.
        animatorSet.setDuration(500);
        animatorSet.play(dialogScaleX).with(dialogScaleY).with(iconScaleX).with(iconScaleY).before(positionX);
        animatorSet.play(positionX).with(positionY);
        animatorSet.start();
    }

    private void startGoldNumChange() {
        // No count-up unless the balance rose above the value shown before the reward.
        int goldNumOffset = currentGoldNum - goldNumCache;
        if (goldNumOffset <= 0) {
            return;
        }

        initGoldNumTimer();
        // recordGoldNum is seeded from the balance shown before the reward, so every count-up
        // starts from the value currently on screen.
        recordGoldNum = goldNumCache;

        // The step is a twentieth of the gain with a minimum of 1, and the timer ticks every 100
        // ms with no initial delay. A gain of 1000 uses steps of 50, about 20 ticks or 2 s. A gain
        // of 30 uses steps of 1, taking 30 ticks or 3 s. The last step is clamped to the target.
        final long addNum = Math.max(1, (currentGoldNum - recordGoldNum) / 20);
        goldNumTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                recordGoldNum = (int) (recordGoldNum + addNum);
                if (recordGoldNum >= currentGoldNum) {
                    recordGoldNum = currentGoldNum;
                }
                handler.sendEmptyMessage(UPDATE_GOLD_NUM);
            }
        }, 0, 100);
    }

    /**
     * Any running timer is cancelled before a new one is made, so two count-ups never write to
     * recordGoldNum at once.
     */
    private void initGoldNumTimer() {
        if (goldNumTimer != null) {
            stopGoldNumTimer();
        }
        goldNumTimer = new Timer();
    }

    public void stopGoldNumTimer() {
        if (goldNumTimer == null) {
            return;
        }

        // Set to null after cancelling, because a cancelled Timer cannot schedule again. The next
        // count-up builds a new one through initGoldNumTimer.
        goldNumTimer.cancel();
        goldNumTimer = null;
    }

    @SubscribeEBus(receiveKey = "ch_bus_refresh_mine")
    public void onEventRefreshInfo() {
        initUserInfo();
    }

    @SubscribeEBus(receiveKey = "ebus_login_success")
    public void onEventLoginSuccess() {
        //请求我的活动状态信息
        MyActiveModuleConfig.getInstance().getMyActiveModuleState();
        getDatingTotalUnreadMessageCount();
    }

    @SubscribeEBus(receiveKey = "cancel_login_user_state")
    public void onEventLogout() {
        updateMyActiveModuleView();
    }

    public void setGoldShopTip() {
    }
}

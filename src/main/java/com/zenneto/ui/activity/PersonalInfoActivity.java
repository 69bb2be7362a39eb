/*
 * Shows one user's profile page. The page is a pull-to-zoom list: its header holds the avatar,
 * counts, medals, photos, gifts, a shop card and a slide banner, and its rows are the user's
 * posts. onCreate calls init, which either passes the intent to a scheme handler and stops, or
 * reads the extras, builds the views and calls load. The first user-info reply replaces userId and
 * userName with the server's values. It then starts separate requests for posts, follow status,
 * medals, blacklist state, photos, gifts, business info and slides. userInfoRsp, userId,
 * isInMyBlacklist and isGiftEffectPlaying are shared by click handlers and async callbacks. Bus
 * subscriber methods keep the page in step with edits made on other screens.
 */
package com.zenneto.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

import com.zenneto.caches.PostCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.config.ShareURLConfig;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.data.PersonalInfo;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.enums.GiftType;
import com.zenneto.event.MessageEvent;
import com.zenneto.gift.GiftOperation;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogInfo;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.ReportOp;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.medal.Medal;
import com.zenneto.medal.MedalImageShow;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.netdata.beans.ad.UserHomeSlideInfoResponse;
import com.zenneto.netdata.beans.friend.AddFollowResponse;
import com.zenneto.netdata.beans.friend.FollowStatusResponse;
import com.zenneto.netdata.beans.friend.FriendBase;
import com.zenneto.netdata.beans.im.MedalDetailResponse;
import com.zenneto.netdata.beans.im.UserMedalResponse;
import com.zenneto.netdata.beans.talk.InfoListResponse;
import com.zenneto.netdata.beans.user.MyBusinessCoupons;
import com.zenneto.netdata.beans.user.MyBusinessInfo;
import com.zenneto.netdata.beans.user.MyBusinessInfoResponse;
import com.zenneto.netdata.beans.user.PhotosInfo;
import com.zenneto.netdata.beans.user.PhotosResponse;
import com.zenneto.netdata.beans.user.UploadFileResponse;
import com.zenneto.netdata.beans.user.UploadFileResult;
import com.zenneto.netdata.beans.user.UserGiftInfo;
import com.zenneto.netdata.beans.user.UserGiftInfosResponse;
import com.zenneto.netdata.beans.user.UserInfoResponse;
import com.zenneto.netdata.enums.MedalType;
import com.zenneto.netdata.request.talk.PersonalInfoListRequest;
import com.zenneto.netdata.request.user.PhotosRequest;
import com.zenneto.netdata.request.user.UserGiftInfosRequest;
import com.zenneto.netdata.service.AdvertisingService;
import com.zenneto.netdata.service.FriendsService;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.netdata.service.UserService;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.recentcontacts.ContactsRecord;
import com.zenneto.scheme.SchemeUser;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.FollowLevel;
import com.zenneto.ui.adapter.GiftListAdapter;
import com.zenneto.ui.adapter.PersonalInfoAdapter;
import com.zenneto.ui.adapter.PersonalSlidePageAdapter;
import com.zenneto.ui.baseactivity.BaseInfoActivity;
import com.zenneto.ui.databinding.ItemPersonalShopCouponBinding;
import com.zenneto.ui.databinding.ItemPersonalShopInfoBinding;
import com.zenneto.ui.recyclerview.OnItemClickListener;
import com.zenneto.ui.view.BannerViewPager;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.EffectLayout;
import com.zenneto.ui.view.MoreMenuPopWin;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.OperationItemInfo;
import com.zenneto.ui.view.OperationPopWin;
import com.zenneto.ui.view.PageIndicator;
import com.zenneto.ui.view.PullToZoomListView;
import com.zenneto.ui.view.ScrollRecyclerView;
import com.zenneto.utils.BlacklistOpUtil;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.TakePhotoUtil;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ClickEvent;
import com.cloud.objects.ObjectJudge;
import com.cloud.toasty.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @function 个人资料
 */
public class PersonalInfoActivity extends BaseInfoActivity {

    /**
     * Text placed before the current city name by getContent to build share content for platforms
     * outside getShareContent's special branch.
     */
    private static final String CONTENT_AFTER = "每天发生这么多事！";

    /**
     * Text placed after the city name in that share content.
     */
    private static final String CONTENT_BEFORE = "看了畅说108，才知道";

    /**
     * Page size of the photo-strip request; setPhotosContent may show fewer if the strip is too
     * narrow to fit them all.
     */
    private static final int PHOTOS_LIST_NUM = 5;

    /**
     * Width in dp assumed per photo thumbnail; setPhotosContent converts it with dip2px to work
     * out how many thumbnails fit.
     */
    private static final int PHOTO_ITEM_WIDTH = 70;

    /**
     * Request code of the single-image picker; the crop screen that follows reports back under
     * 1030, handled separately in onActivityResult.
     */
    private static final int REQUEST_IMAGE_SEL = 100;

    /**
     * Appended to userName by getShareTitle to form the share title.
     */
    private static final String SHARE_TILTE = "的畅说108主页，快来看看~" ;

    /**
     * The "more" title button. setMoreBtnClickable turns its clicks off while the blacklist lookup
     * is in flight and back on when it finishes.
     */
    private ImageButton action;

    /**
     * avatarBg is what the image loader loads into; avatarBgImageListener then draws the loaded
     * bitmap into avatar and may blur it into the page background.
     */
    private SimpleImageView avatar, avatarBg;

    /**
     * Portrait pendant overlay drawn over the avatar; cleared when the user has no decoration
     * medal.
     */
    private SimpleImageView avatarDecorationIv;

    /**
     * Avatar image option built with a 0 placeholder; getAvatarOption uses it only while
     * PersonalInfo reports a pending updated avatar URL.
     */
    private ImageOptions avatarOption;

    private ImageButton back;

    /**
     * Data binding for the shop card. It is created on the first addMyShopItem and reused, so each
     * refresh rebinds the same view instead of inflating a new one.
     */
    private ItemPersonalShopInfoBinding binding;

    /**
     * Helper that queries whether the viewed user is in the logged-in user's blacklist.
     */
    private BlacklistOpUtil blacklistOpUtil;

    /**
     * Bottom-bar buttons; setBottomBtn shows the edit button on one's own profile and the
     * message/follow/gift bar otherwise.
     */
    private RelativeLayout btnEdit, btnFollow, btnGift, btnMsg;

    /**
     * Title-bar button for changing the profile background; shown only to the logged-in owner
     * outside promotion mode.
     */
    private ImageButton changePersonalBgIb;

    /**
     * Reusable two-slot buffer filled by getLocationOnScreen, with the on-screen y in slot 1. Both
     * height helpers write into it, so each value must be read straight after its own fill.
     */
    private int[] containerSize = {
            0, 0
    };

    /**
     * Progress dialog, created lazily and shared by follow, unfollow, blacklist and upload
     * requests. Utility.customDialogIsShowing(dialog) is also checked to drop a second request
     * while one is running.
     */
    private CustomProgressDialog dialog;

    /**
     * Full-screen layer that plays gift animations; its activity is set in initMainView.
     */
    private EffectLayout effectLayout;

    private TextView fansNum, followNum, level;

    private LinearLayout followLl;

    /**
     * Horizontal gift list adapter; pages are appended or replaced by getGiftListPersonalInfo and
     * single gifts are inserted after giving one.
     */
    private GiftListAdapter giftListAdapter;

    /**
     * Gift paging request, created on the first getGiftListPersonalInfo call and then reused so
     * its page index carries across calls.
     */
    private UserGiftInfosRequest giftListRequest;

    private ScrollRecyclerView giftListRv;

    private LinearLayout giftLl;

    /**
     * Gift helper, created lazily by checkGift or giveGift, whichever runs first, and then shared.
     */
    private GiftOperation giftOperation;

    /**
     * Value of the "gift_give_id" extra, passed to checkRebateGift; null when the extra is absent.
     */
    private String giveId;

    /**
     * List header inflated from personal_info_header; most profile views are looked up inside it,
     * not in the activity layout.
     */
    private View headerView;

    /**
     * Follow icon whose drawable level encodes the follow state; handlerFollow reads that level
     * back to decide whether to follow or unfollow.
     */
    private ImageView icFollowState;

    private LinearLayout icWrap;

    private ImageView iconSex;

    /**
     * Name of the user's first identity medal. It is the fallback memo text and is sent along when
     * opening a private chat.
     */
    private String identityName;

    /**
     * Image loader shared by avatar, photos and the shop image; the list scroll listener pauses
     * and resumes it.
     */
    private CloudImageLoader imageLoader;

    private TextView ipAddressTv;

    /**
     * True while a gift animation runs. Item clicks and checkGift skip starting another; cleared
     * when the effect ends and in onPause.
     */
    private boolean isGiftEffectPlaying;

    /**
     * Whether the viewed user is in the logged-in user's blacklist. It chooses the menu label,
     * makes follow ask for confirmation, and is updated by server replies and the IM bus event.
     */
    private boolean isInMyBlacklist;

    /**
     * Remembers which title style is applied, so setTitleBg restyles only when the scroll position
     * crosses the threshold, not on every scroll tick.
     */
    private boolean isTitleWhiteBg = false;

    private SimpleImageView ivIdentityIcon;

    private ImageView ivProgressIcon;

    private RelativeLayout lyFans, lyFollow, lyMoods;

    private LinearLayout lyHeaderItem, lyIdentityMemo;

    /**
     * "No posts" block in the header, toggled by showListEmptyTip and hideListEmptyTip.
     */
    private LinearLayout lyNoMsg;

    /**
     * Header background frame; it is the zoomed layout and the reference for the title-colour
     * switch.
     */
    private FrameLayout lyPersonalBg;

    /**
     * Title bar and bottom bar containers.
     */
    private RelativeLayout lyPersonalBottom, lyPersonalTitle;

    private LinearLayout lyOtherBottom;

    /**
     * Inline loading row in the header; dismissLoadingView hides it once and later calls do
     * nothing.
     */
    private LinearLayout lyPrivateProgress;

    /**
     * Renders medal icons into image views by medal ID.
     */
    private MedalImageShow medalImageShow;

    private LinearLayout medalLl;

    private TextView moodsNum;

    private MoreMenuPopWin moreMenuPopWin;

    private FrameLayout myShopParentFl;

    /**
     * Status-bar spacer; setLightFullScreen sizes it and the two title styles recolour it.
     */
    private View padding;

    private PageIndicator pageIndicator;

    /**
     * Posts paging request. Its page index counts the pages loaded so far; loadNewMsg resets it to
     * 1 and loadOldMsg moves it forward.
     */
    private PersonalInfoListRequest personalInfoListRequest;

    private LinearLayout photosContentLl, photosLl;

    private ImageOptions photosOption;

    /**
     * Photo request asking for page 1 of PHOTOS_LIST_NUM photos; the user ID is set just before
     * each fetch.
     */
    private PhotosRequest photosRequest;

    private ReportOp reportOp;

    /**
     * Scheme handler. init sets it to null when the scheme consumed the intent; otherwise
     * onBackClick forwards the back key to it.
     */
    private SchemeUser scheme;

    /**
     * Value of the "gift_show_id" extra, passed to checkShowGift.
     */
    private String showId;

    private PersonalSlidePageAdapter slideAdapter;

    private TakePhotoUtil takePhotoUtil;

    private TextView title, tvFollowState, tvIdentityMemo, tvMsgNum, tvProgrssText;

    private TextView txIntroduction;

    /**
     * Viewed user's ID. It comes from the extras and may be 0 when only a name was given; the
     * first successful info reply overwrites it with the server's ID.
     */
    private long userId;

    /**
     * Latest user info reply; null until the first reply arrives, so handlers that read it must
     * check isUserInfoRspEmpty or run only after loading.
     */
    private UserInfoResponse userInfoRsp;

    /**
     * Viewed user's name; from the extras, then from the reply, and for one's own profile
     * refreshed by updateUserName.
     */
    private String userName;

    /**
     * Service instances are created with the activity and reused for every request.
     */
    private UserService usersService = new UserService();

    private FriendsService friendsService = new FriendsService();

    private UserOperationService userOperationService = new UserOperationService();

    private BannerViewPager viewPager;

    private LinearLayout viewPagerLl;

    private ImageView wearingIv;

    private PullToZoomListView zoomListView;

    /**
     * List scroll listener that stops image loading while the list is moving and resumes it once
     * scrolling stops, which keeps flinging smooth.
     */
    private AbsListView.OnScrollListener zoomListOnScrollListener = new AbsListView.OnScrollListener() {

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
        }

        public void onScrollStateChanged(AbsListView view, int scrollState) {

            if (scrollState == SCROLL_STATE_IDLE) {
                imageLoader.resume();
            } else {
                imageLoader.pause();
            }

        }
    };

    /**
     * Shared reply listener for user info. The code treats args[0] as the refresh flag: true means
     * a pull-to-refresh, false means the first load.
     */
    private OnSuccessfulListener<UserInfoResponse> userInfoResponseListener = new OnSuccessfulListener<UserInfoResponse>() {

        @Override
        public void onSuccessful(UserInfoResponse response, DataType type,
                        Object... args) {

            // On refresh only the header data is updated; a first load runs the full set-up path.
            if (ObjectJudge.isTrue(args[0])) {
                getUserInfoSuccessReload(response);
            } else {
                getUserInfoFirst(response);
            }
        }

        @Override
        public void onError(UserInfoResponse response, ErrorType type,
                        Object... args) {
            // A failed refresh keeps the page and only ends the pull gesture; a failed first load
            // has nothing to show, so it switches to the error view.
            if (ObjectJudge.isTrue(args[0])) {
                showToast(R.string.network_error);
                zoomListView.refreshComplete();
            } else {
                showErrorTipView();
            }
        }
    };

    /**
     * Once the avatar bitmap arrives, setUserHeader draws the round avatar and may use a blurred
     * copy as the header background.
     */
    private ImageLoadingListener<Bitmap> avatarBgImageListener = new ImageLoadingListener<Bitmap>() {

        @Override
        public void onComplete(String imageUri, SimpleImageView simpleImage, Bitmap loadedBitmap) {
            setUserHeader(loadedBitmap);
        }

    };

    /**
     * Single click listener for every tappable view on the page, dispatched by view ID.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Drops rapid repeat taps on the same view so requests and screens are not started
            // twice.
            if (ClickEvent.isFastClick(v.getId())) {
                return;
            }

            switch (v.getId()) {
                case R.id.title_btn:
                    showPopMore();
                    break;
                case R.id.title_back:
                    onBackClick();
                    break;
                case R.id.ly_tip:
                    // The retry tip runs the full first-load path again.
                    load();
                    break;
                case R.id.ly_msg:
                    toMessageChat();
                    break;
                case R.id.ly_follow:
                    handlerFollow();
                    break;
                case R.id.ly_edit:
                    RedirectManager.startModifyPersonInfoActivity(getActivity(), "My");
                    break;
                case R.id.ly_gift:
                    giveGift(v);
                    break;
                case R.id.meta_fans:
                    startFollowActivity("fans");
                    break;
                case R.id.meta_follow:
                    startFollowActivity("follow");
                    break;
                case R.id.meta_moods:
                    // The visit-count toast needs userInfoRsp, so taps made before the info
                    // arrives are ignored.
                    if (!isUserInfoRspEmpty()) {
                        showToast(getMoodTip());
                    }
                    break;
                case R.id.avatar:
                    // Opens the large avatar picture for this user ID.
                    ActivityJump.startBrowserPicActivity(PersonalInfoActivity.this, getBigImageUrl(), 0, "avatar");
                    break;
                case R.id.photosLl:
                    ActivityJump.startPersonalPhotosActivity(PersonalInfoActivity.this, userId);
                    break;
                case R.id.changePersonalBgIb:
                    changePersonalBg();
                    break;
                case R.id.appRuleTv:
                    toAppRuleDetailActivity();
                    break;
                case R.id.myShopParentFl:
                    // Builds the shop page URL from the configured business base URL; for user ID
                    // 42 the result is base + "/business/haodian/home/homepage.html?userID=42".
                    String businessUrl = HttpURLConfig.getInstance().getBusinessUrl() + "/business/haodian/home/homepage.html?userID=" + userId;
                    ActivityJump.startShopkeeperActivity(PersonalInfoActivity.this, userId, userName, businessUrl);
                    break;
                case R.id.prestigeRl:
                    ActivityJump.startMedalAndPrestigeActivity(PersonalInfoActivity.this, userId);
                    break;
                case R.id.medalLl:
                    // The medal area opens the same medal page for both viewers and owners.
                    ActivityJump.startMedalDetailActivity(PersonalInfoActivity.this, "/ZT/uerInfo/medal.html", userId);
                    break;
                case R.id.wearingIv:
                    // The owner's pendant badge opens the medal page. A visitor's badge follows
                    // the link stored in its tag by bindPortraitDecoration, and does nothing when
                    // no link was stored.
                    if (isLoginedSelf()) {
                        ActivityJump.startMedalDetailActivity(PersonalInfoActivity.this, "/ZT/uerInfo/medal.html", userId);
                    } else {
                        if (wearingIv.getTag() == null) {
                            break;
                        }

                        Utility.overrideUrl((String) wearingIv.getTag(), PersonalInfoActivity.this);
                    }
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Registers with EventBus after init, including when init stopped early because a scheme
     * handled the intent; onDestroy unregisters it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    /**
     * Stops any running gift animation when the page leaves the foreground and clears the flag, so
     * the next tap can start a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (effectLayout != null) {
            isGiftEffectPlaying = false;
            effectLayout.clearEffect();
        }
    }

    /**
     * padding must be looked up before setLightFullScreen, because the override in this class
     * resizes it.
     */
    @Override
    protected void buildCommonLayout() {
        setContentView(R.layout.personal_info);
        padding = findViewById(R.id.padding);
        setLightFullScreen();

    }

    /**
     * Fills the list and tip fields the base class works with; later set-up such as initMainView
     * depends on zoomListView being set here.
     */
    @Override
    protected void initBaseView() {
        zoomListView = (PullToZoomListView) findViewById(R.id.zoomList);
        // 设置listview点击后的背景色为透明，避免点击时灰色背景一闪而过
        zoomListView.setSelector(R.drawable.transparent);

        // The footer is inflated without a parent and added to the list once; it starts hidden and
        // is shown only while loading more.
        footerView = getLayoutInflater().inflate(R.layout.listview_footer_layout, null);
        zoomListView.addFooterView(footerView);

        dismissFooterView();

        errorTip = findViewById(R.id.ly_tip);

        lyPrgoress = (FrameLayout) findViewById(R.id.fl_inner);
        progressImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
        progressTip = (TextView) findViewById(R.id.pull_to_refresh_text);
        tipImage = (ImageView) errorTip.findViewById(R.id.tip_image);
        errorImage = (ImageView) errorTip.findViewById(R.id.error_image);
        tvError = (TextView) errorTip.findViewById(R.id.tv_error);
        reload = (Button) errorTip.findViewById(R.id.btn_reload);
    }

    /**
     * Hooks the pull-to-zoom callbacks: refresh reloads, reaching the last row pages forward, and
     * scrolling restyles the title bar.
     */
    @Override
    protected void setViewListener() {

        zoomListView.setZoomListener(new PullToZoomListView.pullZoomListener() {
            @Override
            public void onRefresh() {
                zoomListOnRefresh();
            }

            @Override
            public void onLastItemVisible() {
                zoomListOnLastItemVisible();
            }

            @Override
            public void setTitleBg() {
                // Returns -1 when the header's on-screen y is 0, which skips the title update for
                // that call.
                int lyPersonalBgHeightOnWindow = getLyPersonalBgHeightOnWindow();

                if (lyPersonalBgHeightOnWindow == -1) {
                    return;
                }

                // True once the header background's bottom edge reaches the title bar's bottom.
                // Example: background bottom 300 and title bottom 120 give 180, so the title stays
                // transparent; background bottom 100 gives -20, so it turns white.
                boolean iscrolledToFitter = lyPersonalBgHeightOnWindow - getLyPersonalTitleHeightOnWindow() <= 0;

                if (iscrolledToFitter && !isTitleWhiteBg) {
                    setPersonalTitleViewOnScroll();
                    isTitleWhiteBg = true;
                } else if (!iscrolledToFitter && isTitleWhiteBg) {
                    setPersonalTitleViewDefualt();
                    isTitleWhiteBg = false;
                }
            }

        });

        zoomListView.setOnScrollListener(zoomListOnScrollListener);

        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });

        zoomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                zoomListOnItemClick(parent, view, position);
            }
        });
    }

    /**
     * Transparent title style used over the header image: light icons, no backgrounds, title text
     * hidden, spacer transparent.
     */
    private void setPersonalTitleViewDefualt() {
        lyPersonalTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
        setTitleBtnIcon(R.drawable.personal_info_back_selector, R.drawable.personal_info_more_selector, R.drawable.btn_personal_info_change_bg_selector);
        back.setBackgroundResource(R.color.transparent);
        action.setBackgroundResource(R.color.transparent);
        changePersonalBgIb.setBackgroundResource(R.color.transparent);
        title.setVisibility(View.GONE);
        padding.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Opaque title style used once the header scrolls under the bar: white background, dark icons,
     * title text shown.
     */
    private void setPersonalTitleViewOnScroll() {
        lyPersonalTitle.setBackgroundResource(R.color.white);
        setTitleBtnIcon(R.drawable.ic_action_back, R.drawable.ic_action_more, R.drawable.btn_personal_info_change_bg);
        back.setBackgroundResource(R.drawable.ab_bottom_button_selector);
        action.setBackgroundResource(R.drawable.ab_bottom_button_selector);
        changePersonalBgIb.setBackgroundResource(R.drawable.ab_bottom_button_selector);
        title.setVisibility(View.VISIBLE);
        padding.setBackgroundResource(R.color.white);
    }

    private void setTitleBtnIcon(int backIcon, int moreIcon, int personalBgIcon) {
        back.setImageResource(backIcon);
        action.setImageResource(moreIcon);
        changePersonalBgIb.setImageResource(personalBgIcon);
    }

    /**
     * Also switches to the white title style so the back button stays visible over the error tip.
     */
    @Override
    protected void showErrorTipView() {
        setPersonalTitleViewOnScroll();

        if (zoomListView.getVisibility() == View.VISIBLE) {
            zoomListView.setVisibility(View.GONE);
        }

        if (lyPrgoress.getVisibility() == View.VISIBLE) {
            lyPrgoress.setVisibility(View.GONE);
        }

        if (errorTip.getVisibility() == View.GONE) {
            errorTip.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the list and hides the progress and error views; each view is changed only when its
     * state differs.
     */
    @Override
    protected void showListView() {
        if (zoomListView.getVisibility() == View.GONE) {
            zoomListView.setVisibility(View.VISIBLE);
        }

        if (lyPrgoress.getVisibility() == View.VISIBLE) {
            lyPrgoress.setVisibility(View.GONE);
        }

        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.GONE);
        }
    }

    /**
     * Shown when the viewed account itself is blacklisted. Only a logged-in visitor gets the more
     * button, disabled until the blacklist lookup finishes, because its menu then offers only the
     * blacklist action.
     */
    private void showBlackUserStatusTip() {
        findViewById(R.id.blackUserStatusTipRl).setVisibility(View.VISIBLE);
        findViewById(R.id.appRuleTv).setOnClickListener(clickListener);

        setPersonalTitleViewOnScroll();

        if (zoomListView.getVisibility() == View.VISIBLE) {
            zoomListView.setVisibility(View.GONE);
        }

        if (lyPrgoress.getVisibility() == View.VISIBLE) {
            lyPrgoress.setVisibility(View.GONE);
        }

        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.GONE);
        }

        if (!isLogined() || isSelf()) {
            return;
        }

        setMoreBtnClickable(false);
        getIsInMyBlacklist();
        showActionBtn();
    }

    @Override
    protected boolean isActivityExit() {
        // Callbacks check this before touching views.
        return zoomListView == null || isActivityDestroy();
    }

    /**
     * When the scheme handler consumes the intent, nothing else is built and scheme is set to null
     * so onBackClick does not forward the back key to it.
     */
    private void init(Bundle savedInstanceState) {

        boolean handleScheme = handleScheme();
        if (handleScheme) {
            scheme = null;
            return;
        }

        initBundle();

        initView();

        reportOp = new ReportOp(this);
        blacklistOpUtil = new BlacklistOpUtil();
        takePhotoUtil = new TakePhotoUtil();
        medalImageShow = new MedalImageShow(this);

    }

    /**
     * With no extras, userId stays 0 and userName null, so getUserInfo will look the user up by a
     * null name.
     */
    private void initBundle() {

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            userId = extras.getLong("user_id");
            userName = extras.getString("user_name");
            showId = extras.getString("gift_show_id");
            giveId = extras.getString("gift_give_id");
        }
    }

    /**
     * Order matters: initMainView adds the header and adapter before initHeaderView looks up
     * header views, giftListRv must exist before initGiftListView, and load runs last once every
     * view and request exists.
     */
    private void initView() {

        initMainView();
        initProgressView();
        initPersonalRequest();
        initHeaderView();
        initGiftListView();
        load();

    }

    /**
     * Posts are paged 25 at a time; their user ID is set only after the info reply.
     */
    private void initPersonalRequest() {
        personalInfoListRequest = new PersonalInfoListRequest();
        personalInfoListRequest.setPageSize(25);

        photosRequest = new PhotosRequest();
        photosRequest.setPageIndex(1);
        photosRequest.setPageSize(PHOTOS_LIST_NUM);
    }

    @Override
    protected void setListAdapter() {

        // The list adapter is created here and stored in the base-class field infoAdapter.
        infoAdapter = new PersonalInfoAdapter(zoomListView, this);

        initAdapterAttributes();
        zoomListView.setAdapter(infoAdapter);
    }

    /**
     * Own-profile rows hide the repeated avatar and name and show view counts. isSelf is judged
     * here from the extras, before the server reply arrives.
     */
    private void initAdapterAttributes() {
        if (isSelf()) {
            infoAdapter.hideAvatar();

            int siteId = SettingCacheUtils.getSiteId();
            infoAdapter.setSiteId(siteId);
            infoAdapter.hideUserName();
            infoAdapter.displayViewCount();
        }

        AliLogInfo aliLogInfo = new AliLogInfo("Profile");
        infoAdapter.setShareAiLogInfo(aliLogInfo);

    }

    /**
     * The header is added before setListAdapter because a ListView header must be added before its
     * adapter is set on older Android versions.
     */
    private void initMainView() {

        action = (ImageButton) findViewById(R.id.title_btn);
        action.setOnClickListener(clickListener);

        back = (ImageButton) findViewById(R.id.title_back);
        back.setOnClickListener(clickListener);

        title = (TextView) findViewById(R.id.title_txt);

        headerView = getLayoutInflater().inflate(R.layout.personal_info_header, null);
        // A header view shifts list positions by one: position 0 is the header and post i is at
        // position i + 1.
        zoomListView.addHeaderView(headerView);

        setListAdapter();

        btnMsg = (RelativeLayout) findViewById(R.id.ly_msg);
        btnFollow = (RelativeLayout) findViewById(R.id.ly_follow);
        btnEdit = (RelativeLayout) findViewById(R.id.ly_edit);
        btnGift = (RelativeLayout) findViewById(R.id.ly_gift);
        icFollowState = (ImageView) findViewById(R.id.ic_follow);
        tvFollowState = (TextView) findViewById(R.id.tv_follow);
        lyOtherBottom = (LinearLayout) findViewById(R.id.ly_other_bottom);

        lyPersonalTitle = (RelativeLayout) findViewById(R.id.ly_personal_title);
        lyPersonalBottom = (RelativeLayout) findViewById(R.id.ly_personal_bottom);

        btnMsg.setOnClickListener(clickListener);
        btnFollow.setOnClickListener(clickListener);
        btnEdit.setOnClickListener(clickListener);
        btnGift.setOnClickListener(clickListener);

        changePersonalBgIb = (ImageButton) findViewById(R.id.changePersonalBgIb);
        changePersonalBgIb.setOnClickListener(clickListener);

        avatarBg = (SimpleImageView) findViewById(R.id.avatarBg);

        followLl = (LinearLayout) findViewById(R.id.followLl);

        effectLayout = (EffectLayout) findViewById(R.id.effectLayout);
        // The effect layer needs the activity to play gift animations.
        effectLayout.setActivity(this);

    }

    /**
     * With the header at 0 and the footer after the rows, posts occupy positions 1..count. Example
     * with 10 posts: position 11 is the footer and starts a load-more if none is running; position
     * 3 opens post index 2.
     */
    private void zoomListOnItemClick(AdapterView<?> parent, View view, int position) {
        if (infoAdapter.getCount() < 1) {
            return;
        }

        if (position > infoAdapter.getCount()) {
            if (isLoadingMore()) {
                return;
            }

            showFooterView();
            loadMore();
        } else if (position > 0) {
            ActivityJump.startDetailActivity(PersonalInfoActivity.this,
                    (MsgInfo) infoAdapter.getItem(position - 1), null, null, "InfoList");
        }
    }

    /**
     * Looks up every header view, wires the tappable ones to clickListener, and creates the image
     * loader and its options.
     */
    private void initHeaderView() {

        lyPersonalBg = (FrameLayout) headerView.findViewById(R.id.ly_personal_bg);

        lyMoods = (RelativeLayout) headerView.findViewById(R.id.meta_moods);
        lyFans = (RelativeLayout) headerView.findViewById(R.id.meta_fans);
        lyFollow = (RelativeLayout) headerView.findViewById(R.id.meta_follow);

        moodsNum = (TextView) lyMoods.findViewById(R.id.moods);
        fansNum = (TextView) lyFans.findViewById(R.id.fans);
        followNum = (TextView) lyFollow.findViewById(R.id.follow);

        avatar = (SimpleImageView) headerView.findViewById(R.id.avatar);
        avatarDecorationIv = (SimpleImageView) headerView.findViewById(R.id.avatarDecorationIv);

        wearingIv = (ImageView) headerView.findViewById(R.id.wearingIv);
        wearingIv.setOnClickListener(clickListener);

        level = (TextView) headerView.findViewById(R.id.prestige);
        iconSex = (ImageView) headerView.findViewById(R.id.icon_sex);
        icWrap = (LinearLayout) headerView.findViewById(R.id.ic_wrap);
        medalLl = (LinearLayout) headerView.findViewById(R.id.medalLl);
        headerView.findViewById(R.id.prestigeRl).setOnClickListener(clickListener);
        medalLl.setOnClickListener(clickListener);

        lyIdentityMemo = (LinearLayout) headerView.findViewById(R.id.ly_identity_memo);
        tvIdentityMemo = (TextView) headerView.findViewById(R.id.identity_memo);

        lyMoods.setOnClickListener(clickListener);
        lyFans.setOnClickListener(clickListener);
        lyFollow.setOnClickListener(clickListener);
        avatar.setOnClickListener(clickListener);
        // The header background frame is the part that zooms on pull-down.
        zoomListView.setZoomLayout(lyPersonalBg);

        imageLoader = new CloudImageLoader(this);
        avatarOption = imageLoader.getListImageOption(0);
        // Photo thumbnails use a dedicated loading placeholder; the avatar option has none.
        photosOption = imageLoader.getListImageOption(R.drawable.bg_personal_photos_loading);

        ivIdentityIcon = (SimpleImageView) headerView.findViewById(R.id.identity_icon);

        lyHeaderItem = (LinearLayout) headerView.findViewById(R.id.ly_header_item);
        lyNoMsg = (LinearLayout) headerView.findViewById(R.id.ly_tip);
        tvMsgNum = (TextView) headerView.findViewById(R.id.msg_num);
        lyHeaderItem.setOnClickListener(clickListener);

        lyPrivateProgress = (LinearLayout) headerView.findViewById(R.id.ly_load);
        ivProgressIcon = (ImageView) headerView.findViewById(R.id.refresh);
        tvProgrssText = (TextView) headerView.findViewById(R.id.listview_footer);

        txIntroduction = (TextView) headerView.findViewById(R.id.introduction);

        photosLl = (LinearLayout) headerView.findViewById(R.id.photosLl);
        photosContentLl = (LinearLayout) headerView.findViewById(R.id.photosContentLl);
        photosLl.setOnClickListener(clickListener);

        giftLl = (LinearLayout) headerView.findViewById(R.id.giftLl);
        giftListRv = (ScrollRecyclerView) headerView.findViewById(R.id.giftListRv);

        myShopParentFl = (FrameLayout) headerView.findViewById(R.id.myShopParentFl);
        myShopParentFl.setOnClickListener(clickListener);
        ipAddressTv = (TextView) headerView.findViewById(R.id.ipAddressTv);

        viewPagerLl = (LinearLayout) headerView.findViewById(R.id.viewpagerLl);
        viewPager = (BannerViewPager) headerView.findViewById(R.id.viewpager);
        pageIndicator = (PageIndicator) headerView.findViewById(R.id.pageIndicator);

        slideAdapter = new PersonalSlidePageAdapter(this, viewPager, pageIndicator);
        viewPager.setAdapter(slideAdapter);

        // From Android M the page draws under the status bar, so the header content is padded down
        // by the status-bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FrameLayout personalInfoFl = (FrameLayout) headerView.findViewById(R.id.personalInfoFl);
            personalInfoFl.setPadding(0, Utility.getStatusBarHeight(), 0, 0);
        }

    }

    /**
     * Sets up the horizontal gift strip, with paging triggered by scrolling and an animation
     * played on item tap.
     */
    private void initGiftListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        giftListRv.setLayoutManager(layoutManager);
        giftListAdapter = new GiftListAdapter(this, giftListRv);
        giftListRv.setAdapter(giftListAdapter);
        giftListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Loads the next page when scrolling stops within six items of the end.
                    // Example: with 25 items, stopping with item 19 last visible gives 19 ≥ 19, so
                    // the next page is requested unless the adapter reports the last page.
                    if (lastVisibleItem >= giftListAdapter.getItemCount() - 6 && !giftListAdapter.isLastPage()) {
                        getGiftListPersonalInfo(true);
                    }
                }
            }
        });

        giftListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores taps while an effect is playing, so animations never overlap.
                if (isGiftEffectPlaying) {
                    return;
                }

                showGiftEffect(giftListAdapter.getItem(position));
            }
        });
    }

    /**
     * Writes the name into the header; any exception from the lookup or setText is swallowed, so
     * the name can stay blank without an error.
     */
    private void setUserName() {
        try {
            TextView userNameTv = (TextView) headerView.findViewById(R.id.user_name);
            userNameTv.setText(userName);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the prestige value from the reply; runs only after userInfoRsp is set.
     */
    private void setLevel() {
        level.setText(userInfoRsp.getPrestigeID());
        level.setVisibility(View.VISIBLE);
    }

    /**
     * Hardware back goes through onBackClick, so the scheme handler sees it too.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * First load: resets the title style, shows the inline loader and the list, and requests user
     * info. Posts are not requested here because they need the user ID that the info reply
     * supplies.
     */
    private void load() {
        setPersonalTitleViewDefualt();
        showLoadingView();
        showListView();

        getUserInfo(false);
        checkGift();
    }

    /**
     * Pull-to-refresh path. It refreshes info (the reply also refetches photos and gifts), page 1
     * of posts, follow status when logged in, and the shop card; medals and slides are not
     * refreshed.
     */
    private void reload() {
        getUserInfo(true);
        loadNewMsg(false);

        if (MyApplication.getInstance().getAccessToken() != null) {
            getRelationAndNewFans();
        }

        getMyBusinessInfo();
    }

    /**
     * Base-class load-more hook; loads the next page of posts.
     */
    @Override
    protected void delayLoadMore() {

        loadOldMsg();
    }

    /**
     * Reply state codes: 0 is treated as failure, 1 carries data, 100 means the user has no posts;
     * any other state changes nothing.
     */
    private void loadNewMsgSuccess(InfoListResponse response) {

        int state = response.getState();

        switch (state) {
            case 0:

                loadNewMsgFailed();

                break;
            case 1:

                setNewMsgSuccess(response);

                break;
            case 100:

                setNewMsgNull();

                break;
            default:
                break;
        }
    }

    /**
     * Empty result: count shown as 0, list cleared, page 0 marked as last and the empty tip shown.
     */
    private void setNewMsgNull() {
        setInfoCount(0);
        clearInfoList();
        setLastPageFlag(0, true);
        showListEmptyTip();
    }

    /**
     * A reply without paging info changes nothing; otherwise the count label and first page are
     * replaced, merged with the local post cache.
     */
    private void setNewMsgSuccess(InfoListResponse response) {

        if (response.getPagedProps() != null) {
            setInfoCount(response.getPagedProps().getCount());
            hideListEmptyTip();
            updateData(getPostCacheList(), response.getList(), true);
        }
    }

    /**
     * With more than one row already shown, a toast is enough; otherwise the error view replaces
     * the page.
     */
    private void loadNewMsgFailed() {
        if (infoAdapter.getCount() > 1) {
            showToast(R.string.network_error);
        } else {
            showErrorTipView();
        }
    }

    /**
     * Always asks for page 1, which also resets later paging. isClickRefresh scrolls back to the
     * top, but only when the reply carried data.
     */
    private void loadNewMsg(final boolean isClickRefresh) {

        personalInfoListRequest.setPageIndex(1);
        talkService.requestUserHomeList(personalInfoListRequest,
                new OnSuccessfulListener<InfoListResponse>() {

                    @Override
                    public void onSuccessful(InfoListResponse response, DataType type,
                            Object... args) {
                        // Callbacks may arrive after the activity is destroyed; views are not
                        // touched in that case.
                        if (isActivityDestroy()) {
                            return;
                        }

                        loadNewMsgSuccess(response);

                        if (isClickRefresh && response.getState() == 1) {
                            zoomListView.setSelection(0);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, Object... args) {
                        if (isActivityDestroy()) {
                            return;
                        }
                        loadNewMsgFailed();
                    }

                    @Override
                    public void onCompleted(Object... args) {
                        if (isActivityDestroy()) {
                            return;
                        }
                        // Runs after success and error alike, so the pull indicator and inline
                        // loader are always cleared.
                        refreshComplete();
                        dismissLoadingView();
                    }
                });

    }

    /**
     * Cached posts for the city site, loaded on first use and then kept for the life of the
     * activity; later changes to the city do not reload it.
     */
    private List<MsgInfo> postCacheList = null;

    private List<MsgInfo> getPostCacheList() {
        if (postCacheList == null) {
            postCacheList = PostCacheUtils.getPostCacheList(SettingCacheUtils.getCityInfo().getCitySite());
        }
        return postCacheList;
    }

    /**
     * Appends the next page (the false flag) and hides the footer; the reply state is not checked.
     */
    private void loadOldMsgSuccess(InfoListResponse response) {

        updateData(getPostCacheList(), response.getList(), false);
        dismissFooterView();
    }

    /**
     * Shows a retry footer and moves the page index back, so a retry asks for the same page.
     * Example: loading page 3 fails, the index returns to 2, and the next attempt asks for 3
     * again.
     */
    private void loadOldMsgFailed() {
        showErrorFooterView();
        personalInfoListRequest.setPageIndex(personalInfoListRequest.getPageIndex() - 1);
    }

    /**
     * Moves the page index forward before the request; loadOldMsgFailed moves it back on error.
     */
    private void loadOldMsg() {
        personalInfoListRequest.setPageIndex(personalInfoListRequest.getPageIndex() + 1);
        talkService.requestUserHomeList(personalInfoListRequest,
                new OnSuccessfulListener<InfoListResponse>() {

                    @Override
                    public void onSuccessful(InfoListResponse response, DataType type,
                            Object... args) {
                        if (isActivityDestroy()) {
                            return;
                        }

                        loadOldMsgSuccess(response);
                    }

                    @Override
                    public void onError(ErrorType type, Object... args) {
                        if (isActivityDestroy()) {
                            return;
                        }

                        loadOldMsgFailed();
                    }
                });
    }

    /**
     * Looks the user up by ID when one is known, otherwise by name with ID 0. isUpdate selects the
     * refresh branch in userInfoResponseListener.
     */
    private void getUserInfo(boolean isUpdate) {
        if (userId > 0) {
            PersonalInfo.getInstance()
                    .getUserInfo(userId, null, false, userInfoResponseListener, isUpdate);
        } else {
            PersonalInfo.getInstance()
                    .getUserInfo(0, userName, false, userInfoResponseListener, isUpdate);
        }
    }

    /**
     * A refresh with a null reply keeps the old data; a reply without a positive ID is stored but
     * does not redraw the header.
     */
    private void getUserInfoSuccessReload(UserInfoResponse userinfo) {

        if (userinfo == null) {
            return;
        }

        userInfoRsp = userinfo;
        if (userInfoRsp.getUserID() > 0) {
            setPersonalInfo();
        }
    }

    /**
     * Copies ID and name from the reply first, because every request started below uses them.
     * Follow status is only requested when logged in.
     */
    private void getUserInfoFirstSuccess() {

        userId = userInfoRsp.getUserID();
        userName = userInfoRsp.getUserName();
        personalInfoListRequest.setUserId(userId);
        loadNewMsg(false);
        if (isLogined()) {
            getRelationAndNewFans();
        }
        getMedalIcon();
        setMoreActionBtn();
        setPersonalInfo();
        setBottomBtn();
        setChangePersonalBgBtn();
        getMyBusinessInfo();
        getUserHomeSlideInfo();
    }

    /**
     * Only the logged-in owner outside promotion mode sees the change-background button.
     */
    private void setChangePersonalBgBtn() {
        if (isLoginedSelf() && !PromotionManager.getInstance().isPromotionMode()) {
            showChangePersonalBgIb();
        }
    }

    /**
     * Order of checks: a null reply shows the generic error; a blacklisted account shows the
     * blacklist tip and stops; a non-positive ID means the user does not exist.
     */
    private void getUserInfoFirst(UserInfoResponse userinfo) {
        userInfoRsp = userinfo;

        if (userInfoRsp != null) {

            if (userInfoRsp.isBlacklistStatus()) {
                showBlackUserStatusTip();
                return;
            }

            if (userInfoRsp.getUserID() > 0) {
                getUserInfoFirstSuccess();
            } else {
                showNoPersonalErrorTipView();
            }
        } else {
            showErrorTipView();
        }
    }


    /**
     * There is no follow state for one's own profile, so it is only requested for other users.
     */
    private void getRelationAndNewFans() {
        if (!isSelf()) {
            getFollowStatus();
        }
    }

    /**
     * Also runs when the "ch_refresh_personal_info_follow_state" key is posted, so follow changes
     * made elsewhere are reflected here.
     */
    @SubscribeEBus(receiveKey = "ch_refresh_personal_info_follow_state")
    public void getFollowStatus() {
        friendsService.requestFollowStatus(userId, new OnSuccessfulListener<FollowStatusResponse>() {
            @Override
            public void onSuccessful(FollowStatusResponse response, DataType type, Object... args) {
                getFollowStatusSuccess(response);
            }
        });
    }

    /**
     * Any reply other than "Success" leaves the button as "follow". A relation of "None" means not
     * followed, "Eachother" means mutual, and any other value is shown as followed.
     */
    private void getFollowStatusSuccess(FollowStatusResponse data) {
        if (isActivityDestroy()) {
            return;
        }

        if (data == null || !data.getState().equals("Success")) {
            setFollowBtnFollow();
            return;
        }

        if (data.getRelation().equals("None")) {
            setFollowBtnFollow();
        } else if (data.getRelation().equals("Eachother")) {
            setFollowBtnFollowEachOther();
        } else {
            setFollowBtnFollowed();
        }

    }

    /**
     * Requests all medal types for this one user, bypassing the cache, and lets each binder take
     * its own type from the same reply.
     */
    private void getMedalIcon() {
        Set<Long> userIdSet = new HashSet<>();
        userIdSet.add(userId);
        usersService.getMedalsInfosWithoutCache(MedalType.all, userIdSet, 5,
                new OnSuccessfulListener<List<UserMedalResponse>>() {
                    @Override
                    public void onSuccessful(List<UserMedalResponse> response, DataType type, Object... args) {
                        bindIndentityMedal(userId, response);
                        bindAchievementMedal(userId, response);
                        bindPortraitDecoration(userId, response);
                    }
                });

    }

    /**
     * Hides the identity line when the user has no identity medal; otherwise only the first medal
     * is used for name, memo and icon.
     */
    private void bindIndentityMedal(long userId, List<UserMedalResponse> response) {
        HashMap<Long, List<MedalDetailResponse>> userMedals = Medal.getInstance().getMedalInfo(MedalType.identity, userId, response);

        if (!userMedals.containsKey(userId)) {
            lyIdentityMemo.setVisibility(View.GONE);
            return;
        }

        List<MedalDetailResponse> medalResponse = userMedals.get(userId);

        if (ObjectJudge.isNullOrEmpty(medalResponse)) {
            lyIdentityMemo.setVisibility(View.GONE);
            return;
        }
        MedalDetailResponse medal;
        medal = medalResponse.get(0);
        identityName = medal.getMedalName();
        setIdentityMemo(medal.getMemo());
        medalImageShow.setIdentityIcon(medal.getMedalID(), ivIdentityIcon);
    }

    /**
     * Clears the icon row and hides it before binding, so a repeat call (such as a pendant update)
     * never leaves duplicate icons. VIP icons are added before achievement icons.
     */
    private void bindAchievementMedal(long userId, List<UserMedalResponse> response) {
        icWrap.removeAllViews();
        medalLl.setVisibility(View.INVISIBLE);

        HashMap<Long, List<MedalDetailResponse>> userVipMedals = Medal.getInstance().getMedalInfo(MedalType.vip, userId, response);
        HashMap<Long, List<MedalDetailResponse>> userAchievementMedals = Medal.getInstance().getMedalInfo(MedalType.achievement, userId, response);

        // Stops when neither medal type has an entry for this user; the row then stays hidden.
        if (!(userVipMedals.containsKey(userId) || userAchievementMedals.containsKey(userId))) {
            return;
        }

        List<MedalDetailResponse> vipMedals = userVipMedals.get(userId);
        List<MedalDetailResponse> achievementMedals = userAchievementMedals.get(userId);
        if (ObjectJudge.isNullOrEmpty(vipMedals) && ObjectJudge.isNullOrEmpty(achievementMedals)) {
            return;
        }

        SimpleImageView icon;
        LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (!ObjectJudge.isNullOrEmpty(vipMedals)) {
            for (MedalDetailResponse vip : vipMedals) {
                icon = (SimpleImageView) inflate.inflate(R.layout.achievement_icon_view, icWrap, false);
                icWrap.addView(icon);
                medalImageShow.setVipIcon(vip.getMedalID(), icon);

            }
        }

        if (!ObjectJudge.isNullOrEmpty(achievementMedals)) {
            for (MedalDetailResponse achievement : achievementMedals) {
                icon = (SimpleImageView) inflate.inflate(R.layout.achievement_icon_view, icWrap, false);
                icWrap.addView(icon);
                medalImageShow.setAchievementIcon(achievement.getMedalID(), icon);
            }
        }

        // The row is shown only after at least one icon has been added.
        medalLl.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the first decoration medal as an avatar pendant. The owner gets a "wearing" badge; a
     * visitor gets a "get same style" badge only when the medal carries a link.
     */
    private void bindPortraitDecoration(long userId, List<UserMedalResponse> response) {
        HashMap<Long, List<MedalDetailResponse>> portraitDecorationMedals = Medal.getInstance().getMedalInfo(MedalType.portraitDecoration, userId, response);

        if (!portraitDecorationMedals.containsKey(userId)) {
            avatarDecorationIv.setImageDrawable(null);
            wearingIv.setVisibility(View.GONE);
            return;
        }

        List<MedalDetailResponse> medalResponse = portraitDecorationMedals.get(userId);

        if (ObjectJudge.isNullOrEmpty(medalResponse)) {
            avatarDecorationIv.setImageDrawable(null);
            wearingIv.setVisibility(View.GONE);
            return;
        }

        MedalDetailResponse medal = medalResponse.get(0);
        medalImageShow.setAvatarDecorationIcon(medal.getMedalID(), avatarDecorationIv);

        if (isLoginedSelf()) {
            wearingIv.setImageResource(R.drawable.ic_personal_wearing);
            wearingIv.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(medal.getActLink())) {
                return;
            }

            // The link is kept in the view's tag, where clickListener reads it when the badge is
            // tapped.
            wearingIv.setTag(medal.getActLink());
            wearingIv.setImageResource(R.drawable.ic_personal_get_same_style);
            wearingIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the identity line, falling back to the medal name when the memo is null or empty.
     */
    private void setIdentityMemo(String memo) {
        lyIdentityMemo.setVisibility(View.VISIBLE);

        if (memo == null || memo.length() < 1) {
            tvIdentityMemo.setText(identityName);
        } else {
            tvIdentityMemo.setText(memo);
        }
    }

    /**
     * The drawable level set here is what handlerFollow later reads as the follow state.
     */
    public void setFollowBtnFollow() {
        icFollowState.setImageLevel(FollowLevel.FOLLOW.getLevel());
        tvFollowState.setText(R.string.follow);
    }

    public void setFollowBtnFollowed() {
        icFollowState.setImageLevel(FollowLevel.FOLLOWED.getLevel());
        tvFollowState.setText(R.string.personal_has_followed);
        followLl.setBackgroundResource(R.drawable.transparent);
    }

    public void setFollowBtnFollowEachOther() {
        icFollowState.setImageLevel(FollowLevel.FOLLOW_EACH_OTHER.getLevel());
        tvFollowState.setText(R.string.personal_has_followed_each_other);
        followLl.setBackgroundResource(R.drawable.transparent);
    }

    private int getTextSize(int id) {
        return getResources().getInteger(id);
    }

    /**
     * Redraws the header. For one's own logged-in profile it also updates the shared PersonalInfo
     * cache and posts "update_user_info" so other screens pick up the new data. Then it refetches
     * photos and the first gift page.
     */
    private void setPersonalInfo() {
        resetHeaderView();

        if (isLoginedSelf()) {
            PersonalInfo.getInstance().setUserInfoResponse(userInfoRsp);
            EBus.getInstance().post("update_user_info", userInfoRsp);
        }

        getPhotos();
        getGiftListPersonalInfo(false);
    }

    private void resetHeaderView() {
        setHeaderView();
        displayAvatar();
    }

    /**
     * Fills sex, name, level, counts, introduction and custom background from userInfoRsp. The IP
     * line is only made visible when the reply has an address; an empty value leaves it unchanged.
     */
    private void setHeaderView() {
        setUserSex(userInfoRsp);
        setUserName();
        setLevel();

        fansNum.setText(String.valueOf(userInfoRsp.getFanCount()));
        followNum.setText(String.valueOf(userInfoRsp.getFriendsCount()));
        moodsNum.setText(String.valueOf(userInfoRsp.getDisplayCount()));

        setIntroduction(userInfoRsp.getIntroduction());
        setPersonalBackground();

        if (!TextUtils.isEmpty(userInfoRsp.getIpAddress())) {
            ipAddressTv.setVisibility(View.VISIBLE);
            ipAddressTv.setText("IP属地：" + userInfoRsp.getIpAddress());
        }
    }

    /**
     * Shows the post count through a formatted string resource.
     */
    private void setInfoCount(int count) {
        tvMsgNum.setText(getString(R.string.personal_info_post_text, count));
    }

    /**
     * Treats null or whitespace-only text as no introduction and shows the placeholder string.
     */
    private void setIntroduction(String introduction) {

        if (introduction == null || introduction.trim().length() < 1) {
            txIntroduction.setText(getResources().getString(R.string.personal_info_no_introduction));
        } else {
            txIntroduction.setText(introduction);
        }
    }

    /**
     * True for any non-empty background image URL; a custom background wins over the blurred
     * avatar.
     */
    private boolean hasCustomizeBg() {
        return userInfoRsp.getBackgroundImage() != null && userInfoRsp.getBackgroundImage().length() >= 1;
    }

    private void setPersonalBackground() {
        if (hasCustomizeBg()) {
            setZoomListViewBg(userInfoRsp.getBackgroundImage());
        }
    }

    /**
     * A visitor's avatar is loaded from the header URL for the user ID, without a default
     * placeholder.
     */
    private void displayOtherAvatar() {
        String headUrl = HttpURLConfig.getInstance().getHeaderUrl(userInfoRsp.getUserID());
        imageLoader.displayImageBitmap(headUrl, avatarBg, imageLoader.getNoDefaultImageAvatarOption(), avatarBgImageListener);
    }

    /**
     * The owner's avatar URL comes from PersonalInfo, which can supply a newly updated avatar.
     */
    private void displaySelfAvatar() {
        imageLoader.displayImageBitmap(getHeadUrl(), avatarBg, getAvatarOption(), avatarBgImageListener);
    }

    private void displayAvatar() {
        if (isLoginedSelf()) {
            displaySelfAvatar();
        } else {
            displayOtherAvatar();
        }
    }

    /**
     * Uses the placeholder option while an updated avatar URL is pending, otherwise no
     * placeholder.
     */
    private ImageOptions getAvatarOption() {
        boolean isUpdate = PersonalInfo.getInstance().getUpdateAvatarUrl() != null;
        return isUpdate ? avatarOption : imageLoader.getNoDefaultImageAvatarOption();
    }

    private String getHeadUrl() {
        return PersonalInfo.getInstance().getAvatarUrl(userInfoRsp.getUserID());
    }

    /**
     * Ignores failed loads. The bitmap becomes the round avatar, and when no custom background is
     * set, a blurred copy becomes the header background.
     */
    private void setUserHeader(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Utility.displayAvatar(bitmap, avatar, getResources().getInteger(R.integer.my_avatar_image_width));

        if (userInfoRsp != null && !hasCustomizeBg()) {
            setZoomListViewBgWithBlur(bitmap);
        }
    }

    /**
     * Error view for a user who does not exist: the error image and message are shown, and retry
     * is hidden because retrying cannot help.
     */
    private void showNoPersonalErrorTipView() {
        showErrorTipView();
        errorImage.setVisibility(View.VISIBLE);
        tipImage.setVisibility(View.GONE);

        tvError.setText(R.string.personal_user_not_exsit);
        reload.setVisibility(View.GONE);
    }

    /**
     * Users with the background permission pick an image right away; others see a dialog that
     * leads to the purchase page.
     */
    private void changePersonalBg() {
        if (userInfoRsp.isHavBackgroundRole()) {
            selectImage();
        } else {
            showCustomPersonalBgTipDialog();
        }
    }

    private void showImageSelectDialog() {

        // Choice index 0 takes a photo with the camera and index 1 picks from the album.
        String[] items = {getResources().getString(R.string.edit_pic_capture),
                getResources().getString(R.string.edit_pic_local)};
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setTitle(R.string.personal_info_custom_background);
        builder.setSingleChoiceItems(items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {
                dialog.dismiss();
                switch (item) {
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        selectPhotoAlbum();
                        break;
                }
            }
        });
        builder.create().show();
    }

    private void selectPhotoAlbum() {
        takePhotoUtil.selectPhoto(this);
    }

    private void takePhoto() {
        takePhotoUtil.takePhoto(this);
    }

    /**
     * Offers to buy the custom-background feature; updateBgRole grants the permission locally
     * after a purchase event.
     */
    private void showCustomPersonalBgTipDialog() {

        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(R.string.personal_info_custom_bg_content);
        builder.setPositiveButton(R.string.buy_entrance_button,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        toBuyPersonalBg();
                    }
                });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    private void toBuyPersonalBg() {
        ActivityJump.startBuyPersonalBgWebActivity(this);
    }

    /**
     * Opens a fixed web page with the rules, reached from the blacklisted-account tip.
     */
    private void toAppRuleDetailActivity() {
        String url = "https://ads.example/htmlad/?id=424";
        ActivityJump.startWebViewActivity(this, url);
    }

    /**
     * Builds the visit-count toast text from the reply's display count.
     */
    private String getMoodTip() {
        return "个人主页共 " + userInfoRsp.getDisplayCount() + " 次访问";
    }

    /**
     * The follow state is read back from the icon's drawable level, so the set*Follow* methods
     * must run for each state change.
     */
    private void handlerFollow() {
        int level = icFollowState.getDrawable().getLevel();
        if (level == FollowLevel.FOLLOW.getLevel()) {
            toFollow();
        } else if (level == FollowLevel.FOLLOWED.getLevel() || level == FollowLevel.FOLLOW_EACH_OTHER.getLevel()) {
            toCancelFollow();
        }
    }

    /**
     * Logged-out users are sent to login instead; analytics are recorded once the follow request
     * has been started.
     */
    private void toFollow() {
        if (!isLogined()) {
            LoginManager.getInstance().login(this);
            return;
        }

        startAddFollow();

        aLiYunStatisticsFollow();
        aliLogFollow();

    }

    /**
     * Confirms a follow of someone in one's own blacklist; the message resource says following
     * will remove them from it.
     */
    private void showContinueAddFollowDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(MyApplication.getInstance().getApplicationContext().getResources()
                .getString(R.string.delete_blacklist_by_follow_title));
        builder.setPositiveButton(R.string.continue_follow,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        addFollow();
                    }

                });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        builder.create().show();
    }

    /**
     * Following a blacklisted user needs confirmation first; otherwise the request is sent right
     * away.
     */
    private void startAddFollow() {
        if (isInMyBlacklist) {
            showContinueAddFollowDialog();
        } else {
            addFollow();
        }
    }

    /**
     * Records the viewed user as a recent contact of the logged-in user before following.
     */
    private void saveContact() {
        UserInfo userInfo = new UserInfo(this);
        new ContactsRecord().saveContact(userInfo.getUserId(), userId, userName);
    }

    /**
     * Drops the call while the shared progress dialog is showing, so a double tap cannot send two
     * follow requests.
     */
    public void addFollow() {

        if (Utility.customDialogIsShowing(dialog)) {
            return;
        }

        showLoadingDialog(R.string.pull_to_refresh_refreshing_label);

        saveContact();

        friendsService.requestAddFollow(userInfoRsp.getUserID(),
                new OnSuccessfulListener<AddFollowResponse>() {

                    @Override
                    public void onSuccessful(AddFollowResponse response, DataType type,
                                    Object... args) {
                        addFollowOnSuccess(response);
                    }

                    @Override
                    public void onError(ErrorType type, Object... args) {
                        if (isActivityExit()) {
                            return;
                        }

                        ToastErrorUtil.showRequestErrorToast(type, R.string.follow_add_failed);
                    }

                    @Override
                    public void onCompleted(Object... args) {
                        if (isActivityExit()) {
                            return;
                        }
                        // onCompleted closes the dialog after both success and error.
                        dialog.dismiss();
                    }

                });
    }

    /**
     * "Exist" and "Success" both count as following, with "Eachother" meaning mutual; "Beyond" and
     * "BlackList" have their own toasts; any other state shows the server message or a default
     * failure text.
     */
    private void addFollowOnSuccess(AddFollowResponse dataEntity) {

        if (isActivityExit()) {
            return;
        }

        if (dataEntity.getState().equals("Exist")
                || dataEntity.getState().equals("Success")) {
            if (dataEntity.getRelation().equals("Eachother")) {
                setFollowBtnFollowEachOther();
            } else {
                setFollowBtnFollowed();
            }
            showToast(R.string.follow_add);

            updateBlackList();
        } else if (dataEntity.getState().equals("Beyond")) {
            showToast(R.string.follow_beyond);
        } else if (dataEntity.getState().equals("BlackList")) {
            if (TextUtils.isEmpty(dataEntity.getMessage())) {
                showToast(R.string.follow_blacklist);
            } else {
                showToast(dataEntity.getMessage());
            }
        } else {
            if (!TextUtils.isEmpty(dataEntity.getMessage())) {
                showToast(dataEntity.getMessage());
            } else {
                showToast(R.string.follow_add_failed);
            }
        }
    }

    /**
     * A successful follow clears the local blacklist flag. The change is posted on
     * "ch_update_blacklist" only when the flag was set, so other screens are not notified for no
     * change.
     */
    private void updateBlackList() {
        if (isInMyBlacklist) {
            isInMyBlacklist = false;
            EBus.getInstance().post("ch_update_blacklist", userId, isInMyBlacklist);
        }
    }

    /**
     * Unfollowing needs confirmation; analytics are recorded together with the request.
     */
    public void toCancelFollow() {

        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.follow_cancel_confirm));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelFollow();
                aLiYunStatisticsCancelFollow();
                aliLogCancelFollow();
            }

        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        builder.create().show();
    }

    /**
     * Same dialog guard as addFollow.
     */
    private void cancelFollow() {

        if (Utility.customDialogIsShowing(dialog)) {
            return;
        }

        showLoadingDialog(R.string.pull_to_refresh_refreshing_label);
        friendsService.requestCancelFollow(userInfoRsp.getUserID(), new OnSuccessfulListener<FriendBase>() {
            @Override
            public void onSuccessful(FriendBase response, DataType type, Object... args) {
                cancelFollowOnSuccess(response);
            }

            @Override
            public void onError(ErrorType type, Object... args) {
                if (isActivityExit()) {
                    return;
                }

                ToastErrorUtil.showRequestErrorToast(type, R.string.follow_cancel_faied);
            }

            @Override
            public void onCompleted(Object... args) {
                if (isActivityExit()) {
                    return;
                }

                dialog.dismiss();
            }

        });
    }

    /**
     * A null reply is reported as a network error; only state "Success" switches the button back
     * to "follow".
     */
    private void cancelFollowOnSuccess(FriendBase dataEntity) {
        if (isActivityExit()) {
            return;
        }

        if (dataEntity == null) {
            showToast(R.string.network_error);
            return;
        }


        if (dataEntity.getState().equals("Success")) {
            setFollowBtnFollow();
            showToast(R.string.follow_cancel);
        } else {
            showToast(R.string.follow_cancel_faied);
        }
    }

    /**
     * Chat needs an access token; the chat screen receives the peer's ID, name, avatar URL and
     * identity medal name.
     */
    private void toMessageChat() {
        if (MyApplication.getInstance().getAccessToken() == null) {
            LoginManager.getInstance().login(this);
            return;
        }

        aLiYunStatisticsToChat();
        aliLogToChat();
        ActivityJump.startMessageChatActivity(this, getPrivateMsg());
    }

    /**
     * Needs loaded user info and a login; label "fans" or "follow" picks the list to open.
     */
    private void startFollowActivity(String label) {

        if (isUserInfoRspEmpty()) {
            return;
        }

        if (MyApplication.getInstance().getAccessToken() == null) {
            LoginManager.getInstance().login(this);
            return;
        }

        ActivityJump.startFollowActivity(this, label, userInfoRsp.getUserID());
    }

    private void zoomListOnRefresh() {
        reload();
    }

    /**
     * Loads more only when at least two rows are present, the last page has not been reached and
     * no footer is already showing, so repeated callbacks do not stack requests.
     */
    private void zoomListOnLastItemVisible() {
        if (infoAdapter.getCount() < 2) {
            return;
        }

        if (isLastPage()) {
            return;
        }

        if (isFooterVisible()) {
            return;
        }
        showFooterView();
        loadMore();
    }

    /**
     * Removes a post deleted elsewhere and shows the empty tip when no rows remain.
     */
    @SubscribeEBus(receiveKey = "ch_posts_delete_info")
    public void onDeletePostsMessage(String infoId) {
        deleteMsg(infoId);

        if (infoAdapter != null && infoAdapter.getCount() == 0) {
            showListEmptyTip();
        }
    }

    @SubscribeEBus(receiveKey = "posts_info_top")
    public void onEventPostsTop(String infoId) {
        topMsg(infoId);
    }

    @SubscribeEBus(receiveKey = "cancel_posts_info_top")
    public void onEventCancelPostsTop(String infoId) {
        cancelTopMsg(infoId);
    }

    /**
     * After login, fetches the follow status for another user's profile and refreshes the more
     * button and bottom bar.
     */
    @SubscribeEBus(receiveKey = "login_user_state")
    public void onEventLogin() {
        login();
    }

    /**
     * Reloads the owner's new avatar at once; null or empty URLs and other users' pages are
     * ignored.
     */
    @SubscribeEBus(receiveKey = "modify_user_portrait")
    public void modifyUserPortrait(String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (isLoginedSelf()) {
            imageLoader.displayImageBitmap(url, avatarBg, getAvatarOption(), avatarBgImageListener);
        }
    }

    /**
     * Updates the sex icon only on the logged-in owner's profile.
     */
    @SubscribeEBus(receiveKey = "modify_user_gender")
    public void onEventBindUserGender(String sex) {
        if (!isLoginedSelf()) {
            return;
        }
        setUserSex(UserInfoResponse.isMale(sex));
    }

    /**
     * Keeps isInMyBlacklist in step with blacklist changes made in chat, but only for the user
     * shown here.
     */
    @SubscribeEBus(receiveKey = "ch_update_blacklist_from_im")
    public void onEventUpdateBlacklist(long uid, boolean isAdd) {
        if (uid != userId) {
            return;
        }

        isInMyBlacklist = isAdd;
    }

    /**
     * Updates the introduction only on the logged-in owner's profile.
     */
    @SubscribeEBus(receiveKey = "ch_update_user_introduction")
    public void onEevetUpdateUserIntroduction(String str) {
        if (!isLoginedSelf()) {
            return;
        }
        setIntroduction(str);
    }

    public void login() {
        if (!isSelf()) {
            getFollowStatus();
        }

        updatePersonalStatus();
    }

    private boolean isLogined() {
        return MyApplication.getInstance().getAccessToken() != null;
    }

    private boolean isLoginedSelf() {
        return isLogined() && isSelf();
    }

    /**
     * Matches the logged-in user by ID first, then by name, which covers pages opened by name
     * while userId is still 0. Example: userId 0 with userName equal to the stored name returns
     * true; a null stored name returns false.
     */
    private boolean isSelf() {
        UserInfo userInfo = new UserInfo(this);

        if (userId == userInfo.getUserId()) {
            return true;
        }

        if (userInfo.getName() == null) {
            return false;
        }

        return userInfo.getName().equals(userName);
    }

    private void setUserSex(UserInfoResponse data) {

        boolean isMale = data.isMale();
        setUserSex(isMale);

    }

    /**
     * Drawable level 0 is male and 1 is anything else.
     */
    private void setUserSex(boolean isMale) {
        if (iconSex != null) {
            int level = isMale ? 0 : 1;
            iconSex.setImageLevel(level);
            iconSex.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the stored name after a rename, only on one's own profile.
     */
    @SubscribeEBus(receiveKey = "update_user_name")
    public void updateUserName() {
        if (!isSelf()) {
            return;
        }

        UserInfo userInfo = new UserInfo(this);
        userName = userInfo.getName();
        setUserName();
    }

    private void updatePersonalStatus() {

        setMoreActionBtn();
        setBottomBtn();
    }

    private void setBottomBtn() {

        if (isSelf()) {
            showEditBtn();
        } else {
            showLyOtherBottomNoBusiness();
        }
    }

    /**
     * A logged-in visitor's more button stays disabled until the blacklist lookup finishes, so the
     * menu never shows a stale blacklist label.
     */
    private void setMoreActionBtn() {
        if (isLogined() && !isSelf()) {
            setMoreBtnClickable(false);
            getIsInMyBlacklist();
        } else {
            setMoreBtnClickable(true);
        }

        showActionBtn();

    }

    /**
     * Menu item ID 8 is the blacklist toggle and 4 is report; moreMenuClick dispatches on the same
     * numbers. A logged-in owner gets an empty list, and a logged-out user only gets report.
     */
    private ArrayList<OperationItemInfo> getMenus() {
        ArrayList<OperationItemInfo> menus = new ArrayList<>();

        if (isLogined()) {
            if (!isSelf()) {
                int blackTitle = isInMyBlacklist ? R.string.delete_blacklist : R.string.add_blacklist;
                menus.add(new OperationItemInfo(R.drawable.ic_op_blacklist, blackTitle, 8));
                menus.add(new OperationItemInfo(R.drawable.ic_op_report, R.string.msg_menu_report, 4));
            }
        } else {
            menus.add(new OperationItemInfo(R.drawable.ic_op_report, R.string.msg_menu_report, 4));
        }

        return menus;
    }

    /**
     * A blacklisted account's menu offers only the blacklist toggle.
     */
    private ArrayList<OperationItemInfo> getBlackUserMenus() {
        ArrayList<OperationItemInfo> menus = new ArrayList<>();

        int blackTitle = isInMyBlacklist ? R.string.delete_blacklist : R.string.add_blacklist;
        menus.add(new OperationItemInfo(R.drawable.ic_op_blacklist, blackTitle, 8));

        return menus;
    }


    /**
     * Builds the popup from userInfoRsp, which must already be set. Only the normal menu gets a
     * copy-link URL; share items go to share, copy to a toast and menu items to moreMenuClick.
     */
    private void showPopMore() {

        OperationPopWin popWin;
        if (userInfoRsp.isBlacklistStatus()) {
            popWin = new OperationPopWin(this, getBlackUserMenus(), true);
        } else {
            popWin = new OperationPopWin(this, getMenus());
            popWin.setCopyLinkUrl(getShareTitleURL());
        }
        popWin.setItemClickListener(new OperationPopWin.ItemClickListener() {
            @Override
            public void itemClick(String platName) {
                share(platName);
                aliLogShare(platName);
            }

            @Override
            public void copyLink(String platName) {
                showToast(platName);
                aliLogShare("copy");
            }

            @Override
            public void menuClick(int id) {
                moreMenuClick(id);
            }
        });
        popWin.show(action);
    }

    private void aliLogShare(String toWhere) {
        AliLogUtil.aliLogShareEvent("Profile", "Share", toWhere, String.valueOf(userId));
    }


    private void moreMenuClick(int id) {
        switch (id) {
            case 4:
                reportMsg();
                break;
            case 8:
                blacklistOp();
                break;

            default:
                break;
        }
    }

    private void showActionBtn() {
        action.setVisibility(View.VISIBLE);
    }

    private void setMoreBtnClickable(boolean isClick) {
        action.setClickable(isClick);
    }

    private void showChangePersonalBgIb() {
        changePersonalBgIb.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses one full-screen progress dialog and just changes its text for each operation.
     */
    private void showLoadingDialog(int id) {
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
        }

        dialog.setTextTip(id);
        dialog.show();
    }

    /**
     * Builds the share payload from the user's avatar URL, a title, the profile page URL and
     * platform-specific text, then logs a success event when the platform reports success.
     */
    private void share(String picName) {

        String imageURL = getImageUrl();
        String shareTitle = getShareTitle(picName);
        String shareTitleURL = getShareTitleURL();
        String shareContent = getShareContent(picName, shareTitle, shareTitleURL);

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setPlatName(picName);
        shareInfo.setTitle(shareTitle);
        shareInfo.setTitleUrl(shareTitleURL);
        shareInfo.setImageURL(imageURL);
        shareInfo.setContent(shareContent);
        shareInfo.setAvatarURL(imageURL);
        shareInfo.setMesssageTitle(userName);
        shareInfo.setMesssageType(4);
        shareInfo.setMessageImageUrl(imageURL);

        ShareAuthManager.getInstance().share(this, shareInfo, new OnAuthShareSuccessCall() {

            @Override
            public void onShareCuccess(String plat, SocailAuthResult socailAuthResult, boolean isOpenMiniProgram) {
                aliLogInfoShareSuccess(plat);
            }
        });
    }


    private void aliLogInfoShareSuccess(String shareTo) {
        AliLogUtil.aliLogShareEvent("Profile", "ShareSuccess", shareTo, String.valueOf(userId));
    }


    private PrivateMsgInfo getPrivateMsg() {
        PrivateMsgInfo info = new PrivateMsgInfo();
        info.setRelationUserID(userId);
        info.setRelationUserName(userName);
        info.setRelationUserImageUrl(HttpURLConfig.getInstance().getHeaderUrl(userId));
        info.setMedalName(identityName);
        return info;
    }

    private String getSinaContent() {
        return "分享「" + userName + "」的畅说108主页";
    }

    /**
     * Weibo and SMS get a short text plus the tracked profile URL; other platforms get the city
     * text. Example: for SMS the content is the short text followed by the URL from
     * getShareTitleUrl(shareTitleURL, "msg").
     */
    private String getShareContent(String picName, String shareTitle, String shareTitleURL) {

        StringBuilder content = new StringBuilder();

        if (picName.equals(SinaWeibo.NAME) || picName.equals(ShortMessage.NAME)) {
            content.append(getSinaContent());
            content.append(ShareAuthManager.getInstance().getShareTitleUrl(shareTitleURL, "msg"));
        } else {
            content.append(getContent());
        }

        return content.toString();
    }

    private String getContent() {
        return CONTENT_BEFORE + SettingCacheUtils.getCityInfo().getCityName() + CONTENT_AFTER;
    }

    private String getShareTitle(String picName) {
        return userName + SHARE_TILTE;
    }

    /**
     * Profile page URL for sharing; user ID 42 gives the city share domain + "/wo/42".
     */
    private String getShareTitleURL() {
        return ShareURLConfig.getInstance().getCityShareDomain() + "/wo/" + userId;
    }

    private String getImageUrl() {
        return HttpURLConfig.getInstance().getHeaderUrl(userId);
    }

    private String getBigImageUrl() {
        return HttpURLConfig.getInstance().getHeaderBigUrl(userId);
    }

    /**
     * Creates the scheme handler and reports whether it consumed the launch intent.
     */
    private boolean handleScheme() {
        scheme = new SchemeUser(this);
        return scheme.handleScheme(getIntent());
    }

    /**
     * Lets the scheme handler react before the activity finishes.
     */
    @Override
    protected void onBackClick() {
        if (scheme != null) {
            scheme.onBackKey();
        }
        finish();
    }

    /**
     * Both background setters also end any running pull so the zoom header settles.
     */
    private void setZoomListViewBgWithBlur(Bitmap loadedBitmap) {
        zoomListView.setZoomBgWithBlur(loadedBitmap);
        zoomListView.refreshComplete();
    }

    private void setZoomListViewBg(String url) {
        zoomListView.setZoomBg(url);
        zoomListView.refreshComplete();
    }

    /**
     * Left empty, so base-class calls to refreshComplete do nothing here; this class ends the pull
     * through the zoom list directly.
     */
    @Override
    protected void refreshComplete() {

    }

    private void showEditBtn() {
        lyOtherBottom.setVisibility(View.GONE);
        btnEdit.setVisibility(View.VISIBLE);
        lyPersonalBottom.setVisibility(View.VISIBLE);
    }

    private void showLyOtherBottomNoBusiness() {
        btnEdit.setVisibility(View.GONE);
        lyOtherBottom.setVisibility(View.VISIBLE);
        lyPersonalBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Bottom edge of the header background in screen y, or -1 while its y is 0. Example: y 200
     * with measured height 500 returns 700.
     */
    private int getLyPersonalBgHeightOnWindow() {
        lyPersonalBg.getLocationOnScreen(containerSize);

        if (containerSize[1] == 0) {
            return -1;
        }

        return containerSize[1] + lyPersonalBg.getMeasuredHeight();
    }

    /**
     * Bottom edge of the title bar in screen y; it overwrites containerSize, so it is read after
     * the background value.
     */
    private int getLyPersonalTitleHeightOnWindow() {
        lyPersonalTitle.getLocationOnScreen(containerSize);
        return containerSize[1] + lyPersonalTitle.getMeasuredHeight();
    }

    public void showListEmptyTip() {
        lyNoMsg.setVisibility(View.VISIBLE);
    }

    public void hideListEmptyTip() {
        lyNoMsg.setVisibility(View.GONE);
    }

    private boolean isPrivateLoadViewVisible() {
        return lyPrivateProgress.getVisibility() == View.VISIBLE;
    }

    /**
     * Starts the spinning icon and shows the loading text in the header row.
     */
    public void showLoadingView() {
        tvProgrssText.setVisibility(View.VISIBLE);
        tvProgrssText.setText(getString(R.string.loading));
        ivProgressIcon.setVisibility(View.VISIBLE);

        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_refresh_footer);
        ivProgressIcon.startAnimation(operatingAnim);
    }

    /**
     * Acts only while the row is visible. It stops the animation and hides the row, so later calls
     * return at once.
     */
    public void dismissLoadingView() {
        if (!isPrivateLoadViewVisible()) {
            return;
        }

        ivProgressIcon.setVisibility(View.GONE);
        ivProgressIcon.clearAnimation();

        lyPrivateProgress.setVisibility(View.GONE);
    }

    private boolean isUserInfoRspEmpty() {
        return userInfoRsp == null;
    }

    /**
     * Reporting needs a login; the report is built from the loaded user info.
     */
    private void reportMsg() {
        if (!isLogined()) {
            LoginManager.getInstance().login(this);
            return;
        }

        reportOp.reportUser(userInfoRsp);
    }

    /**
     * The flag is updated only on success; on failure it keeps its value. The more button is
     * re-enabled in the finish callback, so the menu opens even after a failed lookup.
     */
    private void getIsInMyBlacklist() {

        blacklistOpUtil.getIsInMyBlacklist(userId, new BlacklistOpUtil.LoadInBlacklistResponse() {

            @Override
            public void blacklistOpOnSuccess(boolean result, String errorMsg) {
                if (isActivityExit()) {
                    return;
                }

                isInMyBlacklist = result;
            }

            @Override
            public void blacklistOpOnFinish() {
                if (isActivityExit()) {
                    return;
                }
                setMoreBtnClickable(true);
            }

            @Override
            public void blacklistOpOnFailure() {

            }
        });
    }

    /**
     * The menu entry toggles: a blacklisted user gets the remove dialog, anyone else the add
     * dialog.
     */
    private void blacklistOp() {

        if (isInMyBlacklist) {
            showDeleteBlacklistConfirmDialog();
        } else {
            showAddBlacklistConfirmDialog();
        }
    }

    private void showAddBlacklistConfirmDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.add_blacklist_dialog_title));
        builder.setPositiveButton(R.string.add_blacklist, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                addMyBlacklist();
            }

        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        builder.create().show();
    }

    private void showDeleteBlacklistConfirmDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.delete_blacklist_dialog_title));
        builder.setPositiveButton(R.string.confirm_delete_blacklist,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteMyBlacklist();
                    }

                });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        builder.create().show();
    }

    /**
     * Skips closing once the activity is gone; any exception from dismiss is swallowed.
     */
    private void dismissLoadingDialog() {
        if (isActivityExit()) {
            return;
        }

        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Blacklist changes reset the follow button to "follow" unless it already shows that.
     */
    private void setCancelFollowState() {
        if (icFollowState.getDrawable().getLevel() != FollowLevel.FOLLOW.getLevel()) {
            setFollowBtnFollow();
        }
    }

    /**
     * Result 1 means success. On success the flag is set, the change is posted on the bus and the
     * follow button is reset; any other result shows the server message.
     */
    private void addMyBlacklist() {
        if (Utility.customDialogIsShowing(dialog)) {
            return;
        }

        showLoadingDialog(R.string.loading);

        userOperationService.joinBlacklist(userId,
                new OnSuccessfulListener<IntegerResultResponse>() {
                    @Override
                    public void onSuccessful(IntegerResultResponse response, DataType type,
                            Object... args) {

                        if (response.getResult() == 1) {
                            isInMyBlacklist = true;
                            ToastUtils.show("已加入黑名单");
                            EBus.getInstance()
                                    .post("ch_update_blacklist", userId,
                                            isInMyBlacklist);
                            setCancelFollowState();
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorType type, Object... args) {
                        ToastErrorUtil.showRequestErrorToast(type, new String[]{"操作失败,请重试"});
                    }

                    @Override
                    public void onCompleted(Object... args) {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Mirrors addMyBlacklist: result 1 clears the flag and posts the change; the dialog is closed
     * in onCompleted in every case.
     */
    private void deleteMyBlacklist() {

        if (Utility.customDialogIsShowing(dialog)) {
            return;
        }

        showLoadingDialog(R.string.loading);

        userOperationService.removeBlacklist(userId,
                new OnSuccessfulListener<IntegerResultResponse>() {
                    @Override
                    public void onSuccessful(IntegerResultResponse response, DataType type,
                            Object... args) {
                        if (response.getResult() == 1) {
                            isInMyBlacklist = false;
                            ToastUtils.show("已解除黑名单限制");
                            EBus.getInstance()
                                    .post("ch_update_blacklist", userId,
                                            isInMyBlacklist);
                            setCancelFollowState();
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorType type, Object... args) {
                        ToastErrorUtil.showRequestErrorToast(type, new String[]{"操作失败,请重试"});
                    }

                    @Override
                    public void onCompleted(Object... args) {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Attaches the viewed user ID to the page analytics.
     */
    @Override
    protected void aLiYunPageProperties() {
        Map<String, String> pageProperties = new HashMap<>();

        pageProperties.put("UserId", String.valueOf(userId));

        AliyunStatisticsUtil.getInstance().aLiYunPageProperties(pageProperties);

    }

    private void aLiYunStatisticsFollow() {
        AliyunStatisticsUtil.getInstance()
                .aLiYunCustomEvent("AddFriend", getClass().getSimpleName(), getFollowProperties());
    }

    private void aLiYunStatisticsCancelFollow() {
        AliyunStatisticsUtil.getInstance()
                .aLiYunCustomEvent("CancelFriend", getClass().getSimpleName(), getFollowProperties());
    }

    /**
     * Builds the analytics properties shared by the follow and unfollow events.
     */
    private Map<String, String> getFollowProperties() {

        Map<String, String> properties = new HashMap<>();

        properties.put("FriendUserId", String.valueOf(userId));
        return properties;
    }

    private void aliLogFollow() {
        AliLogHelper.getInstance().customEvent("Profile", "Follow",
                getAliLogFollowParams());
    }

    private void aliLogCancelFollow() {
        AliLogHelper.getInstance().customEvent("Profile", "Unfollow",
                getAliLogFollowParams());
    }

    /**
     * Builds the log parameters shared by the follow and unfollow log events.
     */
    private AliLogParams getAliLogFollowParams() {
        AliLogParams params = new AliLogParams();
        params.put("FollowUserId", userId);
        return params;
    }

    private void aLiYunStatisticsToChat() {
        AliyunStatisticsUtil.getInstance()
                .aLiYunCustomEvent("UserPageChat", getClass().getSimpleName(), getToChatProperties());
    }

    private Map<String, String> getToChatProperties() {

        Map<String, String> properties = new HashMap<>();

        properties.put("RecipientUserId", String.valueOf(userId));
        return properties;
    }

    private void aliLogToChat() {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("RecipientUserId", userId);
        AliLogHelper.getInstance()
                .customEvent("Profile", "UserPageChat", aliLogParams);
    }

    @Override
    protected View getListView() {
        return zoomListView;
    }

    /**
     * A reply state other than 1 changes nothing; an empty list hides the photo section; otherwise
     * the section is filled.
     */
    private void getPhotos() {
        photosRequest.setUserID(userId);
        usersService.requestPersonalPhotoList(photosRequest, new OnSuccessfulListener<PhotosResponse>() {
            @Override
            public void onSuccessful(PhotosResponse response, DataType type, Object... args) {
                if (isActivityDestroy()) {
                    return;
                }

                if (response.getState() != 1) {
                    return;
                }

                List<PhotosInfo> photosInfoList = response.getList();
                if (photosInfoList == null || photosInfoList.size() < 1) {
                    hidePhotosLl();
                    return;
                }

                showPhotosLl();
                setPhotosContent(photosInfoList);
            }
        });
    }

    /**
     * Runs after layout so the strip's measured width is known. Example: 1080 px wide with 70 dp
     * at density 3 (210 px) gives 5 slots, and min(5, list size) photos are added after clearing
     * old ones.
     */
    private void setPhotosContent(final List<PhotosInfo> photosInfoList) {

        photosContentLl.post(new Runnable() {
            @Override
            public void run() {

                int containerWidth = photosContentLl.getMeasuredWidth();

                int showNum = containerWidth / Utility.dip2px(PHOTO_ITEM_WIDTH);

                photosContentLl.removeAllViews();

                int length = Math.min(showNum, photosInfoList.size());
                for (int i = 0; i < length; i++) {
                    setPhotosIvImage(photosInfoList.get(i));
                }
            }
        });

    }

    /**
     * Skips entries without image data; each thumbnail is inflated and loaded with the photo
     * placeholder option.
     */
    private void setPhotosIvImage(PhotosInfo photosInfo) {

        if (photosInfo == null || photosInfo.getImagesField() == null) {
            return;
        }

        String image = StringUtils.getImageUrl(photosInfo.getImagesField());
        String url = HttpURLConfig.getInstance().getPhotoShowUrl(image);

        View photosIcon = LayoutInflater.from(this).inflate(R.layout.item_personal_info_photos, null);
        SimpleImageView photosIv = (SimpleImageView) photosIcon.findViewById(R.id.imageIv);
        imageLoader.displayImage(url, photosIv, photosOption);
        photosContentLl.addView(photosIcon);

    }

    private void showPhotosLl() {
        photosLl.setVisibility(View.VISIBLE);
    }

    private void hidePhotosLl() {
        photosLl.setVisibility(View.GONE);
    }

    /**
     * Two-step background change: the picker result (REQUEST_IMAGE_SEL) opens the crop screen, and
     * the crop result (1030) is uploaded. Cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {

            return;
        }

        if (requestCode == REQUEST_IMAGE_SEL) {

            cropImageFromPhotoAlbum(data);

        } else if (requestCode == 1030) {

            uploadPersonalBackground(data);
        }
    }

    private void cropImageFromPhotoAlbum(Intent data) {

        // extract image path from result
        String imagePath = getPicPath(data);

        if (imagePath == null) {
            return;
        }

        ActivityJump.startClipImageActivity(this, imagePath, 1030, TakePhotoUtil.CROP_IMAGE);
    }

    /**
     * Returns null when no intent came back; otherwise reads the "image_path" extra.
     */
    private String getPicPath(Intent data) {
        if (data == null) {
            return null;
        }

        Bundle bundle = data.getExtras();
        return bundle.getString("image_path");
    }

    /**
     * Checks that the cropped file exists before uploading. A status of 1 in the upload result
     * applies the new background, and the server message is shown either way.
     */
    private void uploadPersonalBackground(Intent data) {
        String clipPath = data.getStringExtra("clip_path");

        if (clipPath == null) {
            showToast(R.string.upload_failure);
            return;
        }

        File clipFile = new File(clipPath);
        if (!clipFile.exists()) {
            showToast(R.string.upload_failure);
            return;
        }

        showLoadingDialog(R.string.moderators_commit_tip);

        usersService.uploadPersonalBg(clipFile, new OnSuccessfulListener<UploadFileResponse>() {
            @Override
            public void onSuccessful(UploadFileResponse response, DataType type, Object... args) {
                if (isActivityExit()) {
                    return;
                }

                if (response == null || response.getState() != 1 || response.getResult() == null) {
                    showToast(R.string.upload_failure);
                    return;
                }

                UploadFileResult data = response.getResult();
                if (data.getStatus() == 1) {
                    setZoomListViewBg(data.getImageUrl());
                }
                showToast(data.getMessage());
            }

            @Override
            public void onError(ErrorType type, Object... args) {
                if (isActivityExit()) {
                    return;
                }

                ToastErrorUtil.showRequestErrorToast(type, R.string.upload_failure);
            }

            @Override
            public void onCompleted(Object... args) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Opens the single-image picker; the result comes back in onActivityResult.
     */
    private void selectImage() {
        Intent intent = new Intent(PersonalInfoActivity.this, SingleImageSelActivity.class);
        startActivityForResult(intent, REQUEST_IMAGE_SEL);
    }

    /**
     * EventBus handler; only "update_user_info" events with data are passed on.
     */
    @Subscribe
    public void onEvent(MessageEvent costomEvent) {

        if (costomEvent.message.equals("update_user_info") && costomEvent.getData() != null) {
            updateBgRole((String) costomEvent.getData());
        }
    }

    /**
     * Only a "buy" payload on one's own profile grants the background permission locally, so the
     * next tap on the change-background button goes straight to image selection.
     */
    private void updateBgRole(String orderId) {
        if (!orderId.equals("buy")) {
            return;
        }

        if (!isSelf()) {
            return;
        }

        if (userInfoRsp != null) {
            userInfoRsp.setHavBackgroundRole(true);
        }
    }

    /**
     * The request is created once. A paging call moves it forward by one; any other call asks for
     * page 1.
     */
    private void getGiftListPersonalInfo(final boolean isAdd) {
        if (giftListRequest == null) {
            giftListRequest = new UserGiftInfosRequest();
            giftListRequest.setPageIndex(0);
            giftListRequest.setPageSize(25);
            giftListRequest.setUserId(userId);
        }

        // Example: after pages 1 and 2, a paging call asks for 3; a refresh asks for page 1 again.
        giftListRequest.setPageIndex(isAdd ? giftListRequest.getPageIndex() + 1 : 1);

        userOperationService.getUserGiftInfos(giftListRequest, new OnSuccessfulListener<UserGiftInfosResponse>() {
            @Override
            public void onSuccessful(UserGiftInfosResponse response, DataType type, Object... args) {
                if (isActivityExit()) {
                    return;
                }

                if (response.getState() != 1) {
                    return;
                }

                List<UserGiftInfo> giftListInfo = response.getList();
                // An empty first page hides the strip; an empty later page still goes to the
                // adapter.
                if (ObjectJudge.isNullOrEmpty(giftListInfo) && !isAdd) {
                    hideGiftListLl();
                    return;
                }

                showGiftListLl();
                // The second argument is true on a refresh, so the list is replaced; when paging
                // it is false, so rows are appended.
                giftListAdapter.updateInfoData(giftListInfo, !isAdd);
            }

            @Override
            public void onError(ErrorType type, Object... args) {
                super.onError(type, args);
            }
        });

    }

    /**
     * Sets the playing flag before starting, so taps during the animation are ignored until
     * onEffectEnd clears it.
     */
    private void showGiftEffect(final UserGiftInfo userGiftInfo) {
        isGiftEffectPlaying = true;
        effectLayout.startEffect(userGiftInfo.getActionType(), userGiftInfo.getActionImageName(), new EffectLayout.EffectListener() {
            @Override
            public void onEffectEnd() {
                isGiftEffectPlaying = false;
            }
        });
    }

    private void showGiftListLl() {
        if (giftLl.getVisibility() == View.VISIBLE) {
            return;
        }

        giftLl.setVisibility(View.VISIBLE);
    }

    private void hideGiftListLl() {
        if (giftLl.getVisibility() == View.GONE) {
            return;
        }

        giftLl.setVisibility(View.GONE);
    }

    /**
     * The success listener is set again on each tap; a given gift is inserted at once and the
     * strip is shown even if it was hidden.
     */
    private void giveGift(View v) {
        if (giftOperation == null) {
            giftOperation = new GiftOperation(this);
        }

        giftOperation.setGiftOperationListener(new GiftOperation.GiftOperationListener() {
            @Override
            public void onSuccess(UserGiftInfo data) {
                giftListAdapter.insertGiftInfo(data);
                showGiftListLl();
            }
        });
        giftOperation.give(v, GiftType.user, userId);
    }

    /**
     * Page event parameters and page name used by the base class's page logging.
     */
    @Override
    protected AliLogParams getPageEventArgs() {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("UserId", userId);

        return aliLogParams;
    }

    @Override
    protected String getLogPageName() {
        return "Profile";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    /**
     * Bumps the comment count of a shown post when a comment arrives; events without a post ID are
     * ignored.
     */
    @SubscribeEBus(receiveKey = "ch_receive_comment_info")
    public void addCommentCount(DiscussInfo info) {
        if (TextUtils.isEmpty(info.getInfoID())) {
            return;
        }

        commentMsg(info.getInfoID());
    }

    /**
     * Hides the shop card when the reply state is not 1 or has no result; network errors leave the
     * card as it was.
     */
    private void getMyBusinessInfo() {
        usersService.requestMyBusinessInfo(userId, new OnSuccessfulListener<MyBusinessInfoResponse>() {

            @Override
            public void onSuccessful(MyBusinessInfoResponse response, DataType type, Object... args) {
                if (isActivityDestroy()) {
                    return;
                }

                MyBusinessInfo businessInfo = response.getResult();
                if (response.getState() != 1 || businessInfo == null) {
                    myShopParentFl.setVisibility(View.GONE);
                    return;
                }

                addMyShopItem(businessInfo);

            }

            @Override
            public void onError(ErrorType type, Object... args) {

            }
        });
    }

    /**
     * Detaches the old card, rebinds the reused binding with the new shop data, rebuilds the
     * coupon list from scratch, and attaches the card again.
     */
    private void addMyShopItem(MyBusinessInfo businessInfo) {

        if (myShopParentFl.getChildCount() > 0) {
            myShopParentFl.removeAllViews();
        }

        Context context = MyApplication.getInstance().getApplicationContext();

        if (binding == null) {
            View myShopItemView = LayoutInflater.from(context).inflate(R.layout.item_personal_shop_info, null, false);
            binding = DataBindingUtil.bind(myShopItemView);
        }

        ImageOptions option = new ImageOptions.Builder()
                .showImageOnLoading(R.drawable.timeline_image_loading)
                .showImageOnFail(R.drawable.timeline_image_loading)
                .cacheOnMemory(true)
                .build();

        imageLoader.displayImage(businessInfo.getBusinessImg(), binding.myShopImageIv, option);
        binding.myShopNameTv.setText(businessInfo.getCompanyName());
        binding.myShopContentTv.setText(businessInfo.getContent());
        String addressTip = getResources().getString(R.string.personal_info_my_shop_address);
        String address = String.format(addressTip, businessInfo.getAddress());
        binding.myShopAddressIconView.setIconUcode(address);

        List<MyBusinessCoupons> coupons = businessInfo.getCoupons();
        if (!ObjectJudge.isNullOrEmpty(coupons)) {

            if (binding.myShopCouponLl.getChildCount() > 0) {
                binding.myShopCouponLl.removeAllViews();
            }

            for (MyBusinessCoupons coupon : coupons) {
                if (coupon == null) {
                    continue;
                }

                View couponView = LayoutInflater.from(context).inflate(R.layout.item_personal_shop_coupon, null, false);
                ItemPersonalShopCouponBinding couponBinding = DataBindingUtil.bind(couponView);
                // Coupon types 1 to 3 choose their icons; any other type keeps the icon from the
                // item layout.
                int type = coupon.getType();

                if (type == 1) {
                    couponBinding.shopCouponIv.setImageResource(R.drawable.ic_my_shop_discount_coupon);
                } else if (type == 2) {
                    couponBinding.shopCouponIv.setImageResource(R.drawable.ic_my_shop_package_coupon);
                } else if (type == 3) {
                    couponBinding.shopCouponIv.setImageResource(R.drawable.ic_my_shop_voucher_coupon);
                }

                couponBinding.shopCouponTv.setText(coupon.getContent());

                binding.myShopCouponLl.addView(couponView);
            }

            binding.myShopCouponLl.setVisibility(View.VISIBLE);
        } else {
            binding.myShopCouponLl.removeAllViews();
            binding.myShopCouponLl.setVisibility(View.GONE);
        }


        // The bound card root is attached to the frame again; removeAllViews above detached it
        // first so it has no parent when added.
        myShopParentFl.addView(binding.myShopLl);
        myShopParentFl.setVisibility(View.VISIBLE);

    }

    /**
     * Reloads the first page after a post is pinned; source 1 also scrolls back to the top.
     */
    @SubscribeEBus(receiveKey = "userTopSuccess")
    public void userTopSuccess(int source) {
        loadNewMsg(source == 1);
    }

    /**
     * Shows the slide banner only when the reply state is 1 and has slides; otherwise the banner
     * stays as it was.
     */
    private void getUserHomeSlideInfo() {

        AdvertisingService service = new AdvertisingService();
        service.getUserHomeSlideInfo(userId, new OnSuccessfulListener<UserHomeSlideInfoResponse>() {
            @Override
            public void onSuccessful(UserHomeSlideInfoResponse response, DataType type, Object... args) {
                if (response.getState() != 1) {
                    return;
                }

                if (ObjectJudge.isNullOrEmpty(response.getResult())) {
                    return;
                }

                viewPagerLl.setVisibility(View.VISIBLE);
                slideAdapter.updateInfoData(response.getResult());
            }
        });
    }

    /**
     * Refetches medals after the owner changes their pendant.
     */
    @SubscribeEBus(receiveKey = "ch_update_pendant")
    public void updatePendant() {
        if (!isLoginedSelf()) {
            return;
        }

        getMedalIcon();
    }

    /**
     * Runs only with a known user ID. It first plays a gift effect for showId unless one is
     * already running, then checks for a gift to send back for giveId.
     */
    private void checkGift() {
        if (userId < 1) {
            return;
        }

        if (giftOperation == null) {
            giftOperation = new GiftOperation(this);
        }

        //1. 检测是否有礼物展示
        giftOperation.checkShowGift(showId, 0, userId, new GiftOperation.GiftOperationListener() {
            @Override
            public void onSuccess(UserGiftInfo data) {
                if (isGiftEffectPlaying) {
                    return;
                }

                showGiftEffect(data);
            }
        });

        //2. 检测是否有礼物回赠
        giftOperation.checkRebateGift(giveId, userId);

    }

    /**
     * From Android M the spacer is set to the status-bar height, so the title bar sits below the
     * status bar in full-screen mode.
     */
    @Override
    protected void setLightFullScreen() {
        super.setLightFullScreen();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams params = padding.getLayoutParams();
            params.height = Utility.getStatusBarHeight();
            padding.setLayoutParams(params);
        }
    }
}

package com.zenneto.ui.fragment;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.MsgInfo;
import com.zenneto.data.MsgInfoPipe;
import com.zenneto.enums.LoadStatusType;
import com.zenneto.gift.GiftOperation;
import com.zenneto.holiday.MaterialBoxHelper;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.enums.EventNames;
import com.zenneto.logic.CommentOp;
import com.zenneto.logic.NotifySwitchManager;
import com.zenneto.login.LoginManager;
import com.zenneto.netdata.beans.common.MaterialBoxInfo;
import com.zenneto.netdata.beans.talk.LoveContent;
import com.zenneto.netdata.beans.user.PraiseInfo;
import com.zenneto.netdata.request.user.UserGiftInfosRequest;
import com.zenneto.netdata.service.FriendsService;
import com.zenneto.netdata.service.PromotionService;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.support.CountDownTimer;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.CommunityMainActivity;
import com.zenneto.ui.activity.GiftStatisticActivity;
import com.zenneto.ui.adapter.GiftListAdapter;
import com.zenneto.ui.adapter.HotRecommendAdapter;
import com.zenneto.ui.composepop.ImageButtonShakeAnimator;
import com.zenneto.ui.databinding.DetailLayoutBinding;
import com.zenneto.ui.view.AdWebViewBannerItem;
import com.zenneto.ui.view.CommentListView;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.CustomWebView;
import com.zenneto.ui.view.DetailBottomMenu;
import com.zenneto.ui.view.EditCommentDialog;
import com.zenneto.ui.view.RedPacketProgressView;
import com.zenneto.ui.view.ScrollRecyclerView;
import com.zenneto.utils.BlacklistOpUtil;
import com.zenneto.utils.Timeline;
import com.zenneto.video.mediavideo.JCVideoPlayer;
import com.zenneto.video.mediavideo.VideoPlayInfoDetailScreen;
import com.zenneto.webview.WebViewTouchListener;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.beans.MapEntryItem;
import com.google.android.material.appbar.AppBarLayout;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

public class DetailFragment extends AbstractAppFragment {

    /**
     * Pairs an image's local path with its remote address. As an inner class, each instance keeps
     * a reference to the fragment.
     */
    private class WebImage {
        String imagePath;
        String imageUrl;
    }

    public static final String FONT_SIZE_BIG = "big";
    public static final String FONT_SIZE_NORMAL = "normal";
    private static final int INTEREST_VIDEO_LIST_NUM = 8;
    private static final int INTEREST_VIDEO_TYPE = 3;
    /**
     * 2 * 1000 = 2000 ms.
     */
    private static final int SCROLL_MILLISECOND = 2 * 1000;
    private static final String TAG = "DetailFragment: ";
    /**
     * 5 * 1000 = 5000 ms between share icon updates.
     */
    private static final int UPDATE_SHARE_ICON_MILLISECOND = 5 * 1000;
    private View adDivider;
    private AdWebViewBannerItem adWebViewBannerItem;
    private TextView addEffectTv;
    private ImageView applyIv;
    private String applyUrl;
    // 头像
    private SimpleImageView avatar;
    private SimpleImageView avatarDecorationIv;
    private ImageOptions avatarOption;
    private DetailLayoutBinding binding;
    private BlacklistOpUtil blacklistOpUtil;
    private TextView browserCount;
    private ImageView closeIv;
    private CommentListView commentListView;
    protected CommentOp commentOp;
    private long communityId;
    private LinearLayout communityLl;
    private TextView communityTv;
    /**
     * 底部菜单
     */
    private DetailBottomMenu detailBottomMenu;
    private View detailCommentListHeaderLl;
    private AppBarLayout detailMainHeaderAl;
    private int detailMainHeaderAlOffset;
    private CoordinatorLayout detailMainLayout;
    private DetailBottomMenu detailSupBottomMenu;
    private TextView detailTitleTv;
    private CustomProgressDialog dialog;
    /**
     * Held softly, so the dialog can be reclaimed under memory pressure. Callers must handle get()
     * returning null.
     */
    private SoftReference<EditCommentDialog> editCommentPopDialogRef;
    private ImageView errorImage;
    private View errorTip;
    private CustomWebView errorWebview;
    private ImageView followCloseTv;
    private TextView followOnTv;
    // 关注按钮
    private TextView followStatusTv;
    private LinearLayout followTipLl;
    private CountDownTimer followTipTimer;
    private LinearLayout forumInfoLl;
    private TextView forumTv;
    private TextView from;
    private String fromInfo;
    private String fromPage;
    private LinearLayout giftGiveLl;
    private GiftListAdapter giftListAdapter;
    private UserGiftInfosRequest giftListRequest;
    private ScrollRecyclerView giftListRv;
    private LinearLayout giftLl;
    private GiftOperation giftOperation;
    private String giftShowId;
    private TextView giftStatisticTv;
    private TextView giftTipTv;
    private TextView giftTotalCountTv;
    private boolean headerLoaded;
    private View headerTabLayout;
    /**
     * 头部布局
     */
    private View headerView;
    private HotRecommendAdapter hotAdapter;
    private View hotHeader;
    private ListView hotList;
    private SimpleImageView icIdentity;
    private LinearLayout icWrap;
    private CloudImageLoader imageLoader;
    private String infoId;
    private LinearLayout interestLl;
    private String interestUrl;
    private WebView interestWv;
    private TextView ipAddressTv;
    private boolean isDefaultShowCommentList;
    private boolean isFaved;
    private boolean isForceVideoStyle;
    private boolean isInfoByIdLoadedSuccess;
    private boolean isNetUrl;
    private boolean isReadTaskComplete;
    private boolean isRedPackCountTimerStop;
    private boolean isVideoDetailStyle;
    private boolean loadInterestUrlError;
    private boolean loadUrlError;
    private LoveContent loveContent;
    private FrameLayout lyPrgoress;
    private View mFragmentRootView;
    private MyHandler mHandler;
    private FrameLayout mainLayout;
    private MaterialBoxHelper materialBoxHelper;
    private MaterialBoxInfo materialBoxInfo;
    private SimpleImageView materialBoxIv;
    private MsgInfo msgInfo;
    // 名称
    private TextView name;
    private LinearLayout notifyLl;
    private TextView notifyOnTv;
    private NotifySwitchManager notifySwitchManager;
    private CountDownTimer notifyTimer;
    private TextView prestigeTv;
    private ImageView progressImage;
    private TextView progressTip;
    private LoadStatusType readTaskAwardLoadStatusType;
    private TextView readTeachingTv;
    private int redPacketCountTimerMillisecond;
    private LoadStatusType redPacketDurationLoadStatusType;
    private RedPacketProgressView redPacketProgressView;
    private SimpleImageView redPacketToLoginIv;
    private Button reload;
    private ImageButtonShakeAnimator shakeAnimator;
    private Timer shareIvTimer;
    // 时间
    private TextView time;
    private Timeline timeline;
    private ImageView tipImage;
    private TextView titleBarAddEffectTv;
    private SimpleImageView titleBarAvatarIv;
    private RelativeLayout titleBarAvatarRl;
    private TextView titleBarFollowStatusTv;
    private LinearLayout titleBarUserInfoLl;
    private TextView titleBarUserNameTv;
    private int titularType;
    private PraiseInfo topStatus;
    protected int totalNum;
    private TextView tvBundeVer;
    private TextView tvError;
    private String url;
    private UserInfo userInfo;
    private UserOperationService userOperationService;
    private String videoFromPage;
    private VideoPlayInfoDetailScreen videoPlayScreen;
    private List<WebImage> webImages;
    // WebView对象
    private WebView webView;
    private WebViewTouchListener webViewTouchListener;
    private CustomProgressDialog webviewLoadingDialog;

    // 失败
    private final int WEBVIEW_LOAD_FAILED = 16;
    // 显示出来
    private final int WEBVIEW_LOAD_SUCCESS = 17;

    private final int WEBVIEW_DOCUMENT_HEIGHT = 18;

    private final int GIFT_MOVE_TIME_UP = 19;

    private final int INTEREST_WEBVIEW_HEIGHT = 20;
    private final int SHOW_APPLY_BUTTON = 21;

    private final int UPDATE_SHARE_ICON = 22;

    private final int STOP_RED_PACKET_COUNT_TIMER = 23;

    private final int READING_TEACHING_COUNT_TIMER = 24;

    private final int AD_WEBVIEW_HEIGHT = 25;

    /**
     * Guards against starting a second top request while one is in flight.
     */
    private boolean isTopping = false;

    /**
     * Guards against overlapping favourite requests.
     */
    private boolean isFaving = false;

    private final int LOVE_INFO = 10;

    private boolean isCompleteInfoLoading = false;

    private int[] containerSize = new int[2];

    private Rect mVisibleWindowRect = new Rect();

    private boolean isAutoPlayVideo = false;

    private TalkService talkService = new TalkService();

    private FriendsService friendsService = new FriendsService();

    private boolean isReloadLoginSuccess = false;

    PromotionService promotionService = new PromotionService();

    // 头部滚动时同步标题栏、底部菜单和视频区域的显示
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
            // Offsets repeat while the header sits still; skipping equal values keeps the title
            // bar and bottom menu from being redrawn for no change.
            if (detailMainHeaderAlOffset == verticalOffset) {
                return;
            }
            // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so a
            // larger new offset means the header is moving back down. If the previous offset had
            // reached the full scroll range, the header is leaving the collapsed state and the
            // comment list is reset to its top.
            if (detailMainHeaderAlOffset < verticalOffset) {
                if (Math.abs(detailMainHeaderAlOffset) >= getHeaderMaxScrollY()) {
                    scrollToTopCommentOtherList();
                }
            } else {
                Math.abs(verticalOffset);
                getHeaderMaxScrollY();
            }
            // Stored before the height helpers run so the next callback compares against this
            // offset.
            detailMainHeaderAlOffset = verticalOffset;
            int titleHeight = getVideoScreenTitleHeightOnWindow();
            // The video layout derives title and menu state from the player's on-screen height.
            // Plain posts only need the title background.
            if (isVideoDetailStyle) {
                int screenHeight = getVideoScreenHeightOnWindow();
                updateTitleBarBg(screenHeight, titleHeight);
                updateBottomMenuView(screenHeight);
                hideVideoScrollTip();
            } else {
                updateTitleBgForCommonInfo();
            }
            // Runs for both layouts, so the user info in the title bar fades with the header in
            // either style.
            updateTitleBarUserInfoViewAlpha(titleHeight);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case com.zenneto.ui.R.id.addEffectTv:
                case com.zenneto.ui.R.id.titleBarAddEffectTv:
                    getEffectList();
                    break;
                case com.zenneto.ui.R.id.applyIv:
                    startApplyPage();
                    break;
                case com.zenneto.ui.R.id.avatar:
                    avatarClick(view);
                    break;
                case com.zenneto.ui.R.id.btn_reload:
                    reload();
                    break;
                case com.zenneto.ui.R.id.communityLl:
                    // Needs msgInfo to be loaded; both the jump and the log read its community id.
                    RedirectUtils.startActivity(getActivity(), CommunityMainActivity.class,
                            new MapEntryItem("community_id", Long.valueOf(msgInfo.getCommunityId())));
                    AliLogHelper.getInstance().customEventLog("ContentDetail", EventNames.CircleClick.name(),
                            new MapEntryItem<>("CircleId", msgInfo.getCommunityId()));
                    break;
                case com.zenneto.ui.R.id.effectFloatRl:
                    openEffect();
                    break;
                case com.zenneto.ui.R.id.followCloseIv:
                    followTipLl.setVisibility(View.GONE);
                    break;
                case com.zenneto.ui.R.id.followOnTv:
                    followBtnClick();
                    followTipLl.setVisibility(View.GONE);
                    break;
                case com.zenneto.ui.R.id.followStatusTv:
                    followBtnClick();
                    // The text is read after followBtnClick has run, so the log fires only if the
                    // label still reads detail_follow at that point.
                    if (followStatusTv.getText()
                            .equals(getResources().getString(com.zenneto.ui.R.string.detail_follow))) {
                        aliLogFollowClick("ContentDetail");
                    }
                    break;
                case com.zenneto.ui.R.id.giftGiveLl:
                    giveGift(view);
                    break;
                case com.zenneto.ui.R.id.giftStatisticTv:
                    RedirectUtils.startActivity(getActivity(), GiftStatisticActivity.class);
                    break;
                case com.zenneto.ui.R.id.ivItemPortrait:
                case com.zenneto.ui.R.id.titleBarAvatarRl:
                case com.zenneto.ui.R.id.titleBarUserNameTv:
                    startPersonalInfoEntryActivity();
                    break;
                case com.zenneto.ui.R.id.materialBoxIv:
                    materialBoxIvClick();
                    break;
                case com.zenneto.ui.R.id.nameWrap:
                    userNameLayoutClick();
                    break;
                case com.zenneto.ui.R.id.notifyCloseIv:
                    closeNotifyView();
                    AliLogHelper.getInstance().customEvent("ContentDetail", EventNames.pre_authorize_cancel.name());
                    break;
                case com.zenneto.ui.R.id.notifyOnTv:
                    toNotifySetting();
                    break;
                case com.zenneto.ui.R.id.redPacketProgressView: {
                    String detailUrl = HttpURLConfig.getInstance().getGWebUrl() + "/promotion/read-earn-detail";
                    ActivityJump.startWebViewActivity(getActivity(), detailUrl);
                    // "1" marks a click on the progress view and "2" a click on the login icon, so
                    // both sources share one log event.
                    aliLogRedPacketClick("1");
                    break;
                }
                case com.zenneto.ui.R.id.redPacketToLoginIv:
                    LoginManager.getInstance().login(getActivity());
                    aliLogRedPacketClick("2");
                    break;
                case com.zenneto.ui.R.id.titleBarFollowStatusTv:
                    followBtnClick();
                    break;
                default:
                    break;
            }
        }
    };

    private DetailBottomMenu.OnClickDetailBottomMenu bottomMenuClickListener = new DetailBottomMenu.OnClickDetailBottomMenu() {
        @Override
        public void onShareClick() {
            // Skipped once the hosting activity is finishing, so no popup is attached to a dead
            // window.
            if (!isActivityExit()) {
                showPopMenu();
                aliLogBottomMenuShareClick();
            }
        }

        @Override
        public void onTopClick() {
            topMsg();
        }

        @Override
        public void onCommentClick() {
            scrollToCommentTop();
            aliLogUserOperate("CommentClick");
        }

        @Override
        public void onEditCommentClick() {
            startEditComment();
            aliLogCommentInfo();
        }
    };

    private VideoPlayInfoDetailScreen.OnButtonClickListener onButtonClickListener = new VideoPlayInfoDetailScreen.OnButtonClickListener() {
        @Override
        public void onFollowClick() {
            followBtnClick();
            aliLogFollowClick("VideoPlayer");
        }

        @Override
        public void onVideoTitleClick() {
            scrollToDetailInfo();
        }

        @Override
        public void onAvatarClick() {
            startPersonalInfoEntryActivity();
        }

        @Override
        public void onInterestVideoClick(String detailInfoId) {
            ActivityJump.startDetailActivity(getActivity(), detailInfoId);
        }
    };

    private int mImageCount = 0;
    private int mDoFindCount = 0;
    private boolean hadShowFullScreen = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        updateShareIcon();

        // Paired with stopRedPacketProgress in onPause, so the reading timer only advances while
        // the page is visible.
        startAndDelayStopRedPacketProgress();

        if (videoPlayScreen != null) {
            // Recomputes the player height on return, since the window may have changed while
            // paused.
            setVideoPlayScreenHeight(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ordered after super.onPause. The video play count is committed before the effects and
        // animations are cleared.
        toBackground();
        commitVideoPlayCount();
        clearMaterialBoxIvAnimation();
        stopRedPacketProgress();
        clearEffectFloatAnimation();
        closeEffect();
        closeGiftEffect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs after super.onDestroy; the views and handler used below must still be
        // referenced here.
        destroyWebView();
        if (dialog != null) {
            dialog = null;
        }
        // Pairs with the register call in onViewCreated. EventBus rejects a second registration of
        // the same subscriber, so the two must stay balanced.
        EventBus.getDefault().unregister(this);
        detailMainHeaderAl.removeOnOffsetChangedListener(onOffsetChangedListener);
        // A null token removes every pending message and runnable, so no delayed callback can
        // reach the fragment after destroy.
        mHandler.removeCallbacksAndMessages(null);
        JCVideoPlayer.releaseAllVideos();
        stopRedPacketProgress();
        cancelRedPacketAnimation();
        redPacketProgressView.setOnProgressListener(null);
        stopNotifyTimer();
        stopFollowTipTimer();
        startShareIvTimer();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here because the view fields and parameters from onViewCreated are ready
        // by now.
        asyncLoadData();
        startFollowTipTimer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // binding must already exist here; it is set before super.onViewCreated so handlers bound
        // by the layout resolve to this fragment.
        binding.setHandler(this);
        super.onViewCreated(view, savedInstanceState);
        imageLoader = new CloudImageLoader(getActivity());
        avatarOption = imageLoader.getAvatarOption();
        // Created before initParams and the loaders below, which may post messages to it.
        mHandler = new MyHandler(this);
        initJson();
        userInfo = new UserInfo(getActivity());
        timeline = new Timeline(getActivity());
        blacklistOpUtil = new BlacklistOpUtil();
        webImages = new ArrayList<>();
        notifySwitchManager = new NotifySwitchManager();
        materialBoxHelper = new MaterialBoxHelper();
        commentListView = new CommentListView(this);
        // Must run before the isForceVideoStyle check below, which reads the flag set from the
        // arguments.
        initParams();
        if (isForceVideoStyle) {
            lyPrgoress.setBackgroundResource(com.zenneto.ui.R.color.black);
            getVideoTitleRl().setBackgroundResource(com.zenneto.ui.R.color.black);
        }
        setHasOptionsMenu(true);
        // Registered once per view creation; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        showProgressView();
        getUrl();
        setDebugBundleVersion();
        userOperationService = new UserOperationService();
    }

    private void initJson() {
        commentOp = new CommentOp();
    }

    // 读取上个页面传入的参数
    private void initParams() {
        // Without arguments every field keeps its default: infoId stays null and the flags stay
        // false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            infoId = bundle.getString("info_id");
            // A missing id becomes "" so the pipe lookup below never receives a null key.
            infoId = infoId == null ? "" : infoId;
            // Defaults to 0 when absent, and community_id below falls back to 0 as well.
            titularType = bundle.getInt("titular_type", 0);

            msgInfo = bundle.getParcelable("msg_info");
            isForceVideoStyle = bundle.getBoolean("is_force_video_style");
            // The pipe lookup replaces the parcel value unconditionally, so the pipe result
            // decides msgInfo.
            getMsgInfoFormPipe();
            // Full screen needs a message to show. A forced video style with no message waits for
            // the data load instead.
            if (msgInfo != null && isForceVideoStyle) {
                showFullScreen();
            }

            videoFromPage = bundle.getString("video_from_page");
            // Defaults to false, so the detail body shows first unless the caller asks for
            // comments.
            isDefaultShowCommentList = bundle.getBoolean("is_default_show_comment_list", false);

            fromPage = bundle.getString("from");
            fromInfo = bundle.getString("from_info");

            communityId = bundle.getLong("community_id");
            giftShowId = bundle.getString("gift_show_id");
        }
    }

    private void getMsgInfoFormPipe() {
        // Keyed by infoId, which initParams has already made non-null.
        msgInfo = MsgInfoPipe.getInstance().get(infoId);
    }
}

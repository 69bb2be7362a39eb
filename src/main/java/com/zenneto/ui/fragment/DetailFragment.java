/*
 * Drives one post's detail screen. It resolves the post from the arguments, MsgInfoPipe, a cached
 * list entry or the network, renders the post body inside a WebView page through a JavaScript
 * call, and fills the header, gift list, follow, top and favourite controls around it. Network
 * callbacks, WebView client callbacks and JavaScript bridge calls meet in shared flags such as
 * headerLoaded, isInfoByIdLoadedSuccess and isCompleteInfoLoading. Work that must touch views from
 * another thread is sent to MyHandler as a message code. The AppBarLayout offset listener keeps
 * the title bar, bottom menus and video area in step with scrolling, and touch and scroll
 * callbacks start and pause the red-packet reading countdown.
 */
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.logic.UpInfo;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.user.IsFavoritesExistResponse;
import com.zenneto.netdata.beans.user.UserGiftInfo;
import com.zenneto.netdata.beans.user.UserOpResponse;
import com.zenneto.netdata.request.user.TopRequest;
import com.zenneto.request.FavRequest;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.adapter.InfoTransfrom;
import com.zenneto.ui.recyclerview.FixAppBarLayoutBehavior;
import com.zenneto.ui.recyclerview.OnItemClickListener;
import com.zenneto.ui.view.TopPopWin;
import com.zenneto.utils.ToastErrorUtil;
import com.cloud.cache.DetailDataCache;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;
import com.cloud.toasty.ToastUtils;
import io.reactivex.functions.Function;
import java.util.HashSet;
import java.util.Set;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import com.zenneto.caches.BrowseRecordUtils;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.medal.Medal;
import com.zenneto.netdata.beans.im.UserMedalResponse;
import com.zenneto.netdata.beans.talk.InfoResponse;
import com.zenneto.netdata.enums.MedalType;
import com.zenneto.netdata.service.CommunityService;
import com.zenneto.netdata.service.UserService;
import com.zenneto.truncate.Truncate;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.view.RadiusBackgroundSpan;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.style.ForegroundColorSpan;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import com.zenneto.bundle.BundleConstant;
import com.zenneto.bundle.BundleUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.encrypt.Encrypt;
import com.zenneto.enums.PlugAccessType;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.medal.MedalImageShow;
import com.zenneto.netdata.beans.im.MedalDetailResponse;
import com.zenneto.token.TokenFactory;
import com.zenneto.webview.WebViewUtil;
import com.cloud.objects.logs.Logger;
import java.util.HashMap;
import org.json.JSONObject;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import com.zenneto.config.Configure;
import com.zenneto.imageloader.FailReason;
import com.zenneto.imageloader.FileLoadingListener;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.logic.AccountVerify;
import com.zenneto.netdata.beans.friend.AddFollowResponse;
import com.zenneto.netdata.beans.friend.FollowStatusResponse;
import com.zenneto.netdata.beans.talk.LoveContentResponse;
import com.zenneto.recentcontacts.ContactsRecord;
import com.zenneto.ui.view.MyAlertDialog;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.storage.UriFileUtils;
import com.cloud.objects.utils.SharedPrefUtils;
import java.io.File;
import java.util.Map;
import android.text.Spannable;
import android.widget.AdapterView;
import com.zenneto.enums.GiftType;
import com.zenneto.netdata.beans.friend.FriendBase;
import com.zenneto.netdata.beans.talk.HotInfoResponse;
import com.zenneto.netdata.beans.user.UserGiftInfosResponse;
import com.zenneto.netdata.request.talk.HotInfoRequest;
import com.zenneto.utils.LongUtils;
import com.zenneto.video.mediavideo.JCBuriedPointStandard;
import com.zenneto.video.mediavideo.VideoListInfo;
import com.cloud.chvideo.beans.VideoInfo;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import com.zenneto.event.MessageEvent;
import com.zenneto.medal.UserPrestigeHelper;
import com.zenneto.netdata.beans.IntegerStatusResponse;
import com.zenneto.netdata.beans.talk.InterestVideoInfo;
import com.zenneto.netdata.beans.talk.InterestVideoListResponse;
import com.zenneto.netdata.beans.user.UserPrestigeInfo;
import com.zenneto.netdata.request.talk.InterestListRequest;
import com.zenneto.netdata.request.talk.VideoPlayCountRequest;
import com.zenneto.response.InfoTag;
import com.zenneto.sharedpreferences.AppStatus;
import com.zenneto.utils.IStringGet;
import com.google.gson.Gson;
import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.view.animation.Animation;
import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.ad.aperationad.Ad;
import com.zenneto.ad.enums.AdWebViewBannerType;
import com.zenneto.ad.implement.AdWebViewBannerListener;
import com.zenneto.caches.PromotionCacheUtils;
import com.zenneto.config.ChInfoManager;
import com.zenneto.data.DiscussInfo;
import com.zenneto.netdata.beans.promotion.RedPacketDurationResponse;
import com.zenneto.netdata.beans.promotion.TaskAwardResponse;
import com.zenneto.netdata.beans.user.EffectInfoResponse;
import com.zenneto.netdata.request.promotion.TaskAwardRequest;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.webview.BaseJSBridge;
import com.zenneto.webview.BaseWebViewClient;
import com.cloud.cache.DerivedCache;
import com.cloud.objects.utils.ConvertUtils;
import java.util.LinkedHashSet;
import java.util.TimerTask;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import com.zenneto.data.ShareWebPageInfo;
import com.zenneto.netdata.beans.user.EffectDetailInfo;
import com.zenneto.netdata.beans.user.EffectInfoBean;
import com.zenneto.netdata.beans.user.EffectInfoListResponse;
import com.zenneto.netdata.beans.user.EffectOrderResponse;
import com.zenneto.netdata.beans.user.EffectOrderResult;
import com.zenneto.netdata.request.user.BuyEffectRequest;
import com.zenneto.ui.activity.PayOrderActivity;
import com.zenneto.ui.view.EffectPopWin;
import com.cloud.objects.mapper.UrlParamsEntry;
import java.lang.ref.WeakReference;

/**
 * Fragment for one post's detail page. It loads the post, its top and favourite state and its gift
 * list, and runs a red-packet reading countdown that is driven by the user's touches and
 * scrolling.
 *
 * 动态详情Fragment
 *
 * 信息详情 界面
 *
 * Detail page for one info item. It holds the header user info, the red packet read task, the
 * share icon timer, notify and follow tips, the top web ad and the error page WebView.
 *
 * 消息详情界面
 */
public class DetailFragment extends AbstractAppFragment {

    /**
     * Pair that JsonUtils serializes into the array given to the page's scripts.onImageLoaded.
     * imageUrl is the full-size URL with "thumb." removed. imagePath is where the page should load
     * the picture from: a local content URI when one was found, otherwise the URL itself, or
     * whatever string a failed download passed in.
     */
    private class WebImage {
        String imagePath;
        String imageUrl;
    }

    /**
     * Font size values the page understands; getFontSize and changeWebTextSize use the same two
     * literals directly.
     */
    public static final String FONT_SIZE_BIG = "big";
    public static final String FONT_SIZE_NORMAL = "normal";
    /**
     * Count and info type for the related-video request sent after a long video finishes playing;
     * getInterestListRequest puts both into InterestListRequest.
     */
    private static final int INTEREST_VIDEO_LIST_NUM = 8;
    private static final int INTEREST_VIDEO_TYPE = 3;
    private static final int SCROLL_MILLISECOND = 2 * 1000;
    private static final String TAG = "DetailFragment: ";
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
    /**
     * Last vertical offset seen by onOffsetChangedListener. It is 0 when the header is fully
     * expanded and grows more negative as the header collapses. A new offset is compared with it
     * to tell the scroll direction, and canDrag compares its magnitude with getHeaderMaxScrollY.
     */
    private int detailMainHeaderAlOffset;
    private CoordinatorLayout detailMainLayout;
    private DetailBottomMenu detailSupBottomMenu;
    private TextView detailTitleTv;
    private CustomProgressDialog dialog;
    /**
     * Soft reference to the comment editor, so one dialog is reused across opens without being
     * held strongly. When the collector clears it, showEditCommentPopWin builds a new dialog, and
     * addImage, postComment and insertContacts simply do nothing.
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
    /**
     * Paging state for the gift list, created on the first getGiftList call with page size 25. Its
     * page index is raised before every request, so the first request asks for page 1 and each
     * scroll-triggered request asks for the next page.
     */
    private UserGiftInfosRequest giftListRequest;
    private ScrollRecyclerView giftListRv;
    private LinearLayout giftLl;
    private GiftOperation giftOperation;
    /**
     * Gift id taken from the arguments. When it is present, checkShowGift asks GiftOperation about
     * it after the post has loaded and plays the gift effect.
     */
    private String giftShowId;
    private TextView giftStatisticTv;
    private TextView giftTipTv;
    private TextView giftTotalCountTv;
    /**
     * Set when the main WebView page has finished loading without an error. setWebImages holds
     * images back until it is true, and reload uses it to decide whether only the page URLs need
     * loading again.
     */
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
    /**
     * Post id from the arguments; initParams turns a missing id into an empty string. It keys
     * every request, the cache lookup, the browse count and the analytics events.
     */
    private String infoId;
    private LinearLayout interestLl;
    private String interestUrl;
    private WebView interestWv;
    private TextView ipAddressTv;
    /**
     * True when the screen was opened on the comment list. The detail header is then hidden, video
     * autoplay is held back and the title bar starts white, until showDetailInfoFromComment
     * switches back.
     */
    private boolean isDefaultShowCommentList;
    private boolean isFaved;
    /**
     * Argument that forces the video layout whatever the post's own video data says. It also
     * paints the loading area and the title bar black before any data arrives.
     */
    private boolean isForceVideoStyle;
    /**
     * True only between a successful info load and the next getInfoById call. showHeader waits for
     * it, so the WebView is never configured for a post that is still loading.
     */
    private boolean isInfoByIdLoadedSuccess;
    /**
     * True when the article page is served over http or https rather than from a local plugin
     * file. In that case images are given to the page by URL instead of being looked up in the
     * image cache.
     */
    private boolean isNetUrl;
    /**
     * Whether the reading task is already complete, as reported by the duration request. While it
     * is true the countdown is not started and the red-packet view is shown in its disabled look.
     */
    private boolean isReadTaskComplete;
    /**
     * Set whenever the countdown is paused, by onPause or by the delayed
     * STOP_RED_PACKET_COUNT_TIMER message, and cleared when it is started. The touch handler
     * restarts the countdown only while this flag is set.
     */
    private boolean isRedPackCountTimerStop;
    private boolean isVideoDetailStyle;
    /**
     * Error flags set by the interest and main WebView clients. While one is set, the matching
     * onPageFinished skips its rendering; reload clears both before loading the URLs again.
     */
    private boolean loadInterestUrlError;
    private boolean loadUrlError;
    /**
     * Complete content for a love-type post, fetched separately for members. resetMsgInfo copies
     * its text and photos into msgInfo before the page renders.
     */
    private LoveContent loveContent;
    private FrameLayout lyPrgoress;
    private View mFragmentRootView;
    /**
     * Handler built in onViewCreated on the UI thread. Callbacks that may run elsewhere
     * (JavaScript bridge methods, Timer tasks, WebView height reports) send it message codes so
     * the view work happens on the UI thread, and the delayed countdown stop and tip hide are
     * scheduled on it.
     */
    private MyHandler mHandler;
    private FrameLayout mainLayout;
    private MaterialBoxHelper materialBoxHelper;
    private MaterialBoxInfo materialBoxInfo;
    private SimpleImageView materialBoxIv;
    /**
     * The post being shown. It can come from the arguments, MsgInfoPipe, the cached list or the
     * network, and it is replaced as a whole when getInfoById succeeds. Most view setters assume
     * it is non-null once a load has succeeded.
     */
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
    /**
     * Countdown length in milliseconds: the server's duration times 1000. Zero or less hides the
     * red-packet view in setRedPacketCountTimer.
     */
    private int redPacketCountTimerMillisecond;
    /**
     * Load states of the duration and award requests. While either is Loading, touches neither
     * start nor schedule a pause of the countdown. A failed award request blocks both until a
     * later award succeeds.
     */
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
    /**
     * Top state that arrived before msgInfo existed. setHeaderInfo applies it once the header has
     * been filled.
     */
    private PraiseInfo topStatus;
    /**
     * Highest comment count seen so far. updateCommentCount and getInfoSuccess only raise it, so a
     * smaller total from a later source does not lower the number shown in the menus.
     */
    protected int totalNum;
    private TextView tvBundeVer;
    private TextView tvError;
    private String url;
    private UserInfo userInfo;
    private UserOperationService userOperationService;
    private String videoFromPage;
    private VideoPlayInfoDetailScreen videoPlayScreen;
    /**
     * Images waiting to be passed to the page. setWebImages sends the whole list in one script
     * call and then empties it, so each entry is sent once.
     */
    private List<WebImage> webImages;
    // WebView对象
    private WebView webView;
    private WebViewTouchListener webViewTouchListener;
    private CustomProgressDialog webviewLoadingDialog;

    // 失败
    private final int WEBVIEW_LOAD_FAILED = 16;
    // 显示出来
    private final int WEBVIEW_LOAD_SUCCESS = 17;

    /**
     * Message codes handled in MyHandler.handleMessage. Each is sent from a callback that may not
     * be on the UI thread, or is scheduled with a delay.
     */
    private final int WEBVIEW_DOCUMENT_HEIGHT = 18;

    private final int GIFT_MOVE_TIME_UP = 19;

    private final int INTEREST_WEBVIEW_HEIGHT = 20;
    private final int SHOW_APPLY_BUTTON = 21;

    private final int UPDATE_SHARE_ICON = 22;

    private final int STOP_RED_PACKET_COUNT_TIMER = 23;

    private final int READING_TEACHING_COUNT_TIMER = 24;

    private final int AD_WEBVIEW_HEIGHT = 25;

    /**
     * Re-entrancy guard for top and cancel top. topMsg sets it, and every success and failure
     * callback clears it, so a second tap while a request is in flight is ignored.
     */
    private boolean isTopping = false;

    /**
     * Re-entrancy guard for favourite and unfavourite. favMsg sets it and the request's
     * onCompleted clears it after either outcome.
     */
    private boolean isFaving = false;

    /**
     * titularType value that marks a love-type post. It is compared both with the titular_type
     * argument (isLoveInfo) and with msgInfo.getTitularType().
     */
    private final int LOVE_INFO = 10;

    /**
     * True while the love complete-info request is outstanding. showHeader returns early during
     * that time, and both request callbacks clear the flag and call showHeader again.
     */
    private boolean isCompleteInfoLoading = false;

    /**
     * Scratch array reused by the on-screen position helpers. After getLocationOnScreen, index 1
     * holds the view's top y in screen coordinates.
     */
    private int[] containerSize = new int[2];

    /**
     * Visible display frame of the window, refreshed each time the video height is set.
     */
    private Rect mVisibleWindowRect = new Rect();

    /**
     * Marks that playback was held back because the screen opened on the comment list.
     * showDetailInfoFromComment starts the video once and clears the flag.
     */
    private boolean isAutoPlayVideo = false;

    private TalkService talkService = new TalkService();

    private FriendsService friendsService = new FriendsService();

    /**
     * Set through toLoginActivity. It is true only when the page itself asked for login through
     * the bridge, so loginSuccess knows whether to notify the page.
     */
    private boolean isReloadLoginSuccess = false;

    PromotionService promotionService = new PromotionService();

    // 头部滚动时同步标题栏、底部菜单和视频区域的显示
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        // Runs for every header offset change. It syncs the title bar background, the user info
        // fade and, in video style, the choice of bottom menu and the scroll tip.
        @Override
        public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
            // Unchanged offsets are ignored, so the position helpers below are not run again for
            // nothing.
            if (detailMainHeaderAlOffset == verticalOffset) {
                return;
            }
            // A larger, less negative offset means the header is moving back toward expanded. When
            // that move starts from the full scroll distance of getHeaderMaxScrollY, the other
            // comment list is scrolled to its top first.
            if (detailMainHeaderAlOffset < verticalOffset) {
                if (Math.abs(detailMainHeaderAlOffset) >= getHeaderMaxScrollY()) {
                    scrollToTopCommentOtherList();
                }
            } else {
                Math.abs(verticalOffset);
                getHeaderMaxScrollY();
            }
            // Stored before the position helpers run, so the next callback compares against this
            // offset.
            detailMainHeaderAlOffset = verticalOffset;
            // Screen y of the title bar's bottom edge. The video branch, the common branch and the
            // user info fade all measure against this line.
            int titleHeight = getVideoScreenTitleHeightOnWindow();
            // Video posts derive the title background and the bottom menu from where the video's
            // bottom edge sits; any scroll also hides the one-time scroll tip.
            if (isVideoDetailStyle) {
                int screenHeight = getVideoScreenHeightOnWindow();
                updateTitleBarBg(screenHeight, titleHeight);
                updateBottomMenuView(screenHeight);
                hideVideoScrollTip();
            } else {
                updateTitleBgForCommonInfo();
            }
            updateTitleBarUserInfoViewAlpha(titleHeight);
        }
    };

    /**
     * One listener shared by every clickable view in the header, the title bar, the gift area, the
     * tips and the floating buttons; it dispatches on the view id.
     */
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
                    // Opens the community page with the post's community id as a Long extra and
                    // logs the circle click with the same id.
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
                    // The follow event is logged only when the button reads the follow label, that
                    // is when the tap asks to follow rather than to unfollow.
                    followBtnClick();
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
                // The progress view opens the reading-reward page and the login icon opens the
                // login flow. Both log the red-packet click, with type 1 for the progress view and
                // 2 for the login icon.
                case com.zenneto.ui.R.id.redPacketProgressView: {
                    String detailUrl = HttpURLConfig.getInstance().getGWebUrl() + "/promotion/read-earn-detail";
                    ActivityJump.startWebViewActivity(getActivity(), detailUrl);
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

    /**
     * Shared by the main bottom menu, the sup bottom menu and the video screen's menu (see
     * initFullVerticalScreenVideoView), so all three act the same way.
     */
    private DetailBottomMenu.OnClickDetailBottomMenu bottomMenuClickListener = new DetailBottomMenu.OnClickDetailBottomMenu() {
        @Override
        public void onShareClick() {
            // The share pop menu belongs to the hosting DetailActivity, so nothing happens while
            // the activity is exiting.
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

    /**
     * Buttons drawn inside the video screen. The follow event here is logged with the video player
     * as its page instead of the content detail page.
     */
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

    /**
     * Counters for cache lookups made by loadImage. mImageCount is the number of images expected
     * and mDoFindCount the number of lookups that have answered; maybeSetWebImage sends webImages
     * when they match and resets both to 0.
     */
    private int mImageCount = 0;
    private int mDoFindCount = 0;
    /**
     * The full-screen window flag is set at most once. showVideoPlayScreenView reads this before
     * calling showFullScreen to decide whether the video height must be measured later.
     */
    private boolean hadShowFullScreen = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Puts the share icon back to its default and restarts the switch timer, restarts the
     * red-packet countdown if its preconditions hold, and measures the video height again through
     * a posted runnable.
     */
    @Override
    public void onResume() {
        super.onResume();

        updateShareIcon();

        startAndDelayStopRedPacketProgress();

        if (videoPlayScreen != null) {
            setVideoPlayScreenHeight(true);
        }
    }

    /**
     * Tells the page the app has gone to the background, sends the video play count gathered
     * during this visit, and stops animations, the countdown and any effects while the screen is
     * not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        toBackground();
        commitVideoPlayCount();
        clearMaterialBoxIvAnimation();
        stopRedPacketProgress();
        clearEffectFloatAnimation();
        closeEffect();
        closeGiftEffect();
    }

    /**
     * Releases the three WebViews and the ad first, then unregisters from EventBus and the
     * AppBarLayout and drops every pending MyHandler message, so no delayed stop or tip hide runs
     * after destruction. The red-packet listener is cleared so its callbacks no longer reach this
     * fragment, and the three timers are stopped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
        if (dialog != null) {
            dialog = null;
        }
        EventBus.getDefault().unregister(this);
        detailMainHeaderAl.removeOnOffsetChangedListener(onOffsetChangedListener);
        mHandler.removeCallbacksAndMessages(null);
        JCVideoPlayer.releaseAllVideos();
        stopRedPacketProgress();
        cancelRedPacketAnimation();
        redPacketProgressView.setOnProgressListener(null);
        stopNotifyTimer();
        stopFollowTipTimer();
        stopShareIvTimer();
    }

    /**
     * Data loading starts here, after onViewCreated has built the helpers and read the arguments
     * that asyncLoadData depends on. The follow tip timer starts at the same time.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        asyncLoadData();
        startFollowTipTimer();
    }

    /**
     * Builds the helpers and reads the arguments. The handler must exist before anything can send
     * it a message, and initParams must run before the isForceVideoStyle check, getUrl and the
     * later data load, which all read the argument fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.setHandler(this);
        super.onViewCreated(view, savedInstanceState);
        imageLoader = new CloudImageLoader(getActivity());
        avatarOption = imageLoader.getAvatarOption();
        // Created before any listener or bridge can post a message to it.
        mHandler = new MyHandler(this);
        initJson();
        userInfo = new UserInfo(getActivity());
        timeline = new Timeline(getActivity());
        blacklistOpUtil = new BlacklistOpUtil();
        webImages = new ArrayList<>();
        notifySwitchManager = new NotifySwitchManager();
        materialBoxHelper = new MaterialBoxHelper();
        commentListView = new CommentListView(this);
        // Fills infoId, msgInfo, isForceVideoStyle and the other argument fields read below and by
        // asyncLoadData.
        initParams();
        if (isForceVideoStyle) {
            lyPrgoress.setBackgroundResource(com.zenneto.ui.R.color.black);
            getVideoTitleRl().setBackgroundResource(com.zenneto.ui.R.color.black);
        }
        setHasOptionsMenu(true);
        // Registers the MessageEvent subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        showProgressView();
        // Resolves the article page and interest page URLs now; they are only loaded later, in
        // showHeader, once the post has arrived.
        getUrl();
        setDebugBundleVersion();
        userOperationService = new UserOperationService();
    }

    private void initJson() {
        commentOp = new CommentOp();
    }

    // 读取上个页面传入的参数
    private void initParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            infoId = bundle.getString("info_id");
            // A missing id becomes an empty string, so the later lookups, requests and analytics
            // calls never receive null.
            infoId = infoId == null ? "" : infoId;
            titularType = bundle.getInt("titular_type", 0);

            msgInfo = bundle.getParcelable("msg_info");
            isForceVideoStyle = bundle.getBoolean("is_force_video_style");
            // msgInfo ends up as whatever MsgInfoPipe holds for infoId, which replaces the
            // parcelable read just above.
            getMsgInfoFormPipe();
            // When a preloaded post must be shown as video, the window goes full screen at once
            // instead of after loading.
            if (msgInfo != null && isForceVideoStyle) {
                showFullScreen();
            }

            videoFromPage = bundle.getString("video_from_page");
            isDefaultShowCommentList = bundle.getBoolean("is_default_show_comment_list", false);

            fromPage = bundle.getString("from");
            fromInfo = bundle.getString("from_info");

            communityId = bundle.getLong("community_id");
            giftShowId = bundle.getString("gift_show_id");
        }
    }

    private void getMsgInfoFormPipe() {
        msgInfo = MsgInfoPipe.getInstance().get(infoId);
    }


    /**
     * Inflates the data-bound layout, looks up views and wires listeners. The init helpers at the
     * end rely on earlier lookups: initNotifyView searches headerView, and
     * initTitleBarUserInfoView needs the activity's title bar view. The root is kept in
     * mFragmentRootView so the video can later be sized to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.detail_layout, container, false);
        View contentView = binding.getRoot();
        mainLayout = contentView.findViewById(R.id.main_layout);
        headerView = contentView.findViewById(R.id.detailHeaderRl);
        detailMainLayout = contentView.findViewById(R.id.detailMainLayout);
        detailBottomMenu = contentView.findViewById(R.id.detailBottomMenu);
        detailSupBottomMenu = contentView.findViewById(R.id.detailSupBottomMenu);
        detailBottomMenu.setonClickDetailBottomMenu(bottomMenuClickListener);
        applyIv = contentView.findViewById(R.id.applyIv);
        applyIv.setOnClickListener(clickListener);
        materialBoxIv = contentView.findViewById(R.id.materialBoxIv);
        materialBoxIv.setOnClickListener(clickListener);
        initAppBarLayout(contentView);
        headerTabLayout = contentView.findViewById(R.id.ly_tab);
        redPacketProgressView = contentView.findViewById(R.id.redPacketProgressView);
        redPacketProgressView.setOnClickListener(clickListener);
        // Countdown callbacks. Reaching the end of the countdown claims the award, and the end of
        // the award animation decides whether counting resumes.
        redPacketProgressView.setOnProgressListener(new RedPacketProgressView.OnProgressListener() {
            @Override
            public void onCountTimerFinish() {
                // The countdown has ended, so request the award and drop any pending
                // STOP_RED_PACKET_COUNT_TIMER message.
                getReadTaskAward();
                mHandler.removeMessages(STOP_RED_PACKET_COUNT_TIMER);
            }

            // After the award animation a completed task leaves the view disabled; otherwise the
            // countdown restarts unless it has been paused meanwhile.
            @Override
            public void onAnimationFinish() {
                if (isReadTaskComplete) {
                    setRedPacketProgressDisable();
                } else {
                    if (!isRedPackCountTimerStop) {
                        startAndDelayStopRedPacketProgress();
                    }
                }
            }
        });

        redPacketToLoginIv = contentView.findViewById(R.id.redPacketToLoginIv);
        redPacketToLoginIv.setOnClickListener(clickListener);
        readTeachingTv = contentView.findViewById(R.id.readTeachingTv);

        initTitleBarUserInfoView();
        initTipView(contentView);
        initProgressView(contentView);
        initHotView(inflater, contentView);
        initGiftListView(contentView);
        initHeaderView(contentView);
        initNotifyView();
        initErrorWebview(contentView);
        mFragmentRootView = contentView;
        initFollowTipView(contentView);
        return contentView;
    }

    /**
     * Installs a FixAppBarLayoutBehavior on the header that stops dragging once the header has
     * scrolled its full distance and reports list scroll start and stop. It also adds a touch
     * listener to the coordinator layout. Both feed the red-packet countdown: moving starts it,
     * lifting the finger or ending a scroll schedules a pause.
     */
    private void initAppBarLayout(View view) {
        detailMainHeaderAl = view.findViewById(R.id.detailMainHeaderAl);
        detailMainHeaderAl.addOnOffsetChangedListener(onOffsetChangedListener);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) detailMainHeaderAl.getLayoutParams();
        FixAppBarLayoutBehavior behavior = new FixAppBarLayoutBehavior(getActivity());
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                // 头部未滚到最大距离时才允许拖动
                return Math.abs(detailMainHeaderAlOffset) < getHeaderMaxScrollY();
            }
        });

        // ACTION_MOVE starts the countdown and ACTION_UP schedules its pause, so the countdown
        // runs only while the user is actively reading.
        detailMainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                //判断用户是否滑动了
                if(event.getAction() == MotionEvent.ACTION_MOVE ) {
                    startRedPacketProgressWhenTouch();
                }else if(event.getAction() == MotionEvent.ACTION_UP ){
                    delayStopRedPacketProgressStopScroll();
                }
                // Returning false leaves the event to the children, so scrolling still works; this
                // listener only observes.
                return false;
            }
        });
        // 监听列表的滚动
        behavior.setOnListViewScrollListener(new FixAppBarLayoutBehavior.OnListViewScrollListener() {
            @Override
            public void onStartScroll() {
                startRedPacketProgressWhenTouch();
            }

            @Override
            public void onScrolling() {

            }

            @Override
            public void onStopScroll() {
                delayStopRedPacketProgressStopScroll();
            }
        });
        // The behavior only takes effect once it is set on the header's layout params.
        layoutParams.setBehavior(behavior);
    }

    /**
     * Schedules a countdown pause after a touch or scroll ends. Nothing is scheduled while a
     * red-packet request is loading, after a failed award, while the view is hidden, or once the
     * task is complete.
     */
    private void delayStopRedPacketProgressStopScroll(){
        if (isRedPacketNetworkLoading()) {
            return;
        }
        if (readTaskAwardLoadStatusType == LoadStatusType.LoadFailed) {
            return;
        }
        if (redPacketProgressView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!isReadTaskComplete) {// 完成了不需要隐藏
            delayStopRedPacketProgress();
        }
    }

    /**
     * Restarts the countdown on user movement. Video posts never take this path; their countdown
     * is started by startAndDelayStopRedPacketProgress, and delayStopRedPacketProgress never
     * schedules a pause for them.
     */
    private void startRedPacketProgressWhenTouch(){
        if (isRedPacketNetworkLoading()) {
            return;
        }
        if (readTaskAwardLoadStatusType == LoadStatusType.LoadFailed) {
            return;
        }
        if (isVideoDetailStyle) {
            return;
        }
        if (redPacketProgressView.getVisibility() != View.VISIBLE) {
            return;
        }
        // Every move cancels any pending STOP_RED_PACKET_COUNT_TIMER message, even when the
        // countdown is already running.
        mHandler.removeMessages(STOP_RED_PACKET_COUNT_TIMER);
        // Example: the delayed stop paused the countdown, so the next ACTION_MOVE finds
        // isRedPackCountTimerStop true and the task incomplete, clears the flag and starts the
        // timer again. A move while it is already running only cancels the pending stop.
        if (isRedPackCountTimerStop && !isReadTaskComplete) {
            isRedPackCountTimerStop = false;
            startRedPacketProgress();
        }
    }

    /**
     * Error tip views; the reload button goes through clickListener to reload().
     */
    private void initTipView(View view) {
        errorTip = view.findViewById(R.id.ly_tip);
        errorImage = errorTip.findViewById(R.id.error_image);
        tipImage = errorTip.findViewById(R.id.tip_image);
        tvError = errorTip.findViewById(R.id.tv_error);
        reload = errorTip.findViewById(R.id.btn_reload);
        reload.setOnClickListener(clickListener);
    }

    /**
     * Spinning loading indicator that stays until showMainContentView or showErrorTipView hides
     * its layout.
     */
    private void initProgressView(View view) {
        lyPrgoress = view.findViewById(R.id.fl_inner);
        progressImage = view.findViewById(R.id.pull_to_refresh_image);
        progressTip = view.findViewById(R.id.pull_to_refresh_text);
        progressImage.setImageResource(R.drawable.default_ptr_rotate);
        progressTip.setText(R.string.pull_to_refresh_refreshing_label);
        progressImage.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.loading_refresh_header));
    }

    /**
     * Horizontal gift list with paging: when scrolling stops within the last six items and the
     * adapter is not on its last page, the next page is requested.
     */
    private void initGiftListView(View view) {
        giftLl = view.findViewById(R.id.giftLl);
        giftTipTv = view.findViewById(R.id.giftTipTv);
        giftTotalCountTv = view.findViewById(R.id.giftTotalCountTv);
        giftListRv = view.findViewById(R.id.giftListRv);
        giftGiveLl = view.findViewById(R.id.giftGiveLl);
        giftStatisticTv = view.findViewById(R.id.giftStatisticTv);
        giftGiveLl.setOnClickListener(clickListener);
        giftStatisticTv.setOnClickListener(clickListener);

        LinearLayoutManager linearHerizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        giftListRv.setLayoutManager(linearHerizontalLayoutManager);
        giftListAdapter = new GiftListAdapter(getActivity(), giftListRv);
        giftListRv.setAdapter(giftListAdapter);
        giftListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Example: after a first page of 25 items, stopping with item 19 as the last
                    // visible one gives 19 >= 25 - 6, so page 2 is loaded.
                    if (lastVisiblePosition >= giftListAdapter.getItemCount() - 6 && !giftListAdapter.isLastPage()) {
                        getGiftList(true);
                    }
                }
            }
        });
        // Tapping a gift replays its effect through the activity, unless an effect animation is
        // still running.
        giftListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                UserGiftInfo info = giftListAdapter.getItem(position);
                openGiftEffect(info);
            }
        });
    }

    private boolean hasOrigContent() {
        if (msgInfo != null && !msgInfo.getIsContentProcess()
                && msgInfo.getOrigContent() != null) {
            if (msgInfo.getInfoType() > 0) {
                return false;
            }
            if (communityId > 0) {
            }
        }
        return false;
    }

    /**
     * 异步加载缓存中的详情数据
     */
    private void asyncLoadData() {
        // A post already in hand skips the cache read.
        if (msgInfo != null) {
            loadData();
            return;
        }
        // The cache read runs off the main thread and the callback runs on the main thread. The
        // value is the cached JSON string of a list item and may be empty.
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<String, String>() {
            @Override
            public String apply(String url) throws Exception {
                return DetailDataCache.getDataDetail("square_info_list", infoId);
            }
        }, "load-msginfo")
                .subscribe(new DefaultChRxObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        // The fragment may be gone by the time the cache answers.
                        if (isActivityExit()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(data)) {
                            BasePostItem basePostItem = JsonUtils.parseT(data, BasePostItem.class);
                            // 内容已处理过的帖子不使用缓存数据
                            if(!basePostItem.isContentProcess()) {
                                InfoTransfrom infoTransfrom = new InfoTransfrom();
                                msgInfo = infoTransfrom.toMsgInfo(basePostItem);
                            }
                        }
                        // Runs whether or not the cache yielded a post, so the network load always
                        // follows.
                        loadData();
                    }
                });
    }

    /**
     * Starts the requests for this visit: the full post, love content for members on a love-type
     * post, effect info, and for logged-in users the top and favourite states. Each callback
     * updates its own views as it arrives, in any order.
     */
    private void loadData() {
        boolean hasOrigContent = hasOrigContent();
        if (!hasOrigContent) {
            getInfoById();
        }
        if (isLoveInfo() && isLoveMember()) {
            getLoveCompleteInfo(false);
        }
        if (hasOrigContent) {
            getInfoSuccess();
        }
        getEffectInfo();
        if (isNotLogin()) {
            return;
        }
        getTopStatus();
        getFaveStatus();
    }

    /**
     * Retries only the stage that failed. An empty author name means the post itself never loaded,
     * so the post (and love content if still missing) is requested again. Otherwise, if the page
     * has not finished loading, the error flags are cleared and the page URLs are loaded again.
     */
    private void reload() {
        showProgressView();
        if (name.getText().length() < 1) {
            getInfoById();
            if (isLoveInfo() && isLoveMember() && loveContent == null && !isCompleteInfoLoading) {
                getLoveCompleteInfo(false);
            }
        } else if (!headerLoaded) {
            loadUrlError = false;
            loadInterestUrlError = false;
            loadUrl();
        }
    }

    /**
     * Asks UpInfo for this post's top state with type "2030", the same type used by the top,
     * cancel and favourite requests. Failures are ignored and the menus keep their defaults.
     */
    private void getTopStatus() {
        Set<String> topicIdList = new HashSet<>();
        topicIdList.add(infoId);
        UpInfo.getInstance(MyApplication.getInstance()).get("2030", topicIdList,
                new UpInfo.OnGetResponse() {

                    @Override
                    public void onSuccess(ArrayList<PraiseInfo> responseList) {
                        if (isActivityExit()) {
                            return;
                        }
                        if (ObjectJudge.isNullOrEmpty(responseList)) {
                            return;
                        }
                        if (msgInfo != null) {
                            PraiseInfo praiseInfo = responseList.get(0);
                            // The topped flag passed to setTopStatus is the inverse of isShow().
                            setTopStatus(praiseInfo.getCount(), !praiseInfo.isShow());
                        } else {// 详情数据还没有加载，先暂存置顶状态
                            topStatus = responseList.get(0);
                        }
                    }

                    @Override
                    public void onFail(String errorMessage) {
                    }
                });
    }

    /**
     * Builds the request shared by top, favourite and unfavourite: post id, author name and id,
     * the memo from Timeline, and the site id.
     */
    private TopRequest getTopRequest(MsgInfo msgInfo) {
        TopRequest topPostParams = new TopRequest();
        topPostParams.setInfoID(msgInfo.getId());
        topPostParams.setInfoType("2030");
        topPostParams.setInfoMemo(getInfoMemo());
        topPostParams.setTopicUserName(msgInfo.getTitularName());
        topPostParams.setUserID(msgInfo.getTitularID());
        topPostParams.setSiteID(SettingCacheUtils.getSiteId());
        return topPostParams;
    }

    /**
     * In video style the sup menu and the video screen mirror the main menu. They are only touched
     * then, because videoPlayScreen is set only in showVideoPlayScreenView.
     */
    private void setMsgToped(boolean isToped) {
        detailBottomMenu.setTopIconIv(isToped);
        if (isVideoDetailStyle) {
            videoPlayScreen.setTopIconIv(isToped);
            detailSupBottomMenu.setTopIconIv(isToped);
        }
    }

    /**
     * Writes the count and the flag into msgInfo first, because setTopCount and the next topMsg
     * read them back from there.
     */
    private void setTopStatus(int count, boolean showIncr) {
        msgInfo.setTopCount(count);
        msgInfo.setTopStatus(showIncr);
        setTopCount();
        setMsgToped(showIncr);
    }

    /**
     * Clears the in-flight flag so the user can try again, and shows the server message.
     */
    private void topFailed(String errorMessage) {
        if (isActivityExit()) {
            return;
        }
        isTopping = false;
        ToastUtils.show(errorMessage);
    }

    private void showTopAnimate() {
        new TopPopWin(getActivity()).show(detailMainLayout);
    }

    /**
     * Posts a top. On success the count rises by one locally, the animation shows if the server
     * asks for it, and the post id is sent on EBus under "posts_info_top". Analytics are logged
     * when the request is sent, not when it succeeds.
     */
    private void top() {
        UpInfo.getInstance(getActivity()).post(getTopRequest(msgInfo), new UpInfo.OnPostResponse() {
            @Override
            public void onSuccess(boolean showAnimate) {
                if (isActivityExit()) {
                    return;
                }
                isTopping = false;
                setTopStatus(msgInfo.getTopCount() + 1, true);
                if (showAnimate) {
                    showTopAnimate();
                }
                EBus.getInstance().post("posts_info_top", msgInfo.getId());
            }

            @Override
            public void onFail(String errorMessage) {
                topFailed(errorMessage);
            }
        });

        aLiYunStatisticsOpreate("StarInfo");
        aliLogUserOperate("ThumbsUp");
    }

    /**
     * Cancels a top. Example: on success a count of 12 becomes 11, the icon shows untopped and the
     * post id is sent on EBus under "cancel_posts_info_top".
     */
    private void cancelTop() {
        UpInfo.getInstance(getActivity()).cancel("2030",
                msgInfo.getId(),
                new UpInfo.OnCancelResponse() {

                    @Override
                    public void onSuccess() {
                        if (isActivityExit()) {
                            return;
                        }
                        isTopping = false;
                        setTopStatus(msgInfo.getTopCount() - 1, false);
                        EBus.getInstance().post("cancel_posts_info_top", msgInfo.getId());
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        topFailed(errorMessage);
                    }
                });


        aLiYunStatisticsOpreate("UnStarInfo");
        aliLogUserOperate("UnThumbsUp");
    }

    /**
     * Login is required. A request already in flight turns later taps into no-ops until its
     * callback clears isTopping; hasTopped chooses between cancel and top.
     */
    private void topMsg() {
        if (!userInfo.hasLogined()) {
            toLoginActivity(false);
            return;
        }
        if (isTopping) {
            return;
        }
        isTopping = true;
        if (msgInfo.hasTopped()) {
            cancelTop();
        } else {
            top();
        }
        aLiYunStatisticsMenuTopClick();
    }

    /**
     * Seeds isFaved so that favMsg knows whether the next tap favourites or unfavourites. Only
     * logged-in users reach it, from loadData.
     */
    private void getFaveStatus() {
        new UserOperationService().isFavoritesExsit(getFavRequest(infoId), new OnSuccessfulListener<IsFavoritesExistResponse>() {
            @Override
            public void onSuccessful(IsFavoritesExistResponse response, DataType dataType, Object... tag) {
                if(isActivityExit()){
                    return;
                }
                isFaved = response.getReturnValue();
            }
        });
    }

    private void favFailed() {
        if (isActivityExit()) {
            return;
        }
        showToast(R.string.network_error_pls_check);
    }

    /**
     * Posts a favourite; onCompleted clears isFaving whether the request succeeded or failed.
     */
    private void fav() {
        new UserOperationService().favorites(getTopRequest(msgInfo), new OnSuccessfulListener<UserOpResponse>() {
            @Override
            public void onSuccessful(UserOpResponse response, DataType dataType, Object... tag) {
                favDealwith(response);
            }

            @Override
            public void onError(ErrorType errorType, Object... tag) {
                ToastErrorUtil.showRequestErrorToast(errorType, new String[]{"收藏失败"});
            }

            @Override
            public void onCompleted(Object... tag) {
                isFaving = false;
            }
        });
    }

    /**
     * The toast is chosen from the state before the change: if isFaved was true, the cancel text
     * shows. The state flips only on success or status -4; any other response shows the server
     * message and leaves isFaved unchanged.
     */
    private void favDealwith(UserOpResponse userOpResponse) {
        final int toastText = isFaved ? R.string.detail_cancel_fav : R.string.detail_faved;
        if (userOpResponse.getIsSuccess() || userOpResponse.getStatus() == -4) {
            showToast(toastText);
            // isFaved flips only for a successful response or status -4.
            isFaved = !isFaved;
        } else {
            showToast(userOpResponse.getMessage());
        }
    }

    /**
     * Only the id and the type are needed to ask whether a favourite exists.
     */
    private FavRequest getFavRequest(String infoId) {
        FavRequest topPostParams = new FavRequest();
        topPostParams.setInfoID(infoId);
        topPostParams.setInfoType("2030");
        return topPostParams;
    }

    private void cancelFav() {
        new UserOperationService().cancelFavorites(getTopRequest(msgInfo), new OnSuccessfulListener<UserOpResponse>() {
            @Override
            public void onSuccessful(UserOpResponse response, DataType dataType, Object... tag) {
                favDealwith(response);
            }

            @Override
            public void onError(ErrorType errorType, Object... tag) {
                ToastErrorUtil.showRequestErrorToast(errorType, new String[]{"取消收藏失败"});
            }

            @Override
            public void onCompleted(Object... tag) {
                isFaving = false;
            }
        });
    }

    /**
     * Entry for the favourite toggle; login is required and a request in flight blocks further
     * taps.
     */
    public void favMsg() {
        if (!userInfo.hasLogined()) {
            toLoginActivity(false);
            return;
        }
        if (isFaving) {
            return;
        }
        isFaving = true;
        if (isFaved) {
            aliLogCancelFav();
            cancelFav();
        } else {
            aliLogFav();
            fav();
        }
    }

    /**
     * Reveals the main content once the post is ready. Non-video posts reach it after their page
     * finishes (WEBVIEW_LOAD_SUCCESS), video posts directly from getInfoSuccess. Only non-video
     * posts show the main bottom menu here, because video posts start with the video screen's own
     * menu.
     */
    private void showDetailListView() {
        if (isActivityExit()) {
            return;
        }
        if (!isVideoDetailStyle) {
            showBottomMenu();
        }
        setBottomMenuView();
        showMainContentView();
        showAction();

        defaultShowCommentListView();
        initCommentListView();

        getMaterialBoxInfo();
    }

    /**
     * The main menu toggles between VISIBLE and INVISIBLE so it keeps its space; the sup menu
     * below toggles with GONE. Each helper only acts when the current visibility is the opposite
     * one.
     */
    private void showBottomMenu() {
        if (detailBottomMenu.getVisibility() == View.INVISIBLE) {
            detailBottomMenu.setVisibility(View.VISIBLE);
        }
    }

    private void hideBottomMenu() {
        if (detailBottomMenu.getVisibility() == View.VISIBLE) {
            detailBottomMenu.setVisibility(View.INVISIBLE);
        }
    }


    private void showSupBottomMenu() {
        if (detailSupBottomMenu.getVisibility() == View.GONE) {
            detailSupBottomMenu.setVisibility(View.VISIBLE);
        }
    }


    private void hideSupBottomMenu() {
        if (detailSupBottomMenu.getVisibility() == View.VISIBLE) {
            detailSupBottomMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Switches every menu between the logged-out and logged-in layouts; logged-in users also see
     * their own avatar in the comment box.
     */
    private void setBottomMenuView() {
        if (isNotLogin()) {
            detailBottomMenu.setBottomMenuNotLogin();
            if (isVideoDetailStyle) {
                videoPlayScreen.setBottomMenu();
                detailSupBottomMenu.setBottomMenuNotLogin();
            }
        } else {
            displayEditCommentAvatar();
            detailBottomMenu.setBottomMenuLogin();

            if (isVideoDetailStyle) {
                videoPlayScreen.setBottomMenu();
                detailSupBottomMenu.setBottomMenuLogin();
            }
        }
    }

    /**
     * The bitmap loaded into the main menu's avatar is copied to the sup menu in video style.
     */
    private void displayEditCommentAvatar() {
        String headerUrl = getHeaderUrl(getLoginUserId());
        imageLoader.displayImageBitmap(
                headerUrl,
                detailBottomMenu.getAvatarIv(),
                avatarOption,
                new ImageLoadingListener<Bitmap>() {
                    @Override
                    public void onComplete(String imageUri, SimpleImageView view, Bitmap bitmap) {
                        if (isVideoDetailStyle) {
                            detailSupBottomMenu.setAvatarIv(bitmap);
                        }
                    }

                }
        );
    }


    /**
     * The host is assumed to be DetailActivity; the more actions depend on the author's id.
     */
    private void showAction() {
        ((DetailActivity) getActivity()).showActionModerators();
        ((DetailActivity) getActivity()).showActionMore(msgInfo.getTitularID());
    }


    /**
     * Gives the comment list the value returned by MsgInfoPipe.copy and registers the list with
     * the activity, which forwards comment actions to it.
     */
    private void initCommentListView() {
        commentListView.init(detailMainLayout, copyMsgInfo(), isDefaultShowCommentList);
        ((DetailActivity) getActivity()).setCommentListView(commentListView);
    }


    /**
     * Runs once the post is known, from the network, the cache or the arguments. The layout style
     * is decided first, since the video branch and most setters read isVideoDetailStyle. It then
     * fills the header, requests gifts, records the visit locally and on the server, checks the
     * red-packet task, and applies effect and title styling.
     */
    private void getInfoSuccess() {
        isInfoByIdLoadedSuccess = true;
        // Guarded because the activity may already be gone when the network answers.
        if (getActivity() != null) {
            ((DetailActivity) getActivity()).setMsgInfo(msgInfo);
        }
        setIsVideoDetailStyle();
        // 视频样式的详情
        if (isVideoDetailStyle) {
            getVideoPlayCount();
            showVideoPlayScreenView();
            resetDetailMainLayout();
            showDetailListView();
        }

        // Keeps the larger of the known comment count and the post's own count.
        if (msgInfo.getCommentCount() >= totalNum) {
            totalNum = msgInfo.getCommentCount();
        }

        // Love content is fetched here only when the arguments did not mark the post as love-type;
        // otherwise loadData already requested it.
        if (msgInfo.getTitularType() == LOVE_INFO) {
            if (isLoveMember() && !isLoveInfo()) {
                getLoveCompleteInfo(false);
            }
        }
        setHeaderInfo();
        getGiftList(false);
        addBrowseCount();
        BrowseRecordUtils.getInstance().put(msgInfo.getId(), getRecordContent());
        checkRedPacketTaskRule();

        // 视频也是可以加成的
        if (isVideoDetailStyle()) {
            // The effect float needs tags on both of its views. For video posts this tag is set
            // here, because loadStaticWeb sets it only for non-video posts.
            binding.effectFloatTv.setTag(true);
            updateEffectFloatView();
        }

        // 显示样式
        setBusinessTitleColor();

        checkShowGift();
    }

    /**
     * Text saved with the browse record: the title if any, else the content cut to 70 characters
     * by Truncate, else a fixed image placeholder. Example: an untitled post of 200 characters
     * stores Truncate's cut to 70.
     */
    private String getRecordContent() {
        if (!StringUtils.isEmpty(msgInfo.getTitle())) {
            return msgInfo.getTitle();
        }

        String content = msgInfo.getContent();
        if (!StringUtils.isEmpty(content)) {
            if (content.length() > 70) {
                content = new Truncate().truncate(content, 70, null).getContent();
            }
        } else {
            content = "[图片]";
        }

        return content;
    }

    /**
     * Maps the response. A null response or state 0 shows the retry tip; state 1 with a
     * convertible result shows the post; state 1 that converts to null, or any other state, shows
     * the server error page in errorWebview.
     */
    private void getInfoByIdSuccess(InfoResponse infoResponse) {
        if (isActivityExit()) {
            return;
        }

        if (infoResponse != null && infoResponse.getState() != 0) {
            if (infoResponse.getState() == 1) {
                msgInfo = new InfoTransfrom().toMsgInfo(infoResponse.getResult());
                if (msgInfo != null) {
                    getInfoSuccess();
                } else {
                    showDetailErrorTipView();
                }
            } else {
                showDetailErrorTipView();
            }

        } else {
            setLoadErrorView();
        }
    }


    /**
     * Logged-out users see Follow; the author viewing their own post sees no follow controls at
     * all; anyone else gets the real relation from the server.
     */
    private void setFollowStatus() {
        if (isNotLogin()) {
            setFollowBtnFollow();
            showVideoFollowButton();
        } else {
            if (getLoginUserId() == msgInfo.getTitularID()) {// 是自己
                followStatusTv.setVisibility(View.GONE);
                hideVideoFollowButton();
                hideTitleBarFollowStatusTv();
            } else {
                getFollowStatus();
            }
        }
    }

    private String getInfoMemo() {
        return timeline.getInfoMemo(msgInfo);
    }

    /**
     * Clears the loaded flag first so showHeader waits for this response. Posts opened from a
     * community (community_id above 0) load through CommunityService and the rest through
     * TalkService, with one shared listener. Errors show the retry tip.
     */
    private void getInfoById() {
        isInfoByIdLoadedSuccess = false;
        OnSuccessfulListener<InfoResponse> infoResponseOnSuccessfulListener = new OnSuccessfulListener<InfoResponse>() {
            @Override
            public void onSuccessful(InfoResponse result, DataType type, Object... parmas) {
                getInfoByIdSuccess(result);
            }

            @Override
            public void onError(InfoResponse result, ErrorType errorType, Object... params) {
                if (isActivityExit()) {
                    return;
                }
                setLoadErrorView();
            }
        };
        if (communityId > 0) {
            new CommunityService().requestCommunityMsgInfo(infoId, infoResponseOnSuccessfulListener);
        } else {
            talkService.requestMsgInfoById(infoId, infoResponseOnSuccessfulListener);
        }
    }


    /**
     * Fire-and-forget browse count with no listener.
     */
    private void addBrowseCount() {
        talkService.submitAddBrowse(infoId, null);
    }

    // ======================滑动纠正======================
    private void updateTitleBarBg(int currentY, int oldDiff) {
        boolean backgroundTransferZone = false;
        if (currentY - oldDiff <= 0) {
            backgroundTransferZone = true;
        } else {
            backgroundTransferZone = false;
        }

        if (backgroundTransferZone && !isTitleBarWhiteBg()) {
            setWhiteBgTitleWithDivide();

        } else if (!backgroundTransferZone && isTitleBarWhiteBg()) {
            setTransparentBgTitle();
        }
    }

    // 控制底部工具栏的显示
    private void updateBottomMenuView(int totalDy) {

        int[] position = new int[2];
        videoPlayScreen.getLocationInWindow(position);  // 相对于窗口


        int visibleRectTop = mVisibleWindowRect.top;
        // 视频区域顶部仍在窗口内
        if (position[1] >= 0) {
            hideBottomMenu();
            showVideoDetailBottomView();
            hideSupBottomMenu();
        } else {
            hideVideoDetailBottomView();
            if (detailBottomMenu.getHeight() >= Math.abs(position[1])) {
                hideBottomMenu();
                showSupBottomMenu();
            } else {

                showBottomMenu();
                hideSupBottomMenu();

            }
        }
    }

    private void showVideoDetailBottomView() {
        videoPlayScreen.showBottomMenu();
        videoPlayScreen.showVideoDetailTitleLl();
    }

    private void hideVideoDetailBottomView() {
        videoPlayScreen.hideBottomMenu();
        videoPlayScreen.hideVideoDetailTitleLl();
    }


    /**
     * Bottom edge of the video screen in screen coordinates: its top y plus its measured height.
     */
    private int getVideoScreenHeightOnWindow() {
        videoPlayScreen.getLocationOnScreen(containerSize);
        int topPadding = containerSize[1];
        return videoPlayScreen.getMeasuredHeight() + topPadding;
    }

    private int getDetailSupBottomMenuHeightOnWindow() {
        detailSupBottomMenu.getLocationOnScreen(containerSize);
        int topPadding = containerSize[1];

        return detailSupBottomMenu.getMeasuredHeight() + topPadding;
    }


    /**
     * Bottom edge of the activity's title bar in screen coordinates, the line used for the title
     * background and for the user info fade.
     */
    private int getVideoScreenTitleHeightOnWindow() {


        View viewRl = getVideoTitleRl();
        viewRl.getLocationOnScreen(containerSize);
        int topPadding = containerSize[1];
        return viewRl.getMeasuredHeight() + topPadding;
    }

    private View getVideoTitleRl() {
        return ((DetailActivity) getActivity()).getVideoTitleRl();
    }

    // ======================布局======================

    // top 的header区域
    private void initHeaderView(View view) {
        detailCommentListHeaderLl = view.findViewById(R.id.detailCommentListHeaderLl);
        avatar = (SimpleImageView) view.findViewById(R.id.ivItemPortrait);
        icIdentity = (SimpleImageView) view.findViewById(R.id.ic_identity);
        icWrap = (LinearLayout) view.findViewById(R.id.ic_wrap);

        avatarDecorationIv = (SimpleImageView) view.findViewById(R.id.avatarDecorationIv);

        name = (TextView) view.findViewById(R.id.tvItemName);
        time = (TextView) view.findViewById(R.id.tvItemDate);
        from = (TextView) view.findViewById(R.id.tweet_form);

        prestigeTv = view.findViewById(R.id.prestigeTv);

        avatar.setOnClickListener(clickListener);
        view.findViewById(R.id.nameWrap).setOnClickListener(clickListener);

        webView = (WebView) view.findViewById(R.id.webview);
        interestWv = (WebView) view.findViewById(R.id.interestWv);
        interestLl = (LinearLayout) view.findViewById(R.id.interestLl);
        browserCount = (TextView) view.findViewById(R.id.tvBrowser);

        // 社区
        communityTv = (TextView) view.findViewById(R.id.communityTv);
        communityLl = (LinearLayout) view.findViewById(R.id.communityLl);

        followStatusTv = (TextView) view.findViewById(R.id.followStatusTv);
        followStatusTv.setVisibility(View.VISIBLE);
        followStatusTv.setOnClickListener(clickListener);
        detailTitleTv = (TextView) view.findViewById(R.id.detailTitleTv);

        communityLl.setOnClickListener(clickListener);

        adDivider = view.findViewById(R.id.adDivider);
        adWebViewBannerItem = (AdWebViewBannerItem) view.findViewById(R.id.adWebViewBannerItem);
        ipAddressTv = (TextView) view.findViewById(R.id.ipAddressTv);

        addEffectTv = (TextView) view.findViewById(R.id.addEffectTv);
        addEffectTv.setOnClickListener(clickListener);
    }


    /**
     * Notification tip in the header; both buttons go through clickListener.
     */
    private void initNotifyView() {
        notifyLl = headerView.findViewById(R.id.notifyLl);
        notifyOnTv = headerView.findViewById(R.id.notifyOnTv);
        closeIv = headerView.findViewById(R.id.notifyCloseIv);

        notifyOnTv.setOnClickListener(clickListener);
        closeIv.setOnClickListener(clickListener);
    }


    // 头部放置用户信息
    private void initTitleBarUserInfoView() {
        if (getActivity() == null) {
            return;
        }
        View view = ((DetailActivity) getActivity()).getVideoTitleRl();
        if (view == null) {
            return;
        }
        titleBarUserInfoLl = view.findViewById(R.id.titleBarUserInfoLl);
        titleBarAvatarRl = view.findViewById(R.id.titleBarAvatarRl);
        titleBarAvatarIv = view.findViewById(R.id.titleBarAvatarIv);
        titleBarUserNameTv = view.findViewById(R.id.titleBarUserNameTv);
        titleBarFollowStatusTv = view.findViewById(R.id.titleBarFollowStatusTv);
        titleBarAvatarRl.setOnClickListener(clickListener);
        titleBarUserNameTv.setOnClickListener(clickListener);
        titleBarFollowStatusTv.setOnClickListener(clickListener);

        titleBarAddEffectTv = view.findViewById(R.id.titleBarAddEffectTv);
        titleBarAddEffectTv.setOnClickListener(clickListener);
        hideTitleBarUserInfoView();
    }

    /**
     * Follow tip shown by the follow tip timer; either button hides it.
     */
    private void initFollowTipView(View view) {
        followTipLl = view.findViewById(R.id.followTipLl);
        followOnTv = view.findViewById(R.id.followOnTv);
        followCloseTv = view.findViewById(R.id.followCloseIv);
        followOnTv.setOnClickListener(clickListener);
        followCloseTv.setOnClickListener(clickListener);
    }

    /**
     * Empty while detached, because getResources needs a context.
     */
    private String getBrowserCountString() {
        if (getContext() == null) {
            return "";
        }
        return getResources().getString(R.string.browser) + " " + msgInfo.getBrowserCount();
    }

    /**
     * Once the author's avatar has loaded, the bitmap is reused for the video screen (when
     * non-null) and for the title bar.
     */
    private void displayAvatar() {
        String headerUrl = getHeaderUrl(msgInfo.getTitularID());
        imageLoader.displayImageBitmap(
                headerUrl,
                avatar,
                avatarOption,
                new ImageLoadingListener<Bitmap>() {
                    @Override
                    public void onComplete(String imageUri, SimpleImageView view, Bitmap bitmap) {
                        if (isVideoDetailStyle && bitmap != null) {
                            videoPlayScreen.setAvatarIv(bitmap);
                        }
                        setTitleBarAvatar(bitmap);
                    }

                }
        );
    }

    private String getHeaderUrl(long titularId) {
        return HttpURLConfig.getInstance().getHeaderUrl(titularId);
    }

    // 设置Header数据
    private void setHeaderInfo() {
        setTitleText();
        displayAvatar();
        getUserPrestige();
        getMedalIcon();
        name.setText(msgInfo.getTitularName());
        time.setText(msgInfo.getFormatTime());
        from.setText(msgInfo.getFrom());
        setTitleBarUserName(msgInfo.getTitularName());
        setTopCount();
        browserCount.setText(getBrowserCountString());
        // 社区
        if (msgInfo.getCommunityId() > 0 && !TextUtils.isEmpty(msgInfo.getCommunityName())) {
            communityLl.setVisibility(View.VISIBLE);
            communityTv.setText(msgInfo.getCommunityName());
        }
        showHeader();
        if (topStatus != null)
            setTopStatus(topStatus.getCount(), !topStatus.isShow());
        setFollowStatus();

        if (!TextUtils.isEmpty(msgInfo.getIpAddress())) {
            ipAddressTv.setVisibility(View.VISIBLE);
            ipAddressTv.setText("来自：" + msgInfo.getIpAddress());
        }

    }

    /**
     * A title marked essence (level 3 or 6, see isEssence) gets a badge prefix; other titles are
     * set as plain text.
     */
    private void setTitleText() {
        if (TextUtils.isEmpty(msgInfo.getTitle())) {
            detailTitleTv.setVisibility(View.GONE);
        } else {
            if (detailTitleTv.getVisibility() == View.GONE) {
                detailTitleTv.setVisibility(View.VISIBLE);
            }

            if (isEssence()) {
                setEssenceTitleText();
            } else {
                detailTitleTv.setText(msgInfo.getTitle());
            }
        }
    }


    /**
     * Applies the title colour from the post's effect config, if there is one.
     */
    private void setBusinessTitleColor() {
        if (msgInfo.getEffectConfigInfo() == null) {
            return;
        }

        setBusinessTitleColor(msgInfo.getEffectConfigInfo().getTitleColor());
    }

    /**
     * Only posts with a title and a non-empty colour string are recoloured; the string is parsed
     * by Color.parseColor.
     */
    private void setBusinessTitleColor(String color) {
        if (TextUtils.isEmpty(msgInfo.getTitle()) || TextUtils.isEmpty(color)) {
            return;
        }

        int colorValue = Color.parseColor(color);
        detailTitleTv.setTextColor(colorValue);
    }

    /**
     * Restores the default title colour after an effect preview ends.
     */
    private void restoreTitleColor() {
        if (TextUtils.isEmpty(msgInfo.getTitle())) {
            return;
        }
        detailTitleTv.setTextColor(getResources().getColor(R.color._222));
    }


    /**
     * Prepends one badge character and spans only that character, 0 to 1, with a rounded
     * background: 17 dp text, 2 dp corners, vertical padding reduced by 1.5 dp and right padding
     * by 2 dp.
     */
    private void setEssenceTitleText() {

        SpannableString value = new SpannableString("精" + msgInfo.getTitle());
        int textColor = getResources().getColor(R.color.detail_title_essence_bg_color);
        int bgColor = getResources().getColor(R.color.white);


        int textSize = Utility.dip2px(17);
        int corlerRadius = Utility.dip2px(2);

        RadiusBackgroundSpan bgSpan = new RadiusBackgroundSpan(textColor, bgColor, textSize, corlerRadius);
        bgSpan.setVerticalPaddingReduce(Utility.dip2px(1.5f));
        bgSpan.setRightPaddingReduce(Utility.dip2px(2));

        value.setSpan(bgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailTitleTv.setText(value);
    }


    /**
     * Writes totalNum into the main menu and, in video style, into the video screen and the sup
     * menu.
     */
    private void setCommentCount() {
        detailBottomMenu.setCommentCountTv(totalNum);

        if (isVideoDetailStyle) {
            videoPlayScreen.setCommentCountTv(totalNum);
            detailSupBottomMenu.setCommentCountTv(totalNum);
        }
    }

    /**
     * Public entry for updated comment totals; a total below the one shown is ignored.
     */
    public void updateCommentCount(int totalCount) {
        if (totalCount >= totalNum) {
            totalNum = totalCount;
            setCommentCount();
        }
    }


    private void setTopCount() {
        detailBottomMenu.setTopCountTv(msgInfo.getTopCount());

        if (isVideoDetailStyle) {
            videoPlayScreen.setTopCountTv(msgInfo.getTopCount());
            detailSupBottomMenu.setTopCountTv(msgInfo.getTopCount());
        }
    }

    /**
     * One request fetches the author's medals and binds identity, VIP and achievement, and avatar
     * decoration medals, then colours the name from the highlight value.
     */
    private void getMedalIcon() {
        Set<Long> set = new HashSet<>();
        set.add(msgInfo.getTitularID());
        new UserService().getMedalsInfos(MedalType.all, set, 5, new OnSuccessfulListener<List<UserMedalResponse>>() {
            @Override
            public void onSuccessful(List<UserMedalResponse> result, DataType type, Object... parmas) {
                bindIndentityMedal(msgInfo.getTitularID(), result);
                bindAchievementMedal(msgInfo.getTitularID(), result);
                bindPortraitDecorationMedal(msgInfo.getTitularID(), result);

                int highLight = Medal.getInstance().getHighLightByUserId(msgInfo.getTitularID(), result);
                setVIPUserNameColor(highLight);
            }
        });
    }

    /**
     * Bridge for the interest page, registered under the same JavaScript name as the main bridge
     * but on its own WebView. Its height reports go through MyHandler because bridge methods do
     * not run on the UI thread.
     */
    class InterestWvJsInterface extends JSFunInterface {

        @Override
        public WebView getWebView() {
            return interestWv;
        }

        @JavascriptInterface
        @Override
        public void onWindowResize(final int height) {
            DetailFragment.this.sendMessage(INTEREST_WEBVIEW_HEIGHT, height);
        }

        /**
         * Lets the page tell the touch listener whether a touch scrolls the page content.
         */
        @JavascriptInterface
        public void touchScrollWebContent(final boolean contentTouchScroll) {
            if (isActivityExit()) {
                return;
            }
            webViewTouchListener.setIsTouchScrollWebView(contentTouchScroll);
        }

    }

    /**
     * Interest page client: when the page finishes it receives the same render JSON as the main
     * page, and a load error hides the interest section.
     */
    class InterestWvWebViewClient extends MyWebViewClient {
        @Override
        public void onPageStarted(final WebView webView, final String url, final Bitmap favicon) {
        }

        @Override
        public void onPageFinished(final WebView webView, final String url) {
            loadInterestWebViewFinish(webView);
        }

        @Override
        public void onReceivedError(final WebView webView, final int errorCode, final String description,
                final String failingUrl) {
            loadInterestWebViewFailed();
        }
    }

    /**
     * Values collected by getRenderContent and copied key by key into the JSON passed to the
     * page's renderFromJsonData.
     */
    private class RenderInfo {
        private String sContent;
        private String sTitle;
        private int nEmtSize;
        private String infoid;
        private String sImage;
        private String fontSize;
        private int screenWidth;
        private int screenWidthDip;
        private boolean isEssence;
        private boolean isStick;
        private boolean isLoveMember;
        private boolean isSelf;
        private String token;
        private long titularID;
        private int titularType;
        private String location;
        private String information;
        private boolean isPlay;
        private String infoClass;
    }

    /**
     * Sends page console messages to the error log with line, source and post id, so script errors
     * can be traced to a post.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
            String format = "错误信息：%s \n行号：%s\n文件id：%s\n信息id：%s";
            String error = String.format(format, consoleMessage.message(), consoleMessage.lineNumber(),
                    consoleMessage.sourceId(), infoId);
            Logger.error("三级页面", error);
            return super.onConsoleMessage(consoleMessage);
        }
    }

    /**
     * Shows the first identity medal of the author, if there is one.
     */
    private void bindIndentityMedal(final long userId, final List<UserMedalResponse> userMedalList) {
        HashMap<Long, List<MedalDetailResponse>> medalInfo = Medal.getInstance().getMedalInfo(MedalType.identity,
                userId, userMedalList);
        if (!medalInfo.containsKey(userId)) {
            return;
        }
        List<MedalDetailResponse> identityMember = medalInfo.get(userId);
        if (ObjectJudge.isNullOrEmpty(identityMember)) {
            return;
        }
        MedalDetailResponse medalDetailResponse = identityMember.get(0);
        new MedalImageShow(getActivity()).setIdentityIcon(medalDetailResponse.getMedalID(), icIdentity);
    }

    /**
     * Rebuilds the medal row: it clears the row, then adds at most one VIP icon followed by at
     * most one achievement icon, each inflated from achievement_icon_view.
     */
    private void bindAchievementMedal(final long userId, final List<UserMedalResponse> userMedalList) {

        icWrap.removeAllViews();
        HashMap<Long, List<MedalDetailResponse>> medalInfoAchievement = Medal.getInstance()
                .getMedalInfo(MedalType.achievement, userId, userMedalList);
        HashMap<Long, List<MedalDetailResponse>> medalInfoVip = Medal.getInstance().getMedalInfo(MedalType.vip, userId,
                userMedalList);
        if (!medalInfoAchievement.containsKey(userId) && !medalInfoVip.containsKey(userId)) {
            return;
        }
        // 先显示vip勋章
        MedalImageShow medalImageShow = new MedalImageShow(getActivity());
        List<MedalDetailResponse> vipMember = medalInfoVip.get(userId);
        if (!ObjectJudge.isNullOrEmpty(vipMember)) {
            MedalDetailResponse medalDetailResponse = vipMember.get(0);
            LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            SimpleImageView achievementIv = (SimpleImageView) layoutInflater
                    .inflate(R.layout.achievement_icon_view, icWrap, false);
            icWrap.addView(achievementIv);
            medalImageShow.setVipIcon(medalDetailResponse.getMedalID(), achievementIv);
        }

        // 显示achievement
        List<MedalDetailResponse> achievementMember = medalInfoAchievement.get(userId);
        if (!ObjectJudge.isNullOrEmpty(achievementMember)) {
            MedalDetailResponse medalDetailResponse = achievementMember.get(0);
            LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            SimpleImageView achievementIv = (SimpleImageView) layoutInflater
                    .inflate(R.layout.achievement_icon_view, icWrap, false);
            icWrap.addView(achievementIv);
            medalImageShow.setAchievementIcon(medalDetailResponse.getMedalID(), achievementIv);
        }

    }

    /**
     * Shows the first avatar decoration medal and clears the image when the author has none.
     */
    private void bindPortraitDecorationMedal(final long userId, final List<UserMedalResponse> userMedalList) {
        HashMap<Long, List<MedalDetailResponse>> medalInfo = Medal.getInstance().getMedalInfo(MedalType.portraitDecoration,
                userId, userMedalList);
        if (!medalInfo.containsKey(userId)) {
            avatarDecorationIv.setImageDrawable(null);
            return;
        }
        List<MedalDetailResponse> identityMember = medalInfo.get(userId);
        if (ObjectJudge.isNullOrEmpty(identityMember)) {
            avatarDecorationIv.setImageDrawable(null);
        } else {
            MedalDetailResponse medalDetailResponse = identityMember.get(0);
            new MedalImageShow(getActivity()).setAvatarDecorationIcon(medalDetailResponse.getMedalID(), avatarDecorationIv);
        }

    }

    /**
     * A value of 0 keeps the normal name colour; any other value uses the VIP colour on both the
     * header name and the title bar name.
     */
    private void setVIPUserNameColor(final int titularType) {
        int color;
        if (titularType == 0) {
            color = getResources().getColor(R.color.list_user_name_text_color);
        } else {
            color = getResources().getColor(R.color.vip_username_color);
        }
        name.setTextColor(color);
        titleBarUserNameTv.setTextColor(color);
    }

    /**
     * Shows a link to the post's forum when the post has a tag name. The name is coloured from
     * index 2, where %s sits in the format string, to 2 plus its length; for a name of 3
     * characters that is 2 to 5.
     */
    private void showForum(final MsgInfo msgInfo) {
        if (forumInfoLl == null) {
            forumInfoLl = (LinearLayout) headerView.findViewById(R.id.forumInfoLl);
            forumTv = (TextView) forumInfoLl.findViewById(R.id.forumTv);
        }
        final String forumName = msgInfo.getTagName();
        if (TextUtils.isEmpty(forumName)) {
            forumInfoLl.setVisibility(View.GONE);
        } else {

            forumInfoLl.setVisibility(View.VISIBLE);
            String forumFormat = "进入%s版块，看更多精彩内容";
            String forumNoun = String.format(forumFormat, forumName);
            SpannableString str = new SpannableString(forumNoun);
            // getResources needs the fragment attached, so the colour span is skipped when it is
            // not.
            if (isAdded()) {
                final int index = 2;
                int color = getResources().getColor(R.color.default_theme_color2);
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                str.setSpan(span, index, forumName.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            forumTv.setText(str);
            forumInfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    aLiYunStatisticsForumClick(msgInfo.getTagKey());
                    aliLogForumClick(msgInfo.getTagKey());
                    ActivityJump.startForumActivity(getActivity(), msgInfo.getTagKey(), "InfoFrom",
                            msgInfo.getId());
                }
            });
        }
    }

    /**
     * Picks the article page: the plugin's main URL if the bundle has one, otherwise the default
     * network page. An empty plugin URL or an http(s) one sets isNetUrl, while any other plugin
     * URL stays local. The interest page always comes from the local plugin.
     */
    private void getUrl() {
        BundleUtils bundleUtils = BundleUtils.getInstance(BundleConstant.KEY_ARTICLE_DETAIL);
        url = bundleUtils.getPlugUrl("", PlugAccessType.main);
        if (TextUtils.isEmpty(url)) {
            isNetUrl = true;
            url = HttpURLConfig.getInstance().getShuoUrl() + "/front/MobileDetailV250";
        } else if (url.startsWith("http") || url.startsWith("https")) {
            isNetUrl = true;
        }

        interestUrl = bundleUtils.getPlugUrl("interesting.html", PlugAccessType.local);
    }

    /**
     * Loads the article page, the interest page if there is one, and the header ad. Exceptions are
     * only printed.
     */
    private void loadUrl() {
        try {
            webView.loadUrl(url);
            if (interestUrl != null) {
                interestWv.loadUrl(interestUrl);
            }
            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures and loads the article WebView, but only after the post has loaded and no love
     * content request is outstanding; whichever of the two finishes last gets through. Love
     * content is merged into msgInfo first, so both the page and the image list use it.
     */
    private void showHeader() {
        if (isCompleteInfoLoading || !isInfoByIdLoadedSuccess) {
            return;
        }
        resetMsgInfo();

        WebViewUtil.getInstance().customUserAgent(webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // Exposes the bridge to page scripts as window.JSFunInterface; resetWebTextSize calls back
        // through this name.
        webView.addJavascriptInterface(new JSFunInterface(), "JSFunInterface");
        initWebDebug();

        initInterestWv();

        loadUrl();
        showForum(msgInfo);
        // Image lookups start now, but their results wait in webImages until the page has
        // finished.
        downloadImages(msgInfo.getImagesField());
    }

    /**
     * Interest page WebView with JavaScript, file access and the shared user agent; mixed content
     * is always allowed on API 21 and above.
     */
    private void initInterestWv() {
        WebViewUtil.getInstance().customUserAgent(interestWv);

        interestWv.getSettings().setJavaScriptEnabled(true);
        interestWv.getSettings().setAllowFileAccess(true);
        interestWv.setWebViewClient(new InterestWvWebViewClient());
        interestWv.setWebChromeClient(new MyWebChromeClient());
        interestWv.addJavascriptInterface(new InterestWvJsInterface(), "JSFunInterface");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            interestWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Page content scrolling starts off until the page turns it on through
        // touchScrollWebContent.
        webViewTouchListener = new WebViewTouchListener();
        interestWv.setOnTouchListener(webViewTouchListener);
        webViewTouchListener.setIsTouchScrollWebView(false);
    }

    /**
     * Remote debugging of WebView content is turned on only when WebViewUtil allows it and the API
     * level supports it.
     */
    private void initWebDebug() {
        if (WebViewUtil.enableDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Error tip plus a white title bar, since there is no content under it for a transparent bar.
     */
    private void setLoadErrorView() {
        showErrorTipView();
        setWhiteBgTitle();
    }

    /**
     * Message.obtain reuses pooled messages; only what, and arg1 in the overload below, are set.
     */
    private void sendMessage(final int msg) {
        Message message = Message.obtain();
        message.what = msg;
        mHandler.sendMessage(message);
    }

    private void sendMessage(final int msg, final int arg) {
        Message message = Message.obtain();
        message.what = msg;
        message.arg1 = arg;
        mHandler.sendMessage(message);
    }

    /**
     * Records whether the page itself asked for login before the login flow opens.
     */
    private void toLoginActivity(final boolean isReloadLoginSuccess) {
        this.isReloadLoginSuccess = isReloadLoginSuccess;
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.login(getActivity());
    }

    private MsgInfo copyMsgInfo() {
        MsgInfoPipe pipe = MsgInfoPipe.getInstance();
        return pipe.copy(msgInfo);
    }

    protected long getLoginUserId() {
        return userInfo.getUserId();
    }

    /**
     * Null becomes empty so the related-video request always gets a string.
     */
    private String getEncryptMobile() {
        Encrypt encrypt = new Encrypt();
        String mobile = encrypt.getEncryptMobile();
        if (mobile == null) {
            mobile = "";
        }
        return mobile;
    }

    /**
     * Marks the page ready for images and asks the handler to reveal the content for non-video
     * posts.
     */
    private void webViewOnPageFinished() {
        headerLoaded = true;
        sendMessage(WEBVIEW_LOAD_SUCCESS);
    }

    private String getLoveUrl() {
        return HttpURLConfig.getInstance().getLoveUrl() + "/frontEnd/page/index.html";
    }

    /**
     * Every link tapped in the article page ends here. IdentifyUrl may handle it as an in-app
     * route; the love home URL, on an exact match, opens the love info editor; anything else opens
     * a separate WebView activity.
     */
    private void overrideUrl(final String url) {
        IdentifyUrl identifyUrl = new IdentifyUrl(getActivity());
        boolean isOverrided = identifyUrl.identify(url);

        if (isOverrided) {
            return;
        }

        // 跳转至编辑及谈情说爱首页
        if (url.equals(getLoveUrl())) {
            ActivityJump.startEditLoveInfoActivity(getActivity());
            return;
        }

        // 跳转至web页面
        ActivityJump.startWebViewActivity(getActivity(), url);
    }

    /**
     * Prepares JSON for a single-quoted JavaScript string literal. Backslashes are doubled first,
     * so the escapes added by the later replacements are not doubled again; then newlines, single
     * quotes and escaped double quotes are escaped. Example: it's becomes it\'s.
     */
    private String getWebEscapesString(final String content) {
        return content.replace("\\", "\\\\").replace("\n", "\\n").replace("'", "\\'").replace("\\\"", "\\\\\"");
    }

    /**
     * After the page has loaded: renders the post, sends the images gathered so far, and for
     * non-video posts sets the second tag the effect float needs.
     */
    private void loadStaticWeb(final WebView webView) {
        if (isActivityExit()) {
            return;
        }
        loadStaticWebContent(webView);
        setWebImages();
        if (!isVideoDetailStyle()) {
            binding.effectFloatTv.setTag(Boolean.TRUE);
            updateEffectFloatView();
        }
    }

    private void loadStaticWebContent(final WebView webView) {
        // Calls the page's renderFromJsonData with the escaped render JSON as its one argument.
        String renderJs = "javascript:renderFromJsonData('" + getWebEscapesString(getRenderContent()) + "');";
        WebViewUtil.getInstance().loadUrl(webView, renderJs, null);
    }

    /**
     * The name row and the avatar both open the author's page; nothing happens before msgInfo is
     * known.
     */
    private void userNameLayoutClick() {
        if (msgInfo == null) {
            return;
        }
        ActivityJump.startPersonalInfoActivity(getActivity(), msgInfo.getTitularID(), msgInfo.getTitularName());
    }

    private void startPersonalInfoEntryActivity() {
        if (msgInfo == null) {
            return;
        }
        ActivityJump.startPersonalInfoActivity(getActivity(), msgInfo.getTitularID(), msgInfo.getTitularName());
    }

    /**
     * Analytics for the bottom menu share; the other aliLog and aLiYunStatistics helpers below
     * likewise only build a parameter map and send a custom event.
     */
    private void aliLogBottomMenuShareClick() {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("InfoId", infoId);
        AliLogHelper.getInstance().customEvent("ContentDetail", "BarShare", aliLogParams);
    }

    /**
     * Jumps to the comments. If the header has not scrolled its full distance, the offset is set
     * straight to -getHeaderMaxScrollY() and the title bar takes its collapsed look; if it already
     * has, the comment list scrolls to its top. Example: a maximum of 750 px with the header at
     * -200 sets the offset to -750.
     */
    private void scrollToCommentTop() {
        CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.LayoutParams) detailMainHeaderAl.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int nowHeader = Math.abs(appBarLayoutBehavior.getTopAndBottomOffset());
            int headerTop = getHeaderMaxScrollY();
            if (nowHeader < headerTop) {
                appBarLayoutBehavior.setTopAndBottomOffset(-headerTop);
                commentListView.updateCommentReadList();
                setWhiteBgTitleWithDivide();
                showTitleBarUserInfoView();
            } else {
                scrollToTopCommentList();
            }
        }
    }

    /**
     * Full scroll distance of the header: the tab layout's y, less in video style the minimum
     * height given to the comment header by resetDetailMainLayout. Example: tab at 900 px and a
     * 150 px title give 750.
     */
    private int getHeaderMaxScrollY() {
        int headerTop = (int) headerTabLayout.getY();
        if (isVideoDetailStyle) {
            headerTop -= detailCommentListHeaderLl.getMinimumHeight();
        }
        return headerTop;
    }

    /**
     * Scrolls the header until the video's bottom passes the title bar. Example, starting from an
     * unscrolled header: a 1920 px video at top 0 and a title bottom of 150 give 1770, raised to
     * 1771, so the offset becomes -1771 and the video bottom lands at 149, just above the title.
     */
    private void scrollToDetailInfo() {
        int videoScreenHeight = getVideoScreenHeightOnWindow();
        int headerHeight = getVideoScreenTitleHeightOnWindow();
        int scrollY = videoScreenHeight - headerHeight;
        if (scrollY < 0) {
            return;
        }
        scrollY++;
        scrollYTo(-scrollY);
    }

    private void showPopMenu() {
        DetailActivity activity = (DetailActivity) getActivity();
        activity.showPopMenu();
    }

    /**
     * The avatar's tag, when it is a positive user id, opens that user's page; an untagged view
     * opens the gift ranking page.
     */
    private void avatarClick(final View view) {
        long icId;
        if (view.getTag() != null) {
            icId = (long) view.getTag();
        } else {
            icId = 0;
        }
        if (icId > 0) {
            ActivityJump.startPersonalInfoActivity(getActivity(), icId, null);
        } else {
            startGiftUserListActivity();
        }
    }

    /**
     * Forwarded to the comment list, which owns the comments.
     */
    public void deleteComment(final long commentId, final String content) {
        commentListView.deleteComment(commentId, content);
    }

    /**
     * Broadcast carrying the post id under info_id.
     */
    private void sendBroadcast(final String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("info_id", msgInfo.getId());
        getActivity().sendBroadcast(intent);
    }

    /**
     * Font size name sent to the page in the render JSON.
     */
    private String getFontSize() {
        if (isLargeTextSize()) {
            return "big";
        } else {
            return "normal";
        }
    }

    /**
     * Toggles between the two sizes: a stored size of 2 means big, so the next call switches to
     * normal and stores 1; anything else switches to big and stores 2. The page is updated before
     * the choice is saved.
     */
    public void changeWebTextSize() {
        String fontSize;
        int textSize;
        if (isLargeTextSize()) {
            fontSize = "normal";
            textSize = 1;
        } else {
            fontSize = "big";
            textSize = 2;
        }
        resetWebTextSize(fontSize);
        saveWebTextSizeScale(textSize);
    }

    private void saveWebTextSizeScale(final int textSize) {
        SettingCacheUtils.putTextSize(textSize);
    }

    /**
     * Applies the size in the page, then asks the page for its document height, which comes back
     * through onDocumentHeight on the bridge.
     */
    private void resetWebTextSize(final String fontSize) {
        webView.loadUrl("javascript:(scripts.setFontSize('" + fontSize + "'));");
        webView.loadUrl("javascript:window.JSFunInterface.onDocumentHeight(scripts.getDocumentHeight());");
    }

    public boolean isFaved() {
        return isFaved;
    }

    private boolean isTitleBarWhiteBg() {
        DetailActivity activity = (DetailActivity) getActivity();
        return activity.isTitleBarWhiteBg();
    }

    public boolean isLargeTextSize() {
        final int bigTextSize = 2;
        return SettingCacheUtils.getTextSize() == bigTextSize;
    }

    /**
     * Gift ranking page for this post, with infoId as its query parameter.
     */
    public void startGiftUserListActivity() {
        String url =
                HttpURLConfig.getInstance().getCommonUrl() + "/ZT/cooperStar/giftRank.html?infoId=" + infoId;
        ActivityJump.startWebViewActivity(getActivity(), url);
    }

    /**
     * A post counts as sticked only when it carries stick info that says so.
     */
    private boolean isSticked() {
        boolean isSticked = false;
        if (msgInfo.getStick() != null) {
            isSticked = msgInfo.getStick().getIsSticked();
        }
        return isSticked;
    }

    private boolean isSelf() {
        return getLoginUserId() == msgInfo.getTitularID();
    }

    private String getToken() {
        TokenFactory tokenFactory = TokenFactory.getInstance(getActivity());
        String token = tokenFactory.getPureToken();
        if (token == null) {
            token = "";
        }
        return token;
    }

    /**
     * Prefers the original content when present; this is the text the page renders.
     */
    public String getContent() {
        if (msgInfo.getOrigContent() != null) {
            return msgInfo.getOrigContent();
        }
        return msgInfo.getContent();
    }

    /**
     * Empty without an address; otherwise the location name is derived from the address and the
     * cached city name.
     */
    private String getLocation() {
        if (msgInfo.getAddress() == null) {
            return "";
        }
        CityInfo cityInfo = SettingCacheUtils.getCityInfo();
        String cityName = cityInfo.getCityName();
        return Utility.getLocationName(msgInfo.getAddress(), cityName);
    }

    private String getInfomation() {
        if (msgInfo.getOrigMsg() != null) {
            return msgInfo.getOrigMsg();
        }
        return "";
    }

    private boolean isEssence() {
        boolean isEssence = false;
        final int essenceRecommendLevel = 3;
        final int essenceNormalLevel = 6;

        int level = msgInfo.getEssence();
        if (level == essenceRecommendLevel || level == essenceNormalLevel) {
            isEssence = true;
        }
        return isEssence;
    }

    /**
     * Collects everything the page needs to render the post, including the viewer's token and
     * whether the viewer is the author, and serializes it to a JSON string under the keys the page
     * reads. Returns null if building the JSON throws.
     */
    private String getRenderContent() {
        RenderInfo renderInfo = new RenderInfo();
        renderInfo.sContent = getContent();
        renderInfo.sTitle = msgInfo.getTitle();
        renderInfo.nEmtSize = getResources().getInteger(R.integer.webview_emotion_size);
        renderInfo.infoid = msgInfo.getId();
        renderInfo.sImage = msgInfo.getImagesField();
        renderInfo.fontSize = getFontSize();
        renderInfo.screenWidth = Utility.getScreenWidth();
        renderInfo.screenWidthDip = Utility.px2dip(renderInfo.screenWidth);
        renderInfo.isEssence = isEssence();
        renderInfo.isStick = isSticked();
        renderInfo.isLoveMember = isLoveMember();
        renderInfo.titularType = msgInfo.getTitularType();
        renderInfo.isSelf = isSelf();
        renderInfo.token = getToken();
        renderInfo.titularID = msgInfo.getTitularID();
        renderInfo.location = getLocation();
        renderInfo.information = getInfomation();
        renderInfo.isPlay = isVideoDetailStyle;
        renderInfo.infoClass = msgInfo.getInfoClass();
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("sContent", renderInfo.sContent);
            jsonObj.put("sTitle", renderInfo.sTitle);
            jsonObj.put("nEmtSize", renderInfo.nEmtSize);
            jsonObj.put("infoid", renderInfo.infoid);
            jsonObj.put("sImage", renderInfo.sImage);
            jsonObj.put("fontSize", renderInfo.fontSize);
            jsonObj.put("screenWidth", renderInfo.screenWidth);
            jsonObj.put("screenWidthDip", renderInfo.screenWidthDip);
            jsonObj.put("isEssence", renderInfo.isEssence);
            jsonObj.put("isStick", renderInfo.isStick);
            jsonObj.put("titularType", renderInfo.titularType);
            jsonObj.put("isLoveMember", renderInfo.isLoveMember);
            jsonObj.put("isSelf", renderInfo.isSelf);
            jsonObj.put("token", renderInfo.token);
            jsonObj.put("titularID", renderInfo.titularID);
            jsonObj.put("location", renderInfo.location);
            jsonObj.put("information", renderInfo.information);
            jsonObj.put("isPlay", renderInfo.isPlay);
            jsonObj.put("infoClass", renderInfo.infoClass);
            return jsonObj.toString();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Screens 320 px wide or narrower keep the thumbnail URLs.
     */
    private boolean isShowSmallPic() {
        if (Utility.getScreenWidth() <= 320) {
            return true;
        }
        if (Utility.isWifi(getActivity())) {
        }
        return false;
    }

    /**
     * Splits the images field on "|", then each entry on ","; the second part of each entry is its
     * URL, and entries without a comma are skipped. Example: "x,p/thumb.1.jpg|y,p/thumb.2.jpg" on
     * a wide screen gives "p/1.jpg" and "p/2.jpg".
     */
    private ArrayList<String> getImageUrl(String url) {
        ArrayList<String> urls = new ArrayList<String>();
        String[] arr = url.split("\\|");
        boolean isSmallSize = isShowSmallPic();
        for (int i = 0; i < arr.length; i++) {
            String[] Urls = arr[i].split(",");
            if (Urls.length > 1) {
                String u = isSmallSize ? Urls[1] : getOrigPicUrl(Urls[1]);
                urls.add(u);
            }
        }

        return urls;
    }

    /**
     * Full-size URL: every "thumb." substring is removed.
     */
    private String getOrigPicUrl(String imageUrl) {
        return imageUrl.replace("thumb.", "");
    }

    /**
     * Starts one lookup per image URL in the images field and records how many were started; a
     * null field starts none.
     */
    private void downloadImages(String webContent) {
        if (webContent != null) {
            // 先根据图片地址去找本地图片是否存在
            ArrayList<String> imageUrls = getImageUrl(webContent);
            for (String imageUrl : imageUrls) {
                loadImage(imageUrl);
            }
            mImageCount = imageUrls.size();
        }
    }

    /**
     * Queues an image for the page. imagePath falls back to the full-size URL when no local path
     * is given.
     */
    private void addWebImage(String imageUrl, String imagePath) {
        WebImage webImage = new WebImage();
        webImage.imageUrl = getOrigPicUrl(imageUrl);
        if (!TextUtils.isEmpty(imagePath)) {
            webImage.imagePath = imagePath;
        } else {
            webImage.imagePath = webImage.imageUrl;
        }
        webImages.add(webImage);
    }

    /**
     * For network pages the URL goes straight into the list. For local plugin pages the image
     * cache is searched first: a hit is passed on as a content URI from UriFileUtils; a miss
     * counts as answered and falls back to a download, which sends its own result.
     */
    private void loadImage(final String imageUrl) {
        if (isNetUrl) {
            addWebImage(imageUrl, null);
        } else {
            imageLoader.findImageFromCache(HttpURLConfig.getInstance().getPhotoShowUrl(imageUrl), new FileLoadingListener() {
                @Override
                public void onComplete(String imageUri, File cachefile) {
                    // 将file转化为Uri提供给webview使用
                    String string = UriFileUtils.getInstance().getUri(getContext(), cachefile).toString();
                    addWebImage(imageUrl, string);
                    mDoFindCount++;
                    maybeSetWebImage();
                }

                @Override
                public void onFailed(String imageUri, FailReason failReason) {
                    mDoFindCount++;
                    downloadImage(imageUrl);
                }
            });
        }
    }

    /**
     * Sends the collected cache hits once every lookup has answered, then resets both counters for
     * the next batch.
     */
    private void maybeSetWebImage(){
        if (mImageCount == mDoFindCount) {
            mImageCount = 0;
            mDoFindCount = 0;
            setWebImages();
        }
    }

    /**
     * Each download result is sent on its own as soon as it arrives; setWebImages still waits for
     * the page to be ready.
     */
    private void downloadImageSuccess(String imageUrl, File file) {
        if (isActivityExit()) {
            return;
        }
        addWebImage(imageUrl, UriFileUtils.getInstance().getUri(getContext(), file).toString());
        setWebImages();
    }

    /**
     * A failed download records the loader's image URI as the path, so the page still receives an
     * entry for the image.
     */
    private void downloadImageFailed(String imageUrl, String errorMsg) {
        if (isActivityExit()) {
            return;
        }
        addWebImage(imageUrl, errorMsg);
        setWebImages();
    }

    /**
     * Sends pending images to the page as one JSON array through scripts.onImageLoaded and clears
     * the list. Nothing is sent before the page has finished or when the list is empty; pending
     * items then wait for the next call, such as the one in loadStaticWeb.
     */
    private void setWebImages() {
        // header加载完，刷新图片地址
        if (!headerLoaded) {
            return;
        }
        if (webImages.size() <= 0) {
            return;
        }
        // webView设置图片显示
        String imagesString = JsonUtils.toJson(webImages);
        if (imagesString == null) {
            return;
        }
        String url = "javascript:(scripts.onImageLoaded('" + imagesString + "'));";
        webView.loadUrl(url);
        webImages.clear();
    }

    private void downloadImage(final String imageUrl) {
        imageLoader.loadImageFile(HttpURLConfig.getInstance().getPhotoShowUrl(imageUrl), new FileLoadingListener() {
            @Override
            public void onComplete(String imageUri, File cachefile) {
                downloadImageSuccess(imageUrl, cachefile);
            }

            @Override
            public void onFailed(String imageUri, FailReason failReason) {
                downloadImageFailed(imageUrl, imageUri);
            }
        });
    }

    /**
     * Puts the love content into the field that getContent reads (the original content if set,
     * else the content) and swaps in its photos; without love content msgInfo stays as it is.
     */
    private void resetMsgInfo() {
        if (loveContent != null) {
            if (msgInfo.getOrigContent() != null) {
                msgInfo.setOrigContent(loveContent.getLoveInfo());
            } else {
                msgInfo.setContent(loveContent.getLoveInfo());
            }
            // 更新图片路径
            msgInfo.setImagesField(loveContent.getPhoto());
        }
    }

    /**
     * Fetches members-only content for a love-type post, while isCompleteInfoLoading holds
     * showHeader back. On a first load the callback runs showHeader. On a refresh after login the
     * already loaded page is rendered again with the merged content and images. On error the
     * header is shown with whatever content exists.
     */
    private void getLoveCompleteInfo(final boolean isRefresh) {
        isCompleteInfoLoading = true;
        talkService.requestLoveCompleteInfo(infoId, new OnSuccessfulListener<LoveContentResponse>() {
            @Override
            public void onSuccessful(LoveContentResponse type, DataType dataType, Object... extr) {
                if (isActivityExit()) {
                    return;
                }
                isCompleteInfoLoading = false;
                if (type != null && type.getState() == 1) {
                    if (type.getResult() != null) {
                        loveContent = type.getResult();
                    }
                }
                if (isRefresh) {
                    resetMsgInfo();
                    loadStaticWebContent(webView);
                    downloadImages(msgInfo.getImagesField());
                    setWebImages();
                } else {
                    showHeader();
                }

            }

            @Override
            public void onError(ErrorType errorType, Object... extr) {
                if (isActivityExit()) {
                    return;
                }
                isCompleteInfoLoading = false;
                showHeader();
            }
        });
    }

    /**
     * Love membership comes from the stored user info; whether the post is love-type comes from
     * the titular_type argument.
     */
    private boolean isLoveMember() {
        return userInfo.getIsLoveMember();
    }

    private boolean isLoveInfo() {
        return titularType == LOVE_INFO;
    }

    /**
     * Refreshes the parts that depend on the viewer after a login. Love-type posts are rendered
     * again, with the complete content for members; follow status and bottom menus are reset for
     * the new user.
     */
    public void login() {
        if(msgInfo == null){
            return;
        }

        if (msgInfo.getTitularType() == LOVE_INFO) {
            if (isLoveMember()) {
                getLoveCompleteInfo(true);
            } else {
                loadStaticWebContent(webView);
            }
        }
        setFollowStatus();
        setBottomMenuView();
    }


    /**
     * Hides the main menu while either of the video layout's other menus is up, so two menus do
     * not show at once.
     */
    private void resetBottomMenu() {
        if (detailSupBottomMenu.getVisibility() == View.VISIBLE || videoPlayScreen.isShowBottomMenu()) {
            hideBottomMenu();
        }
    }

    /**
     * Forwarded to the comment list with the comment id, state and whether to reload the list.
     */
    public void topComment(long id, int state, boolean isLoadCommentList) {
        commentListView.topComment(id, state, isLoadCommentList);
    }

    private void aLiYunStatisticsForumClick(String forumcode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("ForumCode", forumcode);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("ForumClick", getActivity().getClass().getSimpleName(), map);
    }

    private void aliLogForumClick(String forumCode) {
        AliLogParams params = new AliLogParams();
        params.put("ForumName", forumCode);
        params.put("InfoId", infoId);
        AliLogHelper.getInstance().customEvent("ContentDetail", "ForumClick", params);
    }

    private void aLiYunStatisticsMenuTopClick(){
        Map<String,String> map = new HashMap<String, String>();
        map.put("InfoId", String.valueOf(msgInfo.getId()));
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("InfoTopClick", getActivity().getClass().getSimpleName(),map);
    }

    /**
     * EBus subscriber for a successful login. The red-packet rule is checked again for the new
     * user; the page is told about the login only if it asked for it through the bridge.
     * Exceptions are swallowed.
     */
    @SubscribeEBus(receiveKey = "ebus_login_success")
    public void loginSuccess() {
        try {
            checkRedPacketTaskRule();
            if (!isReloadLoginSuccess) {
                return;
            }
            webView.loadUrl(getJavascript("onLoginComplete"));
        } catch (Exception exception) {
        }
    }

    /**
     * Dispatches an appIntoBackground DOM event to the page; exceptions are ignored.
     */
    public void toBackground() {
        try {
            webView.loadUrl(getJavascript("appIntoBackground"));
        } catch (Exception exception) {
        }
    }

    /**
     * Builds a javascript: URL that creates a DOM Event named eventName, keeps it on
     * window.bridgeEvent and dispatches it on document, so page scripts can listen with
     * addEventListener. Example: onLoginComplete gives initEvent('onLoginComplete', false, false).
     */
    private String getJavascript(String eventName) {
        return "javascript:(function(){window.bridgeEvent = document.createEvent('Event');window.bridgeEvent.initEvent('" + eventName + "', false, false);" +
                "document.dispatchEvent(window.bridgeEvent);" +
                "})();";
    }

    /**
     * One loading dialog is built on first use and reused for every wait the page asks for.
     */
    private void showWebviewLoadingDialog(String textTip) {
        if (webviewLoadingDialog == null) {
            webviewLoadingDialog = new CustomProgressDialog(getActivity(), R.style.FullScreenDialog);
        }
        webviewLoadingDialog.setTextTip(textTip);
        webviewLoadingDialog.show();
    }

    protected void dismissWebviewProgressDialog() {
        try {
            if (webviewLoadingDialog != null) {
                webviewLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Non-release builds show the plugin version stored in shared preferences for the article
     * bundle.
     */
    private void setDebugBundleVersion() {
        if (Configure.getInstance().isReleaseVersion()) {
            return;
        }

        tvBundeVer = (TextView) headerView.findViewById(R.id.bundle_ver);

        //获取当前浏览帖子所使用插件版本号
        String version = SharedPrefUtils.getPrefString(getContext(), BundleConstant.BUNDLE_PRE_NAME + BundleConstant.KEY_ARTICLE_DETAIL);
        tvBundeVer.setText(String.format("插件版本：%s", version));
        tvBundeVer.setVisibility(View.VISIBLE);
    }

    /**
     * Forwards images chosen in the picker to the comment editor, if it is still referenced.
     */
    public void addImage(ArrayList<ImageSelInfo> picList) {
        EditCommentDialog commentDialog = editCommentPopDialogRef != null ? editCommentPopDialogRef.get() : null;
        if (commentDialog != null) {
            commentDialog.multiImageSelected(picList);
        }
    }

    /**
     * Login is required. A verified account opens the editor at once; otherwise the mobile binding
     * check runs first and opens the editor only after a successful bind.
     */
    private void startEditComment() {
        if (isNotLogin()) {
            LoginManager.getInstance().login(getActivity());
            return;
        }

        AccountVerify accountVerify = new AccountVerify();
        if (accountVerify.isVerified()) {
            // 已绑定已做验证
            commentInfo();
        } else {
            checkUserBindMobileState(accountVerify);
        }
    }

    /**
     * 回复主题信息
     */
    private void commentInfo() {
        // Love-type posts accept comments only from members; other users get a dialog that leads
        // to the love info editor.
        aLiYunStatisticsOpreate("CommentInfo");
        if (!msgInfo.isLoveType()) {
            showEditCommentPopWin();
            return;
        }
        if (userInfo.getIsLoveMember()) {
            showEditCommentPopWin();
            return;
        }
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.detail_join_love_orgz));
        builder.setPositiveButton(R.string.detail_join_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ActivityJump.startEditLoveInfoActivity(getActivity());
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

    /**
     * Runs the account check; only onBindMobile continues to the editor.
     */
    private void checkUserBindMobileState(AccountVerify accountVerify) {
        accountVerify.checkUserBindMobileStateWhenPost(getActivity(), new AccountVerify.AccountVerifyListener() {
            @Override
            public void onUnbindMobile() {

            }

            @Override
            public void onBindMobile() {
                commentInfo();
            }
        });
    }

    /**
     * Posts through the editor if it still exists, then dismisses it either way.
     */
    private void postComment() {
        EditCommentDialog commentDialog = editCommentPopDialogRef != null ? editCommentPopDialogRef.get() : null;
        if (commentDialog != null) {
            commentDialog.postComment(msgInfo);
        }
        hiddenEditCommentPopWin();
    }

    /**
     * Closed comments only show a toast. Otherwise the editor from the soft reference is reused,
     * or a new one is built and shown with the activity's fragment manager.
     */
    private void showEditCommentPopWin() {
        if (msgInfo.getIsCloseComment()) {
            com.cloud.toasty.ToastUtils.show(R.string.comment_closed_tip);
            return;
        }
        EditCommentDialog commentDialog = null;
        if (editCommentPopDialogRef != null) {
            commentDialog = editCommentPopDialogRef.get();
        }

        // The listener is attached only when a new dialog is built; a reused dialog keeps its
        // listener.
        if (commentDialog == null) {
            commentDialog = new EditCommentDialog();
            editCommentPopDialogRef = new SoftReference<>(commentDialog);

            commentDialog.setEditCommentListener(new EditCommentDialog.EditCommentListener() {
                @Override
                public void clickSendComment() {
                    postComment();
                }

                @Override
                public void selectContacts(int limit) {
                    startSelContactsActivity(limit);
                }

                @Override
                public void setInputCommentContent(SpannableStringBuilder content) {
                    setEditComment(content);
                }
            });
        }

        commentDialog.show(getActivity().getSupportFragmentManager(), "DetailEditCommentDialog");
    }


    /**
     * Mirrors the draft comment into every visible menu, so each shows the same text.
     */
    private void setEditComment(SpannableStringBuilder content) {
        detailBottomMenu.setCommentContentTv(content);
        if (isVideoDetailStyle) {
            videoPlayScreen.setCommentContentTv(content);
            detailSupBottomMenu.setCommentContentTv(content);
        }
    }

    private void startSelContactsActivity(int limit) {
        ((DetailActivity) getActivity()).startSelContactsActivity(limit);
    }

    private void hiddenEditCommentPopWin() {
        EditCommentDialog commentDialog = editCommentPopDialogRef != null ? editCommentPopDialogRef.get() : null;
        if (commentDialog != null) {
            commentDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Requests the relation to the author; on error the button falls back to Follow.
     */
    private void getFollowStatus() {
        friendsService.requestFollowStatus(msgInfo.getTitularID(), new OnSuccessfulListener<FollowStatusResponse>() {
            @Override
            public void onSuccessful(FollowStatusResponse response, DataType type, Object... arg) {
                getFollowStatusSuccess(response);
            }

            @Override
            public void onError(ErrorType errorType, Object... arg) {
                if (isActivityExit()) {
                    return;
                }
                setFollowBtnFollow();
                showVideoFollowButton();
            }
        });
    }

    /**
     * The button's text serves as the follow state: the follow label means follow next, after a
     * blacklist check; any other label means ask to unfollow.
     */
    public void followBtnClick() {
        if (isNotLogin()) {
            toLoginActivity(false);
        } else {
            if (followStatusTv.getText().equals(getResources().getString(R.string.detail_follow))) {
                checkBlacklistUser();
            } else {
                toCancelFollow();
            }
        }
    }

    /**
     * Follow event with the post and the followed user; logPage names where the tap came from.
     */
    private void aliLogFollowClick(String logPage) {
        AliLogParams params = new AliLogParams();
        params.put("InfoId", infoId);
        params.put("FollowUserId", msgInfo.getTitularID());
        AliLogHelper.getInstance().customEvent(logPage, "Follow", params);
    }

    /**
     * Logged out means the application holds no access token.
     */
    private boolean isNotLogin() {
        return MyApplication.getInstance().getAccessToken() == null;
    }

    /**
     * Relation None shows Follow, Eachother shows mutual, any other relation shows followed; a
     * missing or unsuccessful response shows Follow. The video follow icon is visible only when
     * the viewer can still follow.
     */
    private void getFollowStatusSuccess(FollowStatusResponse response) {
        if (isActivityExit()) {
            return;
        }
        if (response != null && response.getState() != null) {
            if (response.getState().equals("Success") && response.getRelation() != null) {
                if (response.getRelation().equals("None")) {
                    setFollowBtnFollow();
                    showVideoFollowButton();
                } else if (response.getRelation().equals("Eachother")) {
                    setFollowBtnFollowEachOther();
                    hideVideoFollowButton();
                } else {
                    setFollowBtnFollowed();
                    hideVideoFollowButton();
                }

            } else {
                setFollowBtnFollow();
                showVideoFollowButton();
            }
        } else {
            setFollowBtnFollow();
            showVideoFollowButton();
        }
    }

    // 检查对方是否在我的黑名单中
    private void checkBlacklistUser() {
        // A showing progress dialog means a follow or unfollow is already running, so the tap is
        // ignored. If the author is in the viewer's blacklist, the dialog is closed and
        // confirmation asked; otherwise, or if the check fails, the follow goes ahead with the
        // dialog still up until addFollow completes.
        if (Utility.customDialogIsShowing(dialog)) {
            return;
        }
        showLoadingDialog(R.string.loading);
        blacklistOpUtil.getIsInMyBlacklist(msgInfo.getTitularID(), new BlacklistOpUtil.LoadInBlacklistResponse() {

            @Override
            public void blacklistOpOnSuccess(boolean isInBlacklist, String blacklistSource) {
                if (isActivityExit()) {
                    return;
                }
                if (isInBlacklist) {
                    dismissProgressDialog();
                    showContinueAddFollowDialog();
                } else {
                    addFollow();
                }
            }

            @Override
            public void blacklistOpOnFailure() {
                if (isActivityExit()) {
                    return;
                }
                addFollow();
            }

            @Override
            public void blacklistOpOnFinish() {
            }
        });
    }

    // 提示是否继续添加关注
    private void showContinueAddFollowDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        String notice = MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.delete_blacklist_by_follow_title);
        builder.setMessage(notice);
        builder.setPositiveButton(R.string.continue_follow, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                continueAddFollow();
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

    // 继续添加关注
    private void continueAddFollow() {
        // Reopens the progress dialog, since it was closed before the confirmation was asked.
        showLoadingDialog(R.string.loading);
        addFollow();
    }

    // 保存联系人到最近联系人数据库表
    private void saveContact() {
        new ContactsRecord().saveContact(getLoginUserId(), msgInfo.getTitularID(), msgInfo.getTitularName());
    }

    /**
     * May show the notification tip and saves the author into recent contacts before the request.
     * onCompleted dismisses the progress dialog opened by the caller.
     */
    public void addFollow() {

        checkShowNotifyTip();
        saveContact();

        friendsService.requestAddFollow(msgInfo.getTitularID(), new OnSuccessfulListener<AddFollowResponse>() {
            @Override
            public void onSuccessful(AddFollowResponse response, DataType type, Object... arg) {
                addFollowOnSuccess(response);
            }

            @Override
            public void onError(ErrorType errorType, Object... arg) {
                if (isActivityExit()) {
                    return;
                }
                ToastErrorUtil.showRequestErrorToast(errorType, R.string.follow_add_failed);
            }

            @Override
            public void onCompleted(Object... arg) {
                if (isActivityExit()) {
                    return;
                }
                dismissProgressDialog();
            }
        });
    } //是否显示过全屏

    /**
     * Exist and Success both count as followed, and the relation picks mutual or one-way. Beyond
     * and BlackList get their own messages; any other state shows the server message or a generic
     * failure.
     */
    private void addFollowOnSuccess(AddFollowResponse response) {
        if (isActivityExit()) return;
        if (response.getState().equals("Exist") || response.getState().equals("Success")) {
            if (response.getRelation().equals("Eachother")) {
                setFollowBtnFollowEachOther();
            } else {
                setFollowBtnFollowed();
            }
            if (isVideoDetailStyle) {
                videoPlayScreen.hideFollowIv();
            }
            showToast(R.string.follow_add);
        } else if (response.getState().equals("Beyond")) {
            showToast(R.string.follow_beyond);
        } else if (response.getState().equals("BlackList")) {
            if (TextUtils.isEmpty(response.getMessage())) {
                showToast(R.string.follow_blacklist);
            } else {
                showToast(response.getMessage());
            }
        } else {
            if (!TextUtils.isEmpty(response.getMessage())) {
                showToast(response.getMessage());
            } else {
                showToast(R.string.follow_add_failed);
            }
        }
    }

    /**
     * 取消关注
     */
    public void toCancelFollow() {
        // Unfollowing always asks for confirmation first.
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.follow_cancel_confirm));
        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cancelFollow();
                    }
                });
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Ignored while a progress dialog is already up; otherwise shows one that onCompleted
     * dismisses.
     */
    private void cancelFollow() {
        if (Utility.customDialogIsShowing(dialog)) {
            return;
        }
        showLoadingDialog(R.string.pull_to_refresh_refreshing_label);
        friendsService.requestCancelFollow(msgInfo.getTitularID(), new OnSuccessfulListener<FriendBase>() {
            @Override
            public void onSuccessful(FriendBase result, DataType dataType, Object... objects) {
                cancelFollowOnSuccess(result);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if (isActivityExit()) {
                    return;
                }
                ToastErrorUtil.showRequestErrorToast(errorType, R.string.follow_cancel_faied);
            }

            @Override
            public void onCompleted(Object... objects) {
                if (isActivityExit()) {
                    return;
                }
                dismissProgressDialog();
            }
        });

    }

    /**
     * A null result shows a network error; only state Success resets the button to Follow.
     */
    private void cancelFollowOnSuccess(FriendBase result) {
        if (isActivityExit()) return;
        if (result == null) {
            showToast(R.string.network_error);
            return;
        }
        boolean cancelSuccessful = result.getState().equals("Success");
        if (cancelSuccessful) {
            setFollowBtnFollow(); // 取消成功
            showToast(R.string.follow_cancel);
        } else {
            showToast(R.string.follow_cancel_faied);
        }
    }

    /**
     * The three follow states differ in label and background; each also updates the title bar
     * button, which uses narrower padding.
     */
    private void setFollowBtnFollow() {
        setFollowStatusRes(R.string.detail_follow, R.drawable.bg_followed_btn, R.color.white);
        setTitleBarFollowStatusRes(R.string.detail_follow, R.drawable.bg_followed_btn_detail_titlebar, R.color.white);
    }

    private void setFollowBtnFollowed() {
        setFollowStatusRes(R.string.personal_has_followed, R.drawable.bg_followed_btn_h, R.color.white);
        setTitleBarFollowStatusRes(R.string.personal_has_followed, R.drawable.bg_followed_btn_detail_titlebar_h, R.color.white);
    }

    private void setFollowBtnFollowEachOther() {
        setFollowStatusRes(R.string.personal_has_followed_each_other, R.drawable.bg_followed_btn_h, R.color.white);
        setTitleBarFollowStatusRes(R.string.personal_has_followed_each_other, R.drawable.bg_followed_btn_detail_titlebar_h, R.color.white);
    }

    /**
     * Title bar follow button: text, background, text colour and 6 dp side padding.
     */
    public void setTitleBarFollowStatusRes(int did, int bid, int color) {
        titleBarFollowStatusTv.setText(did);
        titleBarFollowStatusTv.setBackgroundResource(bid);
        titleBarFollowStatusTv.setTextColor(getResources().getColor(color));
        int paddingH = Utility.dip2px(6);
        titleBarFollowStatusTv.setPadding(paddingH, 0, paddingH, 0);
    }

    /**
     * Header follow button: text, background, text colour and 11 dp side padding.
     */
    public void setFollowStatusRes(int did, int bid, int color) {
        followStatusTv.setText(did);
        followStatusTv.setBackgroundResource(bid);
        followStatusTv.setTextColor(getResources().getColor(color));
        int paddingH = Utility.dip2px(11);
        followStatusTv.setPadding(paddingH, 0, paddingH, 0);
    }

    /**
     * 插入联系人
     */
    public void insertContacts(String replyName) {
        // Inserts the chosen contact name into the editor; nothing happens once the editor is
        // gone.
        EditCommentDialog popDialog = editCommentPopDialogRef != null ? editCommentPopDialogRef.get() : null;
        if (popDialog == null) {
            return;
        }
        popDialog.insertString(replyName);
    }

    /**
     * Related posts list with a header view at position 0, so a tap at position p opens adapter
     * item p - 1 (position 3 opens item 2) and taps on the header are ignored.
     */
    private void initHotView(LayoutInflater inflater, View rootView) {
        hotList = (ListView) rootView.findViewById(R.id.hotLv);
        hotList.setSelector(R.drawable.transparent);
        hotHeader = inflater.inflate(R.layout.detail_hot_list_header, null);
        hotList.addHeaderView(hotHeader);
        hotAdapter = new HotRecommendAdapter(hotList, getActivity());
        hotList.setAdapter(hotAdapter);
        hotList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    MsgInfo info = (MsgInfo) hotAdapter.getItem(position - 1);
                    ActivityJump.startDetailActivity(getActivity(), info, null, null, null);
                }
            }
        });
    }

    /**
     * Shows the server error page instead of the retry tip.
     */
    private void showDetailErrorTipView() {
        setLoadErrorView();
        errorTip.setVisibility(View.GONE);
        errorWebview.setVisibility(View.VISIBLE);
        loadErrorUrl();
    }

    /**
     * 相关推荐
     */
    public void loadHotInfoFromSever() {
        // Requests 3 related posts for the site; the header becomes visible only when a result
        // arrives with state 1.
        HotInfoRequest request = new HotInfoRequest();
        request.setSiteID(SettingCacheUtils.getSiteId());
        int count = 3;
        request.setCount(count);

        talkService.requestDetailHotInfo(request, new OnSuccessfulListener<HotInfoResponse>() {
            @Override
            public void onSuccessful(HotInfoResponse object, DataType dataType, Object... objects) {
                loadNewHotInfoSuccess(object);
            }
        });
    }

    private void loadNewHotInfoSuccess(HotInfoResponse response) {
        if (isActivityExit()) return;
        if (response != null && response.getState() == 1 && response.getResult() != null) {
            hotAdapter.updateInfo(response.getResult());
            hotHeader.findViewById(R.id.hotLl).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the next gift page; a first call creates the request and asks for page 1. Only
     * state 1 responses update the list.
     */
    private void getGiftList(final boolean isLoadMore) {
        if (giftListRequest == null) {
            giftListRequest = new UserGiftInfosRequest();
            giftListRequest.setPageIndex(0);
            giftListRequest.setPageSize(25);
            giftListRequest.setInfoId(LongUtils.valueOf(infoId));
        }
        giftListRequest.setPageIndex(giftListRequest.getPageIndex() + 1);
        userOperationService.getUserGiftInfos(giftListRequest, new OnSuccessfulListener<UserGiftInfosResponse>() {
            @Override
            public void onSuccessful(UserGiftInfosResponse response, DataType dataType, Object... objects) {
                if (isActivityExit()) {
                    return;
                }
                if (response.getState() == 1) {
                    resetGiftListView(response.getList(), isLoadMore);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                super.onError(errorType, objects);
            }
        });
    }

    /**
     * On the first page the gift section is shown, with the tip for an empty list or the count and
     * list otherwise; later pages only append. The total comes from the first item's total, so an
     * empty page leaves the count unchanged.
     */
    private void resetGiftListView(List<UserGiftInfo> list, boolean isLoadMore) {
        if (!isLoadMore) {
            giftLl.setVisibility(View.VISIBLE);
            if (ObjectJudge.isNullOrEmpty(list)) {
                giftTipTv.setVisibility(View.VISIBLE);
                giftTotalCountTv.setVisibility(View.GONE);
                giftListRv.setVisibility(View.GONE);
            } else {
                giftTipTv.setVisibility(View.GONE);
                giftTotalCountTv.setVisibility(View.VISIBLE);
                giftListRv.setVisibility(View.VISIBLE);
            }
        }

        giftListAdapter.updateInfoData(list, !isLoadMore);

        if (!ObjectJudge.isNullOrEmpty(list)) {
            setGiftListCount(list.get(0).getGiftTotalNum());
        }
    }

    /**
     * Keeps the total in the view's tag so insertGift can add to it, and colours only the number
     * between the fixed prefix and suffix.
     */
    private void setGiftListCount(int giftTotalNum) {
        giftTotalCountTv.setTag(giftTotalNum);
        SpannableStringBuilder sb = new SpannableStringBuilder("");
        sb.append("已收到");
        int start = sb.length();
        sb.append(String.valueOf(giftTotalNum));
        int end = sb.length();
        sb.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_FE8110)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append("个礼物");
        giftTotalCountTv.setText(sb);
    }

    /**
     * Adds a newly given gift in front of the list and raises the count. Example: a tag of 12 and
     * a gift number of 3 show 15; with no tag yet the gift number alone is shown.
     */
    private void insertGift(UserGiftInfo giftInfo) {
        if (giftListAdapter.getItemCount() < 1) {
            giftTipTv.setVisibility(View.GONE);
            giftTotalCountTv.setVisibility(View.VISIBLE);
            giftListRv.setVisibility(View.VISIBLE);
        }

        giftListAdapter.insertGiftInfo(giftInfo);

        int total = giftInfo.getGiftNum();
        Object tag = giftTotalCountTv.getTag();
        if (tag != null) {
            int old = (int) tag;
            total = total + old;
        }
        setGiftListCount(total);
    }

    /**
     * Login is required. The GiftOperation is built on first use and its listener is set anew on
     * every give, so the success always inserts into this list.
     */
    private void giveGift(View giftView) {
        if (isNotLogin()) {
            toLoginActivity(false);
            return;
        }

        if (giftOperation == null) {
            giftOperation = new GiftOperation(getActivity());
        }
        giftOperation.setGiftOperationListener(new GiftOperation.GiftOperationListener() {
            @Override
            public void onSuccess(UserGiftInfo giftInfo) {
                insertGift(giftInfo);
            }
        });

        giftOperation.give(giftView, GiftType.info, LongUtils.valueOf(infoId));
    }

    private void aLiYunStatisticsGiftInfo() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("GiftInfo", "Detail", null);
    }

    /**
     * Parameters for a gift send event: sender, receiver (the author) and the post.
     */
    private AliLogParams getGiftSendAliLogParams() {
        AliLogParams paramsData = new AliLogParams();
        paramsData.put("SendUserId", userInfo.getUserId());
        paramsData.put("RecUserId", msgInfo.getTitularID());
        paramsData.put("InfoId", infoId);
        return paramsData;
    }

    /**
     * Skipped after a load error, so nothing is rendered into a failed page.
     */
    private void loadInterestWebViewFinish(WebView view) {
        if (isActivityExit()) return;
        if (loadInterestUrlError) return;
        loadStaticWebContent(view);
    }

    /**
     * Marks the interest page as failed and hides the section if the ad has no content either.
     */
    private void loadInterestWebViewFailed() {
        if (isActivityExit()) return;
        loadInterestUrlError = true;
        hideInterestLl();
    }

    /**
     * Records in the tag whether the interest page has content, then updates the shared section.
     * Example: a height of 300 sets the tag true and shows the section.
     */
    private void setInterestWebView(int height) {
        interestWv.setTag(height > 0);
        if (height > 0) {
            showInterestLl();
        } else {
            hideInterestLl();
        }
    }

    /**
     * Reads the Boolean tag used as a visibility flag; an untagged view counts as hidden.
     */
    private boolean isWebViewVisible(View view) {
        Object tag = view.getTag();
        return tag != null && (boolean) tag;
    }

    /**
     * The section holding both the interest page and the ad is visible when either has content;
     * the divider between them shows only when both do.
     */
    private void showInterestLl() {
        boolean wvShow = isWebViewVisible(interestWv);
        boolean abWvShow = isWebViewVisible(adWebViewBannerItem);
        if (wvShow || abWvShow) {
            interestLl.setVisibility(View.VISIBLE);
        }
        if (wvShow && abWvShow) {
            adDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The section is hidden only when neither part has content; the divider hides as soon as one
     * part lacks content.
     */
    private void hideInterestLl() {
        boolean wvShow = isWebViewVisible(interestWv);
        boolean abWvShow = isWebViewVisible(adWebViewBannerItem);
        if (!wvShow && !abWvShow) {
            interestLl.setVisibility(View.GONE);
        }
        if (!wvShow || !abWvShow) {
            adDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 加载视频详情
     */
    private void showVideoPlayScreenView() {
        // Captured before showFullScreen sets hadShowFullScreen: it is true only on the first
        // switch to full screen, when the video height is read later through a posted runnable.
        boolean delay = !hadShowFullScreen;
        this.showFullScreen();
        videoPlayScreen = (VideoPlayInfoDetailScreen) headerView.findViewById(R.id.videoPlayScreen);
        videoPlayScreen.setIsTitleBarExist(false);
        setVideoPlayScreenHeight(delay);
        initFullVerticalScreenVideoView();
        setTransparentBgTitle();
        addVideoDetailTitleTvListener();
        setVideoPlayScreenVisible();
        initVideoPlayerView();
        videoPlayScreen.setMsgInfo(msgInfo);
    }

    /**
     * Either reads the root height now or defers the read with post on the video view.
     */
    private void setVideoPlayScreenHeight(boolean delay) {
        if (delay) {
            videoPlayScreen.post(new Runnable() {
                @Override
                public void run() {
                    setVideoLayoutHeight();
                }
            });
        } else {
            setVideoLayoutHeight();
        }
    }

    /**
     * Gives the video the full height of the fragment's root, so on first display it fills the
     * page.
     */
    private void setVideoLayoutHeight() {
        //视频布局高度设为根view的高度
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(mVisibleWindowRect);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayScreen.getLayoutParams();
        layoutParams.height = mFragmentRootView.getHeight();
        videoPlayScreen.setLayoutParams(layoutParams);
    }

    /**
     * Hands the video screen its title, built by Timeline from the post.
     */
    private void addVideoDetailTitleTvListener() {
        String title = timeline.getVideoDetailTitle(msgInfo);
        videoPlayScreen.addVideoDetailTitleTvListener(title);
    }

    /**
     * 全屏时 界面
     */
    private void initFullVerticalScreenVideoView() {
        // Starts with the video's own menu showing and wires the same menu and button listeners to
        // the sup menu and the video screen as to the main menu.
        showVideoDetailBottomView();
        hideBottomMenu();
        showSupBottomMenu();
        detailSupBottomMenu.setonClickDetailBottomMenu(bottomMenuClickListener);
        videoPlayScreen.setonClickDetailBottomMenu(bottomMenuClickListener);
        videoPlayScreen.setOnButtonClickListener(onButtonClickListener);
    }

    private void setVideoPlayScreenVisible() {
        videoPlayScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Prepares playback only when the post has video info; the cover is the post's first image, or
     * a loading placeholder without images.
     */
    private void initVideoPlayerView() {
        if (msgInfo == null) {
            return;
        }
        VideoInfo videoInfo = msgInfo.getVideoInfo();
        if (videoInfo != null) {
            VideoListInfo listInfo = new VideoListInfo();
            listInfo.setUrl(videoInfo.getVideoUrl());
            listInfo.setTitle(msgInfo.getTitle());
            listInfo.setSecond(videoInfo.getSecond());
            listInfo.setInfoId(msgInfo.getId());
            videoPlayScreen.setUp(videoInfo.getVideoUrl(), 0, listInfo);
            videoPlayScreen.setJcBuriedPoint(new JCBuriedPointStandard() {
                @Override
                public void onEvent(int type, String url, int screen, Object... objects) {
                    // 103: 点击菜单, 6: 播放完成
                    if (type == 103) {
                        showPopMenu();
                    } else if (type == 6) {
                        videoPlayAutoComplete();
                    }
                }

            });
            prepareVideo();
        }

        if (msgInfo.getImageInfoList() != null && msgInfo.getImageInfoList().size() > 0) {
            ImageOptions listImageOption = imageLoader.getListImageOption();
            imageLoader.displayImage(msgInfo.getImageInfoList().get(0).getImageUrl(), videoPlayScreen.thumbImageView, listImageOption);
        } else {
            videoPlayScreen.thumbImageView.setImageResource(R.drawable.timeline_image_loading);
        }
    }

    /**
     * 播放完成
     */
    private void videoPlayAutoComplete() {
        // At the end of playback the scroll tip may show; long videos also get a replay view and a
        // related-video list.
        if (isActivityExit()) return;
        showVideoDetailScrollTip();
        if (!videoPlayScreen.isShortVideo()) {
            setInterestVideoReplayView();
            getInterestVideoList();
        }
    }

    private void setInterestVideoReplayView() {
        String imageUrl = "";
        if (msgInfo != null && msgInfo.getImageInfoList() != null && msgInfo.getImageInfoList().size() > 0) {
            imageUrl = msgInfo.getImageInfoList().get(0).getImageUrl();
        }
        videoPlayScreen.setVideoReplayView(imageUrl);
    }

    /**
     * 准备好了，开始播放阿里统计
     */
    private void prepareVideo() {
        // Posts opened on the comment list do not autoplay; showDetailInfoFromComment starts
        // playback later.
        if (isDefaultShowCommentList) {
            return;
        }

        videoPlayScreen.prepareVideoOnStartClick();
        aLiYunStatisticsVideoPlay();
        aliLogVideoPlay();
    }

	/**
	 * Video play event with the post id, the content type and the source page when known.
	 */
	private void aLiYunStatisticsVideoPlay(){
		Map<String, String> map = new HashMap<>();
		map.put("InfoId" ,infoId);
		map.put("ContentType" ,"Video");
		if (videoFromPage != null) {
			map.put("From" ,videoFromPage);
		}
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("VideoPlay" ,getClass().getSimpleName(), map);
	}

	private void aliLogVideoPlay() {
		AliLogParams params = new AliLogParams();
		params.put("InfoId", infoId);
		if (msgInfo.getVideoInfo() != null && msgInfo.getVideoInfo().getVideoUrl() != null) {
			params.put("Url", msgInfo.getVideoInfo().getVideoUrl());
		}

		AliLogHelper.getInstance().customEvent("ContentDetail", "VideoPlay", params);
	}

	/**
	 * Operation event; the name given becomes the event id.
	 */
	private void aLiYunStatisticsOpreate(String opreate){
		Map<String, String> map = new HashMap<>();
		map.put("InfoId" ,infoId);
		if (videoFromPage != null) {
			map.put("From" ,videoFromPage);
		}
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(opreate ,"Detail", map);
	}

	/**
	 * Action events carry the post id, the source page if any, and a Video content type for video
	 * posts.
	 */
	private void aliLogUserOperate(String actionId) {
		AliLogParams params = new AliLogParams();
		params.put("InfoId", infoId);
		if (fromPage != null) {
			params.put("From", fromPage);
		}
		if (isVideoDetailStyle) {
			params.put("ContentType", "Video");
		}
		AliLogHelper.getInstance().customEvent("ContentDetail", actionId, params);
	}

	private void aliLogCommentInfo() {
		AliLogParams params = new AliLogParams();
		params.put("InfoId", infoId);
		AliLogHelper.getInstance().customEvent("ContentDetail", "CommentInfo", params);
	}

	/**
	 * The title bar belongs to DetailActivity; these three only forward the requested look to it.
	 */
	private void setTransparentBgTitle(){
		((DetailActivity)getActivity()).setTransparentBgTitleBar();
	}

	private void setWhiteBgTitle(){
		((DetailActivity)getActivity()).setWhiteBgTitleBar();
	}

	private void setWhiteBgTitleWithDivide(){
		((DetailActivity)getActivity()).setWhiteBgTitleWithDivide();
	}

	private void startApplyPage(){
		ActivityJump.startWebViewActivity(getActivity(),applyUrl);
	}

	/**
	 * The apply button appears only for non-video posts whose page supplied a URL through
	 * setAcitivityInfo.
	 */
	private void showApplyIv(){
		if(isVideoDetailStyle){
			return;
		}

		if(TextUtils.isEmpty(applyUrl)){
			return;
		}
		if(applyIv.getVisibility() == View.GONE){
			applyIv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Asks for the video's play count; negative results are ignored.
	 */
	private void getVideoPlayCount(){
		VideoInfo videoInfo = msgInfo.getVideoInfo();
		if(isVideoInfoNull(videoInfo)){
			return;
		}
		talkService.requestVideoPlayCount(videoInfo.getVideoUrl(), new OnSuccessfulListener<IntegerStatusResponse>() {
			@Override
			public void onSuccessful(IntegerStatusResponse integerStatusResponse, DataType dataType, Object... objects) {
				if(isActivityExit()){
					return;
				}
				if(integerStatusResponse.getResult()<0){
					return;
				}
				videoPlayScreen.setVideoPlayCount(integerStatusResponse.getResult());
			}
		});
	}

	/**
	 * A video without a URL counts as no video.
	 */
	private boolean isVideoInfoNull(VideoInfo videoInfo) {
		return videoInfo == null
                || TextUtils.isEmpty(videoInfo.getVideoUrl());
	}


	/**
	 * Sends the number of plays counted by the video screen, then resets the screen's counter so
	 * the same plays are not sent on the next pause.
	 */
	private void commitVideoPlayCount() {
		if(!isVideoDetailStyle){
			return;
		}
		if (msgInfo == null) {
			return;
		}
		VideoInfo videoInfo = msgInfo.getVideoInfo();
		if(isVideoInfoNull(videoInfo)){
			return;
		}
		int playCount = videoPlayScreen.getPlayCount();
		VideoPlayCountRequest bean = new VideoPlayCountRequest();
		bean.setInfoId(msgInfo.getId());
		bean.setUserId(msgInfo.getTitularID());
		bean.setPlayCount(playCount);
		bean.setVideoUrl(videoInfo.getVideoUrl());
		talkService.addVideoPlayCount(bean,null);
		videoPlayScreen.resetPlayCount();
	}

	/**
	 * Shows the video follow icon; the title row shows too only when the video fills the screen.
	 */
	private void showVideoFollowButton(){
		if(isVideoDetailStyle){
			videoPlayScreen.showFollowIv();
			if(isVideoViewFullScreen()){
				videoPlayScreen.showVideoDetailTitleLl();
			}
		}
	}

	private void hideVideoFollowButton(){
		if(isVideoDetailStyle){
			videoPlayScreen.hideFollowIv();
			videoPlayScreen.showVideoDetailTitleLl();
		}
	}

	/**
	 * Forced style wins; a post without video info, or with useVideoStyle -1, is not video;
	 * otherwise Timeline decides from the original content.
	 */
	private void setIsVideoDetailStyle(){
		if(isForceVideoStyle){
			isVideoDetailStyle = true;
			return;
		}
		if(msgInfo.getVideoInfo() == null){
			isVideoDetailStyle = false;
			return;
		}
		if(-1 == msgInfo.getUseVideoStyle()){
			isVideoDetailStyle = false;
			return;
		}
		isVideoDetailStyle = timeline.isVideoDetailStyle(msgInfo.getOrigContent());
	}

	public boolean isVideoDetailStyle() {
		return isVideoDetailStyle;
	}

	/**
	 * Removes the content margins and, on the first layout where the title bar has a height, uses
	 * that height as the comment header's minimum height, which getHeaderMaxScrollY subtracts. The
	 * listener removes itself after that one use.
	 */
	private void resetDetailMainLayout(){
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
		params.setMargins(0,0,0,0);
		mainLayout.setLayoutParams(params);

		final View titleBar = getVideoTitleRl();

		ViewTreeObserver observer = titleBar.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int minHeight = titleBar.getMeasuredHeight();
				if(minHeight>0){
					detailCommentListHeaderLl.setMinimumHeight(minHeight);
					titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					if(isDefaultShowCommentList){
						resetHeaderTabLayoutPaddingTop(minHeight);
					}
				}
			}
		});
	}

	/**
	 * The scroll tip shows only while the saved setting allows it and the video fills the screen.
	 */
	private void showVideoDetailScrollTip() {
		if(!AppStatus.getInstance(getActivity()).isShowVideoDetailScrollTip()) {
			return;
		}
		if(isVideoViewFullScreen()){
			videoPlayScreen.showScrollTip();
		}
	}


	/**
	 * The video fills the screen when its bottom edge on screen equals the screen height.
	 */
	private  boolean isVideoViewFullScreen() {
		return getVideoScreenHeightOnWindow() == Utility.getScreenHeight();
	}

	/**
	 * The first scroll hides the tip and saves that it should not appear again.
	 */
	private void hideVideoScrollTip(){
		if(videoPlayScreen.isVideoScrollTipRlVisible()){
			videoPlayScreen.hideScrollTip();
			AppStatus.getInstance(getActivity()).saveIsShowVideoDetailScrollTip(false);
		}
	}

	/**
	 * Asks for 8 related items of type 3 for this post, passing the tags as JSON, the viewer, the
	 * site and a device id getter that returns the encrypted mobile string when asked.
	 */
	private InterestListRequest getInterestListRequest() {
		InterestListRequest interestListRequest = new InterestListRequest();
		interestListRequest.setInfoId(msgInfo.getId());
		interestListRequest.setTags(tagsToJsonString(msgInfo.getTagList()));
		interestListRequest.setCount(INTEREST_VIDEO_LIST_NUM);
		interestListRequest.setInfoType(INTEREST_VIDEO_TYPE);
		interestListRequest.setUserId(getLoginUserId());
		interestListRequest.setSiteId(SettingCacheUtils.getSiteId());
		interestListRequest.setDeviceIdGet(new IStringGet() {
			@Override
			public String getString() {
				return getEncryptMobile();
			}
		});
		return interestListRequest;
	}

	/**
	 * Null for a missing or empty tag list.
	 */
	private String tagsToJsonString(ArrayList<InfoTag> tagList) {
		if (tagList == null || tagList.size() < 1) {
			return null;
		}
		try {
			Gson gson = new Gson();
			return gson.toJson(tagList);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Fetches related videos; a state 0 or a null result changes nothing.
	 */
	private void getInterestVideoList() {
		if (msgInfo == null) {
			return;
		}
		InterestListRequest interestListRequest = getInterestListRequest();
		talkService.requestInterestVideoList(interestListRequest, new OnSuccessfulListener<InterestVideoListResponse>() {
			@Override
			public void onSuccessful(InterestVideoListResponse response, DataType dataType, Object... objects) {
				if(isActivityExit()){
					return;
				}
				if(response.getState()==0||response.getResult() == null){
					return;
				}
				List<InterestVideoInfo> interestVideoList = response.getResult();
				filterInterestVideoList(interestVideoList);
				videoPlayScreen.setInterestVideoList(response.getMessage(),interestVideoList);
			}
		});
	}

	/**
	 * Removes the current post from its own related list.
	 */
	private void filterInterestVideoList(List<InterestVideoInfo> interestVideoList) {
		if (msgInfo == null) {
			return;
		}
		// Only the first match is removed, and the loop ends right after, so the list is not
		// iterated again after the change.
		for (InterestVideoInfo interestVideoInfo : interestVideoList) {
			if (interestVideoInfo.getId().equals(msgInfo.getId())) {
				interestVideoList.remove(interestVideoInfo);
				return;
			}
		}
	}


	/**
	 * EventBus events from elsewhere in the app top or untop a comment by id, with state -1; only
	 * the top event reloads the list.
	 */
	@Subscribe
	public void onEvent(MessageEvent event) {
		if (event.message.equals("top_comment")) {
			topComment((Long) event.getData(),-1,true);
		} else if(event.message.equals("cancel_top_comment")){
			topComment((Long) event.getData(),-1,false);
		}
	}

	/**
	 * Hides the tip and saves through NotifySwitchManager that it was closed.
	 */
	private void closeNotifyView(){
		notifyLl.setVisibility(View.GONE);
		notifySwitchManager.saveCloseFollowTip();
	}

	/**
	 * Favourite events carry only the post id; the action names the event.
	 */
	private void aliLogFavBtnClick(String action){
		AliLogParams params = new AliLogParams();
		params.put("InfoId", infoId);
		AliLogHelper.getInstance().customEvent("ContentDetail", action, params);
	}

	private void aliLogCancelFav(){
		aliLogFavBtnClick("UnCollect");
	}

	private void aliLogFav(){
		aliLogFavBtnClick("Collect");
	}


	/**
	 * One progress dialog is shared by the follow and unfollow flows and built on first use; the
	 * String overload below does the same.
	 */
	protected void showLoadingDialog(final int tipResId) {
        if (dialog == null) {
            dialog = new CustomProgressDialog(getActivity(), R.style.FullScreenDialog);
        }
		dialog.setTextTip(tipResId);
        dialog.show();
	}


	protected void showLoadingDialog(final String tip) {
		if (dialog == null) {
			dialog = new CustomProgressDialog(getActivity(), R.style.FullScreenDialog);
		}
		dialog.setTextTip(tip);
		dialog.show();
	}

	/**
	 * Exceptions from dismissing are logged rather than thrown.
	 */
	@Override
	protected void dismissProgressDialog() {
		try {
			if (dialog != null) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Content, loading and error tip are exclusive states; each of the three helpers shows one and
	 * hides the other two, only touching views whose visibility differs.
	 */
	private void showProgressView() {
		if (detailMainLayout.getVisibility() == View.VISIBLE) {
			detailMainLayout.setVisibility(View.GONE);
		}
		if (lyPrgoress.getVisibility() == View.GONE) {
			lyPrgoress.setVisibility(View.VISIBLE);
		}
		if (errorTip.getVisibility() == View.VISIBLE) {
			errorTip.setVisibility(View.GONE);
		}
	}

	protected void showErrorTipView() {
		if (detailMainLayout.getVisibility() == View.VISIBLE) {
			detailMainLayout.setVisibility(View.GONE);
		}
		if (lyPrgoress.getVisibility() == View.VISIBLE) {
			lyPrgoress.setVisibility(View.GONE);
		}
		if (errorTip.getVisibility() == View.GONE) {
			errorTip.setVisibility(View.VISIBLE);
		}
	}

	protected void showMainContentView() {
		if (detailMainLayout.getVisibility() == View.GONE) {
			detailMainLayout.setVisibility(View.VISIBLE);
		}
		if (lyPrgoress.getVisibility() == View.VISIBLE) {
			lyPrgoress.setVisibility(View.GONE);
		}
		if (errorTip.getVisibility() == View.VISIBLE) {
			errorTip.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the header's absolute offset when its behavior is an AppBarLayout.Behavior; otherwise
	 * nothing happens.
	 */
	private void scrollYTo(int topAndBottomOffset){
		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) detailMainHeaderAl.getLayoutParams();
		CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
		if (behavior instanceof AppBarLayout.Behavior) {
			AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
			appBarLayoutBehavior.setTopAndBottomOffset(topAndBottomOffset);
		}
	}

	private void scrollToTopCommentOtherList(){
		commentListView.scrollToTopOtherList();
	}


	private void scrollToTopCommentList(){
		commentListView.scrollToTopList();
	}

	/**
	 * When opened on the comment list, the detail header is hidden and autoplay is deferred, and
	 * the title bar shows the collapsed look with user info.
	 */
	private void defaultShowCommentListView(){
		if(isDefaultShowCommentList){
			detailCommentListHeaderLl.setVisibility(View.GONE);
			isAutoPlayVideo = true;
			if(isVideoDetailStyle){
				showBottomMenu();
			}
			setWhiteBgTitleWithDivide();
			showTitleBarUserInfoView();
		}
	}

	/**
	 * Switches from the comment view back to the details: the header returns and the list scrolls
	 * to its top. A deferred video starts playing once, with a transparent title; other posts get
	 * a white title.
	 */
	public void showDetailInfoFromComment(){
		if(isDefaultShowCommentList){
			commentListView.forbidRefreshHeaderView();
			if(isVideoDetailStyle&&isAutoPlayVideo){
				resetHeaderTabLayoutPaddingTop(0);
				resetBottomMenu();
				setTransparentBgTitle();
				videoPlayScreen.prepareVideoOnStartClick();
				isAutoPlayVideo = false;
			}else{
				setWhiteBgTitle();
			}
			detailCommentListHeaderLl.setVisibility(View.VISIBLE);
			scrollToTopCommentOtherList();
			hideTitleBarUserInfoView();
		}
	}


	/**
	 * Top padding of the tab row; 0 removes the room left for the title bar.
	 */
	private void resetHeaderTabLayoutPaddingTop(final int paddingTop){
		headerTabLayout.setPadding(0,paddingTop,0,0);
	}

	/**
	 * Requests the author's prestige; failures are ignored.
	 */
	private void getUserPrestige() {
		UserPrestigeHelper userPrestigeHelper = new UserPrestigeHelper();
		userPrestigeHelper.getUserPrestige(getActivity(), String.valueOf(msgInfo.getTitularID()), new UserPrestigeHelper.UserPrestigeResponse() {
			@Override
			public void onSuccess(List<UserPrestigeInfo> userPrestigeInfoList) {
				getUserPrestigeSuccess(userPrestigeInfoList);
			}

			@Override
			public void onFailure() {

			}
		});
	}

	/**
	 * Only the first entry is used, and a null grade leaves the prestige view hidden.
	 */
	private void getUserPrestigeSuccess(List<UserPrestigeInfo> userPrestigeInfoList){
		if(isActivityExit()){
			return;
		}

		if (ObjectJudge.isNullOrEmpty(userPrestigeInfoList)) {
			return;
		}
		UserPrestigeInfo userPrestigeInfo = userPrestigeInfoList.get(0);
		
		if (userPrestigeInfo == null) {
			return;
		}
		
		updateUserPrestigeTv(userPrestigeInfo.getGradeInfo());
	}

	private void updateUserPrestigeTv(String prestigeText) {
		if (prestigeText != null) {
            prestigeTv.setVisibility(View.VISIBLE);
            prestigeTv.setText(prestigeText);
		}
	}

	/**
	 * Hides the icon, opens the material box dialog and logs the click.
	 */
	private void materialBoxIvClick(){
		hideMaterialBoxIv();
		materialBoxHelper.showMaterialDialog(materialBoxInfo, 1);
		aliLogMaterialBoxClick();
	}

	/**
	 * Logged-in only. A successful answer is kept for the click and its image shown; a failure
	 * hides the icon.
	 */
	private void getMaterialBoxInfo(){
		if(isNotLogin()){
			return;
		}
		materialBoxHelper.getMaterialBoxInfo(1, new MaterialBoxHelper.MaterialBoxInfoListener() {
			@Override
			public void onSuccess(MaterialBoxInfo materialBoxInfo) {
				if(isActivityExit()){
					return;
				}
				DetailFragment.this.materialBoxInfo = materialBoxInfo;
				displayMaterialBoxIv(materialBoxInfo);
			}

			@Override
			public void onFailure() {
				if(isActivityExit()){
					return;
				}
				hideMaterialBoxIv();
			}
		});
	}

	/**
	 * The icon appears and starts shaking only after its image has loaded, and the show is logged
	 * then.
	 */
	private void displayMaterialBoxIv(MaterialBoxInfo info){
		String imageUrl = HttpURLConfig.getInstance().getImageUrl() + info.getMaterialBoxImgUrl();
		ImageOptions options = new ImageOptions.Builder().cacheOnMemory(true).build();
		imageLoader.displayImage(imageUrl, materialBoxIv, options, new ImageLoadingListener() {
			@Override
			public void onComplete(String imageUrl, SimpleImageView imageView, Object extraData) {
				showMaterialBoxIv();
				startMaterialBoxIvAnimation();
				aliLogMaterialBoxShow();
			}

			@Override
			public void onFailed(String imageUrl, SimpleImageView imageView, FailReason failReason) {
				hideMaterialBoxIv();
			}
		});
	}

	private void showMaterialBoxIv(){
		if(materialBoxIv.getVisibility() == View.GONE){
			materialBoxIv.setVisibility(View.VISIBLE);
		}
	}

	private void hideMaterialBoxIv(){
		if(materialBoxIv.getVisibility() == View.VISIBLE){
			materialBoxIv.setVisibility(View.GONE);
		}
	}

	private void aliLogMaterialBoxShow(){
		AliLogParams params = new AliLogParams();
		params.put("InfoId", infoId);
		AliLogHelper.getInstance().customEvent("ContentDetail", "ShowBox", params);
	}

	private void aliLogMaterialBoxClick(){
		AliLogParams params = new AliLogParams();
		params.put("InfoId", infoId);
		AliLogHelper.getInstance().customEvent("ContentDetail", "ClickBox", params);
	}

	/**
	 * One shake animator is shared by the material box icon and the effect float.
	 */
	private void startMaterialBoxIvAnimation() {
		if (shakeAnimator == null) {
			shakeAnimator = new ImageButtonShakeAnimator();
		}
		shakeAnimator.startAnimator(materialBoxIv);
	}

	private void clearMaterialBoxIvAnimation(){
		if(shakeAnimator==null){
			return;
		}
		shakeAnimator.clearAnimator(materialBoxIv);
	}

	/**
	 * Releases all three WebViews and the ad; exceptions are ignored during teardown.
	 */
	private void destroyWebView() {
		try {
			WebViewUtil.getInstance().destroyWebView(webView);
			WebViewUtil.getInstance().destroyWebView(interestWv);
			WebViewUtil.getInstance().destroyWebView(errorWebview);
			if (adWebViewBannerItem != null) {
				adWebViewBannerItem.onDestroy();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Sets the window's full-screen flag once, and only while an activity is attached.
	 */
	private void showFullScreen() {
		if (hadShowFullScreen) {
			return;
		}
		if(getActivity()!=null){
			getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			hadShowFullScreen = true;
		}
	}


	private void setTitleBarAvatar(Bitmap bitmap) {
		titleBarAvatarIv.setImageBitmap(bitmap);
	}


	private void setTitleBarUserName(String userName){
		titleBarUserNameTv.setText(userName);
	}

	private void showTitleBarUserInfoView(){
		setTitleBarUserInfoViewAlpha(1);
	}

	private void hideTitleBarUserInfoView(){
		setTitleBarUserInfoViewAlpha(0);
	}

    private class ErrorWebViewClient extends BaseWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean hasOverride = super.shouldOverrideUrlLoading(view, url);
            // Returns true when the base client overrode the URL or IdentifyUrl claims it.
            return hasOverride || new IdentifyUrl(getActivity()).identify(url);
        }
    }

    /**
     * Acts only when the alpha changes: 0 makes the view GONE and any other value makes it
     * VISIBLE, so a partly faded view is still visible.
     */
    private void setTitleBarUserInfoViewAlpha(float alpha) {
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
        // Skipped until the avatar has been measured.
        if (avatar.getMeasuredHeight() <= 0) {
            return;
        }
        try {
            int avatarHeight = avatar.getMeasuredHeight();
            avatar.getLocationOnScreen(containerSize);
            int avatarTop = containerSize[1];
            int avatarBottom = containerSize[1] + avatarHeight;
            // Example: avatar height 100 from 180 to 280 with the title bottom at 230 lies partly
            // under the bar, so alpha is 1 - (280 - 230) / 100 = 0.5 and the moderator button
            // hides. With the title bottom at or above 180 the info hides; once past 280 it shows
            // fully.
            if (titleBarBottom < avatarBottom && avatarTop != 0) {
                if (titleBarBottom <= avatarTop) {
                    hideTitleBarUserInfoView();
                    ((DetailActivity) getActivity()).showModeratorsOpButtonByScrolled();
                } else {
                    ((DetailActivity) getActivity()).hideModeratorsOpButton();
                    setTitleBarUserInfoViewAlpha(1.0F - (float) (avatarBottom - titleBarBottom) / avatarHeight);
                }
            } else {
                showTitleBarUserInfoView();
                ((DetailActivity) getActivity()).hideModeratorsOpButton();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Skipped while detached or while the app is in the background, so the timer only runs while
     * the screen can be seen.
     */
    private void updateShareIcon() {
        if (getActivity() == null) {
            return;
        }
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

    /**
     * Any earlier timer is cancelled first, so only one switch is pending; the second share icon
     * appears 5000 ms later.
     */
    private void startShareIvTimer() {

        if (shareIvTimer != null) {
            stopShareIvTimer();
        }
        shareIvTimer = new Timer();
        shareIvTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the icon change is handed to
                // mHandler as UPDATE_SHARE_ICON instead of touching views here.
                mHandler.sendEmptyMessage(UPDATE_SHARE_ICON);
            }
        }, 5000);
    }

    /**
     * Cancels and forgets the timer; calling it again does nothing.
     */
    public void stopShareIvTimer() {
        if (shareIvTimer == null) {
            return;
        }
        shareIvTimer.cancel();
        shareIvTimer = null;
    }

    /**
     * Non-video posts let the activity derive the title background from the header.
     */
    private void updateTitleBgForCommonInfo() {
        if (isActivityExit()) {
            return;
        }
        ((DetailActivity) getActivity()).updateTitleBgForCommonInfo(detailMainHeaderAl);
    }

    /**
     * The reading red packet applies only to posts with info status 56, while promotion mode is on
     * and the app is not in audit state; otherwise the view is hidden.
     */
    private void checkRedPacketTaskRule() {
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

    /**
     * Asks the server how long to read and whether today's task is done. Example: a duration of
     * "30" gives 30000 ms for the countdown. A bad state hides the view.
     */
    private void requestRedPacketCountTimerDuration(final boolean isFirstLoad) {
        redPacketDurationLoadStatusType = LoadStatusType.Loading;

        promotionService.requestDetailRedPacketDuration(SettingCacheUtils.getSiteId(), new OnSuccessfulListener<RedPacketDurationResponse>() {

            @Override
            public void onSuccessful(RedPacketDurationResponse result, DataType type, Object... params) {
                if (isActivityExit()) {
                    return;
                }

                if (result.getState() == 1 && result.getResult() != null) {
                    redPacketDurationLoadStatusType = LoadStatusType.LoadSuccess;

                    isReadTaskComplete = result.getResult().isComplete();

                    // ConvertUtils turns the duration string into whole seconds before scaling to
                    // milliseconds.
                    int duration = ConvertUtils.toInt(result.getResult().getDuration());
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
                // On a reload after an award, not the first load, the countdown restarts with the
                // previous duration.
                if (!isFirstLoad) {
                    startAndDelayStopRedPacketProgress();
                }
            }
        });
    }

    /**
     * A completed task shows the disabled view, unless the award animation is still running, in
     * which case onAnimationFinish disables it. A zero duration hides the view. Otherwise the
     * active icon shows and counting starts unless paused.
     */
    private void setRedPacketCountTimer() {
        if (isReadTaskComplete) {
            if (!redPacketProgressView.isAnimationRunning()) {
                setRedPacketProgressDisable();
            }
            showRedPacketProgressView();
        } else if (redPacketCountTimerMillisecond <= 0) {
            hideRedPacketProgressView();
        } else {
            redPacketProgressView.setRedPacketIconIv(R.drawable.ic_red_packet);

            showRedPacketProgressView();
            if (!isRedPackCountTimerStop) {
                startAndDelayStopRedPacketProgress();
            }
        }
    }

    /**
     * Disabled look: grey icon, grey ring and reset progress.
     */
    private void setRedPacketProgressDisable() {
        redPacketProgressView.setRedPacketIconIv(R.drawable.ic_red_packet_disable);
        redPacketProgressView.setRoundProgressBarUnreachColor(Color.parseColor("#E4E4E4"));

        redPacketProgressView.resetRedPacketProgress();
    }

    private boolean isRedPacketNetworkLoading() {
        return redPacketDurationLoadStatusType == LoadStatusType.Loading || readTaskAwardLoadStatusType == LoadStatusType.Loading;
    }

    /**
     * Clears the paused flag even when it returns early, so touches can resume later. It drops any
     * pending stop, starts counting and schedules a stop 6000 ms ahead; a move within that window
     * cancels the stop again, so reading without touching pauses the countdown.
     */
    private void startAndDelayStopRedPacketProgress() {
        isRedPackCountTimerStop = false;
        if (redPacketProgressView.getVisibility() != View.VISIBLE
                || isReadTaskComplete
                || isRedPacketNetworkLoading()
                || readTaskAwardLoadStatusType == LoadStatusType.LoadFailed) {
            return;
        }

        mHandler.removeMessages(STOP_RED_PACKET_COUNT_TIMER);

        startRedPacketProgress();
        delayStopRedPacketProgress();
    }

    /**
     * A running timer is left alone, so repeated starts do not reset it.
     */
    private void startRedPacketProgress() {
        if (redPacketProgressView.isCountTimerRunning()) {
            return;
        }
        redPacketProgressView.setProgressMillisecond(redPacketCountTimerMillisecond);
        redPacketProgressView.startTimer();
    }

    /**
     * Pauses the countdown and, the first time ever, shows the second reading tip.
     */
    private void stopRedPacketProgress() {
        isRedPackCountTimerStop = true;
        if (redPacketProgressView.getVisibility() == View.VISIBLE) {
            redPacketProgressView.cancelTimer();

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

    /**
     * Showing the progress hides the login icon; the first reading tip shows once ever.
     */
    private void showRedPacketProgressView() {
        if (redPacketProgressView.getVisibility() != View.VISIBLE) {
            redPacketProgressView.setVisibility(View.VISIBLE);
        }
        setRedPacketToLoginIvVisibility(View.GONE);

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
        if (redPacketProgressView.getVisibility() != View.GONE) {
            redPacketProgressView.setVisibility(View.GONE);
        }
    }

    private void cancelRedPacketAnimation() {
        if (redPacketProgressView.getVisibility() == View.VISIBLE) {
            redPacketProgressView.cancelAnimatorSet();
        }
    }

    /**
     * Schedules a stop 6000 ms ahead for non-video posts. Earlier pending stops are not removed
     * here; startAndDelayStopRedPacketProgress and the touch handler clear them before restarting.
     */
    private void delayStopRedPacketProgress() {
        if (!isVideoDetailStyle) {
            mHandler.sendEmptyMessageDelayed(STOP_RED_PACKET_COUNT_TIMER, 6000);
        }
    }

    /**
     * Claims the award for this post (type 1). On success the gold amount shows with the award
     * animation, the duration is requested again to learn whether the task is now done, a server
     * title may appear in the tip, and read_task_done goes out on EBus. Otherwise the failed state
     * stops the touch handlers from restarting the countdown.
     */
    private void getReadTaskAward() {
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

                    isReadTaskComplete = false;
                    requestRedPacketCountTimerDuration(false);

                    if (!TextUtils.isEmpty(result.getResult().getFirstTitle())) {
                        readTeachingTv.setText(result.getResult().getFirstTitle() + "任务已完成，可前往发现页面领取奖励");
                        showReadTeaching();
                    }

                    EBus.getInstance().post("read_task_done");

                } else {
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

    /**
     * Each call restarts the 4000 ms hide delay, so a tip shown right after another stays up for
     * the full time.
     */
    private void showReadTeaching() {
        // 重置阅读提示显示时间
        mHandler.removeMessages(READING_TEACHING_COUNT_TIMER);
        readTeachingTv.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.reading_teaching);
        readTeachingTv.startAnimation(animation);

        // 定时隐藏阅读提示
        mHandler.sendEmptyMessageDelayed(READING_TEACHING_COUNT_TIMER, 4 * 1000);
    }

    /**
     * EBus delivery of a new comment, forwarded to the comment list.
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
        // Opens the system notification setting, then closes and remembers the tip.
        notifySwitchManager.toNotifySetting(getActivity());
        closeNotifyView();
        AliLogHelper.getInstance().customEvent("ContentDetail", EventNames.pre_authorize_confirm.name());
    }

    /**
     * 根据逻辑检测 是否显示通知提示
     */
    private void checkShowNotifyTip() {
        // Asks NotifySwitchManager whether the notification tip should appear after a follow; an
        // already visible tip is left alone.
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

    /**
     * When the CountDownTimer built with 30 fires, the follow tip shows if the button still reads
     * Follow. Errors during the check are ignored.
     */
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
        // Error page WebView with the shared user agent, JavaScript and a bridge named
        // WebviewJSBridge; its links go through ErrorWebViewClient.
        errorWebview = (CustomWebView) view.findViewById(R.id.errorWebview);
        WebViewUtil.getInstance().customUserAgent(errorWebview);
        errorWebview.getSettings().setJavaScriptEnabled(true);// 启用js脚本
        errorWebview.getSettings().setAllowFileAccess(true);
        errorWebview.setWebViewClient(new ErrorWebViewClient());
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

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            errorWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Error page URL with the site id and the cached city name as query parameters.
     */
    private void loadErrorUrl() {
        String url = String.format("%s/404/404.html?siteid=%d&sitename=%s", HttpURLConfig.getInstance().getGWebUrl(),
                ChInfoManager.INSTANCE.getSiteId(), SettingCacheUtils.getCityInfo().getCityName());
        errorWebview.loadUrl(url);
    }

    /*****************
     * 顶部广告*
     ****************/
    private void showWebAd() {
        // The ad's visibility is kept as a Boolean tag and read by showInterestLl and
        // hideInterestLl together with the interest page's tag.
        adWebViewBannerItem.setTag(true);
        showInterestLl();
    }

    private void hiddenWebAd() {
        adWebViewBannerItem.setTag(false);
        adWebViewBannerItem.setVisibility(View.GONE);
        hideInterestLl();
    }

    /**
     * Loads the header ad for the post's tag name and tag keys. Show, close, render failure and
     * height reports all update the shared section, and heights pass through MyHandler.
     */
    private void loadAd() {
        adWebViewBannerItem.setActivity(getActivity());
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
            public void onHeightChange(String s, int height) {
                // Height changes are routed through mHandler as AD_WEBVIEW_HEIGHT instead of being
                // handled inline.
                sendMessage(AD_WEBVIEW_HEIGHT, height);
            }

        });

        String url = Ad.getInstance().getInfoHeaderAdUrl(msgInfo.getTagName(), tag);
        adWebViewBannerItem.loadAd(url);
    }

    /**
     * Keeps the tag keys in list order without duplicates; a null list gives null.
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

    /**
     * A positive height shows the ad; zero or less hides it.
     */
    private void setAdWebViewHeight(int heigth) {
        if (heigth > 0) {
            showWebAd();
        } else {
            hiddenWebAd();
        }
    }

    /**
     * Requests effect info for the post; errors are ignored.
     */
    private void getEffectInfo() {
        userOperationService.getEffectInfo(LongUtils.valueOf(infoId), new OnSuccessfulListener<EffectInfoResponse>() {

            @Override
            public void onSuccessful(EffectInfoResponse result, DataType type, Object... arg2) {
                updateEffectViews(result);
            }

            @Override
            public void onError(ErrorType errorType, Object... arg1) {
            }
        });
    }

    /** ****** 特效 END ******** */
    private class MyHandler extends Handler {

        /**
         * Weak reference to the fragment; handleMessage returns early once it has been collected.
         */
        private WeakReference<DetailFragment> fragments;

        public MyHandler(DetailFragment fragment) {
            fragments = new WeakReference<DetailFragment>(fragment);
        }

        /**
         * Dispatches the message codes: page success or failure, interest and ad heights, the
         * apply button, the share icon switch, the countdown stop and the tip hide.
         */
        @Override
        public void handleMessage(Message msg) {
            DetailFragment fragment = fragments.get();
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                case WEBVIEW_LOAD_FAILED:
                    fragment.setLoadErrorView();
                    break;
                case WEBVIEW_LOAD_SUCCESS:
                    if (!fragment.isVideoDetailStyle)
                        fragment.showDetailListView();
                    break;
                case INTEREST_WEBVIEW_HEIGHT:
                    fragment.setInterestWebView(msg.arg1);
                    break;
                case SHOW_APPLY_BUTTON:
                    fragment.showApplyIv();
                    break;
                case UPDATE_SHARE_ICON:
                    fragment.setShareWeiXinIcon();
                    fragment.stopShareIvTimer();
                    break;
                case STOP_RED_PACKET_COUNT_TIMER:
                    Logger.info("DetailFragment: ",
                            "STOP_RED_PACKET_COUNT_TIMER:end="
                                    + System.currentTimeMillis());
                    stopRedPacketProgress();
                    break;
                case READING_TEACHING_COUNT_TIMER:
                    if (readTeachingTv != null) {
                        readTeachingTv.setVisibility(View.GONE);
                    }
                    break;
                case AD_WEBVIEW_HEIGHT:
                    fragment.setAdWebViewHeight(msg.arg1);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Only a state 1 result with data is used. The buy role controls both add-effect buttons, and
     * the effect detail is kept in the float's tag for updateEffectFloatView.
     */
    private void updateEffectViews(EffectInfoResponse effectInfoResponse) {
        // 获取对应的标识
        if (effectInfoResponse.getState() != 1
                || effectInfoResponse.getResult() == null) {
            return;
        }
        if (effectInfoResponse.getResult().getBuyEffectRole()) {
            addEffectTv.setVisibility(View.VISIBLE);
            titleBarAddEffectTv.setVisibility(View.VISIBLE);
        } else {
            addEffectTv.setVisibility(View.GONE);
            titleBarAddEffectTv.setVisibility(View.GONE);
        }

        binding.effectFloatRl.setTag(effectInfoResponse.getResult().getEffectDetailInfo());
        updateEffectFloatView();
    }

    /**
     * Needs both tags: the effect detail on the float container and the ready flag on its text.
     * Whichever arrives last triggers the display, 200 ms later. Without a visible video the float
     * sits 111 dp below the title plus any tip and version rows, at least 120 dp; a gone title
     * gives 111 dp, raised to 120 dp.
     */
    private void updateEffectFloatView() {
        if (binding.effectFloatRl.getTag() == null
                || binding.effectFloatTv.getTag() == null) {
            return;
        }

        binding.effectFloatRl.postDelayed(new Runnable() {

            @Override
            public void run() {
                EffectDetailInfo effectDetailInfo = (EffectDetailInfo) binding.effectFloatRl
                        .getTag();

                binding.effectFloatRl.setVisibility(View.VISIBLE);

                ImageOptions imageOption = imageLoader.getImageOption(0);
                imageLoader.displayImage(
                        effectDetailInfo.getImagePath(),
                        binding.effectFloatIv, imageOption,
                        new ImageLoadingListener() {

                            @Override
                            public void onComplete(String URL,
                                    SimpleImageView RemoteImage,
                                    Object Parameter) {
                                startEffectFloatAnimation();
                            }
                        });
                if (!TextUtils.isEmpty(effectDetailInfo.getEffectTitle())) {
                    binding.effectFloatTv.setText(effectDetailInfo
                            .getEffectTitle());
                }
                if ((videoPlayScreen == null || videoPlayScreen.getVisibility() == View.GONE)) {
                    int marginTop = detailTitleTv.getHeight() + Utility.dip2px(111);
                    if (notifyLl != null && notifyLl.getVisibility() == View.VISIBLE) {
                        marginTop += notifyLl.getHeight();
                    }
                    if (tvBundeVer != null && tvBundeVer.getVisibility() == View.VISIBLE) {
                        marginTop += tvBundeVer.getHeight();
                    }
                    if (marginTop < Utility.dip2px(120)) {
                        // 如果小于120，使用顶部marginTop120dp
                        marginTop = Utility.dip2px(120);
                    }
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    lp.setMargins(0, marginTop, Utility.dip2px(13), 0);

                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    binding.effectFloatRl.setLayoutParams(lp);
                }

                binding.effectFloatRl
                        .setOnClickListener(clickListener);
            }
        }, 200);
    }

    /**
     * Requests the effects on sale for the post's site; errors are ignored.
     */
    private void getEffectList() {
        userOperationService.getEffectList(msgInfo.getSiteID(),
                new OnSuccessfulListener<EffectInfoListResponse>() {
                    @Override
                    public void onSuccessful(EffectInfoListResponse value, DataType type, Object... args) {
                        // 显示
                        showEffectPopWin(value);
                    }

                    @Override
                    public void onError(ErrorType type, Object... args) {

                    }
                });

    }

    /**
     * A bad state shows nothing, except state 100, which shows the server message. Otherwise the
     * pop window opens under the add-effect button with the list, and selections buy or preview.
     */
    private void showEffectPopWin(EffectInfoListResponse effectInfoListResponse) {
        if (effectInfoListResponse.getState() != 1
                || effectInfoListResponse.getResult() == null) {
            if (effectInfoListResponse.getState() == 100) {
                ToastUtils.show(effectInfoListResponse.getMessage());
            }
            return;
        }

        final EffectPopWin effectPopWin = new EffectPopWin(getActivity());
        effectPopWin.show(addEffectTv);
        effectPopWin.updateEffectList(effectInfoListResponse.getResult());
        effectPopWin.setEffectListener(new EffectPopWin.EffectListener() {

            @Override
            public void onItemSelect(EffectInfoBean effectInfoBean) {
                buyEffect(effectInfoBean);
            }


            @Override
            public void onBusinessPreviewStart(EffectInfoBean effectInfoBean) {
                businessEffectPreviewStart(effectInfoBean);
            }

            @Override
            public void onBusinessPreviewEnd() {
                businessEffectPreviewEnd();
            }
        });

    }

    /**
     * Preview starts in the page with the effect's image path as JSON and applies its title
     * colour.
     */
    public void businessEffectPreviewStart(EffectInfoBean effectInfoBean) {
        String script = "javascript:businessBgPreviewStart("
                + JsonUtils.toJson(effectInfoBean.getResourcesImagePath()) + ");";
        WebViewUtil.getInstance().loadUrl(webView, script, null);

        setBusinessTitleColor(effectInfoBean.getTitleColor());
    }

    public void businessEffectPreviewEnd() {
        String script = "javascript:businessBgPreviewEnd();";
        WebViewUtil.getInstance().loadUrl(webView, script, null);

        restoreTitleColor();
    }

    /**
     * Creates an effect order, with automatic comment when selected. State 10001 with a positive
     * order id opens payment; any other state but 1 stops, showing the message for 100; state 1
     * reports success and reloads the effect info so the float updates.
     */
    private void buyEffect(EffectInfoBean effectInfoBean) {
        BuyEffectRequest buyEffectRequest = new BuyEffectRequest();
        buyEffectRequest.setCityEffectId(effectInfoBean.getCityEffectId());
        buyEffectRequest.setInfoId(LongUtils.valueOf(infoId));

        // 自动评论
        if (effectInfoBean.isAutoCommentSelected()) {
            buyEffectRequest.setAutoCommentStatus(1);
        }

        userOperationService.createBuyEffectOrder(buyEffectRequest,
                new OnSuccessfulListener<EffectOrderResponse>() {
                    @Override
                    public void onSuccessful(EffectOrderResponse value, DataType type, Object... args) {
                        if (value.getState() == 10001
                                && value.getResult() != null
                                && value.getResult().getId() > 0) {
                            EffectOrderResult effectOrderResult = value.getResult();
                            RedirectUtils.startActivity(getActivity(), PayOrderActivity.class,
                                    new MapEntryItem<>("PayOrderId", effectOrderResult.getPayOrderId()),
                                    new MapEntryItem<>("OrderId", effectOrderResult.getId()),
                                    new MapEntryItem<>("OrderNo", effectOrderResult.getOrderNo()),
                                    new MapEntryItem<>("OrderType", "effect"));
                            return;
                        }

                        if (value.getState() != 1) {
                            if (value.getState() == 100) {
                                ToastUtils.show(value.getMessage());
                            }
                            return;
                        }
                        ToastUtils.show(com.zenneto.ui.R.string.effect_buy_success);

                        getEffectInfo();

                    }

                    @Override
                    public void onError(ErrorType type, Object... args) {
                        ToastUtils.show(com.zenneto.ui.R.string.network_error);
                    }
                });
    }

    private void startEffectFloatAnimation() {
        if (shakeAnimator == null) {
            shakeAnimator = new ImageButtonShakeAnimator();
        }
        shakeAnimator.startAnimator(binding.effectFloatRl);
    }

    private void clearEffectFloatAnimation() {
        if (shakeAnimator == null) {
            return;
        }
        shakeAnimator.clearAnimator(binding.effectFloatRl);
    }

    private void openEffect() {
        // 未登录
        if (isNotLogin()) {
            toLoginActivity(false);
            return;
        }

        // The effect opens through DetailActivity, only for logged-in users with an attached
        // activity.
        if (getActivity() == null) {
            return;
        }

        ((DetailActivity) getActivity()).openEffect(binding.effectFloatRl);
    }

    private void closeEffect() {
        if (getActivity() == null) {
            return;
        }

        ((DetailActivity) getActivity()).closeEffect(binding.effectFloatRl);
    }

    /**
     * A disabled float means an effect animation is running, so the gift effect is skipped.
     */
    private void openGiftEffect(UserGiftInfo giftInfo) {
        if (getActivity() == null) {
            return;

        }

        // 动画执行中，直接返回
        if (!binding.effectFloatRl.isEnabled()) {
            return;
        }

        ((DetailActivity) getActivity()).openGiftEffect(giftInfo);
    }

    private void closeGiftEffect() {
        if (getActivity() == null) {
            return;
        }

        ((DetailActivity) getActivity()).closeGiftEffect();
    }

    /**
     * Runs only when a gift id came with the arguments; a matching gift plays its effect.
     */
    private void checkShowGift() {
        if (giftShowId == null) {
            return;
        }
        if (giftOperation == null) {
            giftOperation = new GiftOperation(getActivity());
        }
        giftOperation.checkShowGift(giftShowId, LongUtils.valueOf(infoId), 0,
                new GiftOperation.GiftOperationListener() {
                    @Override
                    public void onSuccess(UserGiftInfo giftInfo) {
                        // 礼物动画
                        openGiftEffect(giftInfo);
                    }
                });
    }

    private void requestRedPacketTaskRule() {

    }

    private void showGiftListDialog(int type) {

    }

    /**
     * Client for the article page: every navigation is taken over by the app, page finish starts
     * rendering, and load errors switch to the error view.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * The request overload falls back to the default only if reading the URL throws.
         */
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view,
                WebResourceRequest request) {
            try {
                return interceptCurUrl(request.getUrl().toString());
            } catch (Exception e) {
                Logger.error(e);
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view,
                String url) {
            return interceptCurUrl(url);
        }

        /**
         * Always returns true, so the WebView never navigates by itself: tel, mailto and sms links
         * go to an ACTION_VIEW intent (failures ignored) and everything else to overrideUrl. While
         * the activity is exiting links are dropped.
         */
        private boolean interceptCurUrl(String url) {
            if (isActivityExit()) {
                return true;
            }
            // 特殊处理 短信，邮件等处理
            if (url.startsWith("tel:") || url.startsWith("mailto:")
                    || url.startsWith("sms:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            }

            overrideUrl(url);
            return true;
        }

        /**
         * Runs the page-ready steps only if the fragment is still there and no load error was
         * reported.
         */
        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            super.onPageFinished(view, url);

            if (isActivityExit()) {
                return;
            }

            // 加载出错时不再处理页面完成
            if (loadUrlError) {
                return;
            }

            webViewOnPageFinished();
            loadStaticWeb(view);

            Log.i("DetailFragment: ", "page finish");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (isActivityExit()) {
                return;
            }
            // 标记加载出错，onPageFinished里据此跳过页面处理
            loadUrlError = true;
            // WEBVIEW_LOAD_FAILED makes the handler call setLoadErrorView on the UI thread.
            sendMessage(WEBVIEW_LOAD_FAILED);
        }

        @Override
        public void onReceivedSslError(WebView view,
                SslErrorHandler handler, SslError error) {
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(
                        WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // 证书校验失败时不继续加载
            handler.cancel();
        }
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public class JSFunInterface extends BaseJSBridge {

        // Finds which image was tapped by matching each entry's full-size name inside imgUrl and
        // opens the picture browser at that index. Example: with
        // "x,p/thumb.1.jpg|y,p/thumb.2.jpg", a URL containing "p/2.jpg" opens index 1. Malformed
        // entries are reported to the error log.
        @JavascriptInterface
        public void openImage(String imgUrl) {
            try {
                String[] imageArray = msgInfo.getImagesField().split("\\|");
                for (int i = 0; i < imageArray.length; i++) {
                    String[] subImage = imageArray[i].split(",");
                    String subImageName = subImage[1].replace("thumb.", "");
                    if (imgUrl.contains(subImageName)) {
                        ActivityJump.startBrowserPicActivity(getActivity(),
                                msgInfo.getImagesField(), i, null);
                        break;
                    }
                }
            } catch (Exception e) {
                Logger.reportError("三级页面", String.format(
                        "openImage\nimagefile:%s\nweb img:%s",
                        msgInfo.getImagesField(),
                        imgUrl), new Object[0]);
            }
        }

        // Size reports from the article page are only logged here.
        @JavascriptInterface
        public void onWindowResize(int width) {
            Logger.info("+++++onWindowResize: " + width);
        }

        @JavascriptInterface
        public void onDocumentHeight(int height) {
            Logger.info("+++++onDocumentHeight: " + height);
        }

        // Page-requested login: the flag makes loginSuccess send onLoginComplete to the page
        // afterward.
        @JavascriptInterface
        public void toLogin() {
            if (DetailFragment.this != null) {
                DetailFragment.this.toLoginActivity(true);
            }
        }

        // The WebView this bridge serves, for the base bridge.
        public WebView getWebView() {
            return webView;
        }

        @Override
        protected Activity getActivity() {
            return DetailFragment.this.getActivity();
        }

        // The dialog is shown from the handler because this call does not arrive on the UI thread.
        @JavascriptInterface
        public void showWaiting(final String message) {
            if (DetailFragment.this != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DetailFragment.this.showWebviewLoadingDialog(message);
                    }
                });
            }
        }

        @JavascriptInterface
        public void hideWaiting() {
            if (DetailFragment.this != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DetailFragment.this.dismissWebviewProgressDialog();
                    }
                });
            }
        }

        @JavascriptInterface
        public void viewDetailPosition() {
            ActivityJump.startLocationDetailActivity(getActivity(), msgInfo);
        }

        // JavascriptInterface methods run on the WebView's own thread, not the UI thread. So the
        // URL is stored first and SHOW_APPLY_BUTTON shows the icon from the handler.
        @JavascriptInterface
        public void setAcitivityInfo(String applyUrl) {
            DetailFragment.this.applyUrl = applyUrl;
            DetailFragment.this.sendMessage(SHOW_APPLY_BUTTON);
        }

        // Gives the base bridge the value returned by MsgInfoPipe.copy.
        @Override
        protected MsgInfo getMsgInfo() {
            return copyMsgInfo();
        }

        // Adds the source page and source info to the share link as extra query parameters when
        // they are set.
        @Override
        protected void setShareWebTitleUrl(ShareWebPageInfo shareWebPageInfo) {
            super.setShareWebTitleUrl(shareWebPageInfo);
            UrlParamsEntry urlParamsEntry = new UrlParamsEntry();
            urlParamsEntry.mapper(shareWebPageInfo.getTitleUrl());
            if (!TextUtils.isEmpty(fromPage)) {
                urlParamsEntry.appendParams(new MapEntryItem<>("from108sq", fromPage));
            }
            if (!TextUtils.isEmpty(fromInfo)) {
                urlParamsEntry.appendParams(new MapEntryItem<>("from108sqdata", fromInfo));
            }
            shareWebPageInfo.setTitleUrl(urlParamsEntry.getUrl());
        }
    }
}

/*
 * Shows one post's detail screen. It puts a DetailFragment, or a DrawAdFragment while swiping
 * through videos, into slide_layout, and it owns the title bar and its action buttons. It also
 * runs moderator, super-moderator and community-master actions on msgInfo, through TalkService
 * callbacks and CommunityInfoViewModel LiveData. onCreate first lets SchemeNews consume the
 * intent; only if it does not are the extras read, the layout bound and init run. Most later
 * methods rely on msgInfo, userInfo, managerOp and viewModel having been set by then. Event-bus
 * keys keep msgInfo in sync and can swap the fragment in place for the next video.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenneto.ad.DrawAdInfo;
import com.zenneto.beans.NextVideoInfo;
import com.zenneto.caches.PostCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.ChInfoManager;
import com.zenneto.data.EssenceType;
import com.zenneto.data.MsgInfo;
import com.zenneto.data.MsgInfoPipe;
import com.zenneto.data.OptionMenuItemInfo;
import com.zenneto.data.PersonalInfo;
import com.zenneto.enums.CommunityInfoType;
import com.zenneto.enums.PostListType;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.livedata.ConfigDataEntries;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.enums.EventNames;
import com.zenneto.logic.ManagerOp;
import com.zenneto.logic.ReportOp;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.managers.socail.ShareUrlParam;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.netdata.beans.ad.ADItem;
import com.zenneto.netdata.beans.talk.TagDetail;
import com.zenneto.netdata.beans.talk.TagDetailResponse;
import com.zenneto.netdata.beans.user.EffectDetailInfo;
import com.zenneto.netdata.beans.user.EffectOpenResponse;
import com.zenneto.netdata.beans.user.EffectOpenResult;
import com.zenneto.netdata.beans.user.SqAdmin;
import com.zenneto.netdata.beans.user.UserGiftInfo;
import com.zenneto.netdata.request.talk.DelMsgRequest;
import com.zenneto.netdata.request.talk.EssenceRequest;
import com.zenneto.netdata.request.talk.RemoveTagsRequest;
import com.zenneto.netdata.request.user.TagRequestBase;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.response.ActiveUserInfo;
import com.zenneto.response.InfoTag;
import com.zenneto.scheme.SchemeNews;
import com.zenneto.share.ShareData;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseCommentListActivity;
import com.zenneto.ui.databinding.ActivityDetailBinding;
import com.zenneto.ui.fragment.DetailFragment;
import com.zenneto.ui.fragment.DrawAdFragment;
import com.zenneto.ui.view.CommentListView;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.EffectLayout;
import com.zenneto.ui.view.EssenceConfirmDialog;
import com.zenneto.ui.view.GoldRewardTipDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.OperationItemInfo;
import com.zenneto.ui.view.OperationPopWin;
import com.zenneto.ui.view.SlideFrameLayout;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.OptionMenuUtils;
import com.zenneto.utils.TitleBarUtil;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.zenneto.video.mediavideo.JCVideoPlayer;
import com.zenneto.video.mediavideo.JCVideoPlayerManager;
import com.zenneto.viewModels.CommunityInfoViewModel;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.events.Action1;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailActivity extends BaseCommentListActivity implements View.OnClickListener {

    /**
     * Anchor view for the share/operation popup; it is set to slide_layout in init and passed to
     * OperationPopWin.show.
     */
    private View parentView;
    /**
     * The post being shown. initParams takes it from MsgInfoPipe by infoId, and setMsgInfo
     * replaces it. Menu builders, request builders and LiveData observers dereference it without a
     * null check, so they assume it has been set.
     */
    private MsgInfo msgInfo;
    /**
     * Author id handed in through showActionMore. It stays 0 until then, so isLoginedSelf is false
     * and the popup offers report instead of delete.
     */
    private long userId;
    private String infoId;

    /**
     * Option codes stored in OptionMenuItemInfo by the two moderator list builders and matched in
     * moderatorsOpMenuSelect. They are separate from the popup ids handled in moreMenuClick and
     * from the master codes 0 to 7 in masterOpMenuSelect.
     */
    private static final int MENU_ESSENCE = 0;// 精华
    private static final int MENU_BE_ESSENCE = 1;// 待定精华
    private static final int MENU_DELETE = 2;
    private static final int MENU_TAG_MANAGER = 3;
    private static final int MENU_MORE = 4;
    private static final int MENU_REMOVE_TAG = 5;
    private static final int MENU_DOWN = 6;

    /**
     * Request code for DeleteReasonActivity; onActivityResult matches it to start a moderator
     * deletion with the typed reason.
     */
    private final int DEL_MSG_REQUEST_CODE = 1;
    private final int LOGIN_REQUEST_CODE = 3;
    private ImageButton backIb;
    private ImageButton btnMore;
    private ImageButton btnModeratorsOp;
    /**
     * Single progress dialog shared by delete, essence, pre-essence, down and status-check
     * requests. Each of those returns early while Utility.customDialogIsShowing reports it as
     * showing, so only one of them runs at a time.
     */
    private CustomProgressDialog dialog;
    private UserInfo userInfo;

    private TalkService talkService = new TalkService();
    /**
     * Admin permission object received in showActionModerators. Every super-moderator menu entry
     * passes it to OptionMenuUtils.addAdminMenu along with a code string.
     */
    private SqAdmin sqAdmin;
    /**
     * True while resetFragment has put a DrawAdFragment in place. onPause, onStop,
     * stopShareIvTimer and resetTitle behave differently for ads.
     */
    private boolean isDrawAd = false;

    /**
     * Created in init; setAnnouncement, setRecommend, setEssence and setHeadline return LiveData
     * that this activity observes.
     */
    private CommunityInfoViewModel viewModel;

    // 标题栏
    private boolean isTitleBarWhiteBg;
    private RelativeLayout videoTitleRl;
    /**
     * Created lazily on the first updateTitleBgForCommonInfo call.
     */
    private TitleBarUtil titleBarUtil;

    private ActivityDetailBinding binding;
    private ImageButton masterBtn;

    // 特效动画与开启请求是否已结束
    private boolean isEffectOpened;
    private boolean isAnimationEnd;

    private UserOperationService userOperationService;
    /**
     * Result of a successful effect-open request. It stays null when the response state is not 1,
     * and then effectEnd shows no reward dialog.
     */
    private EffectOpenResult effectOpenResult;

    //gift
    private boolean isGiftEffectPlaying;

    private ManagerOp managerOp;
    private TagDetail tagDetail;
    private ReportOp reportOp;
    private SlideFrameLayout silde_layout;
    /**
     * Ad id for page logging. The ad_id extra wins; msgInfo's ad id is used only when that extra
     * is 0 or less.
     */
    private long fromAdID;
    private String from;
    private String fromInfo;
    /**
     * Kept so onBackKey can call scheme.onBackKey. It is nulled when the scheme was handled in
     * onCreate.
     */
    private SchemeNews scheme;

    /**
     * Set true by showActionModerators or resetModeratorsStatus. No shown code sets it back to
     * false, so once true it stays true for this activity instance.
     */
    private boolean isModerators;// 是否小版主或超版

    private boolean isSuperModerators;// 是否超版

    /**
     * From the is_force_video_style extra. It makes the title black, the video style forced, the
     * continuous-play entry available, the slide tip shown and next-info switching allowed.
     */
    private boolean isForceVideoStyle;

    /**
     * From the community_id extra, 0 when absent. Only values above 0 reveal the master button and
     * add CircleId to logs.
     */
    private long communityId;

    /**
     * Found only when initVideoTipView actually shows the tip, so it can be null, which
     * switchToNextInfo checks.
     */
    private RelativeLayout slideTipRl;

    /**
     * The receiver is registered before the scheme check so that onDestroy, which unregisters it
     * unconditionally, never meets an unregistered receiver; Android throws
     * IllegalArgumentException in that case. When the scheme is handled, the method returns before
     * the layout is bound or init runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register();
        boolean isHandlerdScheme = handleSchemeData();
        if (isHandlerdScheme) {
            scheme = null;
            return;
        }
        initParams();
        // Binding must exist before init, because init calls findViewById on this layout and hands
        // binding.effectLayout the activity.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail);
        this.init(savedInstanceState);
        new ConfigDataEntries().timingCheckConfig();
    }

    /**
     * Video and ad fragments have their players released when the screen leaves the foreground;
     * plain text detail keeps its player state.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isDrawAd || isVideoDetailStyle()) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stops the fragment's share timer only when the app is still in the foreground, meaning
     * another screen of the app covered this one, and no ad is showing.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (!MyApplication.getInstance().isAppOnBackground() && !isDrawAd) {
            stopShareIvTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Back is always consumed here. When JCVideoPlayer.backPress returns true the player handled
     * it; otherwise onBackKey clears fullscreen, notifies the scheme and finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isPlay = JCVideoPlayer.backPress();
            if (!isPlay) {
                onBackKey();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads navigation extras into fields. reload calls it again after rewriting the intent, so
     * every value here must come only from the intent or from MsgInfoPipe. For example, with no
     * ad_id extra fromAdID starts at 0, and if msgInfo is cached it takes msgInfo.getAdId().
     */
    private void initParams() {
        infoId = Utility.getInfoId(getIntent());
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        fromInfo = intent.getStringExtra("from_info");
        fromAdID = intent.getLongExtra("ad_id", 0);

        msgInfo = MsgInfoPipe.getInstance().get(infoId);
        if (msgInfo != null && fromAdID <= 0) {
            fromAdID = msgInfo.getAdId();
        }

        communityId = intent.getLongExtra("community_id", 0);

        isForceVideoStyle = intent.getBooleanExtra("is_force_video_style", false);
    }

    /**
     * The more button stays hidden until showActionMore. setWhiteBgTitleBar can run only after all
     * four buttons are found, because it restyles each of them. The forced video style then
     * overrides the white background with black.
     */
    private void buildTitle() {
        initTitleBack();

        btnModeratorsOp = (ImageButton) findViewById(R.id.title_btn1);
        btnModeratorsOp.setOnClickListener(this);
        btnMore = (ImageButton) findViewById(R.id.title_btn2);
        btnMore.setOnClickListener(this);
        btnMore.setVisibility(View.GONE);

        videoTitleRl = (RelativeLayout) findViewById(R.id.videoTitleRl);
        backIb = (ImageButton) findViewById(R.id.title_back);

        masterBtn = (ImageButton) findViewById(R.id.masterBtn);
        masterBtn.setOnClickListener(this);

        setWhiteBgTitleBar();

        if (isForceVideoStyle) {
            videoTitleRl.setBackgroundResource(R.color.black);
        }
    }

    /**
     * Switches every title button to its white icon with no background, and makes the bar
     * transparent for content behind it.
     */
    public void setTransparentBgTitleBar() {
        isTitleBarWhiteBg = false;
        btnModeratorsOp.setImageResource(R.drawable.btn_moderators_op_white);
        btnModeratorsOp.setBackground(null);
        btnMore.setImageResource(R.drawable.ic_action_more_white);
        btnMore.setBackground(null);
        backIb.setImageResource(R.drawable.ic_action_back_white);
        backIb.setBackground(null);

        videoTitleRl.setBackgroundResource(R.color.transparent);

        masterBtn.setImageResource(R.drawable.ic_action_master_op_white);
        masterBtn.setBackground(null);
    }

    /**
     * White icons-on-white style; setWhiteBgTitleWithDivide differs only in using the ab_title_bg
     * drawable as the bar background.
     */
    public void setWhiteBgTitleBar() {
        setWhiteBgTitleCommon();

        videoTitleRl.setBackgroundResource(R.color.white);
    }

    public void setWhiteBgTitleWithDivide() {
        setWhiteBgTitleCommon();

        videoTitleRl.setBackgroundResource(R.drawable.ab_title_bg);
    }

    /**
     * Shared by both white styles: it sets the flag and gives each button its dark icon and the
     * ab_button_selector background.
     */
    private void setWhiteBgTitleCommon() {
        isTitleBarWhiteBg = true;
        btnModeratorsOp.setImageResource(R.drawable.ic_action_moderators_op);
        btnModeratorsOp.setBackgroundResource(R.drawable.ab_button_selector);
        btnMore.setImageResource(R.drawable.ic_action_more);
        btnMore.setBackgroundResource(R.drawable.ab_button_selector);
        backIb.setImageResource(R.drawable.ic_action_back);
        backIb.setBackgroundResource(R.drawable.ab_button_selector);

        masterBtn.setImageResource(R.drawable.ic_action_master_op);
        masterBtn.setBackgroundResource(R.drawable.ab_button_selector);
    }

    public View getVideoTitleRl() {
        return videoTitleRl;
    }

    /**
     * Returns quietly when the layout has no title_back. Otherwise the click goes through
     * onBackKey, so fullscreen is cleared and the scheme callback runs, just as for the hardware
     * back key.
     */
    @Override
    protected void initTitleBack() {
        ImageButton backButton = (ImageButton) findViewById(R.id.title_back);
        if (backButton == null) {
            return;
        }
        // 点击
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKey();
            }
        });
    }

    /**
     * buildTitle runs first because later steps and callbacks touch the title buttons. The
     * fragment is added only on a fresh start; after recreation the fragment manager restores it,
     * and adding it again would create a duplicate.
     */
    private void init(Bundle savedInstanceState) {
        parentView = findViewById(R.id.slide_layout);

        buildTitle();

        if (savedInstanceState == null) {
            initFragments();
        }

        userInfo = new UserInfo(this.getBaseContext());

        reportOp = new ReportOp(this);
        managerOp = new ManagerOp(this);

        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), CommunityInfoViewModel.class);

        initVideoTipView();

        binding.effectLayout.setActivity(this);
    }

    /**
     * executePendingTransactions attaches the fragment at once, so later getDetailFragment calls
     * find it by tag instead of building a new one.
     */
    private void initFragments() {
        DetailFragment fragment = this.getDetailFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.slide_layout, fragment, DetailFragment.class.getName());
        }
        if (transaction.isEmpty() == false) {
            transaction.commit();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Looks up the fragment by its class-name tag. The instanceof check matters because
     * resetFragment registers a DrawAdFragment under this same tag. In that case, or when nothing
     * is found, a new DetailFragment built from the intent extras is returned without being added.
     */
    private DetailFragment getDetailFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DetailFragment.class.getName());
        if (fragment == null || !(fragment instanceof DetailFragment)) {
            fragment = new DetailFragment();
            fragment.setArguments(getIntent().getExtras());
        }

        return (DetailFragment) fragment;
    }

    /**
     * True only when a user is logged in and that id equals the author id from showActionMore.
     */
    private boolean isLoginedSelf() {
        if (userInfo.hasLogined() && userInfo.getUserId() == userId) {
            return true;
        }

        return false;
    }

    /**
     * Runs asynchronously in the sqAdmin callback. A super moderator gets the button at once.
     * Otherwise, a post with an empty tag key gets nothing, and any other post shows the button
     * only if resetModeratorsStatus has already found the user among the tag's moderators. Because
     * resetModeratorsStatus also shows the button, the result does not depend on which of the two
     * finishes first.
     */
    public void showActionModerators() {
        PersonalInfo.getInstance().getSqAdmin(new Action1<SqAdmin>() {
            @Override
            public void call(SqAdmin sqAdmin) {
                DetailActivity.this.sqAdmin = sqAdmin;

                isSuperModerators = PersonalInfo.getInstance().isSuperModerator(DetailActivity.this.sqAdmin);

                if (isSuperModerator()) {
                    isModerators = true;
                    showModeratorsOpButton();
                    return;
                }

                // 获取版主状态
                String tagKey = msgInfo.getTagKey();
                if (tagKey == null || tagKey.length() < 1) {
                    return;
                }

                if (isModerators) {
                    showModeratorsOpButton();
                }
            }
        });

    }

    /**
     * Stores the author id that isLoginedSelf needs and reveals the more button.
     */
    public void showActionMore(long userId) {
        this.userId = userId;
        btnMore.setVisibility(View.VISIBLE);
    }

    /**
     * A tag key starts the moderator check through setTagDetail. The master button appears only
     * for a community post when the is_community_master flag read by getBooleanBundle is true.
     */
    public void setMsgInfo(MsgInfo msgInfo) {
        this.msgInfo = msgInfo;

        // 获取版主状态
        if (this.msgInfo.getTagKey() != null) {
            setTagDetail();
        }

        // 圈主可以进行操作
        if (communityId > 0 && getBooleanBundle("is_community_master")) {
            masterBtn.setVisibility(View.VISIBLE);
        }
    }

    private void startContactEditorActivity() {
        ActivityJump.startContactEditorActivity(DetailActivity.this, infoId);
    }

    /**
     * isByModerator chooses between the moderator and the author delete endpoint; both share one
     * listener. The cached post is removed from PostCacheUtils right after the request is sent,
     * before any response arrives.
     */
    private void deleteMsg(boolean isByModerator, String delReason) {
        if (Utility.customDialogIsShowing(dialog))
            return;

        showLoadingDialog(R.string.moderators_commit_tip);

        DelMsgRequest delMsgRequest = getDelMsgRequest(delReason);
        OnSuccessfulListener<IntegerResultResponse> listener = new OnSuccessfulListener<IntegerResultResponse>() {

            @Override
            public void onSuccessful(IntegerResultResponse response, DataType dataType, Object... objects) {
                if (isActivityDestroy()) return;

                deleteMsgOnSuccess(response);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if (isActivityDestroy()) return;

                dismissDialog();
                ToastErrorUtil.showRequestErrorToast(errorType, R.string.delete_failed);
            }
        };

        if (isByModerator) {
            talkService.deleteMsgInfoByModerator(delMsgRequest, listener);
        } else {
            talkService.deleteMsgInfo(delMsgRequest, listener);
        }

        PostCacheUtils.deleteInTx(msgInfo.getId());
    }

    /**
     * State 1 means deleted: the broadcast and three bus events let other screens drop the post
     * before this one finishes. State 100 with result -20 opens the contact editor instead. Any
     * other response shows the server message or the generic failure text.
     */
    private void deleteMsgOnSuccess(IntegerResultResponse response) {
        dismissDialog();
        if (1 == response.getState()) {
            sendBroadCast();
            EBus.getInstance().post("ch_posts_delete_info", infoId);
            EBus.getInstance().post("ch_remove_post_in_list", PostListType.none, infoId, "");
            // 删除推荐页的信息
            EBus.getInstance().post("ch_remove_community_info", infoId);
            finish();
        } else if (100 == response.getState() && -20 == response.getResult()) {
            startContactEditorActivity();
        } else {
            showErrorMessage(response.getMessage(), R.string.delete_failed);
        }
    }

    /**
     * Any exception from dismiss is swallowed; dialog is still null if no loading dialog has been
     * shown yet.
     */
    private void dismissDialog() {
        try {
            dialog.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Prefers the server's message and falls back to the given resource when the message is null
     * or empty.
     */
    private void showErrorMessage(String message, int defaultMessage) {
        if (TextUtils.isEmpty(message) == false) {
            showToast(message);
        } else {
            showToast(defaultMessage);
        }
    }

    /**
     * A super moderator acts on the post's own site, while everyone else uses the cached site
     * setting. For example, a super moderator viewing a post from another site sends that post's
     * site id.
     */
    private int getSiteId() {
        if (isSuperModerator()) {
            return msgInfo.getSiteID();
        }

        return SettingCacheUtils.getSiteId();
    }

    private DelMsgRequest getDelMsgRequest(String delReason) {
        DelMsgRequest delMsgRequest = new DelMsgRequest();
        delMsgRequest.setInfoId(msgInfo.getId());
        delMsgRequest.setSiteId(getSiteId());
        delMsgRequest.setDelReason(delReason);

        return delMsgRequest;
    }

    /**
     * preEssenceInfo reuses this builder and passes its pre-essence flag as isAddEssence.
     */
    private EssenceRequest getEssenceRequest(boolean isAddEssence) {
        EssenceRequest essenceRequest = new EssenceRequest();
        essenceRequest.setInfoId(msgInfo.getId());
        essenceRequest.setSiteId(getSiteId());
        essenceRequest.setIsAddEssence(isAddEssence);

        return essenceRequest;
    }

    /**
     * Sends the deleted post's id as the info_id extra.
     */
    private void sendBroadCast() {
        Intent intent = new Intent();
        intent.putExtra("info_id", infoId);
        sendBroadcast(intent);
    }

    /**
     * Listens only for CONNECTIVITY_ACTION; onDestroy unregisters it.
     */
    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        registerReceiver(receiver, filter);
    }

    /**
     * 监听广播接收
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity changes are forwarded to JCVideoPlayerManager so the player can react
            // to a network switch.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // 处理网络变化情况
                networkChange();
            }
        }
    };

    /**
     * On the login_user_state bus event, the fragment refreshes its own login-dependent state.
     */
    @SubscribeEBus(receiveKey = "login_user_state")
    public void onEventLogin() {
        getDetailFragment().login();
    }

    private void networkChange() {
        JCVideoPlayerManager.networkChange();
    }

    /**
     * Opens the popup with default items; click type "2" marks this entry point in share logs,
     * while showMorePop uses "1".
     */
    public void showPopMenu() {
        showOperationPopWin(null, "2");
    }

    /**
     * A null or empty list falls back to OperationPopWin's default constructor. The share link is
     * computed before showing, so msgInfo must be set. Every share or copy logs twice, once per
     * analytics helper, tagged with the same clickType.
     */
    private void showOperationPopWin(ArrayList<OperationItemInfo> list, final String clickType) {
        OperationPopWin operationPopWin;
        if (list != null && list.size() >= 1) {
            operationPopWin = new OperationPopWin(this, list);
        } else {
            operationPopWin = new OperationPopWin(this);
        }

        operationPopWin.setCopyLinkUrl(getShareTitleURL());

        operationPopWin.setItemClickListener(new OperationPopWin.ItemClickListener() {
            @Override
            public void itemClick(String sendTo) {
                share(sendTo, clickType);
                aLiYunStatisticsShare(sendTo);
                aliLogShare(sendTo, clickType);
            }

            @Override
            public void copyLink(String content) {
                showToast(content);
                String copyType = "copy";
                aLiYunStatisticsShare(copyType);
                aliLogShare(copyType, clickType);
            }

            @Override
            public void menuClick(int menu) {
                moreMenuClick(menu);
            }
        });
        operationPopWin.show(parentView);
    }

    /**
     * ShareData builds the ShareInfo for the chosen channel with the same URL parameters as the
     * copy link. Success is logged only from the share callback, while aliLogShare logs the
     * attempt.
     */
    private void share(String sendTo, String clickType) {
        if (msgInfo == null)
            return;

        ShareData shareData = new ShareData(this);
        ShareInfo shareInfo = shareData.getShareInfo(sendTo, msgInfo, getShareTitleUrlParam());

        ShareAuthManager.getInstance().share(this, shareInfo, new OnAuthShareSuccessCall() {
            @Override
            public void onShareCuccess(String socailShare, SocailAuthResult result, boolean isCheckReward) {
                aliLogInfoShareSuccess(sendTo, clickType);
            }
        });
    }

    /**
     * objectId is "Video" for video-style detail and null otherwise.
     */
    private void aliLogInfoShareSuccess(String channel, String clickType) {
        String objectId = null;
        if (isVideoDetailStyle()) {
            objectId = "Video";
        }

        AliLogUtil.aliLogShareEvent("ContentDetail", "ShareSuccess", channel, this.infoId, objectId, clickType);
    }

    /**
     * URL path is "/shuo/detail/" followed by the post id, plus the from, from-data and uid
     * parameters.
     */
    private String getShareTitleURL() {
        return ShareAuthManager.getInstance().getContentShareUrl("/shuo/detail/" + msgInfo.getId(),
                getShareTitleUrlParam());
    }

    private ShareUrlParam getShareTitleUrlParam() {
        ShareUrlParam param = new ShareUrlParam();
        param.setFrom(from);
        param.setFromData(fromInfo);
        param.setUid(userInfo.getUserId());

        return param;
    }

    /**
     * title_btn1 is the moderator button and title_btn2 the more button. The master button also
     * logs a Setting event under the current community id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn1:// 管理员操作
                showModeratorsOpDialog();
                break;
            case R.id.title_btn2:
                showMorePop();
                aliLogShareClick();
                break;
            case R.id.masterBtn:
                showMasterOpDialog();
                this.aliLogCommunityEvent(communityId, EventNames.Setting.name());
                break;
            default:
                break;
        }
    }

    private void aliLogShareClick() {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("InfoId", infoId);
        AliLogHelper.getInstance().customEvent("ContentDetail", "ShareClick", aliLogParams);
    }

    private boolean isSuperModerator() {
        return isSuperModerators;
    }

    /**
     * False until tag detail has loaded; this hides the remove-from-forum entry until then.
     */
    private boolean isGroupTag() {
        boolean result = false;
        if (tagDetail != null) {
            result = tagDetail.getIsGroupTag();
        }

        return result;
    }

    /**
     * For an ordinary moderator, the essence entry toggles its label on MODERATORESSENCE, and
     * remove-from-forum is added only for group tags. For example, a non-essence post under a
     * group tag gives [add essence, remove from forum].
     */
    private ArrayList<OptionMenuItemInfo> createCommonModeratorOpList() {
        ArrayList<OptionMenuItemInfo> moderatorsOpList = new ArrayList<OptionMenuItemInfo>();

        if (isModeratorsEssence()) {
            OptionMenuUtils.addMenu(moderatorsOpList, MENU_ESSENCE,
                    R.string.moderators_not_essence);
        } else {
            OptionMenuUtils.addMenu(moderatorsOpList, MENU_ESSENCE,
                    R.string.moderators_add_essence);
        }

        if (isGroupTag()) {
            OptionMenuUtils.addMenu(moderatorsOpList, MENU_REMOVE_TAG,
                    R.string.moderators_remove_from_forum);
        }

        return moderatorsOpList;
    }

    /**
     * Every entry goes through addAdminMenu with sqAdmin and a code string. The essence-state
     * branches rely on the MENU_ESSENCE entry added first sitting at index 0: preliminary posts
     * get undo instead of pre-essence, moderator essence relabels it as cancel, and admin essence
     * removes it.
     */
    private ArrayList<OptionMenuItemInfo> createSuperModeratorOpList() {
        ArrayList<OptionMenuItemInfo> managerOpList = new ArrayList<OptionMenuItemInfo>();

        int essenceType = msgInfo.getEssence();

        OptionMenuUtils.addAdminMenu(managerOpList, DetailActivity.MENU_ESSENCE,
                R.string.moderators_add_essence, this.sqAdmin, "1001");

        if (essenceType < EssenceType.PRELIMINARYESSENCE.getType()) {
            OptionMenuUtils.addAdminMenu(managerOpList, DetailActivity.MENU_BE_ESSENCE,
                    R.string.moderators_pre_essence, this.sqAdmin, "1002");
        } else if (essenceType == EssenceType.PRELIMINARYESSENCE.getType()) {
            OptionMenuUtils.addAdminMenu(managerOpList, DetailActivity.MENU_BE_ESSENCE,
                    R.string.moderators_undo_pre_essence, this.sqAdmin, "1002");
        } else if (essenceType == EssenceType.MODERATORESSENCE.getType()) {
            managerOpList.get(0).setItemContent(getResources().getString(R.string.moderators_not_essence));
        } else if (essenceType == EssenceType.ADMINESSENCE.getType()) {
            managerOpList.remove(0);
        }

        OptionMenuUtils.addAdminMenu(managerOpList, DetailActivity.MENU_DELETE, R.string.delete, this.sqAdmin,
                "1003");
        OptionMenuUtils.addAdminMenu(managerOpList, DetailActivity.MENU_TAG_MANAGER,
                R.string.moderators_tag_manager, this.sqAdmin, "1004");
        OptionMenuUtils.addAdminMenu(managerOpList, DetailActivity.MENU_DOWN,
                R.string.moderators_down, this.sqAdmin, "1008");
        OptionMenuUtils.addAdminMenu(managerOpList, DetailActivity.MENU_MORE, R.string.more_operation,
                this.sqAdmin, "1005");

        return managerOpList;
    }

    /**
     * Title and message follow the current state; essenceListener recomputes that state at click
     * time to decide whether to add or cancel.
     */
    private void showEssenceDialog() {
        int titleId;
        int contentId;

        if (isModeratorsEssence()) {
            titleId = R.string.moderators_not_essence;
            contentId = R.string.moderators_cancel_essence_content;
        } else {
            titleId = R.string.moderators_add_essence;
            contentId = R.string.moderators_essence_content;
        }

        showCommitDialog(getResources().getString(contentId), titleId, essenceListener);
    }

    /**
     * The tick box result is sent as the lock-delete flag of the pre-essence request.
     */
    private void showPreEssenceDialog() {
        EssenceConfirmDialog.Builder builder = new EssenceConfirmDialog.Builder(this);
        builder.setTitle(R.string.moderators_pre_essence_dialog_title);
        builder.setTickContent(R.string.moderators_pre_essence_dialog_tick_content);
        builder.setLeftButton(R.string.cancel, new EssenceConfirmDialog.OnClickListener() {
            @Override
            public void onClick(EssenceConfirmDialog dialog, boolean isTickChecked) {
                dialog.dismiss();
            }
        });
        builder.setRightButton(R.string.ok, new EssenceConfirmDialog.OnClickListener() {
            @Override
            public void onClick(EssenceConfirmDialog dialog, boolean isTickChecked) {
                dialog.dismiss();
                preEssenceInfo(true, isTickChecked);
            }
        });
        builder.create().show();
    }

    /**
     * Dispatches on the stored option code, not the row position, because the lists vary by role
     * and post state. An already preliminary post is un-marked straight away, while marking one
     * asks for confirmation first.
     */
    private void moderatorsOpMenuSelect(ArrayList<OptionMenuItemInfo> moderatorsOpList, int which) {
        switch (moderatorsOpList.get(which).getItemOption()) {
            case MENU_ESSENCE:
                showEssenceDialog();
                break;
            case MENU_BE_ESSENCE:
                if (isBeEssence()) {
                    preEssenceInfo(false, false);
                } else {
                    showPreEssenceDialog();
                }
                break;
            case MENU_TAG_MANAGER:
                managerOpTag();
                break;
            case MENU_MORE:
                managerOp();
                break;
            case MENU_DELETE:
                showDelReasonMenu();
                break;
            case MENU_REMOVE_TAG:
                showRemoveTagConfirmDialog();
                break;
            case MENU_DOWN:
                showDownConfirmDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The list built here is the same object the click listener indexes, so the row index always
     * matches the label shown.
     */
    private void showModeratorsOpDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        ArrayList<OptionMenuItemInfo> moderatorsOpList;

        if (isSuperModerator()) {
            builder.setTitle(R.string.manager_op);
            moderatorsOpList = createSuperModeratorOpList();
        } else {
            builder.setTitle(R.string.moderators_op);
            moderatorsOpList = createCommonModeratorOpList();
        }

        builder.setSingleChoiceItems(OptionMenuUtils.transformToArray(moderatorsOpList),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        moderatorsOpMenuSelect(moderatorsOpList, which);
                    }
                });
        builder.create().show();
    }

    private void managerOpTag() {
        managerOp.manageOpMsgTag(msgInfo);
    }

    private void managerOp() {
        managerOp.managerOpMsg(msgInfo);
    }

    /**
     * Generic confirm dialog: the caller supplies message, positive label and action, and cancel
     * just dismisses.
     */
    private void showCommitDialog(String content, int positiveButton, DialogInterface.OnClickListener positiveListener) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(content);
        builder.setPositiveButton(positiveButton, positiveListener);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private boolean isModeratorsEssence() {
        int essenceType = msgInfo.getEssence();
        if (essenceType == EssenceType.MODERATORESSENCE.getType()) {
            return true;
        }

        return false;
    }

    private boolean isBeEssence() {
        int essenceType = msgInfo.getEssence();
        if (essenceType == EssenceType.PRELIMINARYESSENCE.getType()) {
            return true;
        }
        return false;
    }

    /**
     * On state 1, msgInfo's essence value is updated locally so the next menu build shows the new
     * state. Failures show the server message, or the add/cancel failure text when none is given.
     */
    private void essenceSuccess(boolean isAddEssence, IntegerResultResponse dataEntity) {
        if (1 == dataEntity.getState()) {
            if (isAddEssence) {
                msgInfo.setEssence(EssenceType.MODERATORESSENCE.getType());
                showToast(R.string.moderators_add_essence_success);
            } else {
                msgInfo.setEssence(EssenceType.DEFAULT.getType());
                showToast(R.string.moderators_cancel_essence_success);
            }
        } else {
            if (dataEntity.getMessage() != null && dataEntity.getMessage().length() > 0) {
                showToast(dataEntity.getMessage());
            } else {
                showEssenceFailToast(isAddEssence);
            }
        }
    }

    private void showEssenceFailToast(boolean isAddEssence) {
        int toastId;
        if (isAddEssence) {
            toastId = R.string.moderators_add_essence_fail;
        } else {
            toastId = R.string.moderators_cancel_essence_fail;
        }
        showToast(toastId);
    }

    /**
     * The loading dialog is dismissed in onCompleted rather than in each branch; onError only
     * shows a failure toast chosen by the direction of the change.
     */
    public void essenceInfo(final boolean isAddEssence) {
        if (Utility.customDialogIsShowing(dialog))
            return;

        showLoadingDialog(R.string.moderators_commit_tip);

        talkService.postSetEssenceInfo(getEssenceRequest(isAddEssence), new OnSuccessfulListener<IntegerResultResponse>() {
            @Override
            public void onSuccessful(IntegerResultResponse integerResultResponse, DataType dataType, Object... objects) {
                if (isActivityDestroy()) return;

                essenceSuccess(isAddEssence, integerResultResponse);
            }

            @Override
            public void onCompleted(Object... objects) {
                if (isActivityDestroy()) return;

                dismissDialog();
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if (isActivityDestroy()) return;

                int failId = isAddEssence ? R.string.moderators_add_essence_fail : R.string.moderators_cancel_essence_fail;
                ToastErrorUtil.showRequestErrorToast(errorType, failId);
            }
        });
    }

    /**
     * The dialog is created once and reused, and only its text changes between requests.
     */
    private void showLoadingDialog(int msg) {
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
        }
        dialog.setTextTip(msg);
        dialog.show();
    }

    /**
     * Author deletion path: it uses the non-moderator endpoint with no reason.
     */
    private DialogInterface.OnClickListener deleteMsgListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int arg1) {
            dialog.dismiss();
            deleteMsg(false, null);
        }
    };

    private DialogInterface.OnClickListener essenceListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int arg1) {
            dialog.dismiss();
            essenceInfo(!isModeratorsEssence());
        }
    };

    /**
     * The numeric ids here are the codes moreMenuClick switches on. Favourite and text-size labels
     * come from the fragment's current state, the author sees delete while others see report, and
     * the continuous-play toggle is offered only in forced video style.
     */
    private ArrayList<OperationItemInfo> getMenus() {
        ArrayList<OperationItemInfo> menuList = new ArrayList<OperationItemInfo>();

        int textId;
        int iconId;
        if (isFaved()) {
            textId = R.string.detail_cancel_fav;
            iconId = R.drawable.ic_op_cancel_fav;
        } else {
            textId = R.string.detail_fav;
            iconId = R.drawable.ic_op_fav;
        }
        menuList.add(new OperationItemInfo(iconId, textId, 2));

        textId = getDetailFragment().isLargeTextSize() ? R.string.detail_normal_textsize
                : R.string.detail_larger_textsize;
        menuList.add(new OperationItemInfo(R.drawable.ic_op_font_size, textId, 3));

        if (isLoginedSelf()) {
            menuList.add(new OperationItemInfo(R.drawable.ic_op_del, R.string.delete, 5));
        } else {
            menuList.add(new OperationItemInfo(R.drawable.ic_op_report, R.string.msg_menu_report, 4));
        }

        if (isForceVideoStyle) {
            if (ChInfoManager.INSTANCE.isPlayContinuously()) {
                menuList.add(new OperationItemInfo(R.drawable.ic_op_play_continuously_off,
                        R.string.detail_play_continuously_off, 11));
            } else {
                menuList.add(new OperationItemInfo(R.drawable.ic_op_play_continuously_on,
                        R.string.detail_play_continuously_on, 11));
            }
        }

        return menuList;
    }

    private void showMorePop() {
        showOperationPopWin(getMenus(), "1");
    }

    /**
     * Delete (5) first asks the server whether the post may be deleted, through checkInfoStatus.
     * Code 11 flips the stored continuous-play preference.
     */
    private void moreMenuClick(int menu) {
        switch (menu) {
            case 2:
                getDetailFragment().favMsg();
                break;
            case 3:
                getDetailFragment().changeWebTextSize();
                break;
            case 4:
                reportMsg();
                break;
            case 5:
                checkInfoStatus();
                break;
            case 11:
                boolean isPlay = ChInfoManager.INSTANCE.isPlayContinuously();
                ChInfoManager.INSTANCE.savePlayContinuously(!isPlay);
                break;
            default:
                break;
        }
    }

    /**
     * 举报内容
     */
    private void reportMsg() {
        // Guests are sent to login and the report is not filed.
        if (!userInfo.hasLogined()) {
            LoginManager.getInstance().login(this);
            return;
        }
        reportOp.reportMsgInfo(msgInfo);
    }

    /**
     * Reasons come from the del_reason array. The row at index 5 opens DeleteReasonActivity for a
     * typed reason, which returns through onActivityResult; any other row deletes at once with its
     * text.
     */
    private void showDelReasonMenu() {
        final String[] reason = getResources().getStringArray(R.array.del_reason);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setTitle(R.string.moderators_select_del_reason);
        builder.setSingleChoiceItems(reason,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which != 5) {
                            deleteMsg(true, reason[which]);
                            return;
                        }

                        Intent intent = new Intent(DetailActivity.this, DeleteReasonActivity.class);
                        DetailActivity.this.startActivityForResult(intent, DEL_MSG_REQUEST_CODE);
                        ActivityJump.startActivityFromBottom(DetailActivity.this);
                    }
                });
        builder.create().show();
    }

    /**
     * Cancelled or failed results are ignored; a RESULT_OK from the reason screen is expected to
     * carry del_reason.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case DEL_MSG_REQUEST_CODE:
                String delReason = data.getStringExtra("del_reason");
                deleteMsg(true, delReason);
                break;
            default:
                break;
        }
    }

    /**
     * The comment, image and contact callbacks from the base class are forwarded to the detail
     * fragment, which owns the comment input.
     */
    @Override
    protected void delComment(long commentId, String contactName) {
        this.getDetailFragment().deleteComment(commentId, contactName);
    }

    @Override
    protected void addImage(ArrayList<ImageSelInfo> imageSelInfos) {
        this.getDetailFragment().addImage(imageSelInfos);
    }

    /**
     * 处理 scheme 的数据
     */
    private boolean handleSchemeData() {
        // The SchemeNews instance is kept even when the scheme is not handled, so onBackKey can
        // still notify it.
        scheme = new SchemeNews(this);
        return scheme.handleScheme(getIntent());
    }

    /**
     * Clears FLAG_FULLSCREEN so a player in fullscreen does not leave the next screen fullscreen,
     * then lets the scheme react before finishing.
     */
    private void onBackKey() {
        // 取消全屏
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        if (scheme != null) {
            scheme.onBackKey();
        }

        finish();
    }

    private boolean isRewardType() {
        int operateType = msgInfo.getOperateType();
        if (operateType == 1) {
            return true;
        }

        return false;
    }

    /**
     * Essence codes 3 and 6, named locally as moderator and admin essence, count as essence; every
     * other value does not.
     */
    private boolean isEssence() {
        int essenceType = msgInfo.getEssence();
        int moderatorEssence = 3;
        int adminEssence = 6;
        if (essenceType == moderatorEssence || essenceType == adminEssence) {
            return true;
        }

        return false;
    }

    /**
     * Page properties for the statistics helper; the tag, source and content-type helpers each add
     * a key only when they have data.
     */
    @Override
    protected void aLiYunPageProperties() {
        final String KEY_INFO_ID = "InfoId";
        Map<String, String> properties = new HashMap<String, String>();
        properties.put(KEY_INFO_ID, infoId);
        putTagProperty(properties);
        putFromInfoProperty(properties);
        putContentTypeProperty(properties);
        AliyunStatisticsUtil.getInstance().aLiYunPageProperties(properties);
    }

    private void putContentTypeProperty(Map<String, String> properties) {
        final String KEY_CONTENT_TYPE = "ContentType";
        final String CONTENT_TYPE_VIDEO = "Video";
        if (msgInfo != null && msgInfo.getVideoInfo() != null) {
            properties.put(KEY_CONTENT_TYPE, CONTENT_TYPE_VIDEO);
        }
    }

    private void putFromInfoProperty(Map<String, String> properties) {
        final String KEY_FROM = "From";
        if (from != null) {
            properties.put(KEY_FROM, from);
        }

        //添加参数
        final String KEY_FROM_INFO = "FromData";
        if (fromInfo != null) {
            properties.put(KEY_FROM_INFO, fromInfo);
        }
    }

    /**
     * Joins the keys of the post's tags with "&" and drops the trailing separator. For example,
     * keys "a" and "b" give "a&b". No Tags key is written when the list is null or empty.
     */
    private void putTagProperty(Map<String, String> properties) {
        final String KEY_TAGS = "Tags";
        if (msgInfo != null) {
            List<InfoTag> tagList = msgInfo.getTagList();
            if (tagList != null && tagList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (InfoTag infoTag : tagList) {
                    sb.append(infoTag.getKey()).append("&");
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                properties.put(KEY_TAGS, sb.toString());
            }
        }
    }

    /**
     * Stored in the base class field so effectEnd can append an effect comment to the list.
     */
    public void setCommentListView(CommentListView commentListView) {
        this.commentListView = commentListView;
    }

    /**
     * 阿里分析统计分享渠道
     */
    private void aLiYunStatisticsShare(String ShareChannelType) {
        Map<String, String> myproperties = new HashMap<String, String>();
        myproperties.put("InfoId", infoId);

        if (isVideoDetailStyle()) {
            myproperties.put("ContentType", "Video");
            AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("VideoShare", this.getClass().getSimpleName(), myproperties);
        } else {
            String WX = "wx";
            String WXFRIENDS = "wxcircle";
            String QQFRIENDS = "qq";
            String QZONE = "qzone";
            String SMS = "msg";
            String COPY = "copy";
            String EMPTY = "";

            if (ShareChannelType.equals(COPY)) {
                myproperties.put("ShareChannel", COPY);

            } else if (ShareChannelType.equals(Wechat.NAME)) {
                myproperties.put("ShareChannel", WX);


            } else if (ShareChannelType.equals(WechatMoments.NAME)) {
                myproperties.put("ShareChannel", WXFRIENDS);


            } else if (ShareChannelType.equals(QQ.NAME)) {
                myproperties.put("ShareChannel", QQFRIENDS);


            } else if (ShareChannelType.equals(QZone.NAME)) {
                myproperties.put("ShareChannel", QZONE);

            } else if (ShareChannelType.equals(ShortMessage.NAME)) {
                myproperties.put("ShareChannel", SMS);
            } else {
                myproperties.put("ShareChannel", EMPTY);
            }

            AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Share", "Detail", myproperties);
        }
    }


    private void aliLogShare(String sendTo, String clickType) {
        String objectId = null;
        if (isVideoDetailStyle()) {
            objectId = "Video";
        }

        AliLogUtil.aliLogShareEvent("ContentDetail", "Share", sendTo, this.infoId, objectId, clickType);
    }

    // *************** 处理版主状态 ***************//
    private void getTagDetailInfo() {
        TagRequestBase param = new TagRequestBase();
        param.setTagKey(msgInfo.getTagKey());
        param.setSiteId(SettingCacheUtils.getSiteId());

        talkService.requestTagDetailInfo(param, CallStatus.WeakCacheAccept,
                new OnSuccessfulListener<TagDetailResponse>() {
                    @Override
                    public void onSuccessful(TagDetailResponse tagDetail, DataType dataType, Object... objects) {
                        if (isActivityDestroy()) return;

                        getTagDetailInfoSuccess(tagDetail);
                    }
                });
    }

    private void getTagDetailInfoSuccess(TagDetailResponse response) {
        if (response == null || 1 != response.getState()) {
            return;
        }

        resetModeratorsStatus(response);
    }

    /**
     * First request, made with CallStatus.TakNetwork. Cached data with state 1 and a detail is
     * applied directly; any other cached result, and every non-cache result, triggers
     * getTagDetailInfo.
     */
    private void setTagDetail() {
        TagRequestBase param = new TagRequestBase();
        param.setTagKey(msgInfo.getTagKey());
        param.setSiteId(SettingCacheUtils.getSiteId());

        talkService.requestTagDetailInfo(param, CallStatus.TakNetwork,
                new OnSuccessfulListener<TagDetailResponse>() {
                    @Override
                    public void onSuccessful(TagDetailResponse tagDetail, DataType dataType, Object... objects) {
                        if (isActivityDestroy()) return;

                        if (dataType == DataType.CacheData) {
                            if (tagDetail.getState() == 1 && tagDetail.getTagDetail() != null) {
                                resetModeratorsStatus(tagDetail);
                            } else {
                                getTagDetailInfo();
                            }
                        } else {
                            getTagDetailInfo();
                        }
                    }
                });
    }

    /**
     * Stores the tag detail so isGroupTag and removeTags can use it. A super moderator is a
     * moderator at once. Otherwise, a post from a different site than the cached one is skipped,
     * and a match of the user's id in the tag's moderator list sets the flag.
     */
    private void resetModeratorsStatus(TagDetailResponse response) {
        tagDetail = response.getTagDetail();
        if (isSuperModerator()) {
            isModerators = true;
            return;
        }

        if (msgInfo.getSiteID() != SettingCacheUtils.getSiteId()) {
            return;
        }

        List<ActiveUserInfo> moderatorsList = response.getTagDetail().getModerators();
        if (moderatorsList != null) {
            long userId = userInfo.getUserId();
            for (ActiveUserInfo moderator : moderatorsList) {
                if (userId == moderator.getUserId()) {
                    isModerators = true;
                }
            }
        }

        if (isModerators) {
            showModeratorsOpButton();
        }
    }

    private boolean isFaved() {
        return this.getDetailFragment().isFaved();
    }

    @Override
    protected void contactsSelected(String userName) {
        this.getDetailFragment().insertContacts(userName);
    }

    /**
     * Posts a preliminary-essence change; isLockDelete comes from the confirm dialog's tick box
     * and is false when undoing.
     */
    public void preEssenceInfo(final boolean isPreEssence, boolean isLockDelete) {
        if (Utility.customDialogIsShowing(dialog))
            return;

        showLoadingDialog(R.string.moderators_commit_tip);

        EssenceRequest essenceRequest = getEssenceRequest(isPreEssence);
        essenceRequest.setLockDelete(isLockDelete);

        talkService.postSetPreEssenceInfo(essenceRequest, new OnSuccessfulListener<IntegerResultResponse>() {
            @Override
            public void onSuccessful(IntegerResultResponse integerResultResponse, DataType dataType, Object... objects) {
                if (isActivityDestroy()) return;

                preEssenceSuccess(isPreEssence, integerResultResponse);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if (isActivityDestroy()) return;

                int failId = isPreEssence ? R.string.moderators_pre_essence_failed
                        : R.string.moderators_undo_pre_essence_failed;
                ToastErrorUtil.showRequestErrorToast(errorType, failId);
            }

            @Override
            public void onCompleted(Object... objects) {
                if (isActivityDestroy()) return;

                dismissDialog();
            }
        });
    }

    /**
     * On state 1, msgInfo becomes PRELIMINARYESSENCE or DEFAULT so the menu and the
     * MENU_BE_ESSENCE dispatch see the new state.
     */
    private void preEssenceSuccess(boolean isPreEssence, IntegerResultResponse response) {
        if (1 == response.getState()) {
            if (isPreEssence) {
                msgInfo.setEssence(EssenceType.PRELIMINARYESSENCE.getType());
                showToast(R.string.moderators_pre_essence_success);
            } else {
                msgInfo.setEssence(EssenceType.DEFAULT.getType());
                showToast(R.string.moderators_undo_pre_essence);
            }
        } else {
            if (response.getMessage() != null && response.getMessage().length() > 0) {
                showToast(response.getMessage());
            } else {
                showPreEssenceFailToast(isPreEssence);
            }
        }
    }

    private void showPreEssenceFailToast(boolean isPreEssence) {
        int toastId;
        if (isPreEssence) {
            toastId = R.string.moderators_pre_essence_failed;
        } else {
            toastId = R.string.moderators_undo_pre_essence_failed;
        }
        showToast(toastId);
    }

    public boolean isTitleBarWhiteBg() {
        return isTitleBarWhiteBg;
    }

    /**
     * The forced flag answers without consulting the fragment.
     */
    public boolean isVideoDetailStyle() {
        if (isForceVideoStyle) return true;

        return this.getDetailFragment().isVideoDetailStyle();
    }

    /**
     * Unlike most dialogs here, the positive button starts the request before dismissing.
     */
    private void showRemoveTagConfirmDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(R.string.moderators_remove_confirm);
        builder.setPositiveButton(R.string.moderators_remove_from_forum,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeTags();
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void removeTagsOnSuccess(BaseBean response) {
        if (1 == response.getState()) {
            showToast(R.string.moderators_remove_success);
        } else {
            showToast(response.getMessage());
        }
    }

    /**
     * Reached only from MENU_REMOVE_TAG, which createCommonModeratorOpList adds only when
     * tagDetail is set, so the tag key used here is the one loaded by the moderator check.
     */
    private void removeTags() {
        RemoveTagsRequest request = new RemoveTagsRequest();
        request.setInfoId(msgInfo.getId());
        request.setSiteId(getSiteId());
        request.setTags(tagDetail.getKey());

        talkService.postRemoveInfoFromTag(request, new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean baseBean, DataType dataType, Object... objects) {
                if (isActivityDestroy()) return;

                removeTagsOnSuccess(baseBean);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if (isActivityDestroy()) return;

                ToastErrorUtil.showRequestErrorToast(errorType, R.string.moderators_remove_failed);
            }
        });
    }

    /**
     * The author's delete starts with this status check; checkInfoStatusSuccess then decides which
     * confirmation to show, if any.
     */
    private void checkInfoStatus() {
        if (Utility.customDialogIsShowing(dialog))
            return;
        showLoadingDialog(R.string.loading);

        talkService.requestCheckInfoStatusWhenDel(infoId, new OnSuccessfulListener<IntegerResultResponse>() {

            @Override
            public void onSuccessful(IntegerResultResponse integerResultResponse, DataType dataType, Object... objects) {
                if (isActivityDestroy()) return;

                dismissDialog();
                checkInfoStatusSuccess(integerResultResponse);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if (isActivityDestroy()) return;

                dismissDialog();
                showToast(R.string.network_error_pls_check);
            }
        });
    }

    /**
     * A null response or state 0 is reported as a network problem. With state 1: result 0 asks a
     * plain confirm, result 1 asks with the server message (or the sticky-post text when empty),
     * and result -1 shows the refusal. Other states or results show nothing.
     */
    private void checkInfoStatusSuccess(IntegerResultResponse response) {
        if (response == null || response.getState() == 0) {
            showToast(R.string.network_error_pls_check);
            return;
        }

        if (response.getState() == 1) {
            if (response.getResult() == 0) {//正常 // 1.状态正常：询问删除该内容？
                showCommitDialog(getResources().getString(R.string.detail_del_msg_confirm), R.string.delete, deleteMsgListener);
            } else if (response.getResult() == 1) {//置顶

                String message = response.getMessage();

                String content = TextUtils.isEmpty(message) ? getResources().getString(R.string.detail_del_stick_msg_confirm)
                        : message;
                showCommitDialog(content, R.string.delete, deleteMsgListener);
            } else if (response.getResult() == -1) {//不允许
                showErrorMessage(response.getMessage(), R.string.delete_failed);
            }
        }
    }

    /**
     * Page log arguments mirror aLiYunPageProperties; in addition, FromAdId is added only when
     * fromAdID is above 0.
     */
    @Override
    protected AliLogParams getPageEventArgs() {
        final String KEY_FROM = "From";
        final String KEY_FROM_INFO = "FromData";

        AliLogParams params = new AliLogParams();

        //必须填充参数
        final String KEY_INFO_ID = "InfoId";
        params.put(KEY_INFO_ID, infoId);

        putTagProperty(params);

        if (from != null) {
            params.put(KEY_FROM, from);
        }

        if (fromInfo != null) {
            params.put(KEY_FROM_INFO, fromInfo);
        }

        if (fromAdID > 0) {
            final String KEY_FROM_AD_ID = "FromAdId";
            params.put(KEY_FROM_AD_ID, fromAdID);
        }

        final String KEY_CONTENT_TYPE = "ContentType";
        final String CONTENT_TYPE_VIDEO = "Video";
        if (msgInfo != null && msgInfo.getVideoInfo() != null) {
            params.put(KEY_CONTENT_TYPE, CONTENT_TYPE_VIDEO);
        }

        return params;
    }

    /**
     * Same "&"-joined tag key as the Map overload, written into AliLogParams instead.
     */
    private void putTagProperty(AliLogParams params) {
        final String KEY_TAGS = "Tags";
        if (msgInfo != null) {
            List<InfoTag> tagList = msgInfo.getTagList();
            if (tagList != null && tagList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (InfoTag infoTag : tagList) {
                    sb.append(infoTag.getKey()).append("&");
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                params.put(KEY_TAGS, sb.toString());
            }
        }
    }

    /**
     * Showing and hiding check the current visibility first, so repeated calls just keep the same
     * state.
     */
    private void showModeratorsOpButton() {
        if (btnModeratorsOp.getVisibility() == View.GONE) {
            btnModeratorsOp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The master button is hidden here together with the moderator button, and
     * showModeratorsOpButtonByScrolled restores each under its own rule.
     */
    public void hideModeratorsOpButton() {
        if (btnModeratorsOp.getVisibility() == View.VISIBLE) {
            btnModeratorsOp.setVisibility(View.GONE);
        }
        masterBtn.setVisibility(View.GONE);
    }

    public void showModeratorsOpButtonByScrolled() {
        if (isModerators) {
            showModeratorsOpButton();
        }
        if (communityId > 0 && getBooleanBundle("is_community_master")) {
            masterBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ad pages have no detail fragment timer, so they return early.
     */
    private void stopShareIvTimer() {
        if (isDrawAd) {
            return;
        }
        getDetailFragment().stopShareIvTimer();
    }

    /**
     * 更新标题栏，显示通用信息
     *
     * @param scrollView
     */
    public void updateTitleBgForCommonInfo(View scrollView) {
        // TitleBarUtil is created on first use and then reused for each scroll update.
        if (titleBarUtil == null) {
            titleBarUtil = new TitleBarUtil();
        }

        titleBarUtil.scroll(scrollView, videoTitleRl);
    }

    @Override
    protected String getLogPageName() {
        return "ContentDetail";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    /**
     * The list is final and shared with the listener, so the index picked maps to the same option
     * code.
     */
    private void showMasterOpDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        final ArrayList<OptionMenuItemInfo> moderatorsOpList = createMasterOpList();
        final String[] options = OptionMenuUtils.transformToArray(moderatorsOpList);

        builder.setTitle(R.string.community_op_title);

        builder.setSingleChoiceItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                masterOpMenuSelect(moderatorsOpList, which);
            }
        });
        builder.create().show();
    }

    /**
     * Codes 0 to 7 are the ones createMasterOpList assigns. Set actions log a community event with
     * the current community id; cancel actions do not. Removal opens CommunityInfoRemoveActivity
     * with the post.
     */
    private void masterOpMenuSelect(ArrayList<OptionMenuItemInfo> moderatorsOpList, int which) {
        switch (moderatorsOpList.get(which).getItemOption()) {
            case 0:
                setAnnouncement(true, R.string.community_set_announcement_confirm);
                this.aliLogCommunityEvent(communityId, EventNames.CircleNotice.name());
                break;
            case 1:
                setAnnouncement(false, R.string.community_cancel_announcement_confirm);
                break;
            case 2:
                setRecommend();
                this.aliLogCommunityEvent(communityId, EventNames.CircleRec.name());
                break;
            case 3:
                cancelRecommend();
                break;
            case 4:
                setHeadline();
                this.aliLogCommunityEvent(communityId, EventNames.CircleHead.name());
                break;
            case 5:
                setEssence(true, R.string.community_set_essence_confirm);
                this.aliLogCommunityEvent(communityId, EventNames.CircleSpec.name());
                break;
            case 6:
                setEssence(false, R.string.community_cancel_essence_confirm);
                break;
            case 7:
                RedirectUtils.startActivity(this, CommunityInfoRemoveActivity.class,
                        new MapEntryItem("msg_info", msgInfo));
                this.aliLogCommunityEvent(communityId, EventNames.CircleOut.name());
                break;
            default:
                break;
        }
    }

    /**
     * CommunityInfoType ordinals pick the set or cancel entries: none gives set-announcement and
     * set-recommend, while announcement or recommend gives only its cancel entry. Headline appears
     * only when essence is below 1 and infoStatus is not 56. For example, a plain post gives codes
     * [0, 2, 4, 5, 7].
     */
    private ArrayList<OptionMenuItemInfo> createMasterOpList() {
        ArrayList<OptionMenuItemInfo> masterOpList = new ArrayList<OptionMenuItemInfo>();

        // 圈主操作：置顶/推荐、头条、加精、移出
        if (msgInfo.getCommunityInfoType() == CommunityInfoType.none.ordinal()) {
            OptionMenuUtils.addMenu(masterOpList, 0, R.string.community_op_set_announcement);
            OptionMenuUtils.addMenu(masterOpList, 2, R.string.community_op_set_recommend);
        } else if (msgInfo.getCommunityInfoType() == CommunityInfoType.announcement.ordinal()) {
            OptionMenuUtils.addMenu(masterOpList, 1, R.string.community_op_cancel_announcement);
        } else if (msgInfo.getCommunityInfoType() == CommunityInfoType.recommend.ordinal()) {
            OptionMenuUtils.addMenu(masterOpList, 3, R.string.community_op_cancel_recommend);
        }

        boolean hasEssence = msgInfo.getEssence() >= 1;
        boolean isStatus56 = msgInfo.getInfoStatus() == 56;
        if (!hasEssence && !isStatus56) {
            OptionMenuUtils.addMenu(masterOpList, 4, R.string.community_op_set_headline);
        }

        if (msgInfo.getCommunityEssence() == 1) {
            OptionMenuUtils.addMenu(masterOpList, 6, R.string.community_op_cancel_essence);
        } else {
            OptionMenuUtils.addMenu(masterOpList, 5, R.string.community_op_set_essence);
        }
        OptionMenuUtils.addMenu(masterOpList, 7, R.string.community_op_remove_info);

        return masterOpList;
    }

    /**
     * On success with state 1, the server's boolean result decides between announcement and none,
     * and the community main page is told to refresh. The server message is shown for any
     * successful call; other request states besides Error are ignored.
     */
    private Observer<DataResult<BaseNetBean<Boolean>>> announcementCall = new Observer<DataResult<BaseNetBean<Boolean>>>() {
        @Override
        public void onChanged(DataResult<BaseNetBean<Boolean>> dataResult) {
            RequestState requestState = dataResult.getRequestState();
            if (requestState == RequestState.Success) {
                if (dataResult.getPreset().getState() == 1) {
                    if (dataResult.getPreset().getResult()) {
                        msgInfo.setCommunityInfoType(CommunityInfoType.announcement.ordinal());
                    } else {
                        msgInfo.setCommunityInfoType(CommunityInfoType.none.ordinal());
                    }

                    // 通知推荐页和个人的修改
                    EBus.getInstance().post("ch_refresh_community_main");
                }

                ToastUtils.show(dataResult.getPreset().getMessage());
            } else if (requestState == RequestState.Error) {
                ToastUtils.show(R.string.network_error);
            }
        }
    };

    /**
     * Confirmed cancellation resets the post to none and asks the community page to refresh.
     */
    private Observer<DataResult<BaseNetBean<Boolean>>> cancelRecommendCall = new Observer<DataResult<BaseNetBean<Boolean>>>() {
        @Override
        public void onChanged(DataResult<BaseNetBean<Boolean>> dataResult) {
            RequestState requestState = dataResult.getRequestState();
            if (requestState == RequestState.Success) {
                if (dataResult.getPreset().getState() == 1) {
                    msgInfo.setCommunityInfoType(CommunityInfoType.none.ordinal());

                    // 通知推荐页和个人的修改
                    EBus.getInstance().post("ch_refresh_community_main");
                }

                ToastUtils.show(dataResult.getPreset().getMessage());
            } else if (requestState == RequestState.Error) {
                ToastUtils.show(R.string.network_error);
            }
        }
    };

    /**
     * A recommended post cannot also be announced. Each confirmation observes the new LiveData
     * with this activity as lifecycle owner, and the confirm and cancel choices are logged with
     * community id 0, so CircleId is left out.
     */
    private void setAnnouncement(final boolean isAnnouncement, int messageId) {
        if (isAnnouncement && (msgInfo.getCommunityInfoType() == CommunityInfoType.recommend.ordinal())) {
            ToastUtils.show(R.string.community_info_has_recommended);
            return;
        }


        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        String message = getResources().getString(messageId);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                viewModel.setAnnouncement(infoId, communityId, isAnnouncement).observe(DetailActivity.this, announcementCall);

                if (isAnnouncement) {
                    aliLogCommunityEvent(0, EventNames.NoticeTipCFM.name());
                } else {
                    aliLogCommunityEvent(0, EventNames.NoticeTipCL.name());
                }
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Announced posts cannot be recommended. The recommendation screen reports back through the
     * ch_set_community_recommend bus key, which sets the type here.
     */
    private void setRecommend() {
        if (msgInfo.getCommunityInfoType() == CommunityInfoType.announcement.ordinal()) {
            ToastUtils.show(R.string.community_info_has_announced);
            return;
        }

        RedirectUtils.startActivity(this, CommunityInfoRecommendActivity.class,
                new MapEntryItem("msg_info", msgInfo));
    }

    /**
     * Cancelling sends setRecommend with false and 0, and the result goes to cancelRecommendCall.
     */
    private void cancelRecommend() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        String message = getResources().getString(R.string.community_cancel_recommend_confirm);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                viewModel.setRecommend(infoId, communityId, false, 0).observe(DetailActivity.this, cancelRecommendCall);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * State 1 stores the server's boolean as communityEssence 1 or 0, which flips the essence
     * entry in the next master menu.
     */
    private Observer<DataResult<BaseNetBean<Boolean>>> essenceCall = new Observer<DataResult<BaseNetBean<Boolean>>>() {
        @Override
        public void onChanged(DataResult<BaseNetBean<Boolean>> dataResult) {
            RequestState requestState = dataResult.getRequestState();
            if (requestState == RequestState.Success) {
                if (dataResult.getPreset().getState() == 1) {
                    if (dataResult.getPreset().getResult()) {
                        msgInfo.setCommunityEssence(1);
                    } else {
                        msgInfo.setCommunityEssence(0);
                    }
                }

                ToastUtils.show(dataResult.getPreset().getMessage());
            } else if (requestState == RequestState.Error) {
                ToastUtils.show(R.string.network_error);
            }
        }
    };

    /**
     * Only the set direction logs its confirm and cancel choices; cancelling essence logs nothing.
     */
    private void setEssence(final boolean isOp, int message_id) {

        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        String title = getResources().getString(message_id);
        builder.setMessage(title);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                viewModel.setEssence(infoId, communityId, isOp).observe(DetailActivity.this, essenceCall);
                if (isOp) {
                    aliLogCommunityEvent(0, EventNames.SpecTipCFM.name());
                }
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (isOp) {
                    aliLogCommunityEvent(0, EventNames.SpecTipCL.name());
                }
            }
        });

        builder.create().show();
    }

    /**
     * State 1 marks the post as COMMUNITYPRELIMINARYESSENCE, which setHeadline later refuses as
     * already headlined.
     */
    private Observer<DataResult<BaseNetBean<Boolean>>> headlineCall = new Observer<DataResult<BaseNetBean<Boolean>>>() {
        @Override
        public void onChanged(DataResult<BaseNetBean<Boolean>> dataResult) {
            RequestState requestState = dataResult.getRequestState();
            if (requestState == RequestState.Success) {
                if (dataResult.getPreset().getState() == 1) {
                    msgInfo.setEssence(EssenceType.COMMUNITYPRELIMINARYESSENCE.getType());
                }
                ToastUtils.show(dataResult.getPreset().getMessage());
            } else if (requestState == RequestState.Error) {
                ToastUtils.show(R.string.network_error);
            }
        }
    };

    /**
     * Refuses posts already preliminary essence or already headlined. The request uses the post's
     * own community id rather than the community_id extra.
     */
    private void setHeadline() {
        if (msgInfo.getEssence() == EssenceType.PRELIMINARYESSENCE.getType()) {
            ToastUtils.show(R.string.community_info_is_preliminary_essence);
            return;
        }

        if (msgInfo.getEssence() == EssenceType.COMMUNITYPRELIMINARYESSENCE.getType()) {
            ToastUtils.show(R.string.community_info_is_headline);
            return;
        }

        if (msgInfo.getEssence() == EssenceType.MODERATORESSENCE.getType()
                && msgInfo.getEssence() == EssenceType.ADMINESSENCE.getType()) {
            ToastUtils.show(R.string.community_info_is_essence);
            return;
        }

        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(R.string.community_set_headline_confirm);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                viewModel.setHeadline(msgInfo.getId(), msgInfo.getCommunityId()).observe(DetailActivity.this, headlineCall);
                aliLogCommunityEvent(0, EventNames.HeadTipCFM.name());
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                aliLogCommunityEvent(0, EventNames.HeadTipCL.name());
            }
        });
        builder.create().show();
    }

    /**
     * Applies the recommended type only when the event's id matches this post.
     */
    @SubscribeEBus(receiveKey = "ch_set_community_recommend")
    public void setRecommendSuccess(String infoId) {
        if (msgInfo.getId().equals(infoId)) {
            msgInfo.setCommunityInfoType(CommunityInfoType.recommend.ordinal());
        }
    }

    /**
     * Closes the screen when this post is removed elsewhere; deleteMsgOnSuccess also posts this
     * key for the current post before calling finish.
     */
    @SubscribeEBus(receiveKey = "ch_remove_community_info")
    public void removeRecommendInfo(String infoId) {
        if (msgInfo.getId().equals(infoId)) {
            RedirectUtils.finishActivity(this);
        }
    }

    /**
     * A communityId of 0 or less leaves out CircleId, which is why dialog confirmations pass 0.
     */
    public void aliLogCommunityEvent(long communityId, String event) {
        AliLogParams args = new AliLogParams();
        args.put("InfoId", this.infoId);
        if (communityId > 0) {
            args.put("CircleId", communityId);
        }
        AliLogHelper.getInstance().customEvent("ContentDetail", event, args);
    }

    private void showDownConfirmDialog() {
        showCommitDialog(getResources().getString(R.string.moderators_down_confirm), R.string.moderators_down,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        postDownInfo();
                    }
                });
    }

    /**
     * onError shows the server message when a response body came back, or a fixed fallback text
     * otherwise; the dialog is dismissed in onCompleted.
     */
    public void postDownInfo() {
        if (Utility.customDialogIsShowing(dialog))
            return;

        showLoadingDialog(R.string.moderators_commit_tip);
        talkService.postDownInfo(msgInfo.getId(), this.getSiteId(), new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean response, DataType dataType, Object... objects) {
                if (isActivityDestroy()) return;

                ToastUtils.show(response.getMessage());
            }

            @Override
            public void onError(BaseBean response, ErrorType errorType, Object... objects) {
                if (isActivityDestroy()) return;

                ToastErrorUtil.showRequestErrorToast(errorType, response != null ? response.getMessage() : "下沉失败");
            }

            @Override
            public void onCompleted(Object... objects) {
                if (isActivityDestroy()) return;

                dismissDialog();
            }
        });
    }

    /**
     * Acts only in forced video style and only when both arguments are present; after reloading it
     * hides the swipe tip if it is still visible.
     */
    @SubscribeEBus(receiveKey = "ch_switch_to_next_info")
    public void switchToNextInfo(MsgInfo msgInfo, NextVideoInfo nextVideoInfo) {
        if (msgInfo == null || nextVideoInfo == null) {
            return;
        }

        if (!isForceVideoStyle) {
            return;
        }

        reload(msgInfo, nextVideoInfo);

        //隐藏 切换视频提示
        if (slideTipRl != null && slideTipRl.getVisibility() == View.VISIBLE) {
            slideTipRl.setVisibility(View.GONE);
        }
    }

    /**
     * For a post, the activity's own intent is rewritten and the post stored in MsgInfoPipe before
     * initParams, so the fields and the new fragment's arguments describe the next post. For an ad
     * the intent is left unchanged, so the previous post's parameters remain.
     */
    private void reload(MsgInfo msgInfo, NextVideoInfo nextVideoInfo) {
        if (nextVideoInfo.getAdItem() == null) {
            Intent intent = this.getIntent();
            intent.putExtra("info_id", msgInfo.getId());
            intent.putExtra("titular_type", msgInfo.getTitularType());
            intent.putExtra("from", nextVideoInfo.getFrom());
            intent.putExtra("from_info", nextVideoInfo.getFromInfo());
            if (msgInfo.getVideoInfo() != null) {
                intent.putExtra("video_from_page", nextVideoInfo.getVideoPage());
            }
            intent.putExtra("from_info", nextVideoInfo.getFromInfo());
            intent.putExtra("is_force_video_style", true);
            MsgInfoPipe.getInstance().set(msgInfo);

            initParams();
        }

        resetFragment(nextVideoInfo.getAdItem(), nextVideoInfo.getIsNext());
    }

    /**
     * Replaces the slide_layout content under the DetailFragment tag even for ads, which is why
     * getDetailFragment checks the type. resetTitle runs after isDrawAd is set, because it reads
     * that flag.
     */
    private void resetFragment(ADItem adItem, boolean isNext) {
        Fragment fragment = null;
        if (adItem != null) {
            DrawAdInfo drawAdInfo = new DrawAdInfo();
            drawAdInfo.setAdId(adItem.getAdId());
            drawAdInfo.setStyle(adItem.getStyle());
            drawAdInfo.setAdUnionAndroid(adItem.getAdUnionAndroid());
            drawAdInfo.setIsNext(isNext);

            fragment = DrawAdFragment.newInstance(drawAdInfo);
            isDrawAd = true;
        } else {
            fragment = new DetailFragment();
            fragment.setArguments(getIntent().getExtras());
            isDrawAd = false;
        }

        resetTitle();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.slide_layout, fragment, DetailFragment.class.getName());
        if (transaction.isEmpty() == false) {
            transaction.commit();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Ads hide both title buttons; for posts they are left as they were until the new fragment
     * calls the show methods.
     */
    private void resetTitle() {
        if (isDrawAd) {
            btnMore.setVisibility(View.GONE);
            btnModeratorsOp.setVisibility(View.GONE);
        }
    }

    /**
     * Shown once: the preference is saved as soon as the tip appears. The touch listener hides it
     * and returns false, so the touch still reaches the views underneath.
     */
    private void initVideoTipView() {
        if (!isForceVideoStyle)
            return;

        //sp 判断之前是否显示了
        if (ChInfoManager.INSTANCE.isSlideTipShow())
            return;

        slideTipRl = findViewById(R.id.slideTipRl);
        slideTipRl.setVisibility(View.VISIBLE);

        slideTipRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                view.setVisibility(View.GONE);
                return false;
            }
        });

        ChInfoManager.INSTANCE.saveSlideTipShow();
    }

    /**
     * The view's tag must carry an EffectDetailInfo, and no gift may be playing. The view stays
     * disabled until both the request completes and the animation ends. onCompleted marks the
     * request done whatever the state, but only state 1 keeps a result for the reward dialog.
     */
    public void openEffect(final View view) {
        if (view.getTag() == null) {
            return;
        }

        if (isGiftEffectPlaying) {
            return;
        }

        view.setEnabled(false);
        EffectDetailInfo effectDetailInfo = (EffectDetailInfo) view.getTag();

        if (userOperationService == null) {
            userOperationService = new UserOperationService();
        }

        // 网络请求开启特效
        userOperationService.openEffect(effectDetailInfo.getInfoEffectId(), LongUtils.valueOf(infoId), new OnSuccessfulListener<EffectOpenResponse>() {
            @Override
            public void onSuccessful(EffectOpenResponse response, DataType t, Object... objects) {
                if (response.getState() != 1) {
                    return;
                }

                effectOpenResult = response.getResult();

            }

            @Override
            public void onCompleted(Object... objects) {
                isEffectOpened = true;
                effectEnd(view);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {

            }
        });

        // 执行动画逻辑
        binding.effectLayout.startEffect(effectDetailInfo.getActionType(), effectDetailInfo.getActionImageName(), new EffectLayout.EffectListener() {
            @Override
            public void onEffectEnd() {
                isAnimationEnd = true;
                effectEnd(view);
            }
        });
    }

    /**
     * The view is re-enabled before the checks, so it is usable even when there is no access token
     * or tag, in which case the flags are left as they are.
     */
    public void closeEffect(final View view) {
        view.setEnabled(true);
        if (MyApplication.getInstance().getAccessToken() == null) {
            return;
        }

        if (view.getTag() == null) {
            return;
        }

        binding.effectLayout.clearEffect();

        isAnimationEnd = false;
        isEffectOpened = false;
        effectOpenResult = null;
    }

    /**
     * Either finisher may arrive first. For example, if the animation ends first, isAnimationEnd
     * is true but isEffectOpened is false, so it returns, and the request's onCompleted later
     * passes the check. A stored result adds an effect comment and shows the coin reward, and then
     * all three values are reset for the next effect.
     */
    private void effectEnd(final View view) {
        //没有结束 则继续
        if (!(isAnimationEnd && isEffectOpened)) {
            return;
        }

        view.setEnabled(true);

        if (effectOpenResult != null) {
            if (commentListView != null) {
                commentListView.addEffectComment();
            }
            //奖励
            GoldRewardTipDialog dialog = new GoldRewardTipDialog();
            String getCoinsTxt = getString(R.string.effect_coins_get);
            String goldCoinNumber = String.valueOf(effectOpenResult.getGoldCoinNumber());
            dialog.show(getActivity(), getCoinsTxt, goldCoinNumber);
        }

        //恢复初始状态
        isAnimationEnd = false;
        isEffectOpened = false;
        effectOpenResult = null;
    }

    /**
     * 开启礼物动画
     *
     * @param userGiftInfo
     */
    public void openGiftEffect(UserGiftInfo userGiftInfo) {
        // Only one gift animation runs at a time; the end listener clears the flag so the next
        // gift can play.
        if (isGiftEffectPlaying) {
            return;
        }

        isGiftEffectPlaying = true;

        // 执行动画逻辑
        binding.effectLayout.startEffect(userGiftInfo.getActionType(), userGiftInfo.getActionImageName(),
                new EffectLayout.EffectListener() {
                    @Override
                    public void onEffectEnd() {
                        isGiftEffectPlaying = false;
                    }
                });
    }

    /**
     * The layout is cleared only while a gift plays, but the flag is reset in every case.
     */
    public void closeGiftEffect() {
        if (isGiftEffectPlaying) {
            binding.effectLayout.clearEffect();
        }

        isGiftEffectPlaying = false;
    }

    /**
     * Only payStatus 2 recreates the activity. onCreate then runs again with a saved state, so
     * initFragments is skipped and the fragment manager restores the fragment.
     */
    @SubscribeEBus(receiveKey = "ebus_update_pay_order_status")
    public void updatePayOrderStatus(int payStatus, long effectPayOrderId) {
        if (payStatus == 2) {
            recreate();
        }
    }
}

/*
 * Shows one topic page. It first lets SchemeTopic handle the intent; only if it does not, it reads
 * the topic identifier from the extras and requests the tag detail. The response decides between a
 * loading view, an error view and the topic list, and attaches either a video or a common fragment
 * according to the detail's infoType. After a successful load it also enables sharing (links carry
 * an MD5 of the topic key), follow and unfollow, the write button, and a pop-up advertisement that
 * can turn into a corner float. Event-bus post events are passed to the common fragment. The
 * fields topicKey, md5Topic, topicResult, isFollow and followNum are shared by all of these paths.
 */
package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenneto.bundle.BundleConstant;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.ChInfoManager;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.encrypt.MD5Encrypt;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.AccountVerify;
import com.zenneto.logic.ModulePopAdvertise;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.netdata.beans.ad.ModulePopAdvertiseBean;
import com.zenneto.netdata.beans.ad.ModulePopAdvertiseResponse;
import com.zenneto.netdata.beans.talk.TagDetail;
import com.zenneto.netdata.beans.talk.TagDetailResponse;
import com.zenneto.netdata.beans.user.IsTagFavedResponse;
import com.zenneto.netdata.request.advert.ModulePopAdvertiseRequest;
import com.zenneto.netdata.request.user.TagFavRequest;
import com.zenneto.netdata.request.user.TagRequestBase;
import com.zenneto.netdata.service.AdvertisingService;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.post.VideoPostContent;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.scheme.SchemeTopic;
import com.zenneto.sharedpreferences.AppStatus;
import com.zenneto.sharedpreferences.TopicFollowStatus;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityTopicBinding;
import com.zenneto.ui.fragment.TopicCommonFragment;
import com.zenneto.ui.fragment.TopicVideoFragment;
import com.zenneto.ui.view.ModuleAdPopWin;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.OperationPopWin;
import com.zenneto.ui.view.TopicFollowTipDialog;
import com.zenneto.utils.CommonUtils;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.zenneto.video.shortvideo.VideoHelper;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Action1;

import java.util.HashMap;
import java.util.Map;

/*
 * 话题列表页面
 */
public class TopicActivity extends BaseFragmentActivity implements OnThemeViewClickListener {

    /**
     * Keys longer than this are cut before hashing in getShareTopicKey. A 30-character key is
     * hashed from its first 28 characters only.
     */
    private final static int TOPIC_KEYWORD_MAX_LEN = 28;// 分享中话题关键词最大长度
    /**
     * These two constants wrap the topic name in getTopicContent to form the share body.
     */
    private final static String SHARE_TOPIC_BEFORE = "分享畅说108的话题「";
    private final static String SHARE_TOPIC_AFTER = "」，快来参与讨论吧！";
    private ActivityTopicBinding binding;
    private OperationPopWin mPopupWindow;// 分享弹出窗口
    /**
     * Container of the error image, message text and reload button, filled in initLoadErrorView.
     */
    private View errorTip;
    /**
     * Both values come from the launch extras and are added to page statistics only when they are
     * non-null.
     */
    private String from;
    private String fromInfo;
    private ImageView tipImage, errorImage;
    private ImageView writeIv;
    private ImageView progressImageIv;
    /**
     * Decides whether the "topic_title" extra is kept as md5Topic (seo entry) or as topicKey.
     */
    private boolean isSeo;
    private TextView tvError, progressTipTv;
    /**
     * Used as the tag key for the by-id detail query when topicKey is null, and as the fallback
     * name in logging and statistics.
     */
    private String md5Topic;
    /**
     * Null after a seo entry until the first successful load copies the key from the result.
     */
    private String topicKey; // #话题#
    private View parentView;
    private Button reload;
    /**
     * Cleared in onCreate once the scheme has handled the intent.
     */
    private SchemeTopic scheme;
    /**
     * Base share URL; getTopicUrl appends the hashed topic key to it.
     */
    private String topicUrl;// 分享链接
    /**
     * Created lazily on the first video-record start and reused afterwards.
     */
    private VideoHelper videoHelper;
    private FrameLayout loadingFl, topicListFl;
    /**
     * Only the tag detail queries use this service; the follow and fav calls create a new
     * UserOperationService each time.
     */
    private TalkService talkService = new TalkService();

    /**
     * Starts at 0 and is changed only by successful fav responses. An unfollow never takes it
     * below 0.
     */
    private int followNum;
    /**
     * Null until a detail response arrives; most helpers return early while it is null. It is
     * assigned before the state check, so a response whose state is not 1 can still set it.
     */
    private TagDetail topicResult;
    /**
     * One request object serves both the detail query and isTagFaved. Each call overwrites its tag
     * key before sending.
     */
    private TagRequestBase request; //查询话题请求
    private TagFavRequest favRequest; //收藏标签请求
    /**
     * isFollow holds the last follow state pushed to the fragments. isFaving blocks a second fav
     * request while one is pending and is cleared only in onCompleted.
     */
    private boolean isFollow, isFaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be bound before handleScheme, because an early return skips all later
        // initialisation. initView has to run before loadTopicInfo because showProgressView
        // touches its views, and initRequest has to run before getTopicInfo because the request
        // object is created there.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_topic);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);
        // When SchemeTopic takes over the intent, the page loads nothing and no views are looked
        // up.
        if (handleScheme()) {
            scheme = null;
            return;
        }
        initBundle();
        initView();
        initTopicUrl();
        initRequest();
        loadTopicInfo();
    }

    @Override
    public void onThemeViewClick(View view, int index, ActionType actionType, String text) {
        // The left header view leaves the page. The right one opens the share menu, and it is
        // disabled until a successful detail load.
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        } else if (actionType == ActionType.rightView) {
            showMyListPopMenu();
            aliLogShareClick();
        }
    }

    private boolean handleScheme() {
        scheme = new SchemeTopic(this);
        // Returns true when the scheme handler has consumed the intent.
        return scheme.handleScheme(getIntent());
    }

    private void initBundle() {
        // If there are no extras, topicKey and md5Topic both stay null, and getTopicInfo then
        // takes the by-id path with a null key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isSeo = bundle.getBoolean("topic_is_seo");
            if (isSeo) {
                md5Topic = bundle.getString("topic_title");
            } else {
                topicKey = bundle.getString("topic_title");
            }
            from = bundle.getString("from");
            fromInfo = bundle.getString("from_info");
        }
    }

    /**
     * parentView and topicListFl are the same view; the share popup is anchored to it.
     */
    private void initView() {
        parentView = findViewById(R.id.topicListFl);
        // Sharing stays off until getTopicInfoOnSuccess enables it, so the share menu cannot open
        // before topicResult exists.
        binding.headTtv.setRightViewEnable(false);
        initMainView();
        initProgressView();
        initLoadErrorView();
    }

    private void initMainView() {
        topicListFl = (FrameLayout) findViewById(R.id.topicListFl);
        writeIv = (ImageView) findViewById(R.id.writeIv);
        writeIv.setOnClickListener(onClickListener);
    }

    private void initProgressView() {
        // The pull-to-refresh header views are reused here as a full-page loading indicator with a
        // fixed "refreshing" label.
        loadingFl = (FrameLayout) findViewById(R.id.fl_inner);
        progressImageIv = (ImageView) findViewById(R.id.pull_to_refresh_image);
        progressTipTv = (TextView) findViewById(R.id.pull_to_refresh_text);
        progressImageIv.setImageResource(R.drawable.default_ptr_rotate);
        progressTipTv.setText(R.string.pull_to_refresh_refreshing_label);
    }

    private void initLoadErrorView() {
        errorTip = findViewById(R.id.ly_tip);
        tipImage = (ImageView) errorTip.findViewById(R.id.tip_image);
        errorImage = (ImageView) errorTip.findViewById(R.id.error_image);
        tvError = (TextView) errorTip.findViewById(R.id.tv_error);
        reload = (Button) errorTip.findViewById(R.id.btn_reload);
        // The reload button shares onClickListener with the write button.
        reload.setOnClickListener(onClickListener);
    }

    /**
     * This method and the two after it keep exactly one of loading, error and list visible. The
     * rotation starts only when the loading view was hidden, so a repeated call does not restart
     * it.
     */
    private void showProgressView() {
        if (loadingFl.getVisibility() == View.GONE) {
            progressImageIv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_refresh_header));
            loadingFl.setVisibility(View.VISIBLE);
        }
        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.GONE);
        }
        if (topicListFl.getVisibility() == View.VISIBLE) {
            topicListFl.setVisibility(View.GONE);
        }
    }

    private void showErrorTipView() {
        // The animation is cleared whenever the loading view is hidden, so it does not keep
        // running off screen.
        if (loadingFl.getVisibility() == View.VISIBLE) {
            loadingFl.setVisibility(View.GONE);
            progressImageIv.clearAnimation();
        }
        if (errorTip.getVisibility() == View.GONE) {
            errorTip.setVisibility(View.VISIBLE);
        }
        if (topicListFl.getVisibility() == View.VISIBLE) {
            topicListFl.setVisibility(View.GONE);
        }
    }

    private void showMainView() {
        if (loadingFl.getVisibility() == View.VISIBLE) {
            loadingFl.setVisibility(View.GONE);
            progressImageIv.clearAnimation();
        }
        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.GONE);
        }
        if (topicListFl.getVisibility() == View.GONE) {
            topicListFl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One listener serves both buttons and tells them apart by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_reload) {
                // Reload repeats the whole load, including the progress view.
                loadTopicInfo();
            } else if (id == R.id.writeIv) {
                writeBtnOnClick();
                // The post time is saved even when writeBtnOnClick returned early, for example
                // when there is no detail yet or the user is not logged in.
                savePostMsgLastTime();
            }
        }
    };

    /**
     * Used when the response state is not 1 or has no detail. Reload is hidden because the topic
     * does not exist.
     */
    private void showTopicEmptyTipView() {
        showErrorTipView();
        errorImage.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        tipImage.setVisibility(View.GONE);
        tvError.setText(R.string.fourm_topic_not_exsit);
    }

    /**
     * Used only on request errors, so reload stays visible to retry.
     */
    private void showNetErrorTipView() {
        showErrorTipView();
        errorImage.setVisibility(View.VISIBLE);
        reload.setVisibility(View.VISIBLE);
        tipImage.setVisibility(View.GONE);
        tvError.setText(R.string.error_tip_network_error);
    }

    private void initRequest() {
        // The site id comes from the settings cache; the fav request later reads the same source.
        int siteId = SettingCacheUtils.getSiteId();
        request = new TagRequestBase();
        request.setSiteId(siteId);
    }

    private void loadTopicInfo() {
        showProgressView();
        getTopicInfo();
    }

    /**
     * topicKey takes priority. Once a seo entry has filled topicKey from the first result, reloads
     * use the key query instead of the id query.
     */
    private void getTopicInfo() {
        if (topicKey != null) {
            request.setTagKey(topicKey);
            talkService.requestTagDetailInfo(request, CallStatus.WeakCacheAccept, tagDetailResponseListener);
        } else {
            request.setTagKey(md5Topic);
            talkService.requestTagDetailInfoById(request, CallStatus.WeakCacheAccept, tagDetailResponseListener);
        }
    }

    private void getTopicInfoOnSuccess(TagDetailResponse result) {
        if (isActivityExit()) {
            return;
        }
        topicResult = result.getTagDetail();
        // Only state 1 with a detail counts as found. Any other infoType than 3 or 0 attaches no
        // fragment and leaves the write button hidden, but still shows the list and enables
        // sharing.
        if (1 == result.getState() && null != topicResult) {
            int infoType = topicResult.getInfoType();
            if (infoType == 3) {// 如果是视频话题
                setWriteIvIcon(R.drawable.btn_write_video);
                initTopicVideoFragment();
                binding.headTtv.setTitle(getString(R.string.forum_video_topic));
            } else if (infoType == 0) {// 如果是普通话题
                setWriteIvIcon(R.drawable.btn_write_forum_page);
                initTopicCommonFragment();
            }
            // seo进入的入口没有key值，从结果中取得
            if (topicKey == null) {
                topicKey = topicResult.getKey();
            }
            // Sharing is enabled only here, after topicResult and topicKey are known, which the
            // share URL and text need.
            setShareEnable(true);
            showMainView();
            // The ad request is sent after topicKey has been filled, because the ad request
            // carries it as its topic.
            getModulePopAdvertise();
        } else {
            showTopicEmptyTipView();
        }
    }

    /**
     * The write button becomes visible only through this method, so it appears only for video or
     * common topics.
     */
    private void setWriteIvIcon(int resId) {
        writeIv.setImageResource(resId);
        writeIv.setVisibility(View.VISIBLE);
    }

    private void initTopicVideoFragment() {
        TopicVideoFragment fragment = getTopicVideoFragment();
        // The isAdded check keeps a second successful load, for example after reload, from adding
        // the same fragment twice. commitAllowingStateLoss lets a response that arrives after
        // state saving still commit.
        if (!fragment.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.topicListFl, fragment, TopicVideoFragment.class.getName());
            ft.commitAllowingStateLoss();
        }
    }

    private TopicVideoFragment getTopicVideoFragment() {
        // The fragment is found by its class-name tag. When it is new, it receives the intent
        // extras plus "tag_detail" set to topicResult as it is at that moment; a found fragment
        // keeps its original arguments.
        TopicVideoFragment fragment = (TopicVideoFragment) getSupportFragmentManager().findFragmentByTag(TopicVideoFragment.class.getName());
        if (fragment == null) {
            fragment = new TopicVideoFragment();
            Bundle bundle = getIntent().getExtras();
            bundle.putParcelable("tag_detail", topicResult);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Same add-once rule as the video fragment, into the same container.
     */
    private void initTopicCommonFragment() {
        TopicCommonFragment fragment = getTopicCommonFragment();
        if (!fragment.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.topicListFl, fragment, TopicCommonFragment.class.getName());
            ft.commitAllowingStateLoss();
        }
    }

    private TopicCommonFragment getTopicCommonFragment() {
        // Same lookup-or-create rule as getTopicVideoFragment, keyed by TopicCommonFragment's
        // class name.
        TopicCommonFragment fragment = (TopicCommonFragment) getSupportFragmentManager().findFragmentByTag(TopicCommonFragment.class.getName());
        if (fragment == null) {
            fragment = new TopicCommonFragment();
            Bundle bundle = getIntent().getExtras();
            bundle.putParcelable("tag_detail", topicResult);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private OnSuccessfulListener<TagDetailResponse> tagDetailResponseListener = new OnSuccessfulListener<TagDetailResponse>() {

        @Override
        public void onSuccessful(TagDetailResponse result, DataType dataType, Object... paras) {
            // Only network data is handled. Callbacks with any other DataType are dropped, so the
            // page is built only from a network response.
            if (dataType == DataType.NetData) {
                getTopicInfoOnSuccess(result);
            }
        }

        @Override
        public void onError(ErrorType errorType, Object... arg1) {
            // Errors after the activity is finishing or destroyed are ignored so that no views of
            // a closing page are touched.
            if (isActivityExit()) {
                return;
            }
            showNetErrorTipView();
        }
    };

    /**
     * Every asynchronous callback checks this before touching views. isDestroyed is an Activity
     * method from API level 17 on.
     */
    private boolean isActivityExit() {
        return isFinishing() || isDestroyed();
    }

    private void initTopicUrl() {
        // Only the base path is stored; the topic-specific hash is appended per use in
        // getTopicUrl.
        topicUrl = ShareAuthManager.getInstance().getShareUrl("/shuo/topic/detail/");
    }

    private void aliLogShareClick() {
        // The topic name parameter falls back to md5Topic when topicKey is null.
        AliLogParams params = getAliLogParams();
        AliLogHelper.getInstance().customEvent("Topic", "ShareClick", params);
    }

    /**
     * 弹出主页列表操作菜单
     */
    private void showMyListPopMenu() {
        // Currently the list menu is just the share menu.
        showSharePopMenu();
    }

    /**
     * 弹出主页分享菜单
     */
    public void showSharePopMenu() {
        // The popup is built once and reused. Its copy-link URL is fixed at creation, so a later
        // change of topicKey is not reflected in it.
        if (null == mPopupWindow) {
            // 初始化分享窗口
            mPopupWindow = new OperationPopWin(this);
            mPopupWindow.setCopyLinkUrl(getTopicUrl());
            mPopupWindow.setItemClickListener(new OperationPopWin.ItemClickListener() {
                @Override
                public void itemClick(String platform) {
                    // Each platform choice shares and then records both statistics events for that
                    // platform.
                    share(platform);
                    aLiYunStatisticsShare(platform);
                    aliLogShare(platform);
                }

                @Override
                public void menuClick(int index) {
                }

                @Override
                public void copyLink(String platform) {
                    // Copying is reported under the fixed platform name "copy" in both logs.
                    showToast(platform);
                    aLiYunStatisticsShare("copy");
                    aliLogShare("copy");
                }
            });
        }
        mPopupWindow.show(parentView);
    }

    /**
     * 分享
     */
    private void share(String platform) {
        // The URL and content tag are built before the null check, so the early return happens
        // only after they exist.
        String topicUrl = getTopicUrl();
        String contentTag = getContentTag(topicUrl);
        if (topicResult == null) {
            return;
        }
        String tTitle;
        // Weibo and SMS receive a name shortened to fit with the appended content tag. Other
        // platforms get the full topic name and no tag.
        if (platform.equals(SinaWeibo.NAME) || platform.equals(ShortMessage.NAME)) {
            tTitle = getTopic(contentTag);
        } else {
            tTitle = topicResult.getName();
        }
        String content = getTopicContent(tTitle);
        if (platform.equals(SinaWeibo.NAME) || platform.equals(ShortMessage.NAME)) {
            content += contentTag;
        }
        // 设置分享的参数
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setPlatName(platform);
        shareInfo.setTitle(getTopicTitle(tTitle));
        shareInfo.setTitleUrl(topicUrl);
        shareInfo.setContent(content);
        shareInfo.setMesssageTitle(tTitle);
        shareInfo.setMesssageType(3);
        // The image is set only when the detail has a non-empty head portrait. It is turned into a
        // full URL through HttpURLConfig.
        if (topicResult != null && !TextUtils.isEmpty(topicResult.getHeadPortrait())) {
            shareInfo.setImageURL(HttpURLConfig.getInstance().getPhotoShowUrl(topicResult.getHeadPortrait()));
        }
        ShareAuthManager.getInstance().share(this, shareInfo, new OnAuthShareSuccessCall() {

            @Override
            public void onShareCuccess(String platform, SocailAuthResult result, boolean isSuccess) {
                // Only a callback from the share manager records ShareSuccess; this method itself
                // logs nothing on failure.
                aliLogInfoShareSuccess(platform);
            }
        });
    }

    private void aliLogInfoShareSuccess(String platform) {
        // Falls back to md5Topic when topicKey is null.
        AliLogUtil.aliLogShareEvent("Topic", "ShareSuccess", platform, getCurrentTopicKey());
    }

    private String getContentTag(String topicUrl) {
        // The "msg" argument selects the link text variant that is appended to Weibo and SMS
        // content.
        return ShareAuthManager.getInstance().getShareTitleUrl(topicUrl, "msg");
    }

    private String getTopicUrl() {
        // Joins the base URL from initTopicUrl with the hashed key from getShareTopicKey.
        return topicUrl + getShareTopicKey();
    }

    /**
     * Returns null when there is no topic key or when MD5Encrypt returns null. Otherwise it builds
     * a String from the raw digest bytes with the platform default charset.
     */
    private String getShareTopicKey() {
        if (topicKey == null) {
            return null;
        }
        String topic = topicKey;
        if (topicKey.length() > TOPIC_KEYWORD_MAX_LEN) {// 话题过长时截取
            topic = topicKey.substring(0, TOPIC_KEYWORD_MAX_LEN);
        }
        byte[] bytes = MD5Encrypt.pureEncrypt(topic);
        if (bytes == null) {
            return null;
        }
        return new String(bytes);
    }

    /**
     * Shortens the topic name so that name plus content tag fit in 119 characters. With a
     * 19-character tag, maxLen is 100; a 105-character name becomes its first 97 characters plus
     * "...", so 100 + 19 = 119.
     */
    private String getTopic(String contentTag) {
        int maxLen = 119 - contentTag.length();
        String topic = topicResult.getName();
        if (topic.length() > maxLen) {
            int substrLen = maxLen - 3;
            topic = topic.substring(0, substrLen);
            topic += "...";
        }
        return topic;
    }

    private String getTopicContent(String topic) {
        // The topic name sits between the share prefix and suffix constants.
        String content = SHARE_TOPIC_BEFORE + topic + SHARE_TOPIC_AFTER;
        return content;
    }

    private String getTopicTitle(String topic) {
        // Used as the share title for every platform, with the name chosen in share.
        String title = "分享话题" + topic;
        return title;
    }

    /**
     * Maps each SDK platform name to a short channel code; "copy" passes through. Any platform not
     * listed, Sina Weibo included, is sent as an empty channel.
     */
    private void aLiYunStatisticsShare(String platform) {
        Map<String, String> properties = getProperties();
        String channel = "copy";
        if (!platform.equals("copy")) {
            if (platform.equals(Wechat.NAME)) {
                channel = "wx";
            } else if (platform.equals(WechatMoments.NAME)) {
                channel = "wxcircle";
            } else if (platform.equals(QQ.NAME)) {
                channel = "qq";
            } else if (platform.equals(QZone.NAME)) {
                channel = "qzone";
            } else if (platform.equals(ShortMessage.NAME)) {
                channel = "msg";
            } else {
                channel = "";
            }
        }
        properties.put("ShareChannel", channel);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Share", "Detail", properties);
    }

    private void aliLogShare(String platform) {
        AliLogUtil.aliLogShareEvent("Topic", "Share", platform, getCurrentTopicKey());
    }

    /**
     * A new map is built per call so callers can add keys. TopicTag is topicKey, else md5Topic,
     * else absent.
     */
    private Map<String, String> getProperties() {
        Map<String, String> properties = new HashMap<String, String>();
        if (topicKey != null) {
            properties.put("TopicTag", topicKey);
        } else if (md5Topic != null) {
            properties.put("TopicTag", md5Topic);
        }
        return properties;
    }

    /**
     * Adds the launch source values to the common topic properties for page statistics.
     */
    @Override
    protected void aLiYunPageProperties() {
        Map<String, String> properties = getProperties();
        if (from != null) {
            properties.put("From", from);
        }
        if (fromInfo != null) {
            properties.put("FromData", fromInfo);
        }
        AliyunStatisticsUtil.getInstance().aLiYunPageProperties(properties);
    }

    private String getInfoId(Intent intent) {
        return Utility.getInfoId(intent);
    }

    /**
     * This handler and the three below pass the event to the common fragment, and only through the
     * isNeedUpdateMsg check.
     */
    @SubscribeEBus(receiveKey = "ch_posts_delete_info")
    public void onDeletePostsMessage(String infoId) {
        deleteMsg(infoId);
    }

    @SubscribeEBus(receiveKey = "ch_posts_send_success")
    public void onReceivePostsSendSuccessMessage(MsgInfo msgInfo) {
        publishMsg(msgInfo);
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
     * Video topics and a page without a detail ignore new posts. The same check guards delete,
     * comment, top and cancel-top.
     */
    private void publishMsg(MsgInfo msgInfo) {
        if (isNeedUpdateMsg()) {
            TopicCommonFragment fragment = getTopicCommonFragment();
            fragment.publishMsg(msgInfo);
        }
    }

    private void deleteMsg(String infoId) {
        if (isNeedUpdateMsg()) {
            TopicCommonFragment fragment = getTopicCommonFragment();
            fragment.deleteMsg(infoId);
        }
    }

    /**
     * Reached from the comment event handled by updateTopicCommentCount.
     */
    private void commentMsg(String infoId) {
        if (isNeedUpdateMsg()) {
            TopicCommonFragment fragment = getTopicCommonFragment();
            fragment.commentMsg(infoId);
        }
    }

    private void topMsg(String infoId) {
        if (isNeedUpdateMsg()) {
            TopicCommonFragment fragment = getTopicCommonFragment();
            fragment.topMsg(infoId);
        }
    }

    private void cancelTopMsg(String infoId) {
        if (isNeedUpdateMsg()) {
            TopicCommonFragment fragment = getTopicCommonFragment();
            fragment.cancelTopMsg(infoId);
        }
    }

    public void setShareEnable(boolean bool) {
        // Toggles whether the right header view, the share entry, reacts to taps.
        binding.headTtv.setRightViewEnable(bool);
    }

    /**
     * The field is updated even when there is no detail yet, so a later fav request uses this
     * state. The view update is forwarded only once the topic type is known.
     */
    private void setFavViewStatus(boolean isFollow) {
        this.isFollow = isFollow;
        if(isTopicResultNull()) {
            return;
        }
		if (isVideoTopic()) {
			TopicVideoFragment fragment = getTopicVideoFragment();
			fragment.setFavViewStatus(isFollow);
		} else {
			TopicCommonFragment fragment = getTopicCommonFragment();
			fragment.setFavViewStatus(isFollow);
		}
    }

    /**
     * Without an access token the state is reported as not followed and no request is sent.
     * Otherwise the shared request's tag key is replaced by topicKey before the query.
     */
    public void getFavStatus() {
        MyApplication application = MyApplication.getInstance();
        String token = application.getAccessToken();
        if (token == null) {
            setFavViewStatus(false);
            return;
        }
        request.setTagKey(topicKey);
        UserOperationService favService = new UserOperationService();
        favService.isTagFaved(request, new OnSuccessfulListener<IsTagFavedResponse>() {
            @Override
            public void onSuccessful(IsTagFavedResponse result, DataType dataType, Object... paras) {
                if (isActivityExit()) {
                    return;
                }
                // The server answer becomes the new isFollow, which decides whether the next
                // attentionTopic follows or unfollows.
                setFavViewStatus(result.getResult());
            }

            @Override
            public void onError(ErrorType errorType, Object... paras) {
                if (isActivityExit()) {
                    return;
                }
                // On a failed query the page falls back to showing the topic as not followed.
                setFavViewStatus(false);
            }
        });
    }

    /**
     * Tells the matching fragment to refresh its follow count display. Nothing happens before the
     * detail has loaded.
     */
    private void setTopicFollowNum() {
        if(isTopicResultNull()) {
            return;
        }
		if (isVideoTopic()) {
			TopicVideoFragment fragment = getTopicVideoFragment();
			fragment.setTopicFollowNum();
		} else {
			TopicCommonFragment fragment = getTopicCommonFragment();
			fragment.setTopicFollowNum();
		}
    }

    private void aLiYunStatisticsCancelFollowTopic() {
        Map<String, String> properties = new HashMap<String, String>();
        // TopicTag is always topicKey here, without the md5Topic fallback that getProperties uses.
        properties.put("TopicTag", topicKey);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Unfollow", "Topic", properties);
    }

    private void aLiYunStatisticsFollowTopic() {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("TopicTag", topicKey);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Follow", "Topic", properties);
    }

    /**
     * Called while isFollow still holds the state before the toggle, so true means an unfollow
     * just succeeded and only a toast is shown. On a follow, the stored flag decides: the very
     * first follow shows TopicFollowTipDialog, and later follows show the toast.
     */
    private void showFollowResultTip(int topipId) {
        // 取消关注
        if (isFollow) {
            showToast(topipId);
        } else {
            TopicFollowStatus status = new TopicFollowStatus(this);
            // This local variable shadows the field and holds only whether a follow tip was ever
            // shown.
            boolean isFollow = status.getIsFollowed();
            // The flag is saved before the dialog appears, so the dialog is shown at most once per
            // stored status.
            status.saveIsFollowed(true);
            if (isFollow) {
                showToast(topipId);
            } else {
                TopicFollowTipDialog dialog = new TopicFollowTipDialog(this);
                dialog.show();
            }
        }
    }

    /**
     * state is 1 to follow and 0 to unfollow, as chosen in attentionTopic. The fav request object
     * and its site id are created once and reused.
     */
    private void fav(int state) {
        if (favRequest == null) {
            favRequest = new TagFavRequest();
            favRequest.setSiteId(SettingCacheUtils.getSiteId());
        }
        favRequest.setTagKey(topicKey);
        favRequest.setState(state);
        UserOperationService favService = new UserOperationService();
        favService.favTag(favRequest, new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean bean, DataType dataType, Object... paras) {
                if (isActivityExit()) {
                    return;
                }
                // Only state 1 changes the count, shows the follow tip and flips isFollow. Any
                // other state shows the server's message.
                if (1 == bean.getState()) {
                    // The branch reads isFollow before it is toggled. Example: not followed,
                    // followNum 5 → 6, follow_add toast, then isFollow becomes true.
                    int toastId;
                    if (isFollow) {
                        toastId = R.string.follow_cancel;
                        // At 0 the count stays 0 and the display is not refreshed.
                        if (followNum > 0) {
                            followNum--;
                            setTopicFollowNum();
                        }
                        aLiYunStatisticsCancelFollowTopic();
                    } else {
                        toastId = R.string.follow_add;
                        followNum++;
                        setTopicFollowNum();
                        aLiYunStatisticsFollowTopic();
                    }
                    showFollowResultTip(toastId);
                    // This must come after showFollowResultTip, because that method reads the
                    // state before the toggle.
                    setFavViewStatus(!isFollow);
                } else {
                    showToast(bean.getMessage());
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... paras) {
                // Errors only show a toast; isFollow and followNum stay as they were.
                ToastErrorUtil.showRequestErrorToast(errorType, new String[]{"收藏标识失败"});
            }

            @Override
            public void onCompleted(Object... paras) {
                // Clearing happens only here, so a later tap is accepted once the library signals
                // completion.
                isFaving = false;
            }
        });
    }

    /**
     * Without an access token the user is sent to login and nothing else happens.
     */
    public void attentionTopic() {
        MyApplication application = MyApplication.getInstance();
        String token = application.getAccessToken();
        if (token == null) {
            LoginManager.getInstance().login(this);
            return;
        }
        if (!isFollow) {// 关注前检测通知提示
            // The notify check runs before the isFaving guard, so it runs again on taps while a
            // fav request is pending.
            checkShowNotifyTip();
        }
        if (isFaving) {
            return;
        }
        isFaving = true;
        // The current state decides the action: a followed topic is unfollowed (0), otherwise it
        // is followed (1).
        int state = isFollow ? 0 : 1;
        fav(state);
    }

    /**
     * Dereferences topicResult, so callers check isTopicResultNull first; infoType 3 marks a video
     * topic.
     */
    private boolean isVideoTopic() {
        return topicResult.getInfoType() == 3;
    }

    private boolean isTopicResultNull() {
        return topicResult == null;
    }

    /**
     * True only for a loaded topic that is not a video topic, the case where TopicCommonFragment
     * holds the list.
     */
    private boolean isNeedUpdateMsg() {
        return !isTopicResultNull() && !isVideoTopic();
    }

    private VideoPostInfo getVideoPostInfo() {
        VideoPostInfo videoPostInfo = new VideoPostInfo();
        VideoPostContent content = new VideoPostContent();
        videoPostInfo.setContent(content);
        // The forum code is set even when topicKey is null; the "#key# " text is prefilled only
        // when it is not null.
        content.setEidtType(3);
        content.setForumCode(topicKey);
        if (topicKey != null) {
            content.setContent("#" + topicKey + "# ");
        }
        return videoPostInfo;
    }

    private void aliLogWriteBtnClick(String prefix) {
        AliLogParams params = getAliLogParams();
        AliLogHelper.getInstance().customEvent(prefix, "Post", params);
    }

    /**
     * Nothing happens before the detail has loaded. The click is logged before the login check, so
     * clicks by logged-out users are still counted.
     */
    private void writeBtnOnClick() {
        if (isTopicResultNull()) {
            return;
        }
        boolean isVideo = isVideoTopic();
        if (isVideo) {
            aLiYunStatisticsPostVideoClick();
            aliLogWriteBtnClick("VideoTopic");
        } else {
            aliLogWriteBtnClick("Topic");
        }
        MyApplication my = MyApplication.getInstance();
        String token = my.getAccessToken();
        if (token == null) {
            LoginManager.getInstance().login(this);
            return;
        }
        AccountVerify accountVerify = new AccountVerify();
        // Verified accounts post at once. Others go through the bind-mobile check, which continues
        // only if the mobile gets bound.
        if (accountVerify.isVerified()) {
            postInfo(isVideo);
        } else {
            checkUserBindMobileState(accountVerify, isVideo);
        }
    }

    private void postInfo(boolean isVideo) {
        // Video topics go straight to recording; common topics first get the edit choice.
        if (isVideo) { // 视频话题
            startVideoRecordActivity();
        } else { // 普通话题
            showEditOptionDialog();
        }
    }

    private void checkUserBindMobileState(AccountVerify accountVerify, final boolean isVideo) {
        accountVerify.checkUserBindMobileStateWhenPost(this, new AccountVerify.AccountVerifyListener() {

            @Override
            public void onBindMobile() {
                postInfo(isVideo);
            }

            @Override
            public void onUnbindMobile() {

            }
        });
    }

    private void startVideoRecordActivity() {
		if (isTopicResultNull()) {
			return;
		}
		if (videoHelper == null) {
			videoHelper = new VideoHelper();
		}
		// From the common topic's edit dialog this reports "Tag"; from the write button of a video
		// topic it reports "VideoTag".
		String from = "Tag";
		if (isVideoTopic()) {
			from = "VideoTag";
		}
		videoHelper.startRecordActivity(this, from, topicKey, getVideoPostInfo());
	}

    private void savePostMsgLastTime() {
        // Stores the current wall-clock time in milliseconds through AppStatus.
        AppStatus appStatus = AppStatus.getInstance(MyApplication.getInstance().getApplicationContext());
        appStatus.savePostMsgLastTime(System.currentTimeMillis());
    }

    private void showEditOptionDialog() {
        // A topic with a non-empty publish plugin skips the dialog and goes straight to web
        // publishing.
        if (isSpecailTag()) {
            startWebPubActivity(topicResult.getSysConfig().getPublishPlugins());
            return;
        }
        String[] items = getResources().getStringArray(R.array.edit_menu);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setSingleChoiceItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Indices follow the order of R.array.edit_menu: 0 opens the editor, 1 starts
                // video recording, any other index only closes the dialog.
                switch (which) {
                case 0: // 短图文
                    startEditActivity();
                    break;
                case 1: // 视频
                    startVideoRecordActivity();
                    break;
                default:
                    break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * True only when the detail, its sys config and a publish plugin of at least one character all
     * exist.
     */
    private boolean isSpecailTag() {
        if (topicResult != null && topicResult.getSysConfig() != null) {
            String webView = topicResult.getSysConfig().getPublishPlugins();
            if (webView != null && webView.length() >= 1) {
                return true;
            }
        }
        return false;
    }

    public void startEditActivity() {
        // Logged before the editor is opened, with the common topic properties.
        aLiYunStatisticsToEdit();
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("from", "Tag");
        intent.putExtra("enter_edit_type", 3);
        // Without a topic key the editor opens with no forum code and no prefilled hashtag text.
        if (topicKey != null) {
            intent.putExtra("forum_code", topicKey);
            intent.putExtra("content", "#" + topicKey + "# ");
        }
        startActivity(intent);
        // The editor is opened with a bottom entry transition right after startActivity.
        ActivityJump.startActivityFromBottom(this);
    }

    private void startWebPubActivity(String webViewUrl) {
        aLiYunStatisticsToEdit();
        // Two constants select dedicated publish pages; any other value is opened as a web URL.
        if (webViewUrl.equals(BundleConstant.KEY_SPECIAL_PUB_USED_IDLE)) {
            ActivityJump.startUsedIdleWebActivity(this);
        } else if (webViewUrl.equals(BundleConstant.KEY_SPECIAL_PUB_JOB)) {
            ActivityJump.startFindJobWebActivity(this);
        } else {
            ActivityJump.startWebViewActivity(this, webViewUrl);
        }
    }

    private void aLiYunStatisticsToEdit() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("PublishInfo", TopicActivity.class.getSimpleName(), getProperties());
    }

    private void aLiYunStatisticsPostVideoClick() {
        // Reported under TagName, not TopicTag, and without the md5Topic fallback.
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("TagName", topicKey);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Post", "VideoSection", properties);
    }

    /**
     * Same fallback as getProperties, but as AliLogParams under TopicName.
     */
    private AliLogParams getAliLogParams() {
        AliLogParams params = new AliLogParams();
        if (topicKey != null) {
            params.put("TopicName", topicKey);
        } else if (md5Topic != null) {
            params.put("TopicName", md5Topic);
        }
        return params;
    }

    private String getCurrentTopicKey() {
        // The local variable shadows the field so that the field itself stays null.
        String topicKey = this.topicKey;
        if (topicKey == null) {
            topicKey = md5Topic;
        }
        return topicKey;
    }
    
    public void updateTitleViewBgByScroll(View view) {
        // The header shows its bottom line according to the Boolean that CommonUtils passes for
        // the scrolled view.
        CommonUtils.scrollTopCall(view, new Action1<Boolean>() {
            @Override
            public void call(Boolean showBottomLine) {
                binding.headTtv.setShowBottomLine(showBottomLine);
            }
        });
    }

    @SubscribeEBus(receiveKey = "ch_receive_comment_info")
    public void updateTopicCommentCount(DiscussInfo comment) {
        // A new comment updates the comment count in the common topic list through commentMsg.
        commentMsg(comment.getInfoID());
    }

    /**
     * Sent to the fragment that matches the topic type; skipped before the detail exists.
     */
    private void checkShowNotifyTip() {
        if(isTopicResultNull()) {
            return;
        }
		if (isVideoTopic()) {
			TopicVideoFragment fragment = getTopicVideoFragment();
			fragment.checkShowNotifyTip();
		} else {
			TopicCommonFragment fragment = getTopicCommonFragment();
			fragment.checkShowNotifyTip();
		}
    }

    /**
     * Created on the first ad shown and reused. displayCornerPopImage relies on it, which holds
     * because the corner image is shown only from a listener that is set after creation.
     */
    private ModulePopAdvertise modulePopAdvertise;

    /**
     * 获取弹出的广告
     */
    private void getModulePopAdvertise() {
        AdvertisingService popAdvertiseService = new AdvertisingService();
        // 话题信息
        ModulePopAdvertiseRequest request = new ModulePopAdvertiseRequest();
        request.setTopic(topicKey);
        // The zone id is a fixed number. The site id comes from ChInfoManager, not from
        // SettingCacheUtils.
        request.setZoneId(153);
        request.setSiteId(ChInfoManager.INSTANCE.getSiteId());

        popAdvertiseService.getModulePopAdvertise(request, new OnSuccessfulListener<ModulePopAdvertiseResponse>() {
            @Override
            public void onSuccessful(ModulePopAdvertiseResponse result, DataType dataType, Object... arg2) {
                if (isActivityExit()) {
                    return;
                }
                // An ad is shown only for state 1 with a result whose id is positive.
                if(result.getState() == 1 && result.getResult() != null && result.getResult().getId() > 0) {
                    showModuleAdvertisePopWin(result.getResult());
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... arg1) {

            }
        });
    }

    /**
     * 话题详情广告的显示口（弹出框架模式）
     * @param modulePopAdvertiseBean 更新话题广告的信息
     */
    private void showModuleAdvertisePopWin(ModulePopAdvertiseBean modulePopAdvertiseBean) {
        if(modulePopAdvertise == null) {
            modulePopAdvertise = new ModulePopAdvertise();
        }
        // ModulePopAdvertise decides whether this ad may be shown; otherwise nothing appears.
        if(!modulePopAdvertise.canShow(modulePopAdvertiseBean)) {
            return;
        }

        // A new popup is created for each ad and anchored to the header view.
        ModuleAdPopWin mPopupWindow = new ModuleAdPopWin(this);
        mPopupWindow.show(binding.headTtv);
        mPopupWindow.updateModuleAdInfo(modulePopAdvertiseBean);
        mPopupWindow.setModuleAdListener(new ModuleAdPopWin.ModuleAdListener() {
            @Override
            public void timeUp(ModulePopAdvertiseBean bean) {
                // When the popup's time is up, the ad is stored as the corner view's tag, which
                // onCornerPopClick reads back.
                binding.cornerFloatFL.setTag(bean);
                displayCornerPopImage(bean.getCorner());
            }
        });
    }

    public void onCornerPopClick() {
        // Without a stored ad the tap does nothing.
        if(binding.cornerFloatFL.getTag() == null) {
            return;
        }
        ModulePopAdvertiseBean popAdvertiseBean = (ModulePopAdvertiseBean)binding.cornerFloatFL.getTag();
        // Opens the ad link and then hides the corner float.
        ActivityJump.startWebViewActivity(this, popAdvertiseBean.getLink());
        binding.cornerFloatFL.setVisibility(View.GONE);
    }

    public void onCloseCornerPop() {
        binding.cornerFloatFL.setVisibility(View.GONE);
    }

    private void displayCornerPopImage(String cornerUrl) {
        binding.cornerFloatFL.setVisibility(View.VISIBLE);
        // The image view stays disabled until the image has loaded, then the float animation
        // starts.
        binding.cornerFloatIv.setEnabled(false);
        CloudImageLoader cloudImageLoader = new CloudImageLoader(this);
        cloudImageLoader.displayImageBitmap(cornerUrl, binding.cornerFloatIv, cloudImageLoader.getNoDefaultImageAvatarOption(), new ImageLoadingListener() {
            @Override
            public void onComplete(String url, SimpleImageView view, Object obj) {
                binding.cornerFloatIv.setEnabled(true);
                //启动动画
                modulePopAdvertise.startCornerFloatAnimation(TopicActivity.this.binding.cornerFloatFL);
            }
        });
    }

    // 不重置上一页面
    @Override
    protected boolean isResetPrePageName() {
        return false;
    }

}

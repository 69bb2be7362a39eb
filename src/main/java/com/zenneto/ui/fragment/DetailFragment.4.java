package com.zenneto.ui.fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.zenneto.bundle.BundleConstant;
import com.zenneto.bundle.BundleUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.MsgInfo;
import com.zenneto.data.MsgInfoPipe;
import com.zenneto.encrypt.Encrypt;
import com.zenneto.enums.PlugAccessType;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.login.LoginManager;
import com.zenneto.medal.Medal;
import com.zenneto.medal.MedalImageShow;
import com.zenneto.netdata.beans.im.MedalDetailResponse;
import com.zenneto.netdata.beans.im.UserMedalResponse;
import com.zenneto.netdata.enums.MedalType;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.databinding.DetailLayoutBinding;
import com.zenneto.ui.view.CommentListView;
import com.zenneto.utils.Utility;
import com.zenneto.webview.WebViewTouchListener;
import com.zenneto.webview.WebViewUtil;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;
import com.google.android.material.appbar.AppBarLayout;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class DetailFragment extends AbstractAppFragment {
    private MsgInfo msgInfo;

    private SimpleImageView avatarDecorationIv;
    private TextView name;
    private TextView titleBarUserNameTv;
    private SimpleImageView icIdentity;
    private LinearLayout icWrap;

    private boolean isNetUrl;
    private String url;
    private String interestUrl;

    private boolean headerLoaded = false;
    private boolean isCompleteInfoLoading = false;

    private boolean isFaved;

    private WebViewTouchListener webViewTouchListener;

    private boolean isReloadLoginSuccess = false;

    private MyHandler mHandler;

    private boolean isVideoDetailStyle;
    private AppBarLayout detailMainHeaderAl;
    private View headerTabLayout;
    private View detailCommentListHeaderLl;
    private View headerView;
    private LinearLayout forumInfoLl;
    private TextView forumTv;

    private CommentListView commentListView;

    private UserInfo userInfo;

    private WebView webView;
    private WebView interestWv;

    private DetailLayoutBinding binding;

    private String infoId;

    private boolean isInfoByIdLoadedSuccess;

    class InterestWvJsInterface extends JSFunInterface {

        @Override
        public WebView getWebView() {
            return interestWv;
        }

        @JavascriptInterface
        @Override
        public void onWindowResize(final int height) {
            sendMessage(20, height);
        }

        @JavascriptInterface
        public void touchScrollWebContent(final boolean contentTouchScroll) {
            if (isActivityExit()) {
                return;
            }
            webViewTouchListener.setIsTouchScrollWebView(contentTouchScroll);
        }

    }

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
        webView.addJavascriptInterface(new JSFunInterface(), "JSFunInterface");
        initWebDebug();

        initInterestWv();

        loadUrl();
        showForum(msgInfo);
        downloadImages(msgInfo.getImagesField());
    }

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

        webViewTouchListener = new WebViewTouchListener();
        interestWv.setOnTouchListener(webViewTouchListener);
        webViewTouchListener.setIsTouchScrollWebView(false);
    }

    private void initWebDebug() {
        if (WebViewUtil.enableDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    private void setLoadErrorView() {
        showErrorTipView();
        setWhiteBgTitle();
    }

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

    private String getEncryptMobile() {
        Encrypt encrypt = new Encrypt();
        String mobile = encrypt.getEncryptMobile();
        if (mobile == null) {
            mobile = "";
        }
        return mobile;
    }

    private void webViewOnPageFinished() {
        headerLoaded = true;
        sendMessage(17);
    }

    private String getLoveUrl() {
        return HttpURLConfig.getInstance().getLoveUrl() + "/frontEnd/page/index.html";
    }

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

    private String getWebEscapesString(final String content) {
        return content.replace("\\", "\\\\").replace("\n", "\\n").replace("'", "\\'").replace("\\\"", "\\\\\"");
    }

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
        String renderJs = "javascript:renderFromJsonData('" + getWebEscapesString(getRenderContent()) + "');";
        WebViewUtil.getInstance().loadUrl(webView, renderJs, null);
    }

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

    private void aliLogBottomMenuShareClick() {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("InfoId", infoId);
        AliLogHelper.getInstance().customEvent("ContentDetail", "BarShare", aliLogParams);
    }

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

    private int getHeaderMaxScrollY() {
        int headerTop = (int) headerTabLayout.getY();
        if (isVideoDetailStyle) {
            headerTop -= detailCommentListHeaderLl.getMinimumHeight();
        }
        return headerTop;
    }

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

    public void deleteComment(final long commentId, final String content) {
        commentListView.deleteComment(commentId, content);
    }

    private void sendBroadcast(final String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("info_id", msgInfo.getId());
        getActivity().sendBroadcast(intent);
    }

    private String getFontSize() {
        if (isLargeTextSize()) {
            return "big";
        } else {
            return "normal";
        }
    }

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

    public void startGiftUserListActivity() {
        String url =
                HttpURLConfig.getInstance().getCommonUrl() + "/ZT/cooperStar/giftRank.html?infoId=" + infoId;
        ActivityJump.startWebViewActivity(getActivity(), url);
    }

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

    public String getContent() {
        if (msgInfo.getOrigContent() != null) {
            return msgInfo.getOrigContent();
        }
        return msgInfo.getContent();
    }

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

}

/*
 * Turns a link into a native screen of the app, or reports that nothing matched. identify first
 * strips a requirelogin flag and may start login, then URL-decodes the link and tries a fixed
 * chain of matchers in order. Each matcher is a regex or substring test that, on a match, starts
 * an activity, shows a dialog or starts login, and returns true; the first true ends the chain.
 * identifyAndJump opens a web view when nothing matched, and identifyAndClose tries only detail
 * and forum links and then finishes the activity. Plugin links keep a WidgetInfo in a field that
 * the login event, the account check and the publish steps read later, and they report the result
 * through the overridable loadUrl hook.
 */
package com.zenneto.logic;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenneto.beans.AnonymousCommentInfo;
import com.zenneto.bundle.BundleConstant;
import com.zenneto.bundle.BundleUtils;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.enums.PlugAccessType;
import com.zenneto.event.MessageEvent;
import com.zenneto.log.alilog.bean.AliLogDetailParam;
import com.zenneto.login.LoginManager;
import com.zenneto.map.MapUtils;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.BusinessOrderDetailActivity;
import com.zenneto.ui.activity.CommunityMainActivity;
import com.zenneto.ui.activity.DynamicListActivity;
import com.zenneto.ui.activity.GiftStatisticActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.MyCommunityActivity;
import com.zenneto.ui.activity.PersonalInfoActivity;
import com.zenneto.ui.activity.RegisterActivity;
import com.zenneto.ui.activity.ResetActivity;
import com.zenneto.ui.activity.TTNovelActivity;
import com.zenneto.ui.activity.TTVideoActivity;
import com.zenneto.ui.activity.WebViewLoveCommunityActivity;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.DomainUtils;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.RegexPatterns;
import com.zenneto.utils.Timeline;
import com.zenneto.webview.WidgetInfo;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.events.Action1;
import com.cloud.objects.mapper.UrlParamsEntry;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 识别url,打开本地界面
 *
 */
public class IdentifyUrl {
    /**
     * Activity that every matcher launches from, finishes, or hands to login; it is set once in
     * the constructor.
     */
    private Activity activity;
    /**
     * Source of login state, built from the activity and read by the matchers that need a
     * logged-in user.
     */
    private UserInfo userInfo;
    /**
     * Plugin link being opened. openWidget sets it, and openLocalWidget, publishInfo, the result
     * callbacks and onEvent read it later, possibly after login returns, so a second plugin link
     * replaces the first.
     */
    private WidgetInfo widgetInfo;

    public IdentifyUrl(Activity activity) {
        this.activity = activity;
        userInfo = new UserInfo(activity);
    }

    /**
     * 打开webView或本地界面
     * 
     * @param url
     *            来源url
     * @return 是否识别，如果识别，表示用本地界面打开
     */
    public boolean identify(String url) {
        // Same chain as the full overload, with no source, source data or ad id, so only the
        // link's own query can supply them.
        return identify(url, null, null);
    }

    /**
     * 打开webView或本地界面
     * 
     * @param url
     *            来源url
     * @param from
     *            来源
     * @param fromData
     *            来源data 默认为null
     * @return 是否识别，如果识别，表示用本地界面打开
     */
    public boolean identify(String url, String from, String fromData) {
        return identify(url, from, fromData, 0);
    }

    /**
     * 打开webView或本地界面
     *
     * @param url 来源url
     * @param from 来源
     * @param fromData 来源data 默认为null
     * @param adId 广告ID
     * @return 是否识别，如果识别，表示用本地界面打开
     */
    public boolean identify(String url, String from, String fromData, long adId) {
        // 识别需要登录的URL
        LoginResult loginResult = identifyNeedLoginUrl(url);
        // The login step runs on the raw url before decoding. When it has started login for a user
        // with no access token, the link counts as handled and no other matcher runs; login
        // receives the cleaned url under logined_url.
        if (loginResult.isHandled) {
            return true;
        }

        // newUrl is non-null whenever a requirelogin parameter was found, even when no login was
        // needed, so the flag is removed before any matcher sees the link.
        if (loginResult.newUrl != null) {
            url = loginResult.newUrl;
        }

        // Most matchers get this decoded copy; the comment-detail, game, external-content, map,
        // gift-list and love-community matchers below get the undecoded url.
        String decodeUrl = getDecodeUrl(url);

        // 识别城市列表
        if (identifyCityList(decodeUrl)) {
            return true;
        }
        // 识别消息
        if (identifyMessage(activity, decodeUrl)) {
            return true;
        }
        // 识别向原消息发匿名评论/回复的URL
        if (identifyAnonymousComment(decodeUrl)) {
            // Anonymous-comment links use the same detail path as identifyDetail, so this test
            // must run first or the link would open as a plain detail page.
            return true;
        }
        // 识别评论详情
        if (identifyCommentDetail(url)) {
            return true;
        }
        // 识别论坛
        if (identifyForum(decodeUrl, from, fromData)) {
            return true;
        }

        // 识别详情
        if (identifyDetail(decodeUrl, from, fromData, adId)) {
            return true;
        }

        // 识别话题
        if (identifyTopic(decodeUrl)) {
            return true;
        }

        // 识别公用url
        if (identifyCommon(decodeUrl)) {
            return true;
        }

        // 识别widget
        if (identifyWidget(decodeUrl)) {
            return true;
        }

        // 识别社区首页
        if (identifyCommunityMain(decodeUrl)) {
            return true;
        }

        // 识别我的社区
        if (identifyMyCommunity(decodeUrl)) {
            return true;
        }

        //  识别游戏界面
        if (identityGame(url)) {
            return true;
        }
        //  识别头条视频
        if (identifyTTVideo(url)) {
            return true;
        }
        //  识别头条小说
        if (identifyTTNovel(url)) {
            return true;
        }
        //  识别微信小程序
        if (identifyWxMiniProgram(url)) {
            return true;
        }
        //  地图
        if (identifyMap(url)) {
            return true;
        }
        //  识别礼物列表
        if (identifyGiftList(url)) {
            return true;
        }
        //  恋爱社区
        if (identifyLoveCommunity(url)) {
            return true;
        }
        // Nothing claimed the link; identifyAndJump then falls back to a web view.
        return false;
    }

    /**
     * Decodes percent escapes and plus signs as UTF-8; on failure, for example a malformed escape,
     * it logs and returns the input unchanged so matching can still go on.
     */
    private String getDecodeUrl(String url) {
        String result;

        try {
            result = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            result = url;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 打开webView或本地界面, 本地界面优先
     * 
     * @param url
     *            来源url
     * @param from
     *            来源
     * @param fromData
     *            来源data 默认为null
     */
    public void identifyAndJump(String url, String from, String fromData) {
        // identify may already have started a screen, a dialog or login, so the web view opens
        // only when it returned false and one link never opens two screens.
        if (identify(url, from, fromData)) {
            return;
        }

        ActivityJump.startWebViewActivity(activity, url);
    }

    /**
     * 打开webView或本地界面, 本地界面优先
     * 
     * @param url
     *            来源url
     */
    public void identifyAndJump(String url) {
        if (identify(url)) {
            return;
        }

        ActivityJump.startWebViewActivity(activity, url);
    }

    /**
     * 识别公用的界面
     * 
     * @param url
     *            来源url
     * @return 是否识别到
     */
    private boolean identifyCommon(String url) {
        // Common matchers run in this fixed order and the first match wins. Several of them need
        // login: for a logged-out user they start login and still return true, so no web view
        // follows and the target page is not reopened after login.
        if (identifyUser(activity, url)) {
            return true;
        }

        if (identifyWo(activity, url)) {
            return true;
        }

        if (identifyShopMain(activity, url)) {
            return true;
        }

        if (identifyDynamic(activity, url)) {
            return true;
        }

        if (identifyRegister(activity, url)) {
            return true;
        }

        if (identityInvite(activity, url)) {
            return true;
        }

        if (identityModifyPassword(activity, url)) {
            return true;
        }

        // 修改绑定手机
        if (identityModifyBindPhone(activity, url)) {
            return true;
        }

        if (identityResetPassword(activity, url)) {
            return true;
        }

        if (identityContactEditor(activity, url)) {
            return true;
        }

        if (identityEditLoveInfo(activity, url)) {
            return true;
        }

        if (identityMyShop(activity, url)) {
            return true;
        }

        if (identityIntegralList(activity, url)) {
            return true;
        }

        if (identityShopList(activity, url)) {
            return true;
        }

        if (identityShopkeeper(activity, url)) {
            return true;
        }

        if (identityNear(activity, url)) {
            return true;
        }

        if (identityMyTopic(activity, url)) {
            return true;
        }

        if (identityVideoList(activity, url)) {
            return true;
        }

        if (identityGoodShopApply(activity, url)) {
            return true;
        }

        if (identifyOrderDetail(activity, url)) {
            return true;
        }
        return false;
    }

    /**
     * Matches a path segment shuo/topic/detail followed by an alphanumeric id in group 6, so
     * .../shuo/topic/detail/ab12 gives ab12. Source values come only from the link's query, not
     * from the caller.
     */
    private boolean identifyTopicSeoRegex(String url) {
        String regex =
                "http(s)?://(\\S+\\.)?108sq.(cn|com|org)(:\\d+)?/(\\w+/)?shuo/topic/detail/([A-Za-z0-9]+)";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String matched = null;
        String topicId = null;
        if (matcher.find()) {
            matched = matcher.group(0);
            topicId = matcher.group(6);
        }

        if (!isFindKey(matched, topicId)) {
            return false;
        }

        Timeline timeline = new Timeline(activity);
        // Missing query keys give null, which is passed on to the topic screen as is.
        HashMap<String, String> linkParams = timeline.getParsedUrlParams(url);
        String from = linkParams.get("fromapp108sq");
        String fromData = linkParams.get("fromapp108sqdata");
        ActivityJump.startTopicActivity(activity, topicId, true, from, fromData);
        return true;
    }

    /**
     * Group 7 is the whole alternative after detail/: either the digits of an id or a ?key=...
     * query. For .../topic/detail/42 topicId is 42; for .../topic/detail/?key=abc group 7 is
     * ?key=abc, and the parsed key parameter then decides.
     */
    private boolean identifyTopicRegex(String url) {
        String regex =
                "http(s)?://(\\w+\\.)?shuo(\\S+)?.108sq.(cn|com|org)(:\\d+)?/(\\w+/)?topic/detail/((\\d+)|\\?key=([^#]+))";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        String matched = null;
        String topicId = null;

        if (matcher.find()) {
            matched = matcher.group(0);
            topicId = matcher.group(7);
        }

        if (!isFindKey(matched, topicId)) {
            return false;
        }

        Timeline timeline = new Timeline(activity);
        HashMap<String, String> linkParams = timeline.getParsedUrlParams(url);
        String from = linkParams.get("fromapp108sq");
        String fromData = linkParams.get("fromapp108sqdata");

        // 有可能是话题名称
        String key = linkParams.get("key");

        // A non-empty key parameter opens the topic by that name; otherwise it opens by topicId.
        if (TextUtils.isEmpty(key)) {
            ActivityJump.startTopicActivity(activity, topicId, true, from, fromData);
        } else {
            ActivityJump.startTopicActivity(activity, key, from, fromData);
        }

        return true;
    }

    /**
     * 识别话题URL
     * 
     * @return 是否识别到
     */
    private boolean identifyTopic(String url) {
        // The path-prefixed pattern is tried first, and the shuo-host pattern handles the rest.
        if (identifyTopicSeoRegex(url)) {
            return true;
        }

        if (identifyTopicRegex(url)) {
            return true;
        }

        return false;
    }

    /**
     * Shared detail matcher: compiles the given regex, takes the key from group keyIndex and opens
     * the detail screen. Values from the caller in aliLogDetailParam win; the link's query only
     * fills a source or source data that is empty and an ad id that is zero or negative.
     */
    private boolean identifyDetailRegex(Activity activity, String url, String regex, int keyIndex,
            AliLogDetailParam aliLogDetailParam) {
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String matched = null;
        String key = null;
        if (matcher.find()) {
            matched = matcher.group(0);
            key = matcher.group(keyIndex);
        }

        if (!isFindKey(matched, key)) {
            return false;
        }

        String from = null;
        String fromData = null;
        long adId = 0;
        if (aliLogDetailParam != null) {
            from = aliLogDetailParam.getFrom();
            fromData = aliLogDetailParam.getFromData();
            adId = aliLogDetailParam.getAdId();
        }

        Timeline timeline = new Timeline(activity);
        HashMap<String, String> linkParams = timeline.getParsedUrlParams(url);
        // If the caller passed no source but the link carries the source parameter, the link's
        // value is used; a caller value is never replaced.
        if (TextUtils.isEmpty(from) && linkParams.get("fromapp108sq") != null) {
            from = linkParams.get("fromapp108sq");
        }
        if (TextUtils.isEmpty(fromData)
                && linkParams.get("fromapp108sqdata") != null) {
            fromData = linkParams.get("fromapp108sqdata");
        }
        // A link ad id is used only when it parses to a positive number, so fromAdId=0 keeps the
        // caller's id.
        if (adId <= 0 && linkParams.get("fromAdId") != null) {
            long linkAdId = LongUtils.valueOf(linkParams.get("fromAdId"));
            if (linkAdId > 0) {
                adId = linkAdId;
            }
        }
        //礼物跳转
        String giftId = linkParams.get("gift_show_id");
        // A gift_show_id in the link switches to the gift form of the detail screen, which
        // receives only the key and the gift id, not the source or ad data.
        if (giftId != null) {
            ActivityJump.startDetailActivityWithGiftShowId(activity, key, giftId);
            return true;
        }
        ActivityJump.startDetailActivityWithAdID(activity, key, from, fromData, adId);

        return true;
    }

    /**
     * 识别详情页
     * 
     * @param from 来源
     * @param fromData 数据
     * @param adId 广告ID
     * 
     * @return 是否识别到
     */
    private boolean identifyDetail(String url, String from, String fromData, long adId) {
        // The caller's source data goes into one parameter object, so both patterns see the same
        // values; the share fallback below uses link values only.
        AliLogDetailParam aliLogDetailParam = new AliLogDetailParam();
        aliLogDetailParam.setFrom(from);
        aliLogDetailParam.setFromData(fromData);
        aliLogDetailParam.setAdId(adId);
        // Pattern one: a segment shuo/detail/ followed by word characters, with the key in group
        // 6; .../shuo/detail/a1b2 gives a1b2.
        String regex = "http(s)?://(\\S+\\.)?108sq.(cn|com|org)(:\\d+)?/(\\w+/)?shuo/detail/(\\w+)";
        int keyIndex = 6;
        if (identifyDetailRegex(activity, url, regex, keyIndex, aliLogDetailParam)) {
            return true;
        }

        // Pattern two has shuo in the host. The extra host group shifts the numbering, so the key
        // moves to group 7.
        regex =
                "http(s)?://(\\w+\\.)?shuo(\\S+)?.108sq.(cn|com|org)(:\\d+)?/(\\w+/)?detail/(\\w+)";
        keyIndex = 7;
        if (identifyDetailRegex(activity, url, regex, keyIndex, aliLogDetailParam)) {
            return true;
        }

        // 兼容优化后的分享地址
        return identifyShareDetail(activity, url);
    }

    /**
     * Unlike the detail matcher, link parameters override the caller here: a non-null source in
     * the query replaces the passed-in from, and the same holds for from data.
     */
    private boolean identifyForumRegex(String url, String regex, int keyIndex, String from,
            String fromData) {
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String matched = null;
        String key = null;
        if (matcher.find()) {
            matched = matcher.group(0);
            key = matcher.group(keyIndex);
        }

        if (!isFindKey(matched, key)) {
            return false;
        }

        Timeline timeline = new Timeline(activity);
        HashMap<String, String> linkParams = timeline.getParsedUrlParams(url);

        String newFrom = linkParams.get("fromapp108sq");
        String newFromData = linkParams.get("fromapp108sqdata");

        if (newFrom != null) {
            from = newFrom;
        }

        if (newFromData != null) {
            fromData = newFromData;
        }

        ActivityJump.startForumActivity(activity, key, true, from, fromData);
        return true;
    }

    /**
     * 识别论坛
     * 
     * @param from 来源
     * @param fromData 数据
     * 
     * @return 是否识别到
     */
    private boolean identifyForum(String url, String from, String fromData) {
        // Path-prefixed forum link with the forum key in group 6, e.g. .../shuo/forum/abc gives
        // abc.
        String regex =
                "http(s)?://(\\S+\\.)?108sq.(cn|com|org)(:\\d+)?/(\\w+/)?shuo/forum/(\\w+)";
        int keyIndex = 6;
        if (identifyForumRegex(url, regex, keyIndex, from, fromData)) {
            return true;
        }

        // Forum link on a shuo host; the extra host group moves the key to group 7.
        regex =
                "http(s)?://(\\w+\\.)?shuo(\\S+)?.108sq.(cn|com|org)(:\\d+)?/(\\w+/)?forum/(\\w+)";
        keyIndex = 7;

        if (identifyForumRegex(url, regex, keyIndex, from, fromData)) {
            return true;
        }
        return false;
    }

    /**
     * 识别用户页
     *
     * @return 是否识别到
     */
    private boolean identifyUser(Activity activity, String url) {
        // 用户
        String regex = "http(s)?://(\\S+\\.)?108sq.(cn|com|org)(:\\d+)?/userweb/(\\S+)";
        // Group 5 takes every non-space character after /userweb/, so a trailing query or path
        // becomes part of the user string, which is passed on with user id 0.
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String matched = null;
        String user = null;
        if (matcher.find()) {
            matched = matcher.group(0);
            user = matcher.group(5);
        }

        if (!isFindKey(matched, user)) {
            return false;
        }

        ActivityJump.startPersonalInfoActivity(activity, 0, user);
        return true;
    }

    /**
     * 识别消息会话
     */
    private boolean identifyMessage(Activity activity, String url) {
        // 用户
        String regex =
                "http(s)?://(\\w+\\.)?message(\\S+)?.108sq.(cn|com|org)(:\\d+)?(/)?(\\?username=([^\\s,:：;；,，\\[\\]]{1,16}?)&uid=(\\d+))";
        // Group 8 is the user name, matched lazily as 1 to 16 characters without whitespace,
        // commas, colons, semicolons or square brackets (ASCII or full-width). Group 9 is the
        // digits after &uid=, and the name must be followed directly by &uid.
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String uid = null;
        String userName = null;
        if (matcher.find()) {
            userName = matcher.group(8);
            uid = matcher.group(9);
        }

        if (userName == null || uid == null) {
            return false;
        }

        long userId = LongUtils.valueOf(uid);
        // A uid that does not parse to a positive value is rejected, so the link can fall through.
        if (userId <= 0) {
            return false;
        }

        // A logged-out user gets the login screen and the link is consumed; the chat is not opened
        // afterwards.
        if (!userInfo.hasLogined()) {
            LoginManager.getInstance().login(activity);
            return true;
        }

        // A link to the user's own id is not claimed and falls through to later matchers or the
        // web view.
        if (userInfo.getUserId() == userId) {
            return false;
        }

        PrivateMsgInfo privateMsgInfo = new PrivateMsgInfo();
        privateMsgInfo.setRelationUserID(userId);
        privateMsgInfo.setRelationUserName(userName);

        HttpURLConfig urlConfig = HttpURLConfig.getInstance();
        String headUrl = urlConfig.getHeaderUrl(userId);
        privateMsgInfo.setRelationUserImageUrl(headUrl);

        Uri uri = Uri.parse(url);
        // The optional message query value becomes the chat's welcome text, decoded by
        // Uri.getQueryParameter.
        String welcomeContent = uri.getQueryParameter("message");
        if (!TextUtils.isEmpty(welcomeContent)) {
            privateMsgInfo.setWelcomeContent(welcomeContent);
        }

        ActivityJump.startMessageChatActivity(activity, privateMsgInfo);

        return true;
    }


    /**
     * 识别我的个人主页
     *
     * @return 是否识别到
     */
    private boolean identifyWo(Activity activity, String url) {
        // 我
        String regex = "http(s)?://(\\S+\\.)?108sq.(cn|com|org)(:\\d+)?/wo/(\\d+)";
        // Group 5 holds the numeric user id after /wo/.
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String matched = null;
        String userId = null;
        if (matcher.find()) {
            matched = matcher.group(0);
            userId = matcher.group(5);
        }

        if (!isFindKey(matched, userId)) {
            return false;
        }

        long user_id = LongUtils.valueOf(userId);
        Timeline timeline = new Timeline(activity);
        HashMap<String, String> linkParams = timeline.getParsedUrlParams(url);
        //礼物关注跳转
        String giftGiveId = linkParams.get("gift_give_id");
        String giftId = linkParams.get("gift_show_id");
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        intent.putExtra("user_id", user_id);
        // Gift ids go into the intent only when the link carries them, so otherwise the profile
        // screen finds no such extras.
        if (giftGiveId!=null){
            intent.putExtra("gift_give_id", giftGiveId);
        }
        if (giftId!=null){
            intent.putExtra("gift_show_id", giftId);
        }
        activity.startActivity(intent);

        return true;
    }


    /**
     * 识别消息中心
     *
     * @return 是否识别到
     */
    private boolean identifyDynamic(Activity activity, String url) {
        // 消息中心
        String regex =
                "http(s)?://(\\w+\\.)?dynamicv2(\\S+)?.108sq.(com|cn|org)(:\\d+)?/Dynamic/DynamicList";
        // Any dynamicv2 host with the /Dynamic/DynamicList path opens the message list; no
        // parameters are carried over.
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String matched = null;
        if (matcher.find()) {
            matched = matcher.group(0);
        }

        if (matched == null) {
            return false;
        }

        Intent intent = new Intent(activity, DynamicListActivity.class);
        activity.startActivity(intent);
        return true;
    }

    /**
     * 识别详情,论坛，并且关闭当前窗口
     * 
     * @return 如果识别返回TRUE, 否则FALSE
     */
    public boolean identifyAndClose(String url) {
        // Decodes on its own because it bypasses identify: no requirelogin handling and no other
        // matcher applies here.
        String decodeUrl = getDecodeUrl(url);

        if (identifyDetailAndClose(decodeUrl)) {
            return true;
        }
        if (identifyForumAndClose(decodeUrl)) {
            return true;
        }

        return false;
    }

    /***
     * 识别详情URL,并且关闭当前页面
     * 
     * @return 如果识别，则关闭当前，返回TRUE,否则FALSE
     */
    private boolean identifyDetailAndClose(String url) {
        // The caller's source is unknown here, so nulls and a zero ad id let the link's own query
        // values fill them.
        if (identifyDetail(url, null, null, 0)) {
            activity.finish();
            return true;
        }
        return false;
    }

    /**
     * 识别论坛URL,并且关闭当前页面
     * 
     * @return 如果识别，则关闭当前，返回TRUE,否则FALSE
     */
    private boolean identifyForumAndClose(String url) {
        if (identifyForum(url, null, null)) {
            activity.finish();
            return true;
        }
        return false;
    }

    /**
     * 识别商城首页
     *
     * @return 是否识别到
     */
    private boolean identifyShopMain(Activity activity, String url) {
        // Anchored with ^, so the link must start with the scheme. The full url, query included,
        // is handed to the shop web view.
        String regex =
                "^http(s)?://(\\w+\\.)?business([\\w.-]+)?\\.108sq\\.(cn|com|org)(:\\d+)?/business/haodian/index\\.html";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String matched = null;
        if (matcher.find()) {
            matched = matcher.group(0);
        }

        if (matched == null) {
            return false;
        }

        ActivityJump.startWebViewShopMainActivity(activity, url);
        return true;
    }

    /**
     * 识别注册页
     *
     * @return 是否识别到
     */
    private boolean identifyRegister(Activity activity, String url) {
        String regex =
                "http(s)?://(\\w+\\.)?login(\\S+)?.108sq.(cn|com|org)(:\\d+)?/login/client/register.html";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String matched = null;
        if (matcher.find()) {
            matched = matcher.group(0);
        }

        if (matched == null) {
            return false;
        }

        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
        return true;
    }

    /**
     * Case-insensitive substring test on the invite path, whatever the host. The whole url loads
     * in the task center under the invite key.
     */
    private boolean identityInvite(Activity activity, String url) {
        if (!url.toLowerCase().contains("/zt/spread/invite/invite.html")) {
            return false;
        }
        ActivityJump.startTaskCenterActivity(activity, url, BundleConstant.KEY_INVITE);
        return true;
    }

    private boolean identityModifyPassword(Activity activity, String url) {
        String regex =
                "http(s)?://(\\w+\\.)?login(\\S+)?.108sq.(cn|com|org)(:\\d+)?/login/frontEnd/special/changePassword/changePassword.html";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String matched = null;
        if (matcher.find()) {
            matched = matcher.group(0);
        }

        if (matched == null) {
            return false;
        }

        // A logged-out user is sent to login, and the link still counts as handled.
        if (!userInfo.hasLogined()) {
            LoginManager.getInstance().login(activity);
            return true;
        }

        ActivityJump.startModifyPasswordActivity(activity);
        return true;
    }

    private boolean identityModifyBindPhone(Activity activity, String url) {
        String regex = "http(s)?://(\\w+\\.)?login(\\S+)?.108sq.(cn|com|org)(:\\d+)?/login/frontEnd/special/newBindPhone/bindphone.html";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String matched = null;
        if (matcher.find()) {
            matched = matcher.group(0);
        }

        if (matched == null) {
            return false;
        }

        if (!userInfo.hasLogined()) {
            // Same login gate as the password page: login starts and the bind-phone screen is not
            // shown.
            LoginManager.getInstance().login(activity);
            return true;
        }

        ActivityJump.startModifyBindPhoneActivity(activity);
        return true;
    }

    private boolean identityResetPassword(Activity activity, String url) {
        String regex =
                "http(s)?://(\\w+\\.)?login(\\S+)?.108sq.(cn|com|org)(:\\d+)?/login/frontEnd/special/resetJump/resetJump.html";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String matched = null;
        if (matcher.find()) {
            matched = matcher.group(0);
        }

        if (matched == null) {
            return false;
        }

        // Reset needs no login, so the reset screen opens directly.
        Intent intent = new Intent(activity, ResetActivity.class);
        activity.startActivity(intent);
        return true;
    }

    private boolean identityContactEditor(Activity activity, String url) {
        String regex =
                "http(s)?://(\\S+\\.)?108sq.(cn|com|org)(:\\d+)?/ZT/wap/contactAdmin/index.html";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        String matched = null;
        if (matcher.find()) {
            matched = matcher.group(0);
        }
        if (matched == null) {
            return false;
        }
        // The contact editor needs login; a logged-out user only gets the login screen.
        if (!userInfo.hasLogined()) {
            LoginManager.getInstance().login(activity);
            return true;
        }
        ActivityJump.startContactEditorActivity(activity);
        return true;
    }

    private boolean identityEditLoveInfo(Activity activity, String url) {
        String regex =
                "http(s)?://(\\w+\\.)?love(\\S+)?.108sq.(cn|com|org)(:\\d+)?/frontEnd/page/index.html";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        String matched = null;
        if (matcher.find()) {
            matched = matcher.group(0);
        }
        if (matched == null) {
            return false;
        }
        // The love-info editor needs login; a logged-out user only gets the login screen.
        if (!userInfo.hasLogined()) {
            LoginManager.getInstance().login(activity);
            return true;
        }
        ActivityJump.startEditLoveInfoActivity(activity);
        return true;
    }

    private boolean identityMyShop(Activity activity, String url) {
        String regex =
                "^http(s)?://(\\w+\\.)?business([\\w.-]+)?\\.108sq\\.(cn|com|org)(:\\d+)?/business/haodian/my\\.html";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        String matched = null;
        if (matcher.find()) {
            matched = matcher.group(0);
        }
        if (matched == null) {
            return false;
        }

        // The matched url, query included, is loaded in the shared shop web view.
        ActivityJump.startWebViewShopCommonActivity(activity, url);

        return true;
    }

    private boolean identityIntegralList(Activity activity, String url) {
        String regex =
                "^http(s)?://(\\w+\\.)?jiangli([\\w.-]+)?\\.108sq\\.(cn|com|org)(:\\d+)?/frontEnd/integralList/index\\.html";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        String matched = null;
        if (matcher.find()) {
            matched = matcher.group(0);
        }
        if (matched == null) {
            return false;
        }

        // The integral-list web view receives the full matched url.
        ActivityJump.startWebViewIntegralListActivity(activity, url);

        return true;
    }

    private boolean identityShopList(Activity activity, String url) {
        String regex =
                "^http(s)?://(\\w+\\.)?business([\\w.-]+)?\\.108sq\\.(cn|com|org)(:\\d+)?/business/haodian/shop\\.html(\\?(\\S+))?";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        String matched = null;
        String params = null;
        if (matcher.find()) {
            matched = matcher.group(0);
            // Group 7 captures the query after shop.html. A query containing dynamic selects tab
            // index 0, and any other query or none selects 1; shop.html?tab=dynamic gives 0.
            params = matcher.group(7);
        }
        if (matched == null) {
            return false;
        }

        int index = 1;
        if (params != null && params.contains("dynamic")) {
            index = 0;
        }
        ActivityJump.startWebViewShopListActivity(activity, url, index);

        return true;
    }

    private boolean identityShopkeeper(Activity activity, String url) {
        String regex =
                "^http(s)?://(\\w+\\.)?business([\\w.-]+)?\\.108sq\\.(cn|com|org)(:\\d+)?/business/haodian/home/homepage\\.html\\?userID=(\\d+)";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        String matched = null;
        String userId = null;
        if (matcher.find()) {
            matched = matcher.group(0);
            // userID must be the first query parameter right after homepage.html?, and group 6
            // carries its digits.
            userId = matcher.group(6);
        }
        if (!isFindKey(matched, userId)) {
            return false;
        }

        ActivityJump.startShopkeeperActivity(activity, LongUtils.valueOf(userId), null, url);
        return true;
    }

    private boolean identityNear(Activity activity, String url) {
        String regex =
                "http(s)?://(\\S+\\.)?108sq.(cn|com|org)(:\\d+)?/near/nearList";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String matched = null;
        if (matcher.find()) {
            matched = matcher.group(0);
        }

        if (matched == null) {
            return false;
        }

        // Only the path is checked; no parameters are passed to the nearby screen.
        ActivityJump.startNearActivity(activity);
        return true;
    }

    private boolean identityMyTopic(Activity activity, String url) {
        String regex =
                "http(s)?://(\\S+\\.)?108sq.(cn|com|org)(:\\d+)?/topic/topicAll";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String matched = null;
        if (matcher.find()) {
            matched = matcher.group(0);
        }

        if (matched == null) {
            return false;
        }

        ActivityJump.startTopicListActivity(activity);
        return true;
    }

    private boolean identityVideoList(Activity activity, String url) {
        String regex =
                "http(s)?://(\\S+\\.)?108sq.(cn|com|org)(:\\d+)?/video/videochannel";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String matched = null;
        if (matcher.find()) {
            matched = matcher.group(0);
        }

        if (matched == null) {
            return false;
        }

        ActivityJump.startForumVideoActivity(activity);
        return true;
    }

    /**
     * Returns whether the case-insensitive regex occurs anywhere in value.
     */
    private boolean isMatched(String regex, String value) {
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(value);

        String matched = null;
        if (matcher.find()) {
            matched = matcher.group(0);
        }

        return matched != null;
    }


    private boolean identityGoodShopApply(Activity activity, String url) {
        String regex =
                "http(s)?://(\\w+\\.)?business(\\S+)?.108sq.(cn|com|org)(:\\d+)?/business/apply/index.html";
        if (!isMatched(regex, url)) {
            return false;
        }
        // The url is not passed on: the local apply page opens by its bundle key with an empty
        // url.
        ActivityJump.startWebViewLocalActivity(activity, "", BundleConstant.KEY_HAO_DIAN_APPLY);
        return true;
    }

    private boolean identityGame(String url) {
        // Case-insensitive substring test for WebType=1 anywhere in the raw url, query included.
        String lowerUrl = url.toLowerCase();
        String mark = "WebType=1";
        if (lowerUrl.contains(mark.toLowerCase())) {
            ActivityJump.startGameActivity(activity, url);
            return true;
        }
        return false;
    }

    /**
     * newUrl stays null unless a requirelogin parameter was found; isHandled is set only when that
     * flag is nonzero and there is no access token.
     */
    private class LoginResult {
        private String newUrl;
        boolean isHandled;
    }

    /**
     * 识别插件链接, 形如
     * open108sqPlugin?widgetName=...&widgetPath=...&toLogin=...&isClose=...&callback=...
     */
    private boolean identifyWidget(String url) {
        // Only the part before the first ? must contain the plugin marker; everything after it is
        // the parameter string.
        int index = url.indexOf("?");
        if (index < 0) {
            return false;
        }

        String href = url.substring(0, index);
        if (!href.contains("open108sqPlugin")) {
            return false;
        }

        String params = url.substring(index + 1);
        WidgetInfo widgetInfo = getWidgetInfo(params);
        if (widgetInfo == null) {
            return false;
        }

        openWidget(widgetInfo);
        return true;
    }

    private WidgetInfo getWidgetInfo(String params) {
        HashMap<String, String> linkParams = new HashMap<String, String>();

        // Splits on & and then at the first =, and keeps only pairs whose key and value are both
        // non-empty, so a=&=b&widgetName=x keeps just widgetName. Values are not decoded here.
        String[] items = params.split("&");
        for (String item : items) {
            int index = item.indexOf("=");
            if (index > 0 && index < item.length() - 1) {
                String key = item.substring(0, index);
                String value = item.substring(index + 1);
                linkParams.put(key, value);
            }
        }

        // Null is returned only when no pair remains; a link without widgetName still yields an
        // object.
        if (linkParams.size() < 1) {
            return null;
        }

        WidgetInfo widgetInfo = new WidgetInfo();
        widgetInfo.setWidgetName(linkParams.get("widgetName"));
        widgetInfo.setWidgetPath(linkParams.get("widgetPath"));
        widgetInfo.setCallback(linkParams.get("callback"));

        String isClose = linkParams.get("isClose");
        // Boolean.valueOf is true only for the text true, in any case; a missing or different
        // value gives false.
        widgetInfo.setIsClose(Boolean.valueOf(isClose));

        String toLogin = linkParams.get("toLogin");
        widgetInfo.setToLogin(Boolean.valueOf(toLogin));

        return widgetInfo;
    }

    private void openWidget(WidgetInfo widgetInfo) {
        // Stored before branching because login finishes asynchronously and onEvent resumes the
        // plugin from this field.
        this.widgetInfo = widgetInfo;

        if (this.widgetInfo.getToLogin() && !userInfo.hasLogined()) {
            toLogin();
        } else {
            openLocalWidget();
        }
    }

    public void openLocalWidget() {
        // Returns quietly when no plugin link has been seen yet, for example if called from
        // outside before openWidget.
        if (this.widgetInfo == null) {
            return;
        }
        // Any exception from the checks or from publishInfo is reported to the callback as
        // failure, code 1, and does not propagate.
        try {
            //找工作和二手闲置特殊处理
            if (this.widgetInfo.getWidgetName().equals(BundleConstant.KEY_SPECIAL_PUB_JOB)
                    || this.widgetInfo.getWidgetName()
                    .equals(BundleConstant.KEY_SPECIAL_PUB_USED_IDLE)) {
                // Job and used-item plugins need a verified account. When the account is not
                // verified, the mobile-binding check runs, and publishing resumes only from its
                // bind callback.
                AccountVerify accountVerify = new AccountVerify();

                boolean isVerified = accountVerify.isVerified();
                if (!isVerified) {
                    checkUserBindMobileState(accountVerify);
                    return;
                }
            }

            publishInfo();

        } catch (Exception e) {
            openWidgetFailed();
        }
    }

    private void publishInfo() {
        if (this.widgetInfo == null) {
            return;
        }

        int index = widgetInfo.getWidgetPath().indexOf("?");

        String widgetPath = widgetInfo.getWidgetPath();
        String params = null;

        // Splits widgetPath at its first ? when that is not the first character; findJob.html?id=3
        // resolves findJob.html and then appends ?id=3 to the local file name.
        if (index > 0) {
            widgetPath = widgetInfo.getWidgetPath().substring(0, index);
            params = widgetInfo.getWidgetPath().substring(index);
        }

        String fileName =
                BundleUtils.getInstance(widgetInfo.getWidgetName()).getPlugUrl(widgetPath,
                        PlugAccessType.local);
        // An empty resolved file name means the plugin page is not available locally, which is
        // reported as failure.
        if (TextUtils.isEmpty(fileName)) {
            openWidgetFailed();
            return;
        }

        if (params != null) {
            fileName += params;
        }

        // Two plugin keys have their own screens; all others open in the local web view, which may
        // first run a publish-limit check.
        if (widgetInfo.getWidgetName().equals(BundleConstant.KEY_INTEGRAL_LIST)) {
            ActivityJump.startWebViewIntegralListActivity(activity, fileName, null);
        } else if (widgetInfo.getWidgetName().equals(BundleConstant.KEY_INVITE)) {
            ActivityJump.startTaskCenterActivity(activity, fileName, null);
        } else {
            startWebViewLocalActivity(fileName, widgetInfo.getWidgetPath());
        }

        // The current activity closes after the new one has been started, and only when the link
        // asked for it.
        if (widgetInfo.getIsClose()) {
            activity.finish();
        }

        // Success is reported even when startWebViewLocalActivity is still waiting on its publish
        // check.
        openWidgetSucess();
    }

    private void openWidgetSucess() {
        // 0 表示成功
        loadUrl(widgetInfo.getCallback(), "0");
    }

    private void openWidgetFailed() {
        // 1 表示失败
        loadUrl(widgetInfo.getCallback(), "1");
    }

    /**
     * Receives the link's callback name and a result code, 0 for success and 1 for failure. It
     * does nothing here, so a subclass overrides it to deliver the result.
     */
    protected void loadUrl(String callback, String result) {}

    private void checkUserBindMobileState(AccountVerify accountVerify) {
        // An unbound mobile leads to nothing, so the plugin neither opens nor reports a callback;
        // a bound mobile continues to publishInfo.
        AccountVerify.AccountVerifyListener listener = new AccountVerify.AccountVerifyListener() {

            @Override
            public void onUnbindMobile() {

            }

            @Override
            public void onBindMobile() {
                publishInfo();
            }
        };
        accountVerify.checkUserBindMobileStateWhenPost(activity, listener);
    }

    private void startWebViewLocalActivity(final String url, String widgetPath) {

        // widgetPath may still contain its query, which startsWith tolerates. Only job and
        // used-item pages get a publish-limit check keyed by their bar title.
        String checkBarTitle = null;
        if (widgetPath != null) {
            if (widgetPath.startsWith("findJob.html")) {
                checkBarTitle = "找工作";
            } else if (widgetPath.startsWith("usedIdle.html")) {
                checkBarTitle = "二手闲置";
            }
        }


        if (checkBarTitle == null) {
            ActivityJump.startWebViewLocalActivity(activity, url, null);
            return;
        }

        PublishLimit publishLimit = new PublishLimit(activity);
        PublishLimit.CheckListener checkListener = new PublishLimit.CheckListener() {

            @Override
            public void onComplete(String result) {
                // The page opens whenever the check completes; the result string is not inspected.
                ActivityJump.startWebViewLocalActivity(activity, url, null);
            }

        };
        publishLimit.setCheckListener(checkListener);
        publishLimit.check(checkBarTitle);

    }

    private void toLogin() {
        // Registers only once, so repeated plugin links do not subscribe twice; onEvent removes
        // the registration on the login message.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LoginManager.getInstance().login(activity);
    }

    @Subscribe
    public void onEvent(MessageEvent msg) {
        // Only the login message is handled. It unregisters before acting, so one login resumes
        // one plugin, and result 0 counts as success.
        if (msg.message.equals("login")) {
            EventBus.getDefault().unregister(this);
            if (msg.getResult() == 0) {
                openLocalWidget();
            }
        }
    }

    /**
     * 识别分享地址
     * 
     * @return 识别是否成功
     */
    private boolean identifyShareDetail(Activity activity, String url) {
        // Active only in the release configuration. The share domain comes from DomainUtils, with
        // a fixed fallback, and forms the regex prefix; group 1 is an optional path segment and
        // group 2 the key.
        if (!Configure.getInstance().isReleaseVersion()) {
            return false;
        }

        String host = DomainUtils.getContentShareDomain();
        if (host == null) {
            host = "https://m.108sq.cn";
        }

        String regex = host + "/(\\w+/)?shuo/detail/(\\w+)";
        int keyIndex = 2;

        // Null parameters mean source and ad values come only from the link's query.
        return identifyDetailRegex(activity, url, regex, keyIndex, null);
    }

    private boolean identifyOrderDetail(Activity activity, String url) {
        String regex =
                "http(s)?://(\\w+\\.)?consumelog(\\S+)?.108sq.(cn|com|org)(:\\d+)?/detail(/)?\\?consumeLogId=(\\d+)";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String orderId = null;
        if (matcher.find()) {
            // Group 7 is the consumeLogId digits; an id that does not parse to a positive value
            // leaves the link unclaimed.
            orderId = matcher.group(7);
        }

        if (orderId == null) {
            return false;
        }

        long orderIdLong = LongUtils.valueOf(orderId);
        if (orderIdLong <= 0) {
            return false;
        }

        Intent intent = new Intent(activity, BusinessOrderDetailActivity.class);
        intent.putExtra("OrderId", orderIdLong);
        activity.startActivity(intent);
        return true;
    }

    private LoginResult identifyNeedLoginUrl(String url) {
        LoginResult loginResult = new LoginResult();

        // Only strings in which the WEB_URL pattern finds something are examined. The first
        // requirelogin=<digits>, in any case, is removed and the && left behind collapses to &;
        // ?a=1&requirelogin=1&b=2 becomes ?a=1&b=2 with flag 1.
        Matcher webMatcher = RegexPatterns.WEB_URL.matcher(url);
        if (!webMatcher.find()) {
            return loginResult;
        }

        String regex = "requirelogin=(\\d+)";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        if (!matcher.find()) {
            return loginResult;
        }

        String params = matcher.group(0);
        int index = params.toLowerCase().indexOf("requirelogin");
        if (index < 0) {
            return loginResult;
        }

        // Skips the 12 letters of requirelogin plus the =, so requirelogin=1 yields 1.
        int requireLogin = Integer.valueOf(params.substring(index + 12 + 1, params.length()));

        loginResult.newUrl = url.replace(params, "");
        loginResult.newUrl = loginResult.newUrl.replace("&&", "&");

        // A nonzero flag with no access token starts login with the cleaned url; a zero flag or a
        // present token only strips the parameter.
        if (requireLogin != 0) {
            MyApplication myApplication = MyApplication.getInstance();
            if (myApplication.getAccessToken() == null) {
                // 跳转到登录
                LoginManager.getInstance().login(activity,
                        "logined_url", loginResult.newUrl);
                loginResult.isHandled = true;
            }
        }

        return loginResult;
    }

    /**
     * 识别社区首页
     *
     * @return 是否识别到
     */
    private boolean identifyCommunityMain(String url) {
        String regex = "http(s)?://(\\w+\\.)?g(\\S+)?.108sq.(cn|com|org)(:\\d+)?/community/circle-share\\?id=(\\d+)";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        long id = 0L;
        // Group 6 is the circle id; a missing id or zero leaves the link for later matchers.
        if (matcher.find()) {
            // 第6组为社区ID
            id = LongUtils.valueOf(matcher.group(6));
        }

        if (id == 0L) {
            return false;
        }
        RedirectUtils.startActivity(activity, CommunityMainActivity.class, new MapEntryItem("community_id", id));
        return true;
    }


    /**
     * 识别我的社区
     *
     * @return 是否识别到
     */
    private boolean identifyMyCommunity(String url) {
        String regex = "http(s)?://(\\w+\\.)?community(\\S+)?.108sq.(cn|com|org)(:\\d+)?/myCommunity";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        // Only the host and the /myCommunity path are checked, and nothing is carried to the
        // screen.
        if (!matcher.find()) {
            return false;
        }
        RedirectUtils.startActivity(activity, MyCommunityActivity.class);
        return true;
    }

    /**
     * 识别向原消息发匿名评论/回复的URL
     */
    private boolean identifyAnonymousComment(String url) {
        // The cheap substring check runs before the regex; a link needs both a linkType marker and
        // a detail url.
        if (!url.contains("linkType=comment")
                && !url.contains("linkType=reply")) {
            return false;
        }
        String regex =
                "http(s)?://(\\w+\\.)?shuo(\\S+)?.108sq.(cn|com|org)(:\\d+)?/(\\w+/)?detail/(\\w+)";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        if (!matcher.find()) {
            return false;
        }
        AnonymousComment anonymousComment = new AnonymousComment();
        final AnonymousCommentInfo info = anonymousComment.getAnonymousCommentInfo(url);
        // For a reply, the comment is loaded first to find its message id and then the message;
        // for a comment, the message id comes straight from the link. Either way the click event
        // with the parsed info is posted on EBus only after the message load calls back.
        if (info.getLinkType().equals("reply")) {
            anonymousComment.loadCommentDetail(info.getCommentId(), new Action1<DiscussInfo>() {
                @Override
                public void call(final DiscussInfo discussInfo) {
                    anonymousComment.loadOriginalMsgInfo(discussInfo.getInfoID(),
                            new Action1<MsgInfo>() {
                                @Override
                                public void call(MsgInfo msgInfo) {
                                    EBus.getInstance().post("ch_anonymous_comment_click",
                                            info);
                                }
                            });
                }
            });
        } else if (info.getLinkType().equals("comment")) {
            anonymousComment.loadOriginalMsgInfo(info.getInfoId(), new Action1<MsgInfo>() {
                @Override
                public void call(MsgInfo msgInfo) {
                    EBus.getInstance().post("ch_anonymous_comment_click", info);
                }
            });
        }
        // Returns true as soon as the url matched, before either load finishes.
        return true;
    }

    private boolean identifyCommentDetail(String url) {
        String regex =
                "http(s)?://(\\w+\\.)?shuo(\\S+)?.108sq.(cn|com|org)(:\\d+)?/comment/detail/(\\d+)";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        String matched = null;
        String commentIdStr = null;
        if (matcher.find()) {
            matched = matcher.group(0);
            // Group 6 is the numeric comment id. The detail screen opens only after the comment
            // and then its original message have loaded asynchronously, while this method has
            // already returned true.
            commentIdStr = matcher.group(6);
        }
        if (!isFindKey(matched, commentIdStr)) {
            return false;
        }
        long commentId = LongUtils.valueOf(commentIdStr);
        if (commentId <= 0) {
            return false;
        }

        final AnonymousComment anonymousComment = new AnonymousComment();
        anonymousComment.loadCommentDetail(commentId, new Action1<DiscussInfo>() {
            @Override
            public void call(final DiscussInfo discussInfo) {
                anonymousComment.loadOriginalMsgInfo(discussInfo.getInfoID(),
                        new Action1<MsgInfo>() {
                            @Override
                            public void call(MsgInfo msgInfo) {
                                ActivityJump.startCommentDetailActivity(activity, discussInfo,
                                        msgInfo);
                            }
                        });
            }
        });
        return true;
    }


    /**
     * 是否识别到城市列表, such as jump_type=city_list
     */
    public boolean identifyCityList(String url) {
        // Any url containing the marker, whatever the host, opens the city list with source
        // from_link.
        if (!url.contains("jump_type=city_list")) {
            return false;
        }
        ActivityJump.startCityListActivity(activity, "from_link");
        return true;
    }

    /**
     * 是否识别到 头条视频, such as externaltype=ttvideo
     */
    public boolean identifyTTVideo(String url) {
        // Plain substring test on the raw url; the marker may appear anywhere, including in the
        // path.
        if (!url.contains("externaltype=ttvideo")) {
            return false;
        }
        RedirectUtils.startActivity(activity, TTVideoActivity.class);
        return true;
    }

    /**
     * 是否识别到 头条小说, such as externaltype=ttnovel
     */
    public boolean identifyTTNovel(String url) {
        if (!url.contains("externaltype=ttnovel")) {
            return false;
        }
        RedirectUtils.startActivity(activity, TTNovelActivity.class);
        return true;
    }

    /**
     * 是否识别到微信小程序, such as externaltype=wxminiprogram
     */
    public boolean identifyWxMiniProgram(final String url) {
        if (!url.contains("externaltype=wxminiprogram")) {
            return false;
        }
        // Without a programid query value the link is not claimed.
        final String programId = Uri.parse(url).getQueryParameter("programid");
        if (TextUtils.isEmpty(programId)) {
            return false;
        }

        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
        builder.setMessage(R.string.wx_jump_title);
        builder.setPositiveButton(R.string.wx_jump_allow,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        toWx(url, programId);
                        dismissDialog(dialog);
                    }
                });
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dismissDialog(dialog);
                    }
                });
        // Returns true once the dialog is shown; the mini program launches only if the user
        // confirms, and either button dismisses the dialog.
        builder.create().show();
        return true;
    }

    private void toWx(String url, String proid) {
        String appId = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The program id becomes the request's userName, and an optional path query value, decoded
        // with the platform default charset, becomes its start path.
        req.userName = proid;

        UrlParamsEntry urlParamsEntry = new UrlParamsEntry();
        urlParamsEntry.mapper(url);
        String path = urlParamsEntry.getParams("path");
        if (!TextUtils.isEmpty(path)) {
            req.path = URLDecoder.decode(path);
        }

        // 0 selects the SDK's release program type.
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    /**
     * Dismiss errors are swallowed so the click handlers never throw.
     */
    private void dismissDialog(DialogInterface dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 地图
     */
    public boolean identifyMap(String url) {
        if (!url.contains("internaltype=map")) {
            return false;
        }

        // The url is decoded again before parsing. Latitude, longitude and name must all be
        // non-empty; if any is missing, the link is not claimed.
        Uri uri = Uri.parse(URLDecoder.decode(url));
        String latitude = uri.getQueryParameter("latitude");
        String longitude = uri.getQueryParameter("longitude");
        String name = uri.getQueryParameter("name");
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)
                || TextUtils.isEmpty(name)) {
            return false;
        }
        MapUtils.showMapMenu(activity, Double.valueOf(latitude), Double.valueOf(longitude), name);
        return true;
    }

    /**
     * 礼物列表, such as jump_type=gift_list
     */
    public boolean identifyGiftList(String url) {
        // Substring test on the raw url; no parameters reach the gift statistics screen.
        if (!url.contains("jump_type=gift_list")) {
            return false;
        }
        RedirectUtils.startActivity(activity, GiftStatisticActivity.class);
        return true;
    }

    /**
     * 恋爱社区
     */
    public boolean identifyLoveCommunity(String url) {
        final String regex =
                "^http(s)?://(\\w+\\.)?g([\\w.-]+)?\\.108sq\\.(cn|com|org)(:\\d+)?/blinddate/main";
        final Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        final Matcher matcher = pattern.matcher(url);

        String matched = null;
        if (matcher.find()) {
            matched = matcher.group(0);
        }

        if (matched == null) {
            return false;
        }

        RedirectUtils.startActivity(activity, WebViewLoveCommunityActivity.class,
                new MapEntryItem("url", url));
        return true;
    }

    private boolean isFindKey(String matched, String key) {
        // A match counts only when both the whole match and the key group are non-null; an
        // optional key group that took no part yields null.
        return matched != null && key != null;
    }
}

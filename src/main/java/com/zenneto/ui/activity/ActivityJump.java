/*
 * Builds an explicit Intent for each screen of the app, fills it with string-keyed extras and
 * starts it from the given Activity or Context. Every method is static and the class keeps no
 * state of its own. Several web entry points first check login through isWebNeedLogin or the
 * access token held by MyApplication, and open LoginManager instead of the page when the user is
 * not logged in. Detail-page entry points run in a fixed order: needHandleAd may divert an ad item
 * to Utility.overrideUrl, setOrigMsg blanks the Content of the item's original message, and the
 * MsgInfo is handed over through the MsgInfoPipe singleton rather than the Intent. The animation
 * helpers wrap overridePendingTransition, so they only take effect when called right after
 * startActivity or finish.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zenneto.beans.NextVideoInfo;
import com.zenneto.bundle.BundleConstant;
import com.zenneto.bundle.BundleUtils;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.data.MsgInfoPipe;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.enums.PlugAccessType;
import com.zenneto.im.group.GroupMemberProfile;
import com.zenneto.log.alilog.bean.AliLogFromInfo;
import com.zenneto.logic.AccountVerify;
import com.zenneto.login.LoginManager;
import com.zenneto.netdata.beans.common.VersionUpdateInfo;
import com.zenneto.netdata.beans.user.PhotosInfo;
import com.zenneto.post.CommentPostContent;
import com.zenneto.post.CommentPostInfo;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.ui.R;
import com.zenneto.utils.Timeline;
import com.zenneto.utils.Utility;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.beans.MapEntryItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面跳转动作类
 */
public class ActivityJump {

    // 进入话题页
    public static void startTopicActivity(Activity activity, String topicTitle) {
        // Shorthand for the three-argument version with topicIsSeo set to false and no source
        // extras.
        startTopicActivity(activity, topicTitle, false);
    }

    public static void startTopicActivity(Activity activity, String topicTitle, boolean topicIsSeo) {
        // These two keys are also written by the Context overload below, so one topic screen can
        // serve both entry points. Only that overload adds from and from_info.
        Intent intent = new Intent(activity, TopicActivity.class);
        intent.putExtra("topic_title", topicTitle);
        intent.putExtra("topic_is_seo", topicIsSeo);
        activity.startActivity(intent);
    }

    public static void startTopicActivity(Context context, String topicTitle, String from, String fromInfo) {
        // Context overload that defaults topicIsSeo to false and passes the source strings through
        // unchanged.
        startTopicActivity(context, topicTitle, false, from, fromInfo);
    }

    public static void startTopicActivity(Context context, String topicTitle, boolean topicIsSeo, String from,
                                          String fromInfo) {
        // from and from_info are put even when they are null, so the receiving screen finds the
        // keys present with null values.
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("topic_title", topicTitle);
        intent.putExtra("topic_is_seo", topicIsSeo);
        intent.putExtra("from", from);
        intent.putExtra("from_info", fromInfo);
        context.startActivity(intent);
    }

    // 打开联系商家页面
    public static void startShopkeeperActivity(Activity activity, long userId, String userName, String url) {
        // Sends the user id, name and URL exactly as given. Unlike startWebViewActivity, there is
        // no login check on this path.
        Intent intent = new Intent(activity, WebViewShopkeeperActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_name", userName);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * 进入用户个人信息页
     */
    public static void startPersonalInfoActivity(Activity activity, long id, String userName) {
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        intent.putExtra("user_id", id);
        intent.putExtra("user_name", userName);
        activity.startActivity(intent);
    }

    /**
     * Login is needed only when both conditions hold: the URL contains webtype=4 and MyApplication
     * has no access token. The test is a plain substring match, so a URL containing webtype=45
     * counts as well. For example, a page URL ending in ?webtype=4 opened while logged out gives
     * true, and the same URL with a token present gives false. url must not be null, because
     * contains is called on it directly.
     */
    private static boolean isWebNeedLogin(String url) {
        if (url.contains("webtype=4") && MyApplication.getInstance().getAccessToken() == null) {
            return true;
        }
        return false;
    }

    /**
     * 打开网页 (标准)
     */
    public static void startWebViewActivity(Activity activity, String url) {
        // When login is needed, one-key login starts and the page itself is not opened. This
        // method does not come back to the URL after login finishes.
        if (isWebNeedLogin(url)) {
            LoginManager.getInstance().oneKeyLogin(activity);
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }

    //打开网页 (标准)
    public static void startWebViewActivity(Activity activity, String url, boolean isHideWebMoreButton) {
        // Same login gate as the basic version. It additionally passes is_hide_web_more_button,
        // which is always written as a boolean even when false.
        if (isWebNeedLogin(url)) {
            LoginManager.getInstance().oneKeyLogin(activity);
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("is_hide_web_more_button", isHideWebMoreButton);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开网页 (带固定参数)
     */
    public static void startWebViewActivityWithParam(Activity activity, String url, String param, boolean isSingle) {
        // isSingle is passed through as is_single. The matching overload below writes true without
        // asking the caller.
        if (isWebNeedLogin(url)) {
            LoginManager.getInstance().oneKeyLogin(activity);
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("param", param);
            intent.putExtra("is_single", isSingle);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开网页 (带更新webevent参数)
     */
    public static void startWebViewActivityWithParam(Activity activity, String url, String param,
                                                     String updateWebEventName, boolean isHideWebMoreButton) {
        // Always marks the page as single and adds the event name to update. A null
        // updateWebEventName is still written under its key.
        if (isWebNeedLogin(url)) {
            LoginManager.getInstance().oneKeyLogin(activity);
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("param", param);
            intent.putExtra("is_single", true);
            intent.putExtra("update_web_event_name", updateWebEventName);
            intent.putExtra("is_hide_web_more_button", isHideWebMoreButton);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开网页 (带来源信息参数)
     */
    public static void startWebViewActivity(Activity activity, String url, String from) {
        // Variant that only adds the source string under from. The login check is the same as in
        // the other startWebViewActivity overloads.
        if (isWebNeedLogin(url)) {
            LoginManager.getInstance().oneKeyLogin(activity);
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("from", from);
            activity.startActivity(intent);
        }
    }

    //打开本地网页 (标准)
    public static void startWebViewLocalActivity(Activity activity, String url, String bundleName) {
        // No login check here. bundle_name is written only for a non-null bundleName, so callers
        // pass null when the page belongs to no bundle.
        Intent intent = new Intent(activity, WebViewLocalHtmlActivity.class);
        intent.putExtra("url", url);
        if (bundleName != null) {
            intent.putExtra("bundle_name", bundleName);
        }
        activity.startActivity(intent);
    }

    /**
     * 进入二手市场首页
     */
    public static void startUsedIdleWebActivity(Activity activity) {
        // The page URL is the CDN base from HttpURLConfig with a fixed path appended. If the base
        // ends without a slash, the result is
        // base/downloads/widget/online/special_pub/usedIdle.html.
        String url = HttpURLConfig.getInstance().getDetailCDNUrl()
                + "/downloads/widget/online/special_pub/usedIdle.html";

        // The used-idle bundle key is non-null, so it always reaches the intent as bundle_name.
        startWebViewLocalActivity(activity, url, BundleConstant.KEY_SPECIAL_PUB_USED_IDLE);
    }

    /**
     * 进入招聘首页
     */
    public static void startFindJobWebActivity(Activity activity) {
        // Built the same way as the used-idle page, with the findJob.html path and the job bundle
        // key.
        String url = HttpURLConfig.getInstance().getDetailCDNUrl() + "/downloads/widget/online/special_pub/findJob.html";

        startWebViewLocalActivity(activity, url, BundleConstant.KEY_SPECIAL_PUB_JOB);
    }

    //打开本地积分网页
    public static void startWebViewIntegralListActivity(Activity activity, String url, String bundleName) {
        // Follows the same rule as startWebViewLocalActivity: bundle_name is added only when
        // bundleName is non-null. The target, though, is the integral list screen.
        Intent intent = new Intent(activity, WebViewIntegralListActivity.class);
        intent.putExtra("url", url);
        if (bundleName != null) {
            intent.putExtra("bundle_name", bundleName);
        }
        activity.startActivity(intent);
    }

    //打开本地积分网页
    public static void startWebViewIntegralListActivity(Activity activity, String url) {
        // Defaults the bundle to the integral list key, so the two-argument form always sends
        // bundle_name.
        startWebViewIntegralListActivity(activity, url, BundleConstant.KEY_INTEGRAL_LIST);
    }

    //进入信息详情页
    public static void startDetailActivity(Activity activity, String infoID) {
        // Only the id is sent. putMsgInfo(null) empties the pipe, so no MsgInfo from an earlier
        // launch sits beside this info_id.
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("info_id", infoID);
        putMsgInfo(null);
        activity.startActivity(intent);
    }

    public static void startDetailActivityWithGiftShowId(Activity activity, String infoID, String giftShowId) {
        // Same as the id-only detail launch plus gift_show_id, and the pipe is cleared in the same
        // way.
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("info_id", infoID);
        intent.putExtra("gift_show_id", giftShowId);
        putMsgInfo(null);
        activity.startActivity(intent);
    }

    public static void startDetailActivityWithAdID(Activity activity, String infoID, String from, String fromInfo, long adID) {
        Intent intent = new Intent(activity, DetailActivity.class);

        // The Bundle is sized for its four entries. putExtras merges them into the intent, so the
        // keys arrive just as putExtra would write them, and ad_id is stored as a long.
        Bundle bundle = new Bundle(4);
        bundle.putString("info_id", infoID);
        bundle.putString("from", from);
        bundle.putString("from_info", fromInfo);
        bundle.putLong("ad_id", adID);

        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    //进入信息详情页
    public static void startDetailActivity(Context context, String infoID, String from, String fromInfo) {
        Intent intent = new Intent(context, DetailActivity.class);

        // The three entries match the keys of the MsgInfo overloads. The pipe is cleared before
        // the launch, as in the other id-only entry points.
        Bundle bundle = new Bundle(3);
        bundle.putString("info_id", infoID);
        bundle.putString("from", from);
        bundle.putString("from_info", fromInfo);

        intent.putExtras(bundle);
        putMsgInfo(null);
        context.startActivity(intent);
    }

    /**
     * 处理广告信息
     */
    private static boolean needHandleAd(Activity activity, MsgInfo info, String from, String fromInfo) {
        // An item with a non-empty link is treated as an ad. Its link goes to Utility.overrideUrl
        // together with the source strings and ad id, and true tells the caller to stop before
        // opening the detail page. A null or empty link returns false. info must not be null.
        String adLink = info.getLink();
        if (adLink != null && adLink.length() > 0) {
            Utility.overrideUrl(adLink, activity, null, from, fromInfo, info.getAdId());
            return true;
        }
        return false;
    }

    private static boolean needHandleAd(Activity activity, MsgInfo info, AliLogFromInfo aliLogFromInfo) {
        // Same rule as the overload above. The source strings are read from aliLogFromInfo through
        // getAliLogFrom and getAliLogFromData, and both stay null when aliLogFromInfo is null.
        String adLink = info.getLink();
        if (adLink != null && adLink.length() > 0) {
            String from = null;
            String fromInfo = null;
            if (aliLogFromInfo != null) {
                from = aliLogFromInfo.getAliLogFrom();
                fromInfo = aliLogFromInfo.getAliLogFromData();
            }
            Utility.overrideUrl(adLink, activity, null, from, fromInfo, info.getAdId());
            return true;
        }
        return false;
    }

    /**
     * Changes the given MsgInfo in place, so the caller's object also loses the Content text. A
     * null info or a null original message is left untouched.
     */
    private static void setOrigMsg(MsgInfo info) {
        if (info == null) {
            return;
        }
        if (info.getOrigMsg() == null) {
            return;
        }
        try {
            // The original message must be a JSON object string. Any other text throws
            // JSONException and is left as it was.
            JSONObject object = new JSONObject(info.getOrigMsg());
            // put replaces an existing Content value, or adds the key if it is missing. For
            // example, {"Content":"long text","Id":1} becomes {"Content":"","Id":1}, with key
            // order left to JSONObject.
            object.put("Content", "");
            info.setOrigMsg(object.toString());
        } catch (JSONException e) {
            // A parse failure is only printed. The launch that called setOrigMsg goes on with the
            // unchanged message.
            e.printStackTrace();
        }
    }

    //进入信息详情页
    public static void startDetailActivity(Activity activity, MsgInfo info, String from, String fromInfo, String videoFromPage) {
        // Ad items leave through needHandleAd before anything else runs, so setOrigMsg and the
        // pipe are never touched for them. info must not be null.
        if (needHandleAd(activity, info, from, fromInfo)) {
            return;
        }
        setOrigMsg(info);
        Intent intent = new Intent(activity, DetailActivity.class);
        // Only the id and titular type go into the intent. The full MsgInfo goes into MsgInfoPipe
        // just before startActivity, so the pipe holds this item when the launch begins.
        intent.putExtra("info_id", info.getId());
        intent.putExtra("titular_type", info.getTitularType());
        putMsgInfo(info);
        intent.putExtra("from", from);
        intent.putExtra("from_info", fromInfo);
        // video_from_page is sent only for items that carry a VideoInfo. For other items the key
        // is absent, not null.
        if (info.getVideoInfo() != null) {
            intent.putExtra("video_from_page", videoFromPage);
        }
        activity.startActivity(intent);
    }

    /**
     * nextVideoInfo must not be null: it supplies the source strings for both the ad check and the
     * extras, and the video page name.
     */
    public static void startDetailActivity(Activity activity, MsgInfo info, NextVideoInfo nextVideoInfo) {
        if (needHandleAd(activity, info, nextVideoInfo.getFrom(), nextVideoInfo.getFromInfo())) {
            return;
        }
        setOrigMsg(info);
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("info_id", info.getId());
        intent.putExtra("titular_type", info.getTitularType());
        putMsgInfo(info);
        intent.putExtra("from", nextVideoInfo.getFrom());
        intent.putExtra("from_info", nextVideoInfo.getFromInfo());
        if (info.getVideoInfo() != null) {
            intent.putExtra("video_from_page", nextVideoInfo.getVideoPage());
        }
        intent.putExtra("from_info", nextVideoInfo.getFromInfo());
        // This is the only detail launch that always sets is_force_video_style to true.
        intent.putExtra("is_force_video_style", true);
        activity.startActivity(intent);
    }

    //进入信息详情页
    public static void startDetailActivity(Activity activity, MsgInfo info,
                                           AliLogFromInfo aliLogFromInfo, String videoFromPage) {
        // The ad check takes its source from getAliLogFrom and getAliLogFromData, while the detail
        // extras below use getFrom and getFromData of the same object.
        if (needHandleAd(activity, info, aliLogFromInfo)) {
            return;
        }
        setOrigMsg(info);
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("info_id", info.getId());
        intent.putExtra("titular_type", info.getTitularType());
        putMsgInfo(info);
        // With a null aliLogFromInfo, from and from_info are left out of the intent entirely
        // rather than written as null.
        if (aliLogFromInfo != null) {
            intent.putExtra("from", aliLogFromInfo.getFrom());
            intent.putExtra("from_info", aliLogFromInfo.getFromData());
        }
        if (info.getVideoInfo() != null) {
            intent.putExtra("video_from_page", videoFromPage);
        }
        activity.startActivity(intent);
    }

    // 进入信息详情页并默认显示评论列表
    public static void startDetailActivityByComment(Activity activity, MsgInfo info, String from, String fromInfo, String videoFromPage) {
        // Same flow as startDetailActivity with String sources. The only difference is the extra
        // that asks the page to open on its comment list.
        if (needHandleAd(activity, info, from, fromInfo)) {
            return;
        }
        setOrigMsg(info);
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("info_id", info.getId());
        intent.putExtra("titular_type", info.getTitularType());
        putMsgInfo(info);
        intent.putExtra("from", from);
        intent.putExtra("from_info", fromInfo);
        if (info.getVideoInfo() != null) {
            intent.putExtra("video_from_page", videoFromPage);
        }
        intent.putExtra("is_default_show_comment_list", true);
        activity.startActivity(intent);
    }

    private static void putMsgInfo(MsgInfo info) {
        // MsgInfoPipe is a process-wide singleton slot. Each detail launch overwrites it, and the
        // id-only launches set it to null.
        MsgInfoPipe.getInstance().set(info);
    }

    //进入评论编辑页
    private static void startEditCommentActivity(Activity activity, CommentPostInfo postInfo) {
        // post_info carries the whole CommentPostInfo. The bottom slide animation is applied after
        // startActivity so it affects this transition.
        Intent intent = new Intent(activity, EditCommentActivity.class);
        intent.putExtra("post_info", postInfo);
        activity.startActivity(intent);
        startActivityFromBottom(activity);
    }

    //根据信息内容进入评论编辑页
    public static void startEditCommentActivity(Activity activity, MsgInfo info) {
        // Builds a top-level comment on the item: info id, a memo text from Timeline and the
        // author's name and id. No parent comment is set, unlike the reply path.
        CommentPostInfo postInfo = new CommentPostInfo();
        CommentPostContent postContent = new CommentPostContent();
        postContent.setInfoId(info.getId()); // 信息id
        postContent.setInfoMemo(new Timeline(activity).getInfoMemo(info)); // 信息内容
        postContent.setTopicUserName(info.getTitularName()); // 信息作者
        postInfo.setContent(postContent);
        postContent.setTopicUserID(info.getTitularID());
        startEditCommentActivity(activity, postInfo);
    }

    public static void startReplyEditActivity(Activity activity, DiscussInfo commentInfo) {
        // An unverified account does not open the editor directly. The bind-mobile check decides
        // instead, and this method returns at once.
        AccountVerify accountVerify = new AccountVerify();
        if (!accountVerify.isVerified()) {
            checkUserBindMobileState(accountVerify, activity, commentInfo);
            return;
        }

        startEditCommentActivity(activity, commentInfo);
    }

    private static void checkUserBindMobileState(AccountVerify accountVerify, final Activity activity,
                                                 final DiscussInfo commentInfo) {
        // The editor opens only from onBindMobile, so this launch is deferred until AccountVerify
        // calls back.
        accountVerify.checkUserBindMobileStateWhenPost(activity, new AccountVerify.AccountVerifyListener() {
            @Override
            public void onBindMobile() {
                startEditCommentActivity(activity, commentInfo);
            }

            // When the mobile stays unbound, nothing opens and the user remains on the current
            // screen.
            @Override
            public void onUnbindMobile() {
            }
        });
    }

    //根据评论内容进入评论编辑页
    private static void startEditCommentActivity(Activity activity, DiscussInfo commentInfo) {
        // A reply carries the parent comment's id, author name and the whole DiscussInfo. The memo
        // is a fixed text rather than the item's content, and the topic author name comes from the
        // comment.
        CommentPostInfo postInfo = new CommentPostInfo();
        CommentPostContent postContent = new CommentPostContent();
        postContent.setInfoId(commentInfo.getInfoID());// 信息id
        postContent.setPreCommentId(commentInfo.getCommentID()); // 上级评论id
        postContent.setPreUserName(commentInfo.getUserName()); // 上级评论者
        postContent.setInfoMemo("畅说108评论"); // 信息内容
        postContent.setTopicUserName(commentInfo.getTopicUserName()); // 信息作者
        postContent.setPreCommentInfo(commentInfo);
        postInfo.setContent(postContent);
        startEditCommentActivity(activity, postInfo);
    }

    // 进入论坛
    public static void startForumActivity(Activity activity, String forumCode) {
        // Both source strings default to null, so a plain call can still be routed to the video
        // forum.
        startForumActivity(activity, forumCode, null, null);
    }

    public static void startForumActivity(Activity activity, String forumCode, String from, String fromInfo) {
        // A forum code equal to the literal 视频 opens the video forum home instead. from and
        // fromInfo are not passed on there. A null code skips this test and goes to ForumActivity.
        if (forumCode != null && forumCode.equals("视频")) {
            startForumVideoActivity(activity);
        } else {
            startForumActivity(activity, forumCode, false, from, fromInfo);
        }
    }

    // 进入论坛
    public static void startForumActivity(Activity activity, String forumCode, boolean topicIsSeo, String from,
                                          String fromInfo) {
        // Same extra layout as the topic page: a code, the SEO flag and the two source strings,
        // which may be null.
        Intent intent = new Intent(activity, ForumActivity.class);
        intent.putExtra("forum_code", forumCode);
        intent.putExtra("topic_is_seo", topicIsSeo);
        intent.putExtra("from", from);
        intent.putExtra("from_info", fromInfo);
        activity.startActivity(intent);
    }

    public static void startBrowserPicActivity(Activity activity, String url, int index, String picType) {
        // The single-image form hands RedirectUtils three key and value pairs. The URL travels
        // under image_url, while the list form below uses image_list, and no zoom animation is set
        // here.
        RedirectUtils.startActivity(activity, BrowserPicActivity.class, new MapEntryItem("image_url", url),
                new MapEntryItem("image_index", index), new MapEntryItem("pic_type", picType));
    }

    /**
     * 进入图片查看页
     */
    public static void startBrowserPicActivity(Activity activity, ArrayList<String> urls, int index, String picType) {
        // index selects the starting picture in urls and is sent without a range check.
        Intent intent = new Intent(activity, BrowserPicActivity.class);
        intent.putExtra("image_list", urls);
        intent.putExtra("image_index", index);
        intent.putExtra("pic_type", picType);
        activity.startActivity(intent);
        // Zoom-in for the new screen and none for the old. This must follow startActivity directly
        // to apply to this launch.
        activity.overridePendingTransition(R.anim.enter_zoom_in, R.anim.exit_no_anim);
    }

    /**
     * 进入设置页
     */
    public static void startSettingActivity(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 进入收藏列表页
     */
    public static void startFavoritesListActivity(Activity activity) {
        Intent intent = new Intent(activity, FavoritesActivity.class);
        activity.startActivity(intent);
    }

    public static void startActivityFromBottom(Activity activity) {
        // Enter animation for a screen sliding up from the bottom. The caller's screen stays still
        // because of exit_no_anim.
        activity.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_no_anim);
    }

    public static void exitActivityFromTop(Activity activity) {
        // Counterpart for closing such a screen: nothing enters, and the leaving screen slides out
        // downward. It belongs right after finish.
        activity.overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_bottom);
    }

    /**
     * 启动activity渐显
     */
    public static void startActivityFade(Activity activity) {
        // Cross-fade used by startSearchActivity. Like the other helpers, it only affects the
        // transition that was just started.
        activity.overridePendingTransition(R.anim.activity_enter_fade_in, R.anim.activity_exit_fade_out);
    }

    /**
     * 进入关注与粉丝列表
     */
    public static void startFollowActivity(Context context, String type, long userID) {
        // type is passed as a string under follow_type, and the user id as a long.
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("follow_type", type);
        intent.putExtra("user_id", userID);
        context.startActivity(intent);
    }

    // 进入积分中心
    public static void startTaskCenterActivity(Activity activity, String url, String bundleName) {
        // Always writes is_single as true. bundle_name follows the same null rule as the local web
        // pages.
        Intent intent = new Intent(activity, TaskCenterActivity.class);
        intent.putExtra("url", url);
        if (bundleName != null) {
            intent.putExtra("bundle_name", bundleName);
        }
        intent.putExtra("is_single", true);
        activity.startActivity(intent);
    }

    /**
     * 进入@列表页
     */
    public static void startMentionActivity(Context context) {
        Intent intent = new Intent(context, MentionActivity.class);
        context.startActivity(intent);
    }

    //进入"评论"列表页
    public static void startCommentActivity(Context context) {
        Intent intent = new Intent(context, CommentActivity.class);
        context.startActivity(intent);
    }

    //进入"和我有关"列表页面
    public static void startUpMeListActivity(Activity activity) {
        Intent intent = new Intent(activity, UpMeListActivity.class);
        activity.startActivity(intent);
    }

    public static void startSearchActivity(Activity activity) {
        // The search screen fades in instead of using the default transition.
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
        startActivityFade(activity);
    }

    public static void startAboutActivity(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 进入城市切换列表页面
     */
    public static void startCityListActivity(Activity activity) {
        Intent intent = new Intent(activity, CityListActivity.class);
        activity.startActivity(intent);
    }

    public static void startCityListActivity(Activity activity, String openFlag) {
        // open_flag is passed through unchanged, and a null value is still written. The
        // one-argument overload leaves it out.
        Intent intent = new Intent(activity, CityListActivity.class);
        intent.putExtra("open_flag", openFlag);
        activity.startActivity(intent);
    }

    public static void startMessageChatActivity(Activity activity, PrivateMsgInfo msgInfo) {
        // Single and group chats share the private_msg_info key and differ only in the screen they
        // open.
        Intent intent = new Intent(activity, MessageChatActivity.class);
        intent.putExtra("private_msg_info", msgInfo);
        activity.startActivity(intent);
    }

    public static void startGroupChatActivity(Activity activity, PrivateMsgInfo msgInfo) {
        Intent intent = new Intent(activity, GroupChatActivity.class);
        intent.putExtra("private_msg_info", msgInfo);
        activity.startActivity(intent);
    }

    /**
     * 修改用户名
     */
    public static void startModifyUserNameActivity(Activity activity) {
        // Account edit screens open with the bottom slide. exitActivityFromTop is the matching
        // close animation.
        Intent intent = new Intent(activity, ModifyUserNameActivity.class);
        activity.startActivity(intent);
        startActivityFromBottom(activity);
    }

    /**
     * 修改绑定的电话号码
     */
    public static void startModifyBindPhoneActivity(Activity activity) {
        Intent intent = new Intent(activity, ModifyBindPhoneActivity.class);
        activity.startActivity(intent);
        startActivityFromBottom(activity);
    }

    public static void startModifyBindPhoneActivity(Activity activity, String param) {
        // param is appended after the ? without any encoding, so it must already be a query
        // string.
        String url = HttpURLConfig.getInstance().getLoginUrl() + "/login/frontEnd/special/newBindPhone/bindphone.html?"
                + param;
        Intent intent = new Intent(activity, ModifyBindPhoneActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        startActivityFromBottom(activity);
    }

    /**
     * 修改密码
     */
    public static void startModifyPasswordActivity(Activity activity) {
        Intent intent = new Intent(activity, ModifyPasswordActivity.class);
        activity.startActivity(intent);
        startActivityFromBottom(activity);
    }

    /**
     * 编辑婚恋信息
     */
    public static void startEditLoveInfoActivity(Activity activity) {
        // The love-info page URL is the love base URL plus a fixed index path, opened with the
        // bottom slide.
        String url = HttpURLConfig.getInstance().getLoveUrl() + "/frontEnd/page/index.html";
        Intent intent = new Intent(activity, EditLoveInfoActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        startActivityFromBottom(activity);
    }

    //打开商城首页网页
    public static void startWebViewShopMainActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewShopMainActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void startWebViewShopListActivity(Activity activity, String url, int shopListType) {
        // shop_list_type is an int passed straight through. Its meaning is up to the list screen.
        Intent intent = new Intent(activity, WebViewShopListActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("shop_list_type", shopListType);
        activity.startActivity(intent);
    }

    //打开商城通用网页
    public static void startWebViewShopCommonActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewShopCommonActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * 进入联系人编辑页面
     */
    public static void startContactEditorActivity(Activity activity) {
        Intent intent = new Intent(activity, ContactEditorActivity.class);
        activity.startActivity(intent);
        startActivityFromBottom(activity);
    }

    public static void startContactEditorActivity(Activity activity, String infoID) {
        // Same as the no-argument editor, plus the id of the item whose contact is edited.
        Intent intent = new Intent(activity, ContactEditorActivity.class);
        intent.putExtra("info_id", infoID);
        activity.startActivity(intent);
        startActivityFromBottom(activity);
    }

    public static void startModifyAccountInfoActivity(Activity activity) {
        Intent intent = new Intent(activity, ModifyAccountInfoActivity.class);
        activity.startActivity(intent);
    }

    // 进入网页举报
    public static void startWebViewReportActivity(Activity activity, String url, String reportInfo) {
        Intent intent = new Intent(activity, WebViewReportActivity.class);
        // The report text travels beside the URL under report_info.
        intent.putExtra("url", url);
        intent.putExtra("report_info", reportInfo);
        activity.startActivity(intent);
    }

    // 进入编辑视频页
    public static void startEditVideoActivity(Activity activity, VideoPostInfo videoPostInfo) {
        Intent intent = new Intent(activity, EditVideoActivity.class);
        // post_info here is a VideoPostInfo, the same key the comment editor uses for a
        // CommentPostInfo.
        intent.putExtra("post_info", videoPostInfo);
        activity.startActivity(intent);
    }

    // 进入视频播放页
    public static void startVideoPlayActivity(Activity activity, VideoInfo videoInfo, String infoId) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        // Both the VideoInfo and the info id are sent, and the screen zooms in like the picture
        // browser.
        intent.putExtra("video_info", videoInfo);
        intent.putExtra("info_id", infoId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_zoom_in, R.anim.exit_no_anim);
    }

    //进入信息视频播放页
    public static void startVideoLongPlayActivity(Activity activity, VideoInfo videoInfo, MsgInfo msgInfo) {
        // The original message is blanked before msgInfo is put into the intent, so the extra
        // holds the blanked version. msgInfo may be null, and setOrigMsg skips it then.
        setOrigMsg(msgInfo);
        Intent intent = new Intent(activity, VideoLongPlayActivity.class);
        intent.putExtra("video_info", videoInfo);
        intent.putExtra("msg_info", msgInfo);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_zoom_in, R.anim.exit_no_anim);
    }

    //进入管理操作网页
    public static void startWebViewManagerOpActivity(Activity activity, String url, String managerOpInfo) {
        Intent intent = new Intent(activity, WebViewManagerOpActivity.class);
        // Same shape as the report page: a URL plus one text payload under its own key.
        intent.putExtra("url", url);
        intent.putExtra("manager_op_info", managerOpInfo);
        activity.startActivity(intent);
    }

    /**
     * 进入我的附近页
     */
    public static void startNearActivity(Activity activity) {
        Intent intent = new Intent(activity, NearActivity.class);
        activity.startActivity(intent);
    }

    public static void startLocationDetailActivity(Activity activity, MsgInfo msgInfo) {
        Intent intent = new Intent(activity, LocationDetailActivity.class);
        // msgInfo must not be null. Only its point and address are sent, not the whole item.
        intent.putExtra("point", msgInfo.getPoint());
        intent.putExtra("address", msgInfo.getAddress());
        activity.startActivity(intent);
    }

    /**
     * 进入话题列表页面
     */
    public static void startTopicListActivity(Activity activity) {
        Intent intent = new Intent(activity, TopicListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 进入勋章详情页面
     */
    public static void startMedalDetailActivity(Activity activity, String path, long userID) {
        // path is placed directly before ?userid=, so it should carry no query of its own. For
        // example, path /m/1.html with user 42 gives appUrl/m/1.html?userid=42. This opens
        // WebViewActivity without the login check.
        Intent intent = new Intent(activity, WebViewActivity.class);
        String url = HttpURLConfig.getInstance().getAppUrl() + path + "?userid=" + userID;
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * 进入勋章和声望页面
     */
    public static void startMedalAndPrestigeActivity(Activity activity, long userID) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // Fixed prestige page on the HTTPS app base with the user id as the only query value.
        String url = HttpURLConfig.getInstance().getAppHttpsUrl() + "/ZT/uerInfo/prestige.html?userid=" + userID;
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    // 进入视频论坛首页
    public static void startForumVideoActivity(Activity activity) {
        // Passes a null source, which is still written under from.
        startForumVideoActivity(activity, null);
    }

    // 进入视频论坛首页
    public static void startForumVideoActivity(Activity activity, String from) {
        Intent intent = new Intent(activity, ForumVideoActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    // 进入个人相册页面
    public static void startPersonalPhotosActivity(Activity activity, long userID) {
        Intent intent = new Intent(activity, PersonalPhotosActivity.class);
        intent.putExtra("user_id", userID);
        activity.startActivity(intent);
    }

    public static void startPersonalPhotosBrowserActivity(Activity activity, ArrayList<PhotosInfo> photosList, int index) {
        Intent intent = new Intent(activity, PersonalPhotosBrowserActivity.class);
        // The photo list travels under the key video_current_state, and the receiving screen has
        // to read that key.
        intent.putExtra("video_current_state", photosList);
        intent.putExtra("image_index", index);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_zoom_in, R.anim.exit_no_anim);
    }

    public static void startClipImageActivity(Activity activity, String originPath, int requestCode, String clipPath) {
        // The clipped result comes back through onActivityResult of the calling activity with the
        // given requestCode.
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("origin_path" , originPath);
        intent.putExtra("clip_path", clipPath);
        activity.startActivityForResult(intent, requestCode);
    }

    // 进入购买个人背景页面
    public static void startBuyPersonalBgWebActivity(Activity activity) {
        // TextUtils.isEmpty treats both null and an empty string as "no local plug page". In that
        // case the CDN fallback is opened directly without bundle_name. Otherwise the plug URL
        // goes through startWebViewLocalActivity with a null bundle, which also leaves bundle_name
        // out.
        String url = BundleUtils.getInstance(BundleConstant.KEY_INTEGRAL_SHOP).getPlugUrl("covers.html", PlugAccessType.local);
        if (TextUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, WebViewLocalHtmlActivity.class);
            url = HttpURLConfig.getInstance().getDetailCDNUrl() + "/Downloads/widget/online/integral_shop/covers.html";
            intent.putExtra("url", url);
            activity.startActivity(intent);
        } else {
            startWebViewLocalActivity(activity, url, null);
        }
    }

    public static void startGiftActivity(Context context) {
        Intent intent = new Intent(context, GiftActivity.class);
        context.startActivity(intent);
    }

    // 进入积分获取方式页
    public static void startGetIntegralWebActivity(Activity activity)
    {
        // Same lookup as the cover page, but both the plug URL and the CDN fallback go through
        // startWebViewLocalActivity.
        String url = BundleUtils.getInstance(BundleConstant.KEY_INTEGRAL_SHOP).getPlugUrl("integral.html", PlugAccessType.local);
        if( TextUtils.isEmpty(url) )
        {
            url = HttpURLConfig.getInstance().getDetailCDNUrl()
                    + "/Downloads/widget/online/integral_shop/integral.html";
        }

        startWebViewLocalActivity(activity, url, null);
    }

    public static void startGroupManagerActivity(Activity activity, String group_id, boolean is_community) {
        // Manager and member screens take the same two extras, a group id and whether it is a
        // community.
        Intent intent = new Intent(activity, GroupManagerActivity.class);
        intent.putExtra("group_id", group_id);
        intent.putExtra("is_community", is_community);
        activity.startActivity(intent);
    }

    public static void startGroupMemberActivity(Activity activity, String group_id, boolean is_community) {
        Intent intent = new Intent(activity, GroupMemberActivity.class);
        intent.putExtra("group_id", group_id);
        intent.putExtra("is_community", is_community);
        activity.startActivity(intent);
    }

    public static void startGroupAddMemberActivity(Activity activity, String group_id,
                                                   ArrayList<GroupMemberProfile> groupMemberProfileList, int requestCode) {
        // The current member list is sent so the picker has it, and the result returns under
        // requestCode.
        Intent intent = new Intent(activity, AddGroupMemberActivity.class);
        intent.putExtra("group_id", group_id);
        intent.putExtra("group_member_list", groupMemberProfileList);
        activity.startActivityForResult(intent, requestCode);
        startActivityFromBottom(activity);
    }

    public static void startGroupNoticeActivity(Activity activity, String chatId) {
        // chatId is appended to the notice URL without encoding, and the page opens in
        // WebViewActivity with no login check.
        String url = HttpURLConfig.getInstance().getCommonUrl() + "/ZT/chat/notice.html?chatId=" + chatId;
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    // 进入推荐页
    public static void startRecommendInfoActivity(Activity activity, MsgInfo msgInfo) {
        Intent intent = new Intent(activity, RecommendInfoActivity.class);
        intent.putExtra("msg_info", msgInfo);
        activity.startActivity(intent);
    }

    public static void startMessageActivity(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    public static void startSwitchAccountActivity(Activity activity) {
        Intent intent = new Intent(activity, SwitchAccountActivity.class);
        activity.startActivity(intent);
    }

    public static void startCommentDetailActivity(Activity activity, DiscussInfo commentInfo, MsgInfo msgInfo) {
        // Defaults isReply to false.
        startCommentDetailActivity(activity, commentInfo, msgInfo, false);
    }

    public static void startCommentDetailActivity(Activity activity, DiscussInfo commentInfo, MsgInfo msgInfo, boolean isReply) {
        // Blanks the original message of msgInfo in place before msgInfo and the comment are put
        // into the intent.
        setOrigMsg(msgInfo);

        Intent intent = new Intent(activity, CommentDetailActivity.class);
        intent.putExtra("comment_info", commentInfo);
        intent.putExtra("msg_info", msgInfo);
        intent.putExtra("comment_detail_is_reply", isReply);
        activity.startActivity(intent);
    }

    public static void startContactsMentionActivity(Activity activity, int requestCode) {
        // Result-returning picker with the bottom slide. The three-argument form adds
        // contact_list_from.
        Intent intent = new Intent(activity, ContactsMentionActivity.class);
        activity.startActivityForResult(intent, requestCode);
        startActivityFromBottom(activity);
    }

    public static void startContactsMentionActivity(Activity activity, int requestCode, int contactListFrom) {
        Intent intent = new Intent(activity, ContactsMentionActivity.class);
        intent.putExtra("contact_list_from", contactListFrom);
        activity.startActivityForResult(intent, requestCode);
        startActivityFromBottom(activity);
    }

    public static void startGroupUpdateNickNameActivity(Activity activity, String groupId, String nickName) {
        // Both the group id and the current nick name are sent. The bottom slide follows the
        // launch.
        Intent intent = new Intent(activity, GroupUpdateNickNameActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_nick_name", nickName);
        activity.startActivity(intent);
        startActivityFromBottom(activity);
    }

    public static void startGroupShutUpMemberActivity(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupShutUpMemberActivity.class);
        intent.putExtra("group_id", groupId);
        activity.startActivity(intent);
    }

    public static void startDiscoveyActivity(Activity activity) {
        // The fixed discovery URL contains no webtype=4, so the login check in
        // startWebViewActivity never triggers for it.
        String url = HttpURLConfig.getInstance().getDetailCDNUrl()
                + "/FrontEnd/Widget/discovery/3.0.0/index.html";
        startWebViewActivity(activity, url);
    }

    public static void startAppForceUpdateActivity(Activity activity, VersionUpdateInfo versionUpdateInfo) {
        Intent intent = new Intent(activity, AppForceUpdateActivity.class);
        // The whole update description travels under app_force_update_info.
        intent.putExtra("app_force_update_info", versionUpdateInfo);
        activity.startActivity(intent);
    }

    public static void startGameActivity(Activity activity, String url) {
        // A missing access token opens the regular login rather than one-key login, and the game
        // page is not opened in that case.
        if (MyApplication.getInstance().getAccessToken() == null) {
            LoginManager.getInstance().login(activity);
        } else {
            Intent intent = new Intent(activity, GameActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }

    public static void startPhoneValidCodeActivity(Activity activity) {
        Intent intent = new Intent(activity, PhoneValidCodeActivity.class);
        activity.startActivity(intent);
    }

    public static void startPayAccountSettingActivity(Activity activity) {
        Intent intent = new Intent(activity, PayAccountSettingActivity.class);
        activity.startActivity(intent);
    }

    public static void startPayPasswordSetActivity(Activity activity, String mobileValidCode) {
        // The first step of setting a pay password carries the mobile code. The retype step
        // carries both the typed password and that code.
        Intent intent = new Intent(activity, PayPasswordSetActivity.class);
        Bundle bundle = new Bundle(1);
        bundle.putString("mobile_valid_code", mobileValidCode);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startPayPasswordRetypeActivity(Activity activity, String passwordNumber,
                                                      String mobileValidCode) {
        Intent intent = new Intent(activity, PayPasswordRetypeActivity.class);
        Bundle bundle = new Bundle(2);
        bundle.putString("password_number", passwordNumber);
        bundle.putString("mobile_valid_code", mobileValidCode);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startPayPasswordSetActivityFromUpdate(Activity activity, String oldPasswordNumber) {
        // The update path sends old_password_number in place of mobile_valid_code to the same two
        // screens as the first-time path.
        Intent intent = new Intent(activity, PayPasswordSetActivity.class);
        Bundle bundle = new Bundle(1);
        bundle.putString("old_password_number", oldPasswordNumber);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startPayPasswordRetypeActivityFromUpdate(Activity activity, String passwordNumber,
                                                                String oldPasswordNumber) {
        Intent intent = new Intent(activity, PayPasswordRetypeActivity.class);
        Bundle bundle = new Bundle(2);
        bundle.putString("password_number", passwordNumber);
        bundle.putString("old_password_number", oldPasswordNumber);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startSetOkTipActivity(Activity activity, String eventName) {
        Intent intent = new Intent(activity, SetOkTipActivity.class);
        intent.putExtra("ebus_event_name", eventName);
        activity.startActivity(intent);
    }

    public static void startPayPasswordVerifyActivity(Activity activity) {
        Intent intent = new Intent(activity, PayPasswordVerifyActivity.class);
        activity.startActivity(intent);
    }

    public static void startPayThirdAccountActivity(Activity activity, boolean isSetPayPassword) {
        // The flag is stored as a boolean in a Bundle sized for one entry.
        Intent intent = new Intent(activity, PayThirdAccountActivity.class);
        Bundle bundle = new Bundle(1);
        bundle.putBoolean("is_set_pay_password", isSetPayPassword);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startPayThirdAccountConfirmActivity(Activity activity, SocailAuthResult socailAuthResult, String passwordNumber) {
        // The social auth result is stored as a Serializable under wechat_info, next to the
        // password.
        Intent intent = new Intent(activity, PayThirdAccountConfirmActivity.class);
        Bundle bundle = new Bundle(2);
        bundle.putSerializable("wechat_info", socailAuthResult);
        bundle.putString("password_number", passwordNumber);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startBindShopReceiptAccountActivity(Activity activity, String passwordNumber) {
        Intent intent = new Intent(activity, BindShopReceiptAccountActivity.class);
        Bundle bundle = new Bundle(1);
        bundle.putString("password_number", passwordNumber);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startPostSelectEditActivity(Activity activity, long communityId) {
        // Both edit entry points open EditActivity with from set to PostSelect and the community
        // id. They differ in enter_edit_type, and the help-forum variant also fixes forum code and
        // name to the same literal.
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("enter_edit_type", 0);
        intent.putExtra("from", "PostSelect");
        intent.putExtra("community_id", communityId);
        activity.startActivity(intent);
        startActivityFromBottom(activity);
    }

    public static void startHelpForumEditActivity(Activity activity, long communityId) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("enter_edit_type", 7);
        intent.putExtra("forum_code", "同城互助");
        intent.putExtra("forum_name", "同城互助");
        intent.putExtra("from", "PostSelect");
        intent.putExtra("community_id", communityId);
        activity.startActivity(intent);
        startActivityFromBottom(activity);
    }

    // 进入首页
    public static void startMainActivity(Activity activity, int index) {
        // index is passed under main_activity_index without a range check.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("main_activity_index", index);
        activity.startActivity(intent);
    }

    public static void startTaskCenterPromotionActivity(Activity activity) {
        // Defaults to no treasure box task: a null id, still written, and false for completion.
        startTaskCenterPromotionActivity(activity, null, false);
    }

    public static void startTaskCenterPromotionActivity(Activity activity, String treasureBoxTaskId, boolean treasureBoxTaskComplete) {
        Intent intent = new Intent(activity, TaskCenterPromotionActivity.class);
        intent.putExtra("treasure_box_task_id", treasureBoxTaskId);
        intent.putExtra("treasure_box_task_complete", treasureBoxTaskComplete);
        activity.startActivity(intent);
    }

    public static void startNavBarTabActivity(Activity activity, String tabId) {
        // The tab screen opens with the bottom slide after the launch.
        Intent intent = new Intent(activity, NavBarTabActivity.class);
        intent.putExtra("nav_tab_id", tabId);
        activity.startActivity(intent);
        startActivityFromBottom(activity);
    }

    public static void startXianWanActivity(Activity activity, String url) {
        // Opens the given URL with the bottom slide and no login check.
        Intent intent = new Intent(activity, XianWanWebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        startActivityFromBottom(activity);
    }

    public static void startEditArticleActivity(Activity activity) {
        // RedirectUtils starts the screen, and the bottom slide is set right after so it applies
        // to that launch.
        RedirectUtils.startActivity(activity, EditArticleActivity.class);
        startActivityFromBottom(activity);
    }

    public static void startSelectTopicActivity(Activity activity, int requestCode) {
        RedirectUtils.startActivityForResult(activity, SelectTopicActivity.class, requestCode);
        startActivityFromBottom(activity);
    }

    public static void startActivityNoAnimation(Activity activity) {
        // No animation in either direction, for the transition just started or finished.
        activity.overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_no_anim);
    }

    public static void startWebViewProtocolActivity(Activity activity, String url) {
        // Plain URL launch for protocol pages, with no login check.
        Intent intent = new Intent(activity, WebViewProtocolActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void startMiniGameActivity(FragmentActivity activity, String param) {
    }

    public static void toDatingHomePage(Activity activity, long id) {
        // userid is added only for a positive id. For example, 7 gives
        // .../blinddate/homepage?userid=7, while 0 or a negative id leaves the bare URL.
        String url = HttpURLConfig.getInstance().getGWebUrl() + "/blinddate/homepage";
        if (id > 0) {
            url += "?userid=" + id;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}

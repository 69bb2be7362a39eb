/*
 * Builds and dispatches share and authorization requests for the app's social platforms through
 * one lazily created instance. A share enters through share or shareWebInfo, is checked, then
 * posted through HandlerManager to shareLayer. There, short-message shares go to ShareMessage, and
 * every other ShareInfo is adjusted per platform, has its title URL tagged and is passed to
 * SocailManager. nativeShare and systemShare bypass SocailManager and send Android ACTION_SEND
 * intents, downloading the image to a file first when the info is an image. ShareInfo objects are
 * changed in place along the way, so a caller's instance keeps the adjusted type, content and URLs
 * afterwards.
 */
package com.zenneto.managers.socail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.config.ShareURLConfig;
import com.zenneto.data.ShareWebPageInfo;
import com.zenneto.imageloader.FileLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.logic.NetIcon;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.share.SystemShareInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.CommentTool;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.cloud.chsocial.SocailManager;
import com.cloud.chsocial.beans.SocailAuthInfo;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.mapper.UrlParamsEntry;
import com.cloud.objects.storage.UriFileUtils;
import com.cloud.objects.utils.ApplicationUtils;
import com.cloud.objects.utils.GlobalUtils;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.toasty.ToastUtils;

import java.io.File;

public class ShareAuthManager {
    /**
     * Created lazily by getInstance; every caller then reuses this one instance and its
     * defChannel.
     */
    private static ShareAuthManager shareAuthManager;
    private final int QQ_PLATFORM = 1;  // qq好友
    private final int QZONE_PLATFORM = 2;  // qq空间
    private final int WEIXIN_PLATFORM = 3;  // 微信好友
    private final int WEIXIN_MOMENTS_PLATFORM = 4;  // 朋友圈

    /**
     * Read once at construction and never reassigned; when empty, getShareTitleUrl adds no ckey
     * parameter.
     */
    private String defChannel; //默认渠道

    /**
     * Reads the value under key sharechannel via CommentTool from the installed package file at
     * sourceDir; it is not read again later.
     */
    private ShareAuthManager() {
        // 获取默认渠道
        defChannel = CommentTool.getApkCommentValueByKey(MyApplication.getInstance().getApplicationInfo().sourceDir, "sharechannel");
    }

    /**
     * Checks the field twice, outside and inside the class lock, so concurrent first calls build
     * only one instance while later calls skip locking.
     */
    public static ShareAuthManager getInstance() {
        if (shareAuthManager == null) {
            synchronized (ShareAuthManager.class) {
                if (shareAuthManager == null) {
                    shareAuthManager = new ShareAuthManager();
                }
            }
        }

        return shareAuthManager;
    }

    public String getDefChannel() {
        return defChannel;
    }

    /**
     * Adds tracking parameters to titleUrl: fromshare108sq set to platform, Uid only while an
     * access token exists, and ckey with the encoded default channel only when one is set. For
     * example, platform qq with a logged-in user and an empty channel yields titleUrl with
     * fromshare108sq and Uid added, but no ckey.
     */
    public String getShareTitleUrl(String titleUrl, String platform) {

        UrlParamsEntry urlParamsEntry = new UrlParamsEntry();
        urlParamsEntry.mapper(titleUrl);
        urlParamsEntry.appendParams(new MapEntryItem<Object>("fromshare108sq", platform));

        MyApplication application = MyApplication.getInstance();
        // A non-empty access token is taken as logged in; only then is the user ID read from
        // UserInfo.
        if (!TextUtils.isEmpty(application.getAccessToken())) {
            UserInfo info = new UserInfo(application.getApplicationContext());
            urlParamsEntry.appendParams(new MapEntryItem<Object>("Uid", info.getUserId()));
        }

        if (!TextUtils.isEmpty(defChannel)) {
            urlParamsEntry.appendParams(new MapEntryItem<Object>("ckey", GlobalUtils.encode(defChannel)));
        }

        return urlParamsEntry.getUrl();
    }

    /**
     * Returns the text sent along with a share: empty for null or empty content, otherwise content
     * passed through StringUtils.filterUBB, prefixed with the title in 【】 only for SinaWeibo,
     * whitespace-filtered, and cut to at most 70 characters.
     */
    private String getShareContent(String platName, String content, String title) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        String shareContent = StringUtils.filterUBB(content);
        // The title prefix is added before whitespace filtering and the length limit, so it counts
        // toward the 70 characters and can push the end of the content off.
        if (platName.equals(SinaWeibo.NAME) && title != null && title.length() > 0) {
            shareContent = "【" + title + "】" + shareContent;
        }
        shareContent = StringUtils.filterWhiteSpace(shareContent);

        // Over 70 characters keeps the first 67 plus three dots, giving exactly 70; an
        // 80-character result becomes characters 0 to 66 followed by ..., while a 70-character
        // result is returned unchanged.
        if (shareContent.length() > 70) {
            shareContent = shareContent.substring(0, 67) + "...";
        }

        return shareContent;
    }

    /**
     * Copies a web page description into a new ShareInfo of type 4 and sends it through share. A
     * share type outside 1 to 4 leaves the platform name empty, which share still accepts if the
     * title or content is non-empty.
     */
    public void shareWebInfo(Activity activity, ShareWebPageInfo shareWebPageInfo, OnAuthShareSuccessCall shareSuccessCall) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setPlatName(getPlatformByShareType(shareWebPageInfo.getShareType()));
        shareInfo.setType(4);
        shareInfo.setIsImage(shareWebPageInfo.getIsImage());
        shareInfo.setTitle(shareWebPageInfo.getTitle());
        shareInfo.setTitleUrl(shareWebPageInfo.getTitleUrl());
        shareInfo.setImageURL(shareWebPageInfo.getImageUrl());
        shareInfo.setContent(shareWebPageInfo.getContent());
        shareInfo.setInfoId(shareWebPageInfo.getInfoId());
        share(activity, shareInfo, shareSuccessCall);
    }

    public void share(final Activity activity, final ShareInfo shareInfo, final OnAuthShareSuccessCall shareSuccessCall) {

        if (activity == null) {
            return;
        }

        // Goes ahead when any one of platform name, title or content is non-empty. A null
        // shareInfo, or all three empty, shows a toast instead; a null activity returns silently
        // with no toast.
        if (shareInfo != null && (!TextUtils.isEmpty(shareInfo.getPlatName()) || !TextUtils.isEmpty(shareInfo.getTitle()) ||
                !TextUtils.isEmpty(shareInfo.getContent()))) {
            // shareLayer runs from the posted runnable, not inside this call, so share returns
            // before any platform work or permission prompt starts and any callback comes later.
            HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
                @Override
                public void run(Object... params) {
                    shareLayer(activity, shareInfo, shareSuccessCall);
                }
            });
        } else {
            ToastUtils.show("分享内容为空");
        }
    }

    private void shareLayer(Activity activity, ShareInfo shareInfo, OnAuthShareSuccessCall shareSuccessCall) {
        // Short-message shares skip all the per-platform adjustments below and go to ShareMessage;
        // every other platform name, including an empty one, takes the adjusting path.
        if (!TextUtils.equals(shareInfo.getPlatName(), ShortMessage.NAME)) {
            NetIcon netIcon = new NetIcon();

            // Only type 4 input is reworked here: image pages become type 2, PNG image URLs for
            // Wechat and WechatMoments get a fixed suffix, and the content is rebuilt by
            // getShareContent. Other types keep their content as given.
            if (shareInfo.getType() == 4) {
                if (shareInfo.getIsImage()) {
                    shareInfo.setType(2);
                }

                // Matches only URLs whose last characters are png; the fixed query suffix is then
                // appended to the whole URL.
                if ((TextUtils.equals(shareInfo.getPlatName(), Wechat.NAME) || TextUtils.equals(shareInfo.getPlatName(), WechatMoments.NAME))
                        && !TextUtils.isEmpty(shareInfo.getImageURL()) && shareInfo.getImageURL().endsWith("png")) {
                    shareInfo.setImageURL(shareInfo.getImageURL() + "?imageView2/0/format/jpg");
                }

                shareInfo.setContent(getShareContent(shareInfo.getPlatName(), shareInfo.getContent(), shareInfo.getTitle()));
            }

            // For QZone a missing image is filled first from the avatar URL and, failing that,
            // from the logo URI with 144.png appended; an existing image URL is kept.
            if (TextUtils.equals(shareInfo.getPlatName(), QZone.NAME)) {
                // QQ空间
                if (TextUtils.isEmpty(shareInfo.getImageURL())) {
                    if (!TextUtils.isEmpty(shareInfo.getAvatarURL())) {
                        shareInfo.setImageURL(shareInfo.getAvatarURL());
                    } else {
                        shareInfo.setImageURL(netIcon.getLogoUri() + "144.png");
                    }
                }
            } else if (TextUtils.equals(shareInfo.getPlatName(), WechatMoments.NAME)) {
                // WechatMoments falls back straight to the logo image without trying the avatar.
                if (TextUtils.isEmpty(shareInfo.getImageURL())) {
                    shareInfo.setImageURL(netIcon.getLogoUri() + "144.png");
                }
            } else if (TextUtils.equals(shareInfo.getPlatName(), SinaWeibo.NAME)) {
                // SinaWeibo always becomes type 2, whatever type was set earlier, and the tail
                // from getSinaTail is appended after any truncation, so the final text can exceed
                // 70 characters.
                shareInfo.setType(2);
                shareInfo.setContent(shareInfo.getContent() + getSinaTail());
            }
            // The logo is set for every platform on this path, independent of the image URL chosen
            // above.
            shareInfo.setLogo(netIcon.getLogoUri() + "144.png");

            // Runs after the platform branches and before the hand-off, so SocailManager receives
            // the tagged title URL.
            addShareTitleUrlParam(shareInfo);

            shareToPlatform(activity, shareInfo, shareSuccessCall);
        } else {
            ShareMessage shareMessage = new ShareMessage();
            // Type is forced to 1 before ShareMessage places the info in its intent.
            shareInfo.setType(1);
            shareMessage.share(activity, shareInfo, shareSuccessCall);
        }
    }

    /**
     * Only QQ shares of type 2 started from a FragmentActivity ask for read and write external
     * storage first; every other case calls SocailManager.share right away.
     */
    private void shareToPlatform(final Activity activity, final ShareInfo shareInfo, final OnAuthShareSuccessCall shareSuccessCall) {
        if (TextUtils.equals(shareInfo.getPlatName(), QQ.NAME)) {
            if (shareInfo.getType() == 2 && activity instanceof FragmentActivity) {
                PermissionCheckAuxiliary auxiliary = new PermissionCheckAuxiliary();
                String describe = Configure.getInstance().getStringParamValue("permissions_share_storage_describe");
                auxiliary.apply((FragmentActivity) activity, describe, new Action1<PermissionGrantedType>() {
                            @Override
                            public void call(PermissionGrantedType permissionGrantedType) {
                                // Any result other than granted drops the share, and
                                // shareSuccessCall is never called.
                                if (permissionGrantedType != PermissionGrantedType.granted) {
                                    return;
                                }

                                SocailManager.getInstance().share(activity, shareInfo, shareSuccessCall);
                            }
                        }, null,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                SocailManager.getInstance().share(activity, shareInfo, shareSuccessCall);
            }
        } else {
            SocailManager.getInstance().share(activity, shareInfo, shareSuccessCall);
        }
    }

    /**
     * Maps the platform name to the short code used in the title URL: Wechat to wx, WechatMoments
     * to wxcircle, QQ to qq, QZone to qzone, ShortMessage to msg; any other name, such as
     * SinaWeibo, gets an empty code.
     */
    private void addShareTitleUrlParam(ShareInfo shareInfo) {
        String platName = shareInfo.getPlatName();
        String shareFromPlatformParam = "";
        if (platName.equals(Wechat.NAME)) {
            shareFromPlatformParam = "wx";
        } else if (platName.equals(WechatMoments.NAME)) {
            shareFromPlatformParam = "wxcircle";
        } else if (platName.equals(QQ.NAME)) {
            shareFromPlatformParam = "qq";
        } else if (platName.equals(QZone.NAME)) {
            shareFromPlatformParam = "qzone";
        } else if (platName.equals(ShortMessage.NAME)) {
            shareFromPlatformParam = "msg";
        }

        // The code is stored even when empty, and the title URL is rewritten through
        // getShareTitleUrl with the same code only when a title URL exists.
        shareInfo.setSharePlatform(shareFromPlatformParam);

        // 叠加url from locaion
        if (!TextUtils.isEmpty(shareInfo.getTitleUrl())) {
            shareInfo.setTitleUrl(getShareTitleUrl(shareInfo.getTitleUrl(), shareFromPlatformParam));
        }
    }

    /**
     * Converts the numeric share type from ShareWebPageInfo into a ShareSDK platform name using
     * the constants 1 to 4; any other value, including 0, returns an empty string.
     */
    private String getPlatformByShareType(int shareTyp) {
        String platform = "";
        switch (shareTyp) {
            case QQ_PLATFORM:
                platform = QQ.NAME;
                break;
            case QZONE_PLATFORM:
                platform = QZone.NAME;
                break;
            case WEIXIN_PLATFORM:
                platform = Wechat.NAME;
                break;
            case WEIXIN_MOMENTS_PLATFORM:
                platform = WechatMoments.NAME;
                break;
            default:
                break;
        }
        return platform;
    }

    /**
     * 原生分享(文本)
     */
    private void shareText(Activity activity, ShareInfo shareInfo) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.getTitle());
        // The title URL follows the content after one space, so the receiving app gets both in a
        // single text extra.
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.getContent() + " " + shareInfo.getTitleUrl());
        Intent chooser = Intent.createChooser(intent, "分享");
        activity.startActivity(chooser);
    }

    /**
     * 原生分享(文本)
     */
    private void shareText(Activity activity, SystemShareInfo shareInfo) {
        SystemShareInfo.ComponentInfo componentInfo = shareInfo.getComponent();
        // For a component whose package equals this constant, the app-installed check runs first,
        // and a toast replaces the share when it fails; other packages skip the check.
        if (componentInfo.getPackageName() != null && componentInfo.getPackageName().equals("com.tencent.mm")
                && !ApplicationUtils.checkApplicationInstalled(activity, "weixin://")) {
            ToastUtils.show(R.string.chsocial_weixin_noinstall);
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // With no package name no target class is set, so the intent is matched only by its action
        // and type.
        if (componentInfo.getPackageName() != null) {
            intent.setClassName(componentInfo.getPackageName(), componentInfo.getClassName());
        }
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.getContent());

        // 验证是否有对应的应用打开
        if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
            // When nothing resolves, the method ends without a toast or callback.
            activity.startActivity(intent);
        }
    }

    /**
     * Shares a local file through the system chooser with a content Uri (file Uri below Android 7).
     */
    private void shareImage(Activity activity, File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*"); // 分享图片
        intent.putExtra(Intent.EXTRA_STREAM, UriFileUtils.getInstance().getUri(activity, file));
        Intent chooser = Intent.createChooser(intent, "分享");
        activity.startActivity(chooser);
    }

    /**
     * 原生分享(图片)
     */
    private void shareImage(Activity activity, SystemShareInfo shareInfo, File file) {
        SystemShareInfo.ComponentInfo componentInfo = shareInfo.getComponent();
        // Same installed-app guard and explicit-component logic as the text variant, but with the
        // downloaded file attached as a stream Uri from UriFileUtils.
        if (componentInfo.getPackageName() != null && componentInfo.getPackageName().equals("com.tencent.mm")
                && !ApplicationUtils.checkApplicationInstalled(activity, "weixin://")) {
            ToastUtils.show(R.string.chsocial_weixin_noinstall);
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        if (componentInfo.getPackageName() != null) {
            intent.setClassName(componentInfo.getPackageName(), componentInfo.getClassName());
        }
        intent.setType("image/*"); // 分享图片

        intent.putExtra(Intent.EXTRA_STREAM, UriFileUtils.getInstance().getUri(activity, file));

        // 验证是否有对应的应用打开
        if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Builds a new path on each call from the external storage root, the cache path from Utility,
     * a share_image folder and a name from Utility.generateImageFileName, so each download gets
     * its own file.
     */
    private String getImageDestPath(Context context) {
        return Environment.getExternalStorageDirectory().getPath() + "/" + Utility.getCachePath(context) + "/" + "share_image" + "/" +
                Utility.generateImageFileName();
    }

    /**
     * Loads imageUrl with disk caching enabled and writes it to a fresh path from
     * getImageDestPath; the listener's onComplete receives the saved file.
     */
    private void downloadImage(Activity activity, String imageUrl, final FileLoadingListener fileLoadingListener) {
        CloudImageLoader imageLoader = new CloudImageLoader(activity);
        ImageOptions imageOptions = new ImageOptions.Builder()
                .cacheOnDisk(true)
                .build();

        imageLoader.loadImageFile(imageUrl, imageOptions, fileLoadingListener, getImageDestPath(activity));
    }

    /**
     * Web-page variant used by nativeShare: adds only Uid, and only when the stored user ID is
     * above 0 and a title URL exists; unlike the ShareInfo overload it adds no platform code or
     * channel.
     */
    private void addShareTitleUrlParam(Activity activity, ShareInfo shareInfo) {
        // 叠加url from locaion
        UserInfo userInfo = new UserInfo(activity);
        if (userInfo.getUserId() > 0 && !TextUtils.isEmpty(shareInfo.getTitleUrl())) {
            UrlParamsEntry urlParamsEntry = new UrlParamsEntry();
            urlParamsEntry.mapper(shareInfo.getTitleUrl());
            urlParamsEntry.appendParams(new MapEntryItem<Object>("Uid", userInfo.getUserId()));
            shareInfo.setTitleUrl(urlParamsEntry.getUrl());
        }
    }

    /**
     * Text shares go straight to the chooser; image shares first download imageURL and share the
     * file only when loading completes. A null activity or info returns with no feedback.
     */
    public void nativeShare(final Activity activity, final ShareInfo shareInfo) {
        if (activity == null || shareInfo == null) {
            return;
        }

        if (!shareInfo.getIsImage()) {
            shareText(activity, shareInfo);
        } else {
            downloadImage(activity, shareInfo.getImageURL(), new FileLoadingListener() {
                @Override
                public void onComplete(String filePath, File file) {
                    // The download may finish after the user has left the screen, so a finishing
                    // or destroyed activity drops the share instead of starting an intent from it.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }

                    shareImage(activity, file);
                }
            });
        }
    }

    /**
     * Builds a ShareInfo from the page info without a platform name, tags the title URL with Uid
     * when possible, then uses the ShareInfo overload through the singleton.
     */
    public void nativeShare(Activity activity, ShareWebPageInfo shareWebPageInfo) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(shareWebPageInfo.getTitle());
        shareInfo.setContent(shareWebPageInfo.getContent());
        shareInfo.setImageURL(shareWebPageInfo.getImageUrl());
        shareInfo.setTitleUrl(shareWebPageInfo.getTitleUrl());
        shareInfo.setIsImage(shareWebPageInfo.getIsImage());

        addShareTitleUrlParam(activity, shareInfo);

        getInstance().nativeShare(activity, shareInfo);
    }

    /**
     * Parses info as JSON into SystemShareInfo and shares it directly to the component it names;
     * unparsable JSON or a missing component returns silently. Image shares download first and use
     * the same finished-activity guard as nativeShare.
     */
    public void systemShare(final Activity activity, String info) {
        final SystemShareInfo shareInfo = JsonUtils.fromJson(info, SystemShareInfo.class);
        if (shareInfo == null) {
            return;
        }

        if (shareInfo.getComponent() == null) {
            return;
        }

        if (!shareInfo.getIsImage()) {
            shareText(activity, shareInfo);
        } else {
            downloadImage(activity, shareInfo.getImageUrl(), new FileLoadingListener() {
                @Override
                public void onComplete(String filePath, File file) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }

                    shareImage(activity, shareInfo, file);
                }
            });
        }
    }

    /**
     * Joins the post-share host, a slash, the current city's domain name and pathParam, then adds
     * Uid when above 0 and from108sq and from108sqdata when non-empty. For example, a param with
     * uid 0 and only from set adds just from108sq; a null param returns the joined URL unchanged.
     */
    public String getContentShareUrl(String pathParam, ShareUrlParam param) {
        StringBuilder result = new StringBuilder();
        String domainName = SettingCacheUtils.getCityInfo().getDomainName();
        String baseUrl = ShareURLConfig.getInstance().getHostSharePost() + "/" + domainName;
        result.append(baseUrl).append(pathParam);

        if (param != null) {
            UrlParamsEntry urlParamsEntry = new UrlParamsEntry();
            urlParamsEntry.mapper(result.toString());
            if (param.getUid() > 0) {
                urlParamsEntry.appendParams(new MapEntryItem<Object>("Uid", param.getUid()));
            }

            if (!TextUtils.isEmpty(param.getFrom())) {
                urlParamsEntry.appendParams(new MapEntryItem<Object>("from108sq", param.getFrom()));
            }

            if (!TextUtils.isEmpty(param.getFromData())) {
                urlParamsEntry.appendParams(new MapEntryItem<Object>("from108sqdata", param.getFromData()));
            }

            // The builder is cleared and refilled, so the single return covers both the plain URL
            // and the one with parameters.
            result.setLength(0);
            result.append(urlParamsEntry.getUrl());
        }

        return result.toString();
    }

    /**
     * Same host, domain and path join as getContentShareUrl, but with the common share host and no
     * query parameters.
     */
    public String getShareUrl(String pathParam) {
        StringBuilder result = new StringBuilder();
        String domainName = SettingCacheUtils.getCityInfo().getDomainName();
        String baseUrl = ShareURLConfig.getInstance().getHostShareCommon() + "/" + domainName;
        result.append(baseUrl).append(pathParam);

        return result.toString();
    }

    /**
     * Wechat authorization stops with a toast when the installed-app check fails. Otherwise the
     * platform's stored account is removed through SocailManager, and authorize is then called
     * with the same callback.
     */
    public void auth(final Activity activity, final SocailAuthInfo socailAuthInfo, final OnAuthShareSuccessCall authSuccessCall) {
        if (TextUtils.equals(socailAuthInfo.getPlatformName(), Wechat.NAME)) {
            if (!ApplicationUtils.checkApplicationInstalled(activity, "weixin://")) {
                ToastUtils.show(R.string.chsocial_weixin_noinstall);
                return;
            }
        }

        SocailManager.getInstance().removeAccount(socailAuthInfo.getPlatformName());
        SocailManager.getInstance().authorize(activity, socailAuthInfo, authSuccessCall);
    }

    /**
     * Fixed text and a link built on the release main domain from HttpURLConfig; shareLayer
     * appends it to SinaWeibo content.
     */
    private String getSinaTail() {
        return " 看本地新鲜事，就上畅说108 http://d." + HttpURLConfig.getInstance().getReleaseMainDomain() + "/1NJvnX";
    }
}

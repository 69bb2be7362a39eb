package com.zenneto.ui.fragment;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.zenneto.bundle.BundleConstant;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.MsgInfo;
import com.zenneto.imageloader.FailReason;
import com.zenneto.imageloader.FileLoadingListener;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.AccountVerify;
import com.zenneto.login.LoginManager;
import com.zenneto.netdata.beans.friend.AddFollowResponse;
import com.zenneto.netdata.beans.friend.FollowStatusResponse;
import com.zenneto.netdata.beans.talk.LoveContent;
import com.zenneto.netdata.beans.talk.LoveContentResponse;
import com.zenneto.netdata.service.FriendsService;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.recentcontacts.ContactsRecord;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.CommentListView;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.DetailBottomMenu;
import com.zenneto.ui.view.EditCommentDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.BlacklistOpUtil;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.zenneto.video.mediavideo.VideoPlayInfoDetailScreen;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.storage.UriFileUtils;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.objects.utils.SharedPrefUtils;
import com.cloud.toasty.ToastUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailFragment extends AbstractAppFragment{

    private MsgInfo msgInfo;
    private LoveContent loveContent;
    private String infoId;
    private int titularType;
    private UserInfo userInfo;
    private boolean isCompleteInfoLoading;
    private boolean isReloadLoginSuccess;
    private CloudImageLoader imageLoader;
    private WebView webView;
    private List<WebImage> webImages;
    private boolean headerLoaded;
    private boolean isNetUrl;
    private int mImageCount;
    private int mDoFindCount;
    private CommentListView commentListView;
    private DetailBottomMenu detailBottomMenu;
    private DetailBottomMenu detailSupBottomMenu;
    private CustomProgressDialog dialog;
    private View headerView;
    private boolean isVideoDetailStyle;
    private VideoPlayInfoDetailScreen videoPlayScreen;
    private TalkService talkService;

    private class WebImage {
        String imageUrl;
        String imagePath;
    }

    private boolean isShowSmallPic() {
        if (Utility.getScreenWidth() <= 320) {
            return true;
        }
        if (Utility.isWifi(getActivity())) {
        }
        return false;
    }

    private ArrayList<String> getImageUrl(String url) {
        ArrayList<String> urls = new ArrayList<String>();
        // Entries are "|"-separated and each is comma-separated, and only the second field is
        // used. For "a,thumb.x.jpg|b,thumb.y.jpg" this yields the thumbnails on small screens and
        // "x.jpg", "y.jpg" otherwise. Entries with fewer than two fields are skipped.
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

    private String getOrigPicUrl(String imageUrl) {
        // Removes every "thumb." occurrence, so "p/thumb.a.jpg" becomes "p/a.jpg". A path
        // containing "thumb." elsewhere is altered too.
        return imageUrl.replace("thumb.", "");
    }

    private void downloadImages(String webContent) {
        if (webContent != null) {
            // 先根据图片地址去找本地图片是否存在
            ArrayList<String> imageUrls = getImageUrl(webContent);
            for (String imageUrl : imageUrls) {
                loadImage(imageUrl);
            }
            // mImageCount is how many cache lookups maybeSetWebImage waits for. In net-URL mode no
            // callback ever increments mDoFindCount, so the batch is flushed by the caller
            // instead.
            mImageCount = imageUrls.size();
        }
    }

    private void addWebImage(String imageUrl, String imagePath) {
        WebImage webImage = new WebImage();
        // The page always receives the original-size URL as the key, whichever size was fetched.
        webImage.imageUrl = getOrigPicUrl(imageUrl);
        // With no local path, the remote URL doubles as the display path.
        if (!TextUtils.isEmpty(imagePath)) {
            webImage.imagePath = imagePath;
        } else {
            webImage.imagePath = webImage.imageUrl;
        }
        webImages.add(webImage);
    }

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

    private void maybeSetWebImage(){
        // Flushes once every cache lookup has answered, hit or miss, then resets both counters for
        // the next load. Misses are not in this batch; each arrives later through downloadImage
        // and flushes on its own.
        if (mImageCount == mDoFindCount) {
            mImageCount = 0;
            mDoFindCount = 0;
            setWebImages();
        }
    }

    private void downloadImageSuccess(String imageUrl, File file) {
        if (isActivityExit()) {
            return;
        }
        addWebImage(imageUrl, UriFileUtils.getInstance().getUri(getContext(), file).toString());
        setWebImages();
    }

    private void downloadImageFailed(String imageUrl, String errorMsg) {
        if (isActivityExit()) {
            return;
        }
        // Here imagePath is the URI that failed to load. If it is empty, addWebImage falls back to
        // the original URL, so the page still gets an address for every image.
        addWebImage(imageUrl, errorMsg);
        setWebImages();
    }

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
        // If serialisation fails, the queue is kept so a later call can resend it.
        if (imagesString == null) {
            return;
        }
        // The JSON sits inside a single-quoted JavaScript string, so it must not contain an
        // unescaped single quote.
        String url = "javascript:(scripts.onImageLoaded('" + imagesString + "'));";
        webView.loadUrl(url);
        // Cleared only after sending, so each image is sent once. Images added afterwards form the
        // next batch.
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

    private void resetMsgInfo() {
        if (loveContent != null) {
            // A repost carries the text in origContent, so the full text goes there. Otherwise it
            // replaces the post's own content. msgInfo must be non-null.
            if (msgInfo.getOrigContent() != null) {
                msgInfo.setOrigContent(loveContent.getLoveInfo());
            } else {
                msgInfo.setContent(loveContent.getLoveInfo());
            }
            // 更新图片路径
            msgInfo.setImagesField(loveContent.getPhoto());
        }
    }

    private void getLoveCompleteInfo(final boolean isRefresh) {
        isCompleteInfoLoading = true;
        talkService.requestLoveCompleteInfo(infoId, new OnSuccessfulListener<LoveContentResponse>() {
            @Override
            public void onSuccessful(LoveContentResponse type, DataType dataType, Object... extr) {
                // Returning here leaves isCompleteInfoLoading true, but the fragment is going away
                // anyway.
                if (isActivityExit()) {
                    return;
                }
                isCompleteInfoLoading = false;
                // Only state 1 with a non-null result replaces loveContent. Otherwise the previous
                // value, possibly null, is used below.
                if (type != null && type.getState() == 1) {
                    if (type.getResult() != null) {
                        loveContent = type.getResult();
                    }
                }
                // A refresh after login re-renders the body with the member-only content. The
                // first load only shows the header.
                if (isRefresh) {
                    resetMsgInfo();
                    loadStaticWebContent(webView);
                    downloadImages(msgInfo.getImagesField());
                    // Flushes any images queued synchronously by downloadImages, as happens in
                    // net-URL mode.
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
                // On error the header is shown even for a refresh, so the page is never left
                // without one.
                showHeader();
            }
        });
    }

    private boolean isLoveMember() {
        return userInfo.getIsLoveMember();
    }

    private boolean isLoveInfo() {
        return titularType == 10;
    }

    public void login() {
        if(msgInfo == null){
            return;
        }

        // Uses the loaded message's type rather than the titularType field. Called before the
        // detail loads, it does nothing.
        if (msgInfo.getTitularType() == 10) {
            if (isLoveMember()) {
                getLoveCompleteInfo(true);
            } else {
                loadStaticWebContent(webView);
            }
        }
        setFollowStatus();
        setBottomMenuView();
    }


    private void resetBottomMenu() {
        // Hides the menus if either the extra bottom menu or the video screen's menu is showing.
        if (detailSupBottomMenu.getVisibility() == View.VISIBLE || videoPlayScreen.isShowBottomMenu()) {
            hideBottomMenu();
        }
    }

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

    @SubscribeEBus(receiveKey = "ebus_login_success")
    public void loginSuccess() {
        try {
            checkRedPacketTaskRule();
            // The red packet rule is checked on every login event. The page is told only when it
            // asked for a reload on login, and exceptions are dropped so the bus handler never
            // throws.
            if (!isReloadLoginSuccess) {
                return;
            }
            webView.loadUrl(getJavascript("onLoginComplete"));
        } catch (Exception exception) {
        }
    }

    public void toBackground() {
        try {
            webView.loadUrl(getJavascript("appIntoBackground"));
        } catch (Exception exception) {
        }
    }

    private String getJavascript(String eventName) {
        // Dispatches a DOM event named eventName on document that neither bubbles nor can be
        // cancelled. The name must not contain a single quote.
        return "javascript:(function(){window.bridgeEvent = document.createEvent('Event');window.bridgeEvent.initEvent('" + eventName + "', false, false);" +
                "document.dispatchEvent(window.bridgeEvent);" +
                "})();";
    }

    private CustomProgressDialog webviewLoadingDialog;

    private void showWebviewLoadingDialog(String textTip) {
        // Created once and reused, so only the tip text changes between shows.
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

    private TextView tvBundeVer;

    private void setDebugBundleVersion() {
        // Release builds never show the plugin version. headerView must already be inflated.
        if (Configure.getInstance().isReleaseVersion()) {
            return;
        }

        tvBundeVer = (TextView) headerView.findViewById(R.id.bundle_ver);

        //获取当前浏览帖子所使用插件版本号
        String version = SharedPrefUtils.getPrefString(getContext(), BundleConstant.BUNDLE_PRE_NAME + BundleConstant.KEY_ARTICLE_DETAIL);
        tvBundeVer.setText(String.format("插件版本：%s", version));
        tvBundeVer.setVisibility(View.VISIBLE);
    }

    public void addImage(ArrayList<ImageSelInfo> picList) {
        // The dialog is held softly and may have been reclaimed. The selected pictures are then
        // dropped.
        EditCommentDialog commentDialog = editCommentPopDialogRef != null ? editCommentPopDialogRef.get() : null;
        if (commentDialog != null) {
            commentDialog.multiImageSelected(picList);
        }
    }

    private void startEditComment() {
        // Not logged in opens login only; the comment is not resumed afterwards.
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
        aLiYunStatisticsOpreate("CommentInfo");
        // Ordinary posts open the editor directly. Love posts require membership, otherwise the
        // user is prompted to join.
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

    private void postComment() {
        EditCommentDialog commentDialog = editCommentPopDialogRef != null ? editCommentPopDialogRef.get() : null;
        if (commentDialog != null) {
            commentDialog.postComment(msgInfo);
        }
        // Hidden even when the dialog was reclaimed. dismissAllowingStateLoss also works after the
        // activity saved its state.
        hiddenEditCommentPopWin();
    }

    private SoftReference<EditCommentDialog> editCommentPopDialogRef;

    private void showEditCommentPopWin() {
        // Closed comments show a toast and never open the editor.
        if (msgInfo.getIsCloseComment()) {
            com.cloud.toasty.ToastUtils.show(R.string.comment_closed_tip);
            return;
        }
        EditCommentDialog commentDialog = null;
        if (editCommentPopDialogRef != null) {
            commentDialog = editCommentPopDialogRef.get();
        }

        // The listener is attached only to a newly built dialog. A reused one keeps the listener
        // it was given.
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


    private void setEditComment(SpannableStringBuilder content) {
        detailBottomMenu.setCommentContentTv(content);
        // The video layout shows the draft in two more places, and all three must stay in sync.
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

    private FriendsService friendsService;
    private TextView followStatusTv;
    private BlacklistOpUtil blacklistOpUtil;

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

    public void followBtnClick() {
        if (isNotLogin()) {
            toLoginActivity(false);
        } else {
            // Follow state is read back from the button label. Only the exact "follow" string
            // counts as not following; any other label, including the mutual one, leads to
            // cancelling the follow.
            if (followStatusTv.getText().equals(getResources().getString(R.string.detail_follow))) {
                checkBlacklistUser();
            } else {
                toCancelFollow();
            }
        }
    }

    private void aliLogFollowClick(String logPage) {
        AliLogParams params = new AliLogParams();
        params.put("InfoId", infoId);
        params.put("FollowUserId", msgInfo.getTitularID());
        AliLogHelper.getInstance().customEvent(logPage, "Follow", params);
    }

    private boolean isNotLogin() {
        return MyApplication.getInstance().getAccessToken() == null;
    }

    private void getFollowStatusSuccess(FollowStatusResponse response) {
        if (isActivityExit()) {
            return;
        }
        // A missing state, a non-"Success" state or a missing relation are all treated as not
        // following. "None" means not following, "Eachother" means mutual, and any other relation
        // means followed.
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
        // Ignores repeat taps while a loading dialog is already up.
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
                // Blacklisted users get a confirmation, so the loading dialog is closed first.
                // Otherwise addFollow closes it when the request completes.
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
                // A failed blacklist check does not block the follow.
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
        // The loading dialog was closed before the prompt, so it is shown again for the request.
        showLoadingDialog(R.string.loading);
        addFollow();
    }

    // 保存联系人到最近联系人数据库表
    private void saveContact() {
        new ContactsRecord().saveContact(getLoginUserId(), msgInfo.getTitularID(), msgInfo.getTitularName());
    }

    public void addFollow() {

        checkShowNotifyTip();
        // The contact is recorded before the request, so it is saved even if the follow fails.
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
                // Dismissed here rather than in the success or error branches, so it closes on
                // either outcome.
                dismissProgressDialog();
            }
        });
    }
}

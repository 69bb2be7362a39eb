package com.zenneto.ui.fragment;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.data.ListImageInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.enums.GiftType;
import com.zenneto.gift.GiftOperation;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.friend.AddFollowResponse;
import com.zenneto.netdata.beans.friend.FriendBase;
import com.zenneto.netdata.beans.talk.HotInfoResponse;
import com.zenneto.netdata.beans.user.UserGiftInfo;
import com.zenneto.netdata.beans.user.UserGiftInfosResponse;
import com.zenneto.netdata.request.talk.HotInfoRequest;
import com.zenneto.netdata.request.user.UserGiftInfosRequest;
import com.zenneto.netdata.service.FriendsService;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.adapter.GiftListAdapter;
import com.zenneto.ui.adapter.HotRecommendAdapter;
import com.zenneto.ui.view.AdWebViewBannerItem;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.CustomWebView;
import com.zenneto.ui.view.DetailBottomMenu;
import com.zenneto.ui.view.EditCommentDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.ScrollRecyclerView;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.Timeline;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.zenneto.video.mediavideo.JCBuriedPointStandard;
import com.zenneto.video.mediavideo.VideoListInfo;
import com.zenneto.video.mediavideo.VideoPlayInfoDetailScreen;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 信息详情 界面
 */
public class DetailFragment extends AbstractAppFragment {
    private View mFragmentRootView;//根view
    private UserInfo userInfo;

    private ListView hotList;
    private View hotHeader;
    private HotRecommendAdapter hotAdapter;

    private UserOperationService userOperationService;
    private FriendsService friendsService;
    private TalkService talkService;

    private String infoId;//信息ID

    private SoftReference<EditCommentDialog> editCommentPopDialogRef;//评论动态对话框
    private MsgInfo msgInfo;
    private TextView followStatusTv;
    private TextView titleBarFollowStatusTv;

    private CustomProgressDialog dialog;

    private View headerView;//列表头部view
    private Timeline timeline;
    private CloudImageLoader imageLoader;

    private CustomWebView errorWebview;
    private View errorTip;//加载失败提示

    private UserGiftInfosRequest giftListRequest;
    private GiftListAdapter giftListAdapter;
    private LinearLayout giftLl;
    private ScrollRecyclerView giftListRv;
    private TextView giftTipTv;
    private TextView giftTotalCountTv;
    private GiftOperation giftOperation;

    private LinearLayout interestLl;
    private WebView interestWv;
    private View adDivider;
    private boolean loadInterestUrlError;
    private AdWebViewBannerItem adWebViewBannerItem;

    private boolean isDefaultShowCommentList; //默认是否显示评论列表
    private boolean isVideoDetailStyle; //是否是视频详情

    private VideoPlayInfoDetailScreen videoPlayScreen;
    private DetailBottomMenu detailSupBottomMenu;
    private DetailBottomMenu.OnClickDetailBottomMenu bottomMenuClickListener;
    private VideoPlayInfoDetailScreen.OnButtonClickListener onButtonClickListener;
    private Rect mVisibleWindowRect;
    private boolean hadShowFullScreen; //是否显示过全屏

    private void addFollowOnSuccess(AddFollowResponse response) {
        if (isActivityExit()) return;
        // "Exist" means the user already follows this account, so it is handled the same as
        // "Success". The button label depends on whether the follow is mutual.
        if (response.getState().equals("Exist") || response.getState().equals("Success")) {
            if (response.getRelation().equals("Eachother")) {
                setFollowBtnFollowEachOther();
            } else {
                setFollowBtnFollowed();
            }
            // videoPlayScreen is used only in the video detail layout.
            if (isVideoDetailStyle) {
                videoPlayScreen.hideFollowIv();
            }
            showToast(R.string.follow_add);
        } else if (response.getState().equals("Beyond")) {
            showToast(R.string.follow_beyond);
        } else if (response.getState().equals("BlackList")) {
            // A server message is preferred, and the built-in blacklist text is used only when it
            // is empty.
            if (TextUtils.isEmpty(response.getMessage())) {
                showToast(R.string.follow_blacklist);
            } else {
                showToast(response.getMessage());
            }
        } else {
            // Any other state is a failure. The server message is shown if there is one.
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

    private void cancelFollow() {
        // While the loading dialog is showing, a request is already running, so repeated taps send
        // nothing.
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
                // The callbacks may arrive after the activity has closed, so the UI is touched
                // only while it still exists.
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

    private void cancelFollowOnSuccess(FriendBase result) {
        if (isActivityExit()) return;
        // A null result is reported as a network error.
        if (result == null) {
            showToast(R.string.network_error);
            return;
        }
        // Only "Success" counts. Every other state keeps the current button and shows the failure
        // toast.
        boolean cancelSuccessful = result.getState().equals("Success");
        if (cancelSuccessful) {
            setFollowBtnFollow(); // 取消成功
            showToast(R.string.follow_cancel);
        } else {
            showToast(R.string.follow_cancel_faied);
        }
    }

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

    public void setTitleBarFollowStatusRes(int did, int bid, int color) {
        titleBarFollowStatusTv.setText(did);
        titleBarFollowStatusTv.setBackgroundResource(bid);
        // Padding is set after the background because setting a background drawable can replace
        // the view's padding.
        titleBarFollowStatusTv.setTextColor(getResources().getColor(color));
        int paddingH = Utility.dip2px(6);
        titleBarFollowStatusTv.setPadding(paddingH, 0, paddingH, 0);
    }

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
        // The dialog is held through a SoftReference and may already be collected. The name is
        // then dropped without notice.
        EditCommentDialog popDialog = editCommentPopDialogRef != null ? editCommentPopDialogRef.get() : null;
        if (popDialog == null) {
            return;
        }
        popDialog.insertString(replyName);
    }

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
                // Position 0 is the header view added in initHotView, so adapter items start at
                // position 1 and are read at position - 1.
                if (position > 0) {
                    MsgInfo info = (MsgInfo) hotAdapter.getItem(position - 1);
                    ActivityJump.startDetailActivity(getActivity(), info, null, null, null);
                }
            }
        });
    }

    private void showDetailErrorTipView() {
        setLoadErrorView();
        // On a load error, the plain tip is hidden and the error page is shown in the web view.
        errorTip.setVisibility(View.GONE);
        errorWebview.setVisibility(View.VISIBLE);
        loadErrorUrl();
    }

    /**
     * 相关推荐
     */
    public void loadHotInfoFromSever() {
        HotInfoRequest request = new HotInfoRequest();
        request.setSiteID(SettingCacheUtils.getSiteId());
        // Asks for three recommended items.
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
        // The recommendation header stays hidden unless the response is state 1 and has a result.
        if (response != null && response.getState() == 1 && response.getResult() != null) {
            hotAdapter.updateInfo(response.getResult());
            hotHeader.findViewById(R.id.hotLl).setVisibility(View.VISIBLE);
        }
    }

    private void getGiftList(final boolean isLoadMore) {
        if (giftListRequest == null) {
            giftListRequest = new UserGiftInfosRequest();
            giftListRequest.setPageIndex(0);
            giftListRequest.setPageSize(25);
            giftListRequest.setInfoId(LongUtils.valueOf(infoId));
        }
        // The page index goes up before every request, so the first request asks for page 1 (index
        // starts at 0). It also goes up when a request fails, so a failed page is not asked for
        // again.
        giftListRequest.setPageIndex(giftListRequest.getPageIndex() + 1);
        userOperationService.getUserGiftInfos(giftListRequest, new OnSuccessfulListener<UserGiftInfosResponse>() {
            @Override
            public void onSuccessful(UserGiftInfosResponse response, DataType dataType, Object... objects) {
                if (isActivityExit()) {
                    return;
                }
                // Only state 1 updates the list. Any other state leaves the list unchanged.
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

    private void resetGiftListView(List<UserGiftInfo> list, boolean isLoadMore) {
        // The empty tip and the list visibility are decided only from the first page. An empty
        // load-more page leaves them as they are.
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

        // The second argument is true only for the first page. Load-more pages pass false.
        giftListAdapter.updateInfoData(list, !isLoadMore);

        if (!ObjectJudge.isNullOrEmpty(list)) {
            // The overall total is taken from the first item of the page. Every page that is not
            // empty sets it again.
            setGiftListCount(list.get(0).getGiftTotalNum());
        }
    }

    private void setGiftListCount(int giftTotalNum) {
        // The tag keeps the current total as an Integer so insertGift can add to it without
        // another request.
        giftTotalCountTv.setTag(giftTotalNum);
        SpannableStringBuilder sb = new SpannableStringBuilder("");
        sb.append("已收到");
        // Only the digits are coloured. For a total of 12, "已收到" ends at 3, so the span covers 3
        // to 5 and "个礼物" stays uncoloured.
        int start = sb.length();
        sb.append(String.valueOf(giftTotalNum));
        int end = sb.length();
        sb.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_FE8110)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append("个礼物");
        giftTotalCountTv.setText(sb);
    }

    private void insertGift(UserGiftInfo giftInfo) {
        // When the first gift goes into an empty list, the view switches from the empty tip to the
        // list and the count.
        if (giftListAdapter.getItemCount() < 1) {
            giftTipTv.setVisibility(View.GONE);
            giftTotalCountTv.setVisibility(View.VISIBLE);
            giftListRv.setVisibility(View.VISIBLE);
        }

        giftListAdapter.insertGiftInfo(giftInfo);

        int total = giftInfo.getGiftNum();
        // With no tag, no gift list has been loaded yet, so the total is only this gift's count.
        // For example, a tag of 12 plus a gift of 3 shows 15.
        Object tag = giftTotalCountTv.getTag();
        if (tag != null) {
            // The tag is always an Integer written by setGiftListCount.
            int old = (int) tag;
            total = total + old;
        }
        setGiftListCount(total);
    }

    private void giveGift(View giftView) {
        // Giving a gift requires a login. Otherwise the login screen opens and nothing is sent.
        if (isNotLogin()) {
            toLoginActivity(false);
            return;
        }

        if (giftOperation == null) {
            giftOperation = new GiftOperation(getActivity());
        }
        // One GiftOperation is reused. Its listener is set again on each call so a successful gift
        // is added to this list.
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

    private AliLogParams getGiftSendAliLogParams() {
        AliLogParams paramsData = new AliLogParams();
        paramsData.put("SendUserId", userInfo.getUserId());
        paramsData.put("RecUserId", msgInfo.getTitularID());
        paramsData.put("InfoId", infoId);
        return paramsData;
    }

    private void loadInterestWebViewFinish(WebView view) {
        if (isActivityExit()) return;
        // After a load error, a later finish callback must not load static content into the failed
        // view.
        if (loadInterestUrlError) return;
        loadStaticWebContent(view);
    }

    private void loadInterestWebViewFailed() {
        if (isActivityExit()) return;
        // Set before hideInterestLl so that the finish callback for the same load does nothing.
        loadInterestUrlError = true;
        hideInterestLl();
    }

    private void setInterestWebView(int height) {
        // The tag records whether the page has content (height > 0). isWebViewVisible reads it,
        // and a missing tag counts as not visible.
        interestWv.setTag(height > 0);
        if (height > 0) {
            showInterestLl();
        } else {
            hideInterestLl();
        }
    }

    private boolean isWebViewVisible(View view) {
        Object tag = view.getTag();
        return tag != null && (boolean) tag;
    }

    /**
     * The container shows when either web view has content. The divider shows only when both do.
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
     * The container hides only when neither web view has content. The divider hides as soon as one
     * of them has none.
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
        // Read before showFullScreen() is called. While full screen has not been shown yet, the
        // height is set in a posted runnable so it runs after the pending layout pass. Until then
        // the root view's height may be 0.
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

    private void setVideoLayoutHeight() {
        //视频布局高度设为根view的高度
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(mVisibleWindowRect);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayScreen.getLayoutParams();
        // The video layout takes the fragment root's full height, so it must run after the root
        // has been laid out.
        layoutParams.height = mFragmentRootView.getHeight();
        videoPlayScreen.setLayoutParams(layoutParams);
    }

    private void addVideoDetailTitleTvListener() {
        String title = timeline.getVideoDetailTitle(msgInfo);
        videoPlayScreen.addVideoDetailTitleTvListener(title);
    }

    /**
     * 全屏时 界面
     */
    private void initFullVerticalScreenVideoView() {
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

    private void initVideoPlayerView() {
        // With no message the player is not set up and no thumbnail is shown.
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

        // The first image of the message is the thumbnail. With no images a loading placeholder is
        // shown.
        if (msgInfo.getImageInfoList() != null && msgInfo.getImageInfoList().size() > 0) {
            ImageOptions listImageOption = imageLoader.getListImageOption();
            imageLoader.displayImage(((ListImageInfo) msgInfo.getImageInfoList().get(0)).getImageUrl(), videoPlayScreen.thumbImageView, listImageOption);
        } else {
            videoPlayScreen.thumbImageView.setImageResource(R.drawable.timeline_image_loading);
        }
    }

    /**
     * 播放完成
     */
    private void videoPlayAutoComplete() {
        if (isActivityExit()) return;
        showVideoDetailScrollTip();
        // Short videos end without the replay view and without the recommended video list.
        if (!videoPlayScreen.isShortVideo()) {
            setInterestVideoReplayView();
            getInterestVideoList();
        }
    }

    private void setInterestVideoReplayView() {
        String imageUrl = "";
        // With no image the replay view gets an empty URL.
        if (msgInfo != null && msgInfo.getImageInfoList() != null && msgInfo.getImageInfoList().size() > 0) {
            imageUrl = ((ListImageInfo) msgInfo.getImageInfoList().get(0)).getImageUrl();
        }
        videoPlayScreen.setVideoReplayView(imageUrl);
    }

    /**
     * 准备好了，开始播放阿里统计
     */
    private void prepareVideo() {
        // When the comment list is shown by default, the video is not prepared and no play
        // statistics are logged.
        if (isDefaultShowCommentList) {
            return;
        }

        videoPlayScreen.prepareVideoOnStartClick();
        aLiYunStatisticsVideoPlay();
        aliLogVideoPlay();
    }

}

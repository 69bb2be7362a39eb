package com.zenneto.ui.fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.zenneto.caches.BrowseRecordUtils;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.MsgInfo;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.medal.Medal;
import com.zenneto.netdata.beans.im.UserMedalResponse;
import com.zenneto.netdata.beans.talk.InfoResponse;
import com.zenneto.netdata.beans.user.PraiseInfo;
import com.zenneto.netdata.enums.MedalType;
import com.zenneto.netdata.service.CommunityService;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.netdata.service.UserService;
import com.zenneto.truncate.Truncate;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.adapter.InfoTransfrom;
import com.zenneto.ui.databinding.DetailLayoutBinding;
import com.zenneto.ui.view.AdWebViewBannerItem;
import com.zenneto.ui.view.CommentListView;
import com.zenneto.ui.view.DetailBottomMenu;
import com.zenneto.ui.view.RadiusBackgroundSpan;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Timeline;
import com.zenneto.utils.Utility;
import com.zenneto.video.mediavideo.VideoPlayInfoDetailScreen;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 动态详情Fragment
 */
public class DetailFragment extends AbstractAppFragment {

    private TalkService talkService;

    private CoordinatorLayout detailMainLayout;
    private SimpleImageView avatar;
    private SimpleImageView avatarDecorationIv;
    private TextView name;
    private TextView prestigeTv;
    private TextView time;
    private TextView browserCount;
    private TextView from;
    private LinearLayout communityLl;
    private TextView communityTv;
    private CommentListView commentListView;
    private LinearLayout interestLl;
    private View adDivider;
    private AdWebViewBannerItem adWebViewBannerItem;
    private TextView ipAddressTv;
    private TextView detailTitleTv;
    private TextView addEffectTv;
    private TextView titleBarAddEffectTv;

    private DetailLayoutBinding binding;

    private LinearLayout notifyLl;
    private TextView notifyOnTv;
    private ImageView closeIv;

    private TextView followStatusTv;
    private LinearLayout followTipLl;
    private TextView followOnTv;
    private ImageView followCloseTv;

    private DetailBottomMenu detailBottomMenu;

    protected int totalNum;

    // 图片加载器
    private CloudImageLoader imageLoader;
    private WebView webView;
    private WebView interestWv;
    private View headerView;
    private View detailCommentListHeaderLl;

    private Rect mVisibleWindowRect; // 当前窗口可见区域

    private int[] containerSize;
    private ImageOptions avatarOption;


    private LinearLayout icWrap;
    private SimpleImageView icIdentity;
    private TextView titleBarFollowStatusTv;
    private RelativeLayout titleBarAvatarRl;
    private TextView titleBarUserNameTv;
    private LinearLayout titleBarUserInfoLl;
    private SimpleImageView titleBarAvatarIv;

    private DetailBottomMenu detailSupBottomMenu;

    private VideoPlayInfoDetailScreen videoPlayScreen;
    private String infoId;
    private long communityId;
    private View.OnClickListener clickListener;

    private boolean isDefaultShowCommentList;
    private boolean isInfoByIdLoadedSuccess;
    private boolean isVideoDetailStyle;
    private MsgInfo msgInfo;
    private PraiseInfo topStatus;

    private void showBottomMenu() {
        // The main bar is hidden with INVISIBLE, so it keeps its layout space. The sup bar below
        // uses GONE and gives up its space. Each call changes visibility only from the opposite
        // state.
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

    private void setBottomMenuView() {
        // In video style, the video screen and the sup menu must mirror the main bar's login
        // state, so both branches update all three.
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

    private void displayEditCommentAvatar() {
        String headerUrl = getHeaderUrl(getLoginUserId());
        imageLoader.displayImageBitmap(
                headerUrl,
                detailBottomMenu.getAvatarIv(),
                avatarOption,
                new ImageLoadingListener<Bitmap>() {
                    @Override
                    public void onComplete(String imageUri, SimpleImageView view, Bitmap bitmap) {
                        // In video style, the login user's avatar loaded for the main comment bar
                        // is also copied into the sup menu.
                        if (isVideoDetailStyle) {
                            detailSupBottomMenu.setAvatarIv(bitmap);
                        }
                    }

                }
        );
    }


    private void showAction() {
        ((DetailActivity) getActivity()).showActionModerators();
        ((DetailActivity) getActivity()).showActionMore(msgInfo.getTitularID());
    }


    private void initCommentListView() {
        commentListView.init(detailMainLayout, copyMsgInfo(), isDefaultShowCommentList);
        ((DetailActivity) getActivity()).setCommentListView(commentListView);
    }


    private void getInfoSuccess() {
        isInfoByIdLoadedSuccess = true;
        // The activity is checked before handing it the loaded MsgInfo, because it may already be
        // detached when the response arrives.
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

        // The comment total only ever grows here. A larger count already reported through
        // updateCommentCount is kept over the count carried in the info response.
        if (msgInfo.getCommentCount() >= totalNum) {
            totalNum = msgInfo.getCommentCount();
        }

        if (msgInfo.getTitularType() == 10) {
            if (isLoveMember() && !isLoveInfo()) {
                getLoveCompleteInfo(false);
            }
        }
        setHeaderInfo();
        getGiftList(false);
        addBrowseCount();
        // Browse records are keyed by the post id, so revisiting the same post overwrites its
        // earlier record.
        BrowseRecordUtils.getInstance().put(msgInfo.getId(), getRecordContent());
        checkRedPacketTaskRule();

        // 视频也是可以加成的
        if (isVideoDetailStyle()) {
            binding.effectFloatTv.setTag(true);
            updateEffectFloatView();
        }

        // 显示样式
        setBusinessTitleColor();

        checkShowGift();
    }

    private String getRecordContent() {
        if (!StringUtils.isEmpty(msgInfo.getTitle())) {
            return msgInfo.getTitle();
        }

        String content = msgInfo.getContent();
        if (!StringUtils.isEmpty(content)) {
            // Browse records hold the title if present; otherwise the content is cut to 70
            // characters. Posts with no text are stored as an image placeholder.
            if (content.length() > 70) {
                content = new Truncate().truncate(content, 70, null).getContent();
            }
        } else {
            content = "[图片]";
        }

        return content;
    }

    private void getInfoByIdSuccess(InfoResponse infoResponse) {
        // Results that arrive after the activity has exited are dropped, so no views are touched
        // once it is gone.
        if (isActivityExit()) {
            return;
        }

        // A null response or state 0 shows the load-error view. State 1 is a success. Any other
        // state shows the detail error tip.
        if (infoResponse != null && infoResponse.getState() != 0) {
            if (infoResponse.getState() == 1) {
                msgInfo = new InfoTransfrom().toMsgInfo(infoResponse.getResult());
                // The response converts to a null MsgInfo in some cases, which is treated like an
                // error state rather than a success.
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


    private void setFollowStatus() {
        if (isNotLogin()) {
            // Logged-out users always see the follow-button state.
            setFollowBtnFollow();
            showVideoFollowButton();
        } else {
            // The author viewing their own post gets no follow controls anywhere. Other logged-in
            // users trigger a follow-status request.
            if (getLoginUserId() == msgInfo.getTitularID()) {// 是自己
                followStatusTv.setVisibility(View.GONE);
                hideVideoFollowButton();
                hideTitleBarFollowStatusTv();
            } else {
                getFollowStatus();
            }
        }
    }


    private Timeline timeline;

    private String getInfoMemo() {
        return timeline.getInfoMemo(msgInfo);
    }

    private void getInfoById() {
        // The flag is reset for each request, so it reflects only the latest load and is set again
        // in getInfoSuccess.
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
        // A positive community id sends the request through CommunityService; zero or negative
        // uses the regular talk service. Both paths share one listener.
        if (communityId > 0) {
            new CommunityService().requestCommunityMsgInfo(infoId, infoResponseOnSuccessfulListener);
        } else {
            talkService.requestMsgInfoById(infoId, infoResponseOnSuccessfulListener);
        }
    }


    private void addBrowseCount() {
        talkService.submitAddBrowse(infoId, null);
    }

    // ======================滑动纠正======================
    private void updateTitleBarBg(int currentY, int oldDiff) {
        boolean backgroundTransferZone = false;
        // A non-positive currentY minus oldDiff gives the white title bar. Anything else gives the
        // transparent one. The current background is checked first, so the style is switched only
        // on a change.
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


    private int getVideoScreenHeightOnWindow() {
        // containerSize is a shared output buffer for getLocationOnScreen, so it must hold at
        // least two ints. Its contents are valid only right after the call. The result is the
        // bottom edge in screen coordinates, e.g. top 200 + height 600 = 800.
        videoPlayScreen.getLocationOnScreen(containerSize);
        int topPadding = containerSize[1];
        return videoPlayScreen.getMeasuredHeight() + topPadding;
    }

    private int getDetailSupBottomMenuHeightOnWindow() {
        detailSupBottomMenu.getLocationOnScreen(containerSize);
        int topPadding = containerSize[1];

        return detailSupBottomMenu.getMeasuredHeight() + topPadding;
    }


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
        // The follow button starts visible and is hidden later by setFollowStatus for the author's
        // own post.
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


    private void initNotifyView() {
        notifyLl = headerView.findViewById(R.id.notifyLl);
        notifyOnTv = headerView.findViewById(R.id.notifyOnTv);
        closeIv = headerView.findViewById(R.id.notifyCloseIv);

        notifyOnTv.setOnClickListener(clickListener);
        closeIv.setOnClickListener(clickListener);
    }


    // 头部放置用户信息
    private void initTitleBarUserInfoView() {
        // The title bar views belong to DetailActivity's video title layout. With no activity or
        // layout, these fields stay null.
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
        // The title bar user info starts hidden.
        hideTitleBarUserInfoView();
    }

    private void initFollowTipView(View view) {
        followTipLl = view.findViewById(R.id.followTipLl);
        followOnTv = view.findViewById(R.id.followOnTv);
        followCloseTv = view.findViewById(R.id.followCloseIv);
        followOnTv.setOnClickListener(clickListener);
        followCloseTv.setOnClickListener(clickListener);
    }

    private String getBrowserCountString() {
        // Once the fragment is detached there is no context for resources, so an empty string is
        // returned instead.
        if (getContext() == null) {
            return "";
        }
        return getResources().getString(R.string.browser) + " " + msgInfo.getBrowserCount();
    }

    private void displayAvatar() {
        String headerUrl = getHeaderUrl(msgInfo.getTitularID());
        imageLoader.displayImageBitmap(
                headerUrl,
                avatar,
                avatarOption,
                new ImageLoadingListener<Bitmap>() {
                    @Override
                    public void onComplete(String imageUri, SimpleImageView view, Bitmap bitmap) {
                        // Only the video screen requires a non-null bitmap. The title bar avatar
                        // is set with whatever bitmap arrives, null included.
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
        // topStatus is still null until praise status has arrived. The second argument passes the
        // negation of isShow.
        if (topStatus != null)
            setTopStatus(topStatus.getCount(), !topStatus.isShow());
        setFollowStatus();

        if (!TextUtils.isEmpty(msgInfo.getIpAddress())) {
            ipAddressTv.setVisibility(View.VISIBLE);
            ipAddressTv.setText("来自：" + msgInfo.getIpAddress());
        }

    }

    private void setTitleText() {
        // With no title the title view is removed from layout. Otherwise it is made visible again
        // before its text is set.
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


    private void setBusinessTitleColor() {
        if (msgInfo.getEffectConfigInfo() == null) {
            return;
        }

        setBusinessTitleColor(msgInfo.getEffectConfigInfo().getTitleColor());
    }

    private void setBusinessTitleColor(String color) {
        // Without a title there is nothing to color, so a configured color is skipped.
        if (TextUtils.isEmpty(msgInfo.getTitle()) || TextUtils.isEmpty(color)) {
            return;
        }

        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a named color, and throws
        // IllegalArgumentException for any other string.
        int colorValue = Color.parseColor(color);
        detailTitleTv.setTextColor(colorValue);
    }

    private void restoreTitleColor() {
        if (TextUtils.isEmpty(msgInfo.getTitle())) {
            return;
        }
        detailTitleTv.setTextColor(getResources().getColor(R.color._222));
    }


    private void setEssenceTitleText() {

        // The badge character is placed at index 0, and the span below styles only that one
        // character.
        SpannableString value = new SpannableString("精" + msgInfo.getTitle());
        int textColor = getResources().getColor(R.color.detail_title_essence_bg_color);
        int bgColor = getResources().getColor(R.color.white);


        // Badge size and corner radius are given in dp and converted to pixels, so the badge
        // scales with screen density.
        int textSize = Utility.dip2px(17);
        int corlerRadius = Utility.dip2px(2);

        RadiusBackgroundSpan bgSpan = new RadiusBackgroundSpan(textColor, bgColor, textSize, corlerRadius);
        bgSpan.setVerticalPaddingReduce(Utility.dip2px(1.5f));
        bgSpan.setRightPaddingReduce(Utility.dip2px(2));

        // EXCLUSIVE_EXCLUSIVE keeps text inserted next to the badge from taking its background.
        value.setSpan(bgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailTitleTv.setText(value);
    }


    private void setCommentCount() {
        detailBottomMenu.setCommentCountTv(totalNum);

        if (isVideoDetailStyle) {
            videoPlayScreen.setCommentCountTv(totalNum);
            detailSupBottomMenu.setCommentCountTv(totalNum);
        }
    }

    public void updateCommentCount(int totalCount) {
        // Smaller totals are ignored, so the count shown in every bottom bar never goes down
        // through this method.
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

    private void getMedalIcon() {
        Set<Long> set = new HashSet<>();
        set.add(msgInfo.getTitularID());
        new UserService().getMedalsInfos(MedalType.all, set, 5, new OnSuccessfulListener<List<UserMedalResponse>>() {
            @Override
            public void onSuccessful(List<UserMedalResponse> result, DataType type, Object... parmas) {
                // The callback reads msgInfo when it runs, not when the request was made.
                bindIndentityMedal(msgInfo.getTitularID(), result);
                bindAchievementMedal(msgInfo.getTitularID(), result);
                bindPortraitDecorationMedal(msgInfo.getTitularID(), result);

                int highLight = Medal.getInstance().getHighLightByUserId(msgInfo.getTitularID(), result);
                setVIPUserNameColor(highLight);
            }
        });
    }
}

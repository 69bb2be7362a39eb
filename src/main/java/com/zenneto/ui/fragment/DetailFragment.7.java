package com.zenneto.ui.fragment;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.MsgInfo;
import com.zenneto.event.MessageEvent;
import com.zenneto.holiday.MaterialBoxHelper;
import com.zenneto.imageloader.FailReason;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.NotifySwitchManager;
import com.zenneto.medal.UserPrestigeHelper;
import com.zenneto.netdata.beans.IntegerStatusResponse;
import com.zenneto.netdata.beans.common.MaterialBoxInfo;
import com.zenneto.netdata.beans.talk.InterestVideoInfo;
import com.zenneto.netdata.beans.talk.InterestVideoListResponse;
import com.zenneto.netdata.beans.user.UserPrestigeInfo;
import com.zenneto.netdata.request.talk.InterestListRequest;
import com.zenneto.netdata.request.talk.VideoPlayCountRequest;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.response.InfoTag;
import com.zenneto.sharedpreferences.AppStatus;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.composepop.ImageButtonShakeAnimator;
import com.zenneto.ui.view.AdWebViewBannerItem;
import com.zenneto.ui.view.CommentListView;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.CustomWebView;
import com.zenneto.utils.IStringGet;
import com.zenneto.utils.Timeline;
import com.zenneto.utils.Utility;
import com.zenneto.video.mediavideo.VideoPlayInfoDetailScreen;
import com.zenneto.webview.WebViewUtil;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;

public class DetailFragment extends AbstractAppFragment {


	private WebView webView;
	private VideoPlayInfoDetailScreen videoPlayScreen;
	private boolean hadShowFullScreen;
	private View headerTabLayout;
	private boolean isDefaultShowCommentList;
	private AppBarLayout detailMainHeaderAl;
	private CoordinatorLayout detailMainLayout;
	private LinearLayout notifyLl;
	private CommentListView commentListView;
	private View errorTip;
	private FrameLayout lyPrgoress;
	private View detailCommentListHeaderLl;
	private FrameLayout mainLayout;
	private TextView prestigeTv;
	private SimpleImageView materialBoxIv;
	private MaterialBoxInfo materialBoxInfo;
	private MsgInfo msgInfo;

	private CloudImageLoader imageLoader;
	private MaterialBoxHelper materialBoxHelper;
	private ImageButtonShakeAnimator shakeAnimator;
	private SimpleImageView titleBarAvatarIv;
	private TextView titleBarUserNameTv;
	private boolean isVideoDetailStyle;
	private CustomProgressDialog dialog;
	private boolean isForceVideoStyle;
	private boolean isAutoPlayVideo;
	private String fromPage;
	private String videoFromPage;
	private CustomWebView errorWebview;
	private TalkService talkService;
	private Timeline timeline;
	private WebView interestWv;
	private AdWebViewBannerItem adWebViewBannerItem;
	private NotifySwitchManager notifySwitchManager;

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
		// Url is logged only when a video with a URL exists. msgInfo itself must be non-null here.
		if (msgInfo.getVideoInfo() != null && msgInfo.getVideoInfo().getVideoUrl() != null) {
			params.put("Url", msgInfo.getVideoInfo().getVideoUrl());
		}

		AliLogHelper.getInstance().customEvent("ContentDetail", "VideoPlay", params);
	}

	private void aLiYunStatisticsOpreate(String opreate){
		Map<String, String> map = new HashMap<>();
		map.put("InfoId" ,infoId);
		// This event reads videoFromPage, while aliLogUserOperate below reads fromPage. Each adds
		// From only when its source is non-null.
		if (videoFromPage != null) {
			map.put("From" ,videoFromPage);
		}
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(opreate ,"Detail", map);
	}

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


	private ImageView applyIv;
	private String applyUrl;
	private String infoId;

	private void showApplyIv(){
		// The apply icon never appears in video style or without an apply URL.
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
				// A negative result leaves the displayed play count unchanged.
				if(integerStatusResponse.getResult()<0){
					return;
				}
				videoPlayScreen.setVideoPlayCount(integerStatusResponse.getResult());
			}
		});
	}

	private boolean isVideoInfoNull(VideoInfo videoInfo) {
		return videoInfo == null
                || TextUtils.isEmpty(videoInfo.getVideoUrl());
	}


	private void commitVideoPlayCount() {
		// Only video-style details with a non-empty video URL report play counts.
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
		// Sent with no listener. The counter is reset right after, whatever the outcome, so the
		// same plays are never submitted twice.
		talkService.addVideoPlayCount(bean,null);
		videoPlayScreen.resetPlayCount();
	}

	private void showVideoFollowButton(){
		if(isVideoDetailStyle){
			videoPlayScreen.showFollowIv();
			// The video title row is shown with the follow button only in full-screen video.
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
	 * Order matters: the force flag wins over everything. Then missing video info or a
	 * useVideoStyle of -1 means no video style. Only then does timeline decide from the original
	 * content.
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

	private void resetDetailMainLayout(){
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
		params.setMargins(0,0,0,0);
		mainLayout.setLayoutParams(params);

		final View titleBar = getVideoTitleRl();

		ViewTreeObserver observer = titleBar.getViewTreeObserver();
		// Waits until the title bar has a non-zero measured height. The listener removes itself
		// only after that, so passes with zero height leave it attached to fire again.
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int minHeight = titleBar.getMeasuredHeight();
				if(minHeight>0){
					// The comment list header keeps at least the title bar's height, so the bar
					// never overlaps it.
					detailCommentListHeaderLl.setMinimumHeight(minHeight);
					titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					// When the comment list is shown first, the tab layout is pushed below the
					// title bar by the same height. showDetailInfoFromComment later resets it to
					// 0.
					if(isDefaultShowCommentList){
						resetHeaderTabLayoutPaddingTop(minHeight);
					}
				}
			}
		});
	}

	private void showVideoDetailScrollTip() {
		if(!AppStatus.getInstance(getActivity()).isShowVideoDetailScrollTip()) {
			return;
		}
		// The tip needs both the stored preference and a video filling the screen.
		if(isVideoViewFullScreen()){
			videoPlayScreen.showScrollTip();
		}
	}


	private  boolean isVideoViewFullScreen() {
		// Exact equality. The video counts as full screen only when its on-window height matches
		// the screen height to the pixel.
		return getVideoScreenHeightOnWindow() == Utility.getScreenHeight();
	}

	private void hideVideoScrollTip(){
		// Hiding also stores the preference, so the tip does not appear on later visits. Nothing
		// is saved if it was not visible.
		if(videoPlayScreen.isVideoScrollTipRlVisible()){
			videoPlayScreen.hideScrollTip();
			AppStatus.getInstance(getActivity()).saveIsShowVideoDetailScrollTip(false);
		}
	}

	private InterestListRequest getInterestListRequest() {
		final int INTEREST_VIDEO_NUMBER = 8;
		InterestListRequest interestListRequest = new InterestListRequest();
		interestListRequest.setInfoId(msgInfo.getId());
		interestListRequest.setTags(tagsToJsonString(msgInfo.getTagList()));
		interestListRequest.setCount(INTEREST_VIDEO_NUMBER);
		interestListRequest.setInfoType(3);
		interestListRequest.setUserId(getLoginUserId());
		interestListRequest.setSiteId(SettingCacheUtils.getSiteId());
		// The device id is handed over as a getter rather than a value.
		interestListRequest.setDeviceIdGet(new IStringGet() {
			@Override
			public String getString() {
				return getEncryptMobile();
			}
		});
		return interestListRequest;
	}

	private String tagsToJsonString(ArrayList<InfoTag> tagList) {
		// Null or empty tags, or a Gson failure, yield null rather than an empty JSON array.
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
				// A state of 0 or a null result leaves the interest list untouched.
				if(response.getState()==0||response.getResult() == null){
					return;
				}
				List<InterestVideoInfo> interestVideoList = response.getResult();
				filterInterestVideoList(interestVideoList);
				videoPlayScreen.setInterestVideoList(response.getMessage(),interestVideoList);
			}
		});
	}

	private void filterInterestVideoList(List<InterestVideoInfo> interestVideoList) {
		if (msgInfo == null) {
			return;
		}
		for (InterestVideoInfo interestVideoInfo : interestVideoList) {
			// Removing inside the for-each is only safe because the method returns right after.
			// Continuing the loop would throw ConcurrentModificationException. Only the first
			// entry with the current id is dropped.
			if (interestVideoInfo.getId().equals(msgInfo.getId())) {
				interestVideoList.remove(interestVideoInfo);
				return;
			}
		}
	}


	/**
	 * Only these two messages are handled, others are ignored. The event data must be a Long; the
	 * boolean selects top (true) or cancel (false).
	 */
	@Subscribe
	public void onEvent(MessageEvent event) {
		if (event.message.equals("top_comment")) {
			topComment((Long) event.getData(),-1,true);
		} else if(event.message.equals("cancel_top_comment")){
			topComment((Long) event.getData(),-1,false);
		}
	}

	private void closeNotifyView(){
		notifyLl.setVisibility(View.GONE);
		notifySwitchManager.saveCloseFollowTip();
	}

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


	protected void showLoadingDialog(final int tipResId) {
        // One dialog is created lazily and reused; each call only changes its text before showing.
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

	@Override
	protected void dismissProgressDialog() {
		// Dismiss failures are logged, not thrown.
		try {
			if (dialog != null) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * These three methods keep exactly one of main content, progress and error tip visible.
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

	private void scrollYTo(int topAndBottomOffset){
		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) detailMainHeaderAl.getLayoutParams();
		CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
		// Does nothing unless the app bar uses AppBarLayout.Behavior.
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

	private void defaultShowCommentListView(){
		if(isDefaultShowCommentList){
			detailCommentListHeaderLl.setVisibility(View.GONE);
			// Arms the one-time video preparation done when the user leaves the comment list.
			isAutoPlayVideo = true;
			if(isVideoDetailStyle){
				showBottomMenu();
			}
			setWhiteBgTitleWithDivide();
			showTitleBarUserInfoView();
		}
	}

	public void showDetailInfoFromComment(){
		if(isDefaultShowCommentList){
			commentListView.forbidRefreshHeaderView();
			// Runs once per default comment-list opening. isAutoPlayVideo is armed in
			// defaultShowCommentListView and cleared here, so the video is prepared only on the
			// first switch back.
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


	private void resetHeaderTabLayoutPaddingTop(final int paddingTop){
		headerTabLayout.setPadding(0,paddingTop,0,0);
	}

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

	private void getUserPrestigeSuccess(List<UserPrestigeInfo> userPrestigeInfoList){
		if(isActivityExit()){
			return;
		}

		if (ObjectJudge.isNullOrEmpty(userPrestigeInfoList)) {
			return;
		}
		// Only the first entry is used. A null first entry or null grade text leaves the prestige
		// view unchanged.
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

	private void materialBoxIvClick(){
		// The box hides as soon as it is tapped, before the dialog shows.
		hideMaterialBoxIv();
		materialBoxHelper.showMaterialDialog(materialBoxInfo, 1);
		aliLogMaterialBoxClick();
	}

	private void getMaterialBoxInfo(){
		// Material box info is requested only for logged-in users.
		if(isNotLogin()){
			return;
		}
		materialBoxHelper.getMaterialBoxInfo(1, new MaterialBoxHelper.MaterialBoxInfoListener() {
			@Override
			public void onSuccess(MaterialBoxInfo materialBoxInfo) {
				if(isActivityExit()){
					return;
				}
				// Stored before display so a later click on the box passes this same info to the
				// dialog.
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

	private void displayMaterialBoxIv(MaterialBoxInfo info){
		// Relative box image path appended to the configured image base URL.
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

	private void startMaterialBoxIvAnimation() {
		if (shakeAnimator == null) {
			shakeAnimator = new ImageButtonShakeAnimator();
		}
		shakeAnimator.startAnimator(materialBoxIv);
	}

	private void clearMaterialBoxIvAnimation(){
		// The animator is created on the first start, so before that there is nothing to clear.
		if(shakeAnimator==null){
			return;
		}
		shakeAnimator.clearAnimator(materialBoxIv);
	}

	private void destroyWebView() {
		// Exceptions from any destroy call are swallowed here.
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

	private void showFullScreen() {
		if (hadShowFullScreen) {
			return;
		}
		// The flag is set only when an activity is attached. A call while detached does nothing
		// and lets a later call retry.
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

}

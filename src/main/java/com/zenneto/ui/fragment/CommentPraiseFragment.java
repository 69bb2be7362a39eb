/*
 * Comment tab that pages through CommentOp.loadPraiseCommentList on top of
 * CommentBaseRecyclerFragment and mixes a web-view ad banner into the list. The data load and the
 * ad request start together, once, when the fragment is both created and visible to the user. The
 * banner row enters the adapter only after the first page's load has finished, whether it
 * succeeded or failed, and only while the banner is visible. The banner's show, close and height
 * callbacks then add or remove that row. A successful first page also reports the total count to
 * an optional CommentListener.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.ad.aperationad.Ad;
import com.zenneto.ad.enums.AdWebViewBannerType;
import com.zenneto.ad.implement.AdWebViewBannerListener;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.logic.CommentOp;
import com.zenneto.netdata.beans.comment.CommentInfoList;
import com.zenneto.response.InfoTag;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseCommentListActivity;
import com.zenneto.ui.view.AdWebViewBannerItem;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class CommentPraiseFragment extends CommentBaseRecyclerFragment {
	/**
	 * Gate for addAdView: reset to false in load and set to true once the first page's result,
	 * success or failure, is handled.
	 */
	private boolean isLoadNewCommentFinish;
	/**
	 * Inflated once with recyclerView as the layout parent but not attached, so the adapter can
	 * later insert it as a row.
	 */
	private View adViewLayout;
	private AdWebViewBannerItem adWebViewBanner;
	
	private CommentListener listener;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The ad row is built before the base setup runs, so addAdView, removeAdView and getAd all
		// find adWebViewBanner already set.
		initAd();
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	protected void lazyLoadData() {
		// isLoadedData is set before loading, so later visibility changes do not start a second
		// load or ad request.
		if(isFragmentCreated && isVisibleToUser && !isLoadedData){
			isLoadedData = true;
			load();
			getAd();
		}		
	}
	
	protected void load(){
		// A reload starts without the banner row; it comes back once the new first page arrives.
		isLoadNewCommentFinish = false;
		removeAdView();
		super.load();
	}

	@Override
	protected void loadNewComment() {
		commentListRequest.setPageIndex(1);
		commentOp.loadPraiseCommentList(getActivity(), commentListRequest, new CommentOp.CommentListResponse() {

			@Override
			public void onSuccess(CommentInfoList commentInfoList) {
				loadNewCommentSuccess(commentInfoList);
			}

			@Override
			public void onFailure() {
				loadNewCommentFailed();
			}
		});
	}
	
	@Override
	protected void loadNewCommentSuccess(CommentInfoList commentInfoList) {
		super.loadNewCommentSuccess(commentInfoList);
		isLoadNewCommentFinish = true;
		// The ad row is added after the rows have been replaced, so it goes into the fresh list.
		addAdView();
		updateCommentNum(commentInfoList);
	}	
	
	@Override
	protected void loadNewCommentFailed() {
		super.loadNewCommentFailed();
		isLoadNewCommentFinish = true;
		// A failed first load still ends the wait, so the banner can show even without comments.
		addAdView();
	}
	
	@Override
	protected void addCloseTipView() {
		// Closed comments get the header as inflated. Show type 2 gets the same header with its
		// tip text replaced. Any other case adds no header.
		if(msgInfo.getIsCloseComment()){
			View header = LayoutInflater.from(getActivity()).inflate(R.layout.comment_all_list_header, null);
			recyclerView.addHeaderView(header);
		}else if(msgInfo.getCommentShowType() == 2){
			View header = LayoutInflater.from(getActivity()).inflate(R.layout.comment_all_list_header, null);
			recyclerView.addHeaderView(header);
            TextView tv = (TextView) header.findViewById(R.id.closeTipTv);
            tv.setText(R.string.comment_selected_tip);
		}
	}

	@Override
	protected void loadOldComment() {
		// The page index is raised before the request, so the request fetches the next page.
		commentListRequest.setPageIndex(commentListRequest.getPageIndex() + 1);
		commentOp.loadPraiseCommentList(getActivity(), commentListRequest, new CommentOp.CommentListResponse() {

			@Override
			public void onSuccess(CommentInfoList commentInfoList) {
				loadOldCommentSuccess(commentInfoList);
			}

			@Override
			public void onFailure() {
				loadOldCommentFailed();
			}
		});
	}
	
	@Override
	public int getCommentType() {
		return 1;
	}

	/**
	 * Forwards to the hosting activity with 0 as the middle argument; this cast fails unless the
	 * activity is a BaseCommentListActivity.
	 */
	@Override
	public void topComment(long commentId, boolean isTop) {
		((BaseCommentListActivity) getActivity()).topComment(commentId, 0, isTop);
	}
	
	private void initAd(){
		adViewLayout = LayoutInflater.from(getActivity()).inflate(R.layout.item_comment_list_webview, recyclerView, false);
		adWebViewBanner = (AdWebViewBannerItem) adViewLayout.findViewById(R.id.adWebViewBanner);
		adWebViewBanner.setActivity(getActivity());
	}
	
	private void showAdWebView(LinkedHashSet<String> adTypes){
		// The listener is set before loadAd, so callbacks raised while the ad loads are caught.
		adWebViewBanner.setAdWebViewBannerListener(new AdWebViewBannerListener() {
			
			@Override
			public void onAdShow(String adPosition, AdWebViewBannerType adType,
					UnionAdAliLogParam aliLogParam) {
				addAdView();
				// Only ttAd and tencentAd events with a non-null log param are logged, with InfoId
				// added; a tencentAd event also sends a custom statistics event.
				if((adType == AdWebViewBannerType.ttAd ||
					adType == AdWebViewBannerType.tencentAd)
					&& aliLogParam != null){
					aliLogParam.addExtra("InfoId", msgInfo.getId());//与webview多传一个InfoId
					AliLogUtil.aliLogUnionAd("ContentDetail", aliLogParam.getEventName(), aliLogParam);
				}
				if(adType == AdWebViewBannerType.tencentAd){
					aLiYunStatisticsAd("Show");
				}
			}
			
			@Override
			public void onAdClosed(String adPosition, AdWebViewBannerType adType,
					UnionAdAliLogParam aliLogParam) {
				removeAdView();
				if((adType == AdWebViewBannerType.ttAd ||
					adType == AdWebViewBannerType.tencentAd)
					&& aliLogParam != null){
					aliLogParam.addExtra("InfoId", msgInfo.getId());//与webview多传一个InfoId
					AliLogUtil.aliLogUnionAd("ContentDetail", aliLogParam.getEventName(), aliLogParam);
				}
				if(adType == AdWebViewBannerType.tencentAd){
					aLiYunStatisticsAd("Close");
				}
			}
			
			@Override
			public void onAdClicked(String adPosition, AdWebViewBannerType adType,
					UnionAdAliLogParam aliLogParam) {
				if((adType == AdWebViewBannerType.ttAd ||
					adType == AdWebViewBannerType.tencentAd)
					&& aliLogParam != null){
					aliLogParam.addExtra("InfoId", msgInfo.getId());//与webview多传一个InfoId
					AliLogUtil.aliLogUnionAd("ContentDetail", aliLogParam.getEventName(), aliLogParam);
				}
				if(adType == AdWebViewBannerType.tencentAd){
					aLiYunStatisticsAd("Click");
				}
			}

			@Override
			public void onHeightChange(String adPosition, int h) {
				// The banner height works as its visibility signal: a positive height adds the
				// row, and zero or less removes it.
				if(h > 0){
					addAdView();
				}else{
					removeAdView();
				}		
			}
		});
				
		// adTypes is null when the info has no tag list.
		String url = Ad.getInstance().getInfoAdUrl(msgInfo.getTagName(), adTypes);
		adWebViewBanner.loadAd(url);
	}

	private void getAd() {
		LinkedHashSet<String> adTypes = null;
		if(msgInfo.getTagList() != null){
			adTypes = tagListToLinkedHashSet(msgInfo.getTagList());
		}
		showAdWebView(adTypes);
	}
	
	/**
	 * Tag keys keep their list order and duplicates are dropped; a null list returns null rather
	 * than an empty set.
	 */
	public static LinkedHashSet tagListToLinkedHashSet(List<InfoTag> tagInfos){
		LinkedHashSet<String> tagSet = null;
		if(tagInfos != null){
			tagSet = new LinkedHashSet<String>();
			int len = tagInfos.size();
			for (int i = 0; i < len; i++) {
				tagSet.add(tagInfos.get(i).getKey());
			}
		}
		return tagSet;
	}
	
	
	private void aLiYunStatisticsAd(String eventName){
		Map<String,String> eventArgs = new HashMap<String, String>();
		eventArgs.put("InfoId", msgInfo.getId());
		eventArgs.put("Sign", String.valueOf(1));
		// UserId is added only for a positive user id.
		if(userInfo.getUserId() > 0){
			eventArgs.put("UserId", String.valueOf(userInfo.getUserId()));
		}
		
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(eventName, "GroupAdInfo", eventArgs);
	}
	
	private void addAdView(){
		// Until the first page's result is in, the banner is not placed, because the list is still
		// about to be replaced; after that, it is added only while the banner is visible.
		if(!isLoadNewCommentFinish){
			return;
		}
		if(adWebViewBanner.getVisibility() == View.VISIBLE){
			commentAdapter.addAdWebView(adViewLayout);
		}
	}
	
	private void removeAdView(){
		commentAdapter.removeAdWebView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The banner is released after the base teardown.
		adWebViewBanner.onDestroy();
	}
	
	public void updateCommentNum(CommentInfoList commentInfoList) {
		// Does nothing without a listener or without page info.
		if(listener != null && commentInfoList !=null){
			if(commentInfoList.getPageInfo() != null){
				listener.onNumChange(commentInfoList.getPageInfo().getTotalCount());
			}
		}
	}
	
	public void setCommentListener(CommentListener listener){
		this.listener = listener;
	}
	
	public interface CommentListener{
		public void onNumChange(int totalCount);
	}
}

/*
 * Shows the newest square posts in a paged list, merging posts and ads into the shared `models`
 * object that the adapter also renders. `firstLoad` reads only the cache and shows it, then posts
 * `autoRefreshRunnable` to pull a fresh page. `loadNewMsg` always asks for page one and replaces
 * the list, while `loadOldMsg` appends the next page and rolls the page index back if that request
 * fails. When `isHeaderTabStyle` is false, a header row shows one recommended post fetched
 * alongside each refresh. Items seen on screen are logged once each, with `readList` tracking what
 * was already logged since the last page-one load.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.InfoLayoutConfig;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.ListImageInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.event.MessageEvent;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.models.ForumInfoADSortModels;
import com.zenneto.netdata.beans.PageProps;
import com.zenneto.netdata.beans.talk.HotInfoResponse;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.beans.talk.InfosResult;
import com.zenneto.netdata.beans.talk.SquareInfosResponse;
import com.zenneto.netdata.request.talk.HotInfoRequest;
import com.zenneto.netdata.request.talk.SquareInfoListRequest;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.sharedpreferences.AppStatus;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.adapter.InfoTransfrom;
import com.zenneto.ui.adapter.SquareInfoAdapter;
import com.zenneto.ui.view.GiftIntegralTipPopWin;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Timeline;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 圈子的最新信息列表界面
 *
 */
public class SquareNewFragment extends SquareBaseInfoFragment {

	/**
	 * Number of posts asked for in the recommend request; `loadRecommendInfoSuccess` only ever
	 * uses the first entry of the result.
	 */
	private static final int RECOMMEND_INFO_NUM = 1;

	/**
	 * Items already reported as shown; `isInfoRead` checks it so each post or ad is logged once,
	 * and it is cleared whenever page one is reloaded so the fresh page is reported again.
	 */
	private List<MsgInfo> readList = new ArrayList<MsgInfo>();
	/**
	 * Merged list of posts and ads across all loaded pages; the same instance is handed to the
	 * adapter in `setListAdapter`, so clearing or rearranging it changes what the list shows.
	 */
	private ForumInfoADSortModels models = new ForumInfoADSortModels();

	private SquareInfoListRequest squareInfoListRequest;

	/**
	 * Posted by `autoRefreshData` after cached data is shown; it runs later, so it returns early
	 * if the activity has gone, and `onDestroyView` removes it if it has not yet run.
	 */
	private Runnable autoRefreshRunnable = new Runnable() {
		@Override
		public void run() {
			if (isActivityExit()) {
				return;
			}
			pullReload();
		}
	};

	
	/**
	 * Data position, after header rows are subtracted, of the list item whose gift view gets the
	 * tip popup.
	 */
	private static final int SHOW_GIFT_INTEGRAL_TIP_ITEM_NUM = 9;

	/**
	 * Read from `AppStatus` in `onViewCreated`, and set false by the
	 * "update_list_show_gift_integral_tip" event.
	 */
	private boolean isShowGiftIntegralTip;
	
	private GiftIntegralTipPopWin giftIntegralTipPopWin;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be read here, before `onCreateView` and `onViewCreated`, because header creation,
		// request setup and adapter flags all branch on it.
		isHeaderTabStyle = getBooleanBundle("is_header_tab_style");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View inflate = super.onCreateView(inflater, container, savedInstanceState);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		// Only inflates and adds the recommend header when `isHeaderTabStyle` is false.
		initHeaderView(inflater);
		
		return inflate;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Both requests are built before `lazyLoad`, because `firstLoad` uses
		// `squareInfoListRequest` without a null check.
		initSquareInfoListRequest();
		initHotInfoRequest();
		isShouldLoadInfo = true;
		lazyLoad();
		
		isShowGiftIntegralTip = AppStatus.getInstance(MyApplication.getInstance().getApplicationContext()).isShowListGiftIntegralTip();
	}

	private void initSquareInfoListRequest() {
		squareInfoListRequest = new SquareInfoListRequest();
		// Every page asks for 25 entries; `insRec` is set to 1 only in the non-tab style, the same
		// style that shows the recommend header.
		squareInfoListRequest.setPageSize(25);
		squareInfoListRequest.setSiteId(SettingCacheUtils.getSiteId());
		if (!isHeaderTabStyle){
			squareInfoListRequest.setInsRec(1);
		}
	}

	protected void setViewListener(){
		super.setViewListener();
		mPullRefreshListView.setOnPreLoadListener(listViewOnPreLoadVisibleListener);
	}

	private View headerView;
	private LinearLayout recommendInfoLl;
	private SimpleImageView recommendInfoImageIv;
	private ImageView recommendImageCoverIv;
	private TextView recommendInfoTitleTv;
	private ImageOptions recommendImageOption;
	private HotInfoRequest hotInfoRequest;
	private MsgInfo recommendMsgInfo;
	private Timeline timeline;
	boolean isHeaderTabStyle;


	private void initHotInfoRequest() {
		if (!isHeaderTabStyle){
			hotInfoRequest = new HotInfoRequest();
			hotInfoRequest.setCount(RECOMMEND_INFO_NUM);
			hotInfoRequest.setSiteID(SettingCacheUtils.getSiteId());
		}
	}

	private void initHeaderView(LayoutInflater inflater) {
		// In tab style none of the header views are created, so those fields stay null;
		// `loadNewMsg` uses the same condition before loading the recommend post that fills them.
		if (!isHeaderTabStyle) {
			headerView = inflater.inflate(R.layout.fragment_square_new_header, null);
			recommendInfoLl = (LinearLayout) headerView.findViewById(R.id.recommendInfoLl);

			RelativeLayout recommendContentRl;
			// The layout holds two variants of the recommend row; the one matching the
			// title-position setting is used and the other is hidden.
			if (InfoLayoutConfig.getInstance().isTitleRight()) {
				recommendContentRl = (RelativeLayout) headerView.findViewById(R.id.recommendContentRl);
				headerView.findViewById(R.id.recommendContentLeftRl).setVisibility(View.GONE);
			} else {
				recommendContentRl = (RelativeLayout) headerView.findViewById(R.id.recommendContentLeftRl);
				headerView.findViewById(R.id.recommendContentRl).setVisibility(View.GONE);
			}
			recommendContentRl.setVisibility(View.VISIBLE);
			recommendInfoImageIv = (SimpleImageView) recommendContentRl.findViewById(R.id.recommendImageIv);
			recommendImageCoverIv = (ImageView) recommendContentRl.findViewById(R.id.recommendImageCoverIv);
			recommendInfoTitleTv = (TextView) recommendContentRl.findViewById(R.id.recommendInfoTitleTv);

			// Adding a header shifts list positions by `getHeaderViewsCount`, which
			// `setGiftIntegralTip` subtracts.
			listView.addHeaderView(headerView);

			// Clicks use `recommendMsgInfo`, which is null until a recommend post has loaded; the
			// two logging calls check for null.
			recommendInfoLl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startRecommendInfoActivity();
					aLiYunStatisticsRecClick();
					aliLogRecClick();
				}
			});

			recommendImageOption = imageLoader.getListImageOption();
		}
	}
	
	@Override
	protected void setListAdapter() {
		// Passing `models` lets later `models` updates reach the list through
		// `infoAdapter.updateInfo`.
		super.setListAdapter(models);
		((SquareInfoAdapter) infoAdapter).setIsSquareHotInfo(false);
		((SquareInfoAdapter) infoAdapter).setIsHotInfoSite(isHeaderTabStyle);
		if (!isHeaderTabStyle){
			infoAdapter.setIsShowRecommendText(true);
		}
		((SquareInfoAdapter) infoAdapter).setIsShowFind(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Removes any pending auto-refresh so `pullReload` does not run against a destroyed view.
		if (listView != null) {
			listView.removeCallbacks(autoRefreshRunnable);
		}
		super.onDestroyView();
	}

	@Override
	protected void firstLoad() {
		showProgressView();
		// Cache-only read of page one; a cache hit is shown at once, and a fresh network load
		// follows through the auto-refresh.
		squareInfoListRequest.setPageIndex(1);
		
		talkService.requestSquareInfoList(squareInfoListRequest, CallStatus.OnlyCache, new OnSuccessfulListener<SquareInfosResponse>() {

			@Override
			public void onSuccessful(SquareInfosResponse response, DataType isCache,
			                         Object... args) {
				if (isActivityExit()) {
					return;
				}
				if (isCache == DataType.NetData) {
					loadNewMsgSuccess(response, true);
				} else {
					loadNewMsgSuccessFromCache(response);
					// Scheduled after the cached list is applied, so `autoRefreshData` can see
					// whether the cache produced any rows.
					autoRefreshData();
				}
			}

			@Override
			public void onError(ErrorType error, Object... args) {
				if (isActivityExit()) {
					return;
				}
				loadNewMsgFailure();
			}
		});
	}

	private void autoRefreshData() {
		// If the cache held nothing usable, `loadNewMsgSuccessFromCache` has already started
		// `loadNewMsg`, and the empty adapter makes this return, so the network is not asked
		// twice.
		if (infoAdapter == null || infoAdapter.getCount()<=0) {
			return;
		}

		listView.postDelayed(autoRefreshRunnable, 500);
	}

	private void load() {
		showProgressView();
		loadNewMsg();
	}

	private void reload() {
		// Used by the error tip: it empties the list, shows progress, reloads page one and
		// refreshes the ads.
		clearInfoList();
		load();
		reloadAd();
	}

	public void loadNewMsg() {
		// Without an adapter the list cannot be filled; a bus event is posted instead and the
		// pull-to-refresh state is ended.
		if (infoAdapter == null) {
			EBus.getInstance().post("ch_re_build_new_square_fragment");
			refreshComplete();
			return;
		}
		if (readList != null) {
			readList.clear();
		}
		if (squareInfoListRequest == null) {
			initSquareInfoListRequest();
		}
		// A refresh always restarts paging at page one, whatever page `loadOldMsg` last reached.
		squareInfoListRequest.setPageIndex(1);
		talkService.requestSquareInfoList(squareInfoListRequest, CallStatus.WeakCacheAccept,  new OnSuccessfulListener<SquareInfosResponse>() {

			@Override
			public void onSuccessful(SquareInfosResponse response, DataType isCache,
			                         Object... args) {
				if (isActivityExit()) {
					return;
				}
				// Only network data is applied here; a cached delivery under this call status is
				// ignored, so the list is not redrawn twice.
				if (isCache == DataType.NetData) {
					loadNewMsgSuccess(response, true);
				}
			}

			@Override
			public void onError(ErrorType error, Object... args) {
				if (isActivityExit()) {
					return;
				}
				loadNewMsgFailure();
			}

			@Override
			public void onCompleted(Object... args) {
				// Ends the refresh indicator whether the request succeeded or failed.
				refreshComplete();
			}
		});
		if (!isHeaderTabStyle && hotInfoRequest != null){
			loadRecommendInfo();
		}
	}

	private void clearReadList() {
		readList.clear();
	}

	private void loadNewMsgSuccessFromCache(SquareInfosResponse response) {
		InfosResult result = response.getResult();
		// Cached data is used only with state 1 and at least one post or ad; otherwise the network
		// is asked instead.
		if (response.getState() == 1 && (!ObjectJudge.isNullOrEmpty(result.getInfoList())
				|| !ObjectJudge.isNullOrEmpty(result.getAdList()))) {
			models.clear();
			models.rearrangement(result.getInfoList(),result.getAdList());
			insertCacheMsgInfos();
			infoAdapter.updateInfo(models, true, true,true);

			PageProps pagedProps = result.getPagedProps();
			setLastPageFlag(pagedProps.getPageIndex(), pagedProps.getPageCount());
			showListView();
		}else {
			//缓存获取数据错误时，重新请求
			loadNewMsg();
			return;
		}
	}

	private void insertCacheMsgInfos() {
		List<MsgInfo> cacheMsgList = getCacheMsgList(null);
		models.mergeCacheMsgInfos(cacheMsgList);
	}

	private void loadNewMsgSuccess(SquareInfosResponse response, boolean isScroll) {
		// State 1 fills the list, 0 is treated as a failure, 100 means no posts, and any other
		// state leaves the screen unchanged.
		switch (response.getState()) {
		case 1:
			setNewMsgSuccess(response.getResult(), isScroll);
			break;
		case 0:
			loadNewMsgFailure();
			break;
		case 100:
			setNewMsgNull();
			break;
		default:
			break;
		}

	}

	private void loadNewMsgFailure() {
		// With rows already showing, a failure only shows a toast so the old list stays visible;
		// an empty list shows the full error view.
		if (infoAdapter.getCount() > 0) {
			showToast(R.string.network_error);
		} else {
			showErrorTipView();
		}
	}
	
	private void setNewMsgSuccess(InfosResult result, boolean isScroll) {
		// Compared before `models.clear`, so the new result is checked against the data still on
		// screen; the parent fragment is expected to be a `SquareFragment`.
		if (models.isChangedData(result)){
			((SquareFragment)getParentFragment()).showReadHotInfoTipIv();	
		}
		// True replaces the list with the new page; false would merge into what is there. Both
		// callers in this class pass true.
		if (isScroll) {
			models.clear();
		}
		models.rearrangement(result.getInfoList(),result.getAdList());
		insertCacheMsgInfos();
		infoAdapter.updateInfo(models, isScroll, true,true);
	
		PageProps pagedProps = result.getPagedProps();
		setLastPageFlag(pagedProps.getPageIndex(), pagedProps.getPageCount());
		showListView();
		// A fresh page scrolls to the top and empties `readList`, so its visible items are logged
		// as new.
		listView.setSelection(0);
		clearReadList();
		
		delayedUpdateSquareInfoReadList();
	}
	
	/**
	 * Walks the items now on screen, skipping any already in `readList`. Ads are logged through
	 * `aliLogInfoAd`. Posts with a real id are logged, added to `readList`, and gathered into one
	 * batched event. Each message id is the 1-based position within the visible items plus the
	 * recommend id; the third visible post with recommend id "r9" gives "3_r9". The lists are
	 * created only when a post qualifies, so no batch is sent if none does.
	 */
	protected void updateSquareInfoReadList(){
		List<MsgInfo> visibleItemList = infoAdapter.getVisibleItemList();
		if (visibleItemList == null) {
			return;
		}

		ArrayList<String> infoIdList = null;
		ArrayList<String> messageIdList = null;

		for (int i = 0; i < visibleItemList.size(); i++) {
			MsgInfo item = visibleItemList.get(i);
			if (isInfoRead(item)) {
				continue;
			}
			aliLogInfoAd(item);
			String infoId = item.getId();
			if (isCommonInfo(infoId)) {
				aLiYunStatisticsNewInfoRead(item);
				if (infoIdList==null)
					infoIdList = new ArrayList<String>();
				if (messageIdList==null)
					messageIdList = new ArrayList<String>();

				infoIdList.add(infoId);
				String recommendId = item.getRecommendId();
				if (!TextUtils.isEmpty(recommendId)) {
					messageIdList.add(String.valueOf(i+1) + "_" + recommendId);
				}
				if(!readList.contains(item)){
					readList.add(item);
				}
			}

		}

		if (infoIdList != null)
			aliLogNewInfoRead(infoIdList, messageIdList);
	}

    /**
     * Type 5 and types 6 or 7 are logged through the adapter, and only when their ad object is
     * present; without it they stay out of `readList` and are tried again on a later pass. Any
     * other ad type is always logged and marked.
     */
    private void aliLogInfoAd(MsgInfo msgInfo) {
		if (isInfoAd(msgInfo)) {
			int infoType = msgInfo.getInfoType();
			if (infoType == 5) {
				//读过
				if (msgInfo.getTencentAdInfo() != null) {
					infoAdapter.aliLogTencentAd("UnionAdShow", msgInfo.getTencentAdInfo());
					readList.add(msgInfo);
				}
			} else if (infoType == 6 || infoType == 7) {
				if (msgInfo.getTTFeedAd() != null || msgInfo.getTtNativeExpressAd() != null) {
					infoAdapter.aliLogTTAd("UnionAdShow", msgInfo);
					readList.add(msgInfo);
				}
			} else {
				aLiYunStatisticsAdLoad(msgInfo);
				aliLogInfoAdLoad(msgInfo);
				readList.add(msgInfo);
			}
		}
	}

	/**
	 * An empty id or "0" marks an entry that is not a regular post, such as an ad row.
	 */
	private boolean isCommonInfo(String infoId) {
		return !(TextUtils.isEmpty(infoId) || infoId.equals("0"));
	}

	/**
	 * The kind of each stored entry decides the comparison: ad entries match on `adId`, and other
	 * entries match on a non-null `id`. For example, a post with id "42" matches a stored non-ad
	 * entry with id "42".
	 */
	private boolean isInfoRead(MsgInfo item) {
		for (MsgInfo msgInfo : readList) {
			if (isInfoAd(msgInfo)) {
				if(item.getAdId() == msgInfo.getAdId()){
					return true;
				}
			} else {
				String infoId = item.getId();
				if (infoId != null && infoId.equals(msgInfo.getId())) {
					return true;
				}
			}
		}

		return false;
	}
	
	private void aLiYunStatisticsNewInfoRead(MsgInfo msgInfo) {
		Map<String, String> aliyunStatisticsMap = getAliyunStatisticsMap(msgInfo);
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent( "Show", "SquareFragment", aliyunStatisticsMap);
	}

	private void aliLogNewInfoRead(ArrayList<String> infoIdList, ArrayList<String> messageIdList) {
		// Ids are joined with "&" into single fields; `MessageId` is added only when at least one
		// visible post had a recommend id.
		String infoIds = StringUtils.joinInfoIds(infoIdList, "&");
		String messageIds = StringUtils.joinInfoIds(messageIdList, "&");

		AliLogParams params = new AliLogParams();
		params.put("InfoId", infoIds);
		if (!TextUtils.isEmpty(messageIds))
			params.put("MessageId", messageIds);
		AliLogHelper.getInstance().customEvent("Talk", "Show", params);

	}
	
	private void loadOldMsg() {
		// The page index is raised before the request; `loadOldMsgFailure` lowers it again, so
		// after a failed page 3 the next attempt asks for page 3 again.
		squareInfoListRequest.setPageIndex(squareInfoListRequest.getPageIndex()+1);
		talkService.requestSquareInfoList(squareInfoListRequest, CallStatus.OnlyNet,  new OnSuccessfulListener<SquareInfosResponse>() {

			@Override
			public void onSuccessful(SquareInfosResponse response, DataType isCache,
			                         Object... args) {
				if (isActivityExit()) {
					return;
				}
				if (isCache == DataType.NetData) {
					loadOldMsgSuccess(response);
				}
			}

			@Override
			public void onError(ErrorType error, Object... args) {
				if (isActivityExit()) {
					return;
				}
				loadOldMsgFailure();
			}
		});
	}

	private void loadOldMsgSuccess(SquareInfosResponse response) {
		// State 0 counts as a failure and rolls the page back; any other state has its result
		// merged in, appended because the second `updateInfo` argument is false.
		if (response.getState() == 0) {
			loadOldMsgFailure();
			return;
		}
		InfosResult result = response.getResult();
		models.rearrangement(result.getInfoList(),result.getAdList());
		insertCacheMsgInfos();
		infoAdapter.updateInfo(models, false, true,false);
		
		PageProps pagedProps = result.getPagedProps();
		setLastPageFlag(pagedProps.getPageIndex(), pagedProps.getPageCount());
		dismissFooterView();
		
		// The read-list update is skipped when the page reports state 0. Such a page is handled
		// as a failure above and is not merged.
		if (response.getState()!=0){
			delayedUpdateSquareInfoReadList();
		}
	}

	private void loadOldMsgFailure() {
		showErrorFooterView();

		squareInfoListRequest.setPageIndex(squareInfoListRequest.getPageIndex()-1);
	}

	private void setNewMsgNull() {
		clearInfoList();
		// No posts at all: the list is emptied and paging is marked finished, so nothing more is
		// loaded at the bottom.
		setLastPageFlag(0, true);
		showListView();
	}

	private void aLiYunStatisticsAdLoad(MsgInfo msgInfo) {
		long adId = msgInfo.getAdId();
		Map<String, String> aliyunStatisticsMap = new HashMap<String, String>();
		// Link ads report their URL and other ads their info id; every ad is tagged with the fixed
		// position "a2".
		if (TextUtils.isEmpty(msgInfo.getLink())){
			aliyunStatisticsMap.put("InfoId", String.valueOf(msgInfo.getId()));
		}else {
			aliyunStatisticsMap.put("Url", msgInfo.getLink());
		}
		aliyunStatisticsMap.put("AdId", String.valueOf(adId));
		aliyunStatisticsMap.put("Position", "a2");
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent( "AdView", "Ad", aliyunStatisticsMap);
	}

	private void aliLogInfoAdLoad(MsgInfo msgInfo) {
		AliLogUtil.aLiLogSquareListAd(msgInfo, "AdShow");
	}

	@Override
	protected void tipOnClick() {
		reload();
	}

	// 加载更多,老消息，在底部
	@Override
	protected void delayLoadMore() {
		loadOldMsg();
	}

	/**
	 * Bus messages are matched by string. A published post is added through `publishMsg`, the gift
	 * tip is switched off, and a login reloads the find-recommend data.
	 */
	@Subscribe
	public void onEvent(MessageEvent event){
		if (event.message.equals("publish_msg")){
			try{
				publishMsg((MsgInfo) event.getData());
			}catch (Exception ex){
			}
		}else if (event.message.equals("update_list_show_gift_integral_tip")){
			isShowGiftIntegralTip = false;
		}else if (event.message.equals("login")){
			infoAdapter.loadFindRecommend();
		}
	}
	
	@Override
	protected void aLiYunStatisticsSquareInfoItemClick(MsgInfo msgInfo) {
		Map<String, String> aliyunStatisticsMap = getAliyunStatisticsMap(msgInfo);
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent( "Click", "SquareFragment", aliyunStatisticsMap);
	}

	private Map<String, String> getAliyunStatisticsMap(MsgInfo msgInfo) {
		Map<String, String> aliyunStatisticsMap = new HashMap<String, String>();
		aliyunStatisticsMap.put("InfoId", msgInfo.getId());
		// The "From" field is added only in tab style, so events from the two styles can be told
		// apart.
		if (isHeaderTabStyle){
			aliyunStatisticsMap.put("From", "New");
		}
		if (!TextUtils.isEmpty(msgInfo.getRecommendId())){
			aliyunStatisticsMap.put("Message", msgInfo.getRecommendId());
		}

		return aliyunStatisticsMap;
	}

	private AliLogParams getAliLogParams(MsgInfo msgInfo){
		AliLogParams params = new AliLogParams();
		params.put("InfoId", msgInfo.getId());
		if (!TextUtils.isEmpty(msgInfo.getRecommendId())){
			params.put("MessageId", msgInfo.getRecommendId());
		}
		return params;
	}
	
	/**
	 * The tip is checked only while the flag is set; the flag is set false by the gift-tip event.
	 */
	protected void setGiftIntegralTipView(){
		if (isShowGiftIntegralTip){
			setGiftIntegralTip();
		}
	}
	
	private void setGiftIntegralTip() {
		if (listView == null) {
			return;
		}
		
		// Positions are made relative to the data by removing header rows. For example, with 1
		// header, first visible 5 and last visible 16, the range is 4 to 15; 9 falls inside, so
		// the child index is 9 − 4 = 5.
		int headerViewsCount = listView.getHeaderViewsCount(); 
		int firstItemPosition = listView.getFirstVisiblePosition() - headerViewsCount;
		int lastItemPosition = listView.getLastVisiblePosition() - headerViewsCount;
		// An open popup is closed first and the flag set back to true, so it can be shown again at
		// the item's new place.
		if (giftIntegralTipPopWin != null && giftIntegralTipPopWin.isShowing()){
			giftIntegralTipPopWin.dismiss();
			isShowGiftIntegralTip = true;
		}
		//第N个列表item的显示礼物控件
		if (firstItemPosition <= SHOW_GIFT_INTEGRAL_TIP_ITEM_NUM && lastItemPosition >= SHOW_GIFT_INTEGRAL_TIP_ITEM_NUM){
			int itemPosition = SHOW_GIFT_INTEGRAL_TIP_ITEM_NUM - firstItemPosition;	
			boolean visibleItemShowFull = infoAdapter.isVisibleItemShowFull(itemPosition);
			// The popup is anchored only when the item is fully visible and its gift view is
			// showing.
			if (visibleItemShowFull){
				View giftLl = listView.getChildAt(itemPosition).findViewById(R.id.giftLl);
				if(giftLl != null && giftLl.getVisibility() != View.GONE){
					if (giftIntegralTipPopWin == null){
						giftIntegralTipPopWin = new GiftIntegralTipPopWin(getActivity());
					}
					giftIntegralTipPopWin.show(giftLl);
				}
			}
		}
	}
	
	/**
	 * 加载推荐信息
	 */
	private void loadRecommendInfo(){
		// This can still leave the request null in tab style, since `initHotInfoRequest` builds it
		// only in the other style; `loadNewMsg` calls this only outside tab style.
		if (hotInfoRequest == null) {
			initHotInfoRequest();
		}
		talkService.requestRecommendInfo(hotInfoRequest, new OnSuccessfulListener<HotInfoResponse>() {

			@Override
			public void onSuccessful(HotInfoResponse response, DataType isCache,
									 Object... args) {
				if (isActivityExit()) {
					return;
				}
				loadRecommendInfoSuccess(response);
			}
			
			@Override
			public void onError(ErrorType error, Object... args) {
				super.onError(error, args);
			}

		});
	}

	private void loadRecommendInfoSuccess(HotInfoResponse response){
		int state = response.getState();
		// Only state 1 with a non-empty result is used; the response message is stored as the
		// recommend id, which later goes into the `MessageId` of the show and click logs.
		if (state == 1) {
			if (response.getResult()==null|| response.getResult().size()<1){
				return;
			}
			Info info = response.getResult().get(0);
			if (info!=null){
				//设置推荐Id
				info.setRecId(response.getMessage());
				setRecommendInfo(info);
				showRecommendInfoHeader();

				aLiYunStatisticsRecShow();
				aliLogRecShow();
			}
		}
	}

	private void setRecommendInfo(Info info){
		// The fields set here are read by the header click and the recommend logging calls.
		recommendMsgInfo = new InfoTransfrom().toMsgInfo(info);
		setRecommendInfoImage();
		setRecommendInfoTitle();
	}

	private void setRecommendInfoImage(){
		String url;
		List<ListImageInfo> imageInfoList = recommendMsgInfo.getImageInfoList();
		// The first attached image is used, falling back to the avatar; the play cover is shown
		// only when the post has video info.
		if (imageInfoList!=null && imageInfoList.size()>0){
			ListImageInfo listImageInfo = imageInfoList.get(0);
			url = listImageInfo.getImageUrl();
		}else {
			url =  recommendMsgInfo.getAvatarUrl();
		}
		imageLoader.displayImage(url, recommendInfoImageIv, recommendImageOption);
		if (recommendMsgInfo.getVideoInfo() != null){
			recommendImageCoverIv.setVisibility(View.VISIBLE);
		}else {
			recommendImageCoverIv.setVisibility(View.GONE);
		}
	}

	private void setRecommendInfoTitle(){
		if (timeline == null){
			// Created once, on first use, with the current activity.
			timeline = new Timeline(getActivity());
		}
		SpannableString message = timeline.getRecommendInfoTitle(recommendMsgInfo);
		recommendInfoTitleTv.setText(message);
	}

	private void showRecommendInfoHeader() {
		recommendInfoLl.setVisibility(View.VISIBLE);
	}

	private void hideRecommendInfoHeader() {
		recommendInfoLl.setVisibility(View.GONE);
	}

	private void startRecommendInfoActivity(){
		ActivityJump.startRecommendInfoActivity(getActivity(),recommendMsgInfo);
	}

	private void aLiYunStatisticsRecShow() {
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent( "RecShow", "SquareFragment", null);
	}

	private void aLiYunStatisticsRecClick(){
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent( "RecClick", "SquareFragment", null);
	}

	private void aliLogRecShow() {
		if (recommendMsgInfo == null){
			return;
		}
		AliLogParams params = getAliLogParams(recommendMsgInfo);
		AliLogHelper.getInstance().customEvent("Talk", "RecShow", params);
	}

	private void aliLogRecClick(){
		if (recommendMsgInfo == null){
			return;
		}
		AliLogParams params = getAliLogParams(recommendMsgInfo);
		AliLogHelper.getInstance().customEvent("Talk", "RecClick", params);
	}
	@SubscribeEBus(receiveKey = "ch_posts_delete_info")
	public void onDeletePostsMessage(String id) {
		infoAdapter.deleteMsg(id);
	}

	@SubscribeEBus(receiveKey = "ch_receive_comment_info")
	public void addCommentCount(DiscussInfo discuss) {
		// Comments without an info id are ignored; otherwise the matching post's comment count is
		// updated through `commentMsg`.
		if (TextUtils.isEmpty(discuss.getInfoID())){
			return;
		}
		commentMsg(discuss.getInfoID());
	}

}

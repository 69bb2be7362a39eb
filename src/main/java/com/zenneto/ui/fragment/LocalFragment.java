/*
 * Runs the local tab's feed: a list whose header holds a rotating slide pager, a web ad banner and
 * a divider, with a floating entrance image above it. There are two loading paths, chosen by
 * isReommendSite. Ordinary sites use slide info plus paged "more" requests, and recommend sites
 * use recommend-list requests with a pull type. Both paths fill the shared models object that
 * infoAdapter renders. A Timer posts to mHandler every four seconds to advance the pager, and
 * visibility, resume, pause, touch and scroll callbacks start and stop it. When scrolling stops
 * and after each load, visible rows are checked against readList so each item is logged as shown
 * once, and seen recommend ids are saved to a cache.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.ad.aperationad.Ad;
import com.zenneto.ad.enums.AdWebViewBannerType;
import com.zenneto.ad.enums.AdWebViewPage;
import com.zenneto.ad.implement.AdWebViewBannerListener;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.data.WebViewEntranceInfo;
import com.zenneto.enums.LogReportType;
import com.zenneto.event.MessageEvent;
import com.zenneto.imageloader.FailReason;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.ReportLogsUtils;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.beans.BaseLogInfo;
import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.models.RecommendInfoADSortModels;
import com.zenneto.netdata.beans.ad.ADItem;
import com.zenneto.netdata.beans.ad.GetAdRequestParams;
import com.zenneto.netdata.beans.ad.GetAdvertiseResponse;
import com.zenneto.netdata.beans.promotion.TaskStatusResponse;
import com.zenneto.netdata.beans.promotion.TaskStatusResult;
import com.zenneto.netdata.beans.talk.RecommendInfo;
import com.zenneto.netdata.beans.talk.RecommendInfoResponse;
import com.zenneto.netdata.beans.talk.RecommendInfosResult;
import com.zenneto.netdata.beans.talk.RecommendListResponse;
import com.zenneto.netdata.beans.talk.RecommendListResult;
import com.zenneto.netdata.beans.talk.RecommendNewListResponse;
import com.zenneto.netdata.beans.talk.SlideInfo;
import com.zenneto.netdata.constants.ResponseMatch;
import com.zenneto.netdata.request.promotion.TaskGuideRequest;
import com.zenneto.netdata.request.talk.RecommendListRequest;
import com.zenneto.netdata.request.talk.RecommendRequst;
import com.zenneto.netdata.request.talk.SlideInfoRequest;
import com.zenneto.netdata.service.PromotionService;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.recommend.RecommendConfig;
import com.zenneto.recommend.RecommendDeviceId;
import com.zenneto.recommend.RecommendList;
import com.zenneto.recommend.RecommendSp;
import com.zenneto.sharedpreferences.AppStatus;
import com.zenneto.theme.ThemeFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.adapter.LocalBannerAdapter;
import com.zenneto.ui.adapter.LocalInfoAdapter;
import com.zenneto.ui.composepop.ImageButtonShakeAnimator;
import com.zenneto.ui.view.AdWebViewBannerModule;
import com.zenneto.ui.view.BannerViewPager;
import com.zenneto.ui.view.PageIndicator;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.cloud.cache.DerivedCache;
import com.cloud.cache.LogicDataCache;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 本地Tab主页面
 */
public class LocalFragment extends AbstractTimeLineFragment {
	/**
	 * Used only for the destroy log line in onDestroy.
	 */
	private static String TAG = "LocalFragment";
	// 天气预报实时更新
	private static final String WEATHER_TITLE = "天气预报实时更新";
	/**
	 * 延迟加载对象
	 */
	private static Handler handler = new Handler();

	/**
	 * 轮播消息的ViewPager
	 */
	private BannerViewPager mViewPager;
	/**
	 * 轮播消息指示器
	 */
	private PageIndicator indicator;

	/**
	 * Holds the slides last shown. filterSlideListData uses it to drop feed items that a type 1
	 * slide already points to. It is cleared at the start of every load(boolean) and refilled only
	 * through setSlideData.
	 */
	private List<SlideInfo> slideData = new ArrayList<SlideInfo>();

	/**
	 * Starts true and is set false by onAdWebViewError. refreshAd reads it, so the next refresh
	 * after an error reloads the ad URLs through getAd instead of asking the module to refresh.
	 */
	private boolean isAdLoaded = true;

	private FrameLayout viewpagerWrap;

	private AdWebViewBannerModule adWebViewBannerModule;

	/**
	 * 本地平道Adapter
	 */
	private LocalInfoAdapter infoAdapter;
	/**
	 * 轮播消息Adapter
	 */
	private LocalBannerAdapter bannerAdapter;
	/**
	 * 平道里的轮播图
	 */
	private View headerView;

	/**
	 * Divider under the header. showHeaderDivide and hideHeaderDivide keep it visible only while
	 * the slide pager is shown and the ad banner is not.
	 */
	private View localHeaderDivide;

	/**
	 * Items already logged as shown. isInfoRead scans it before logging, and load(boolean) clears
	 * it so a reload logs its rows again.
	 */
	private List<RecommendInfo> readList = new ArrayList<RecommendInfo>();

	/**
	 * Shows the "new posts" count after a refresh; refreshTipRunable hides it two seconds after
	 * the last showRefreshTip call.
	 */
	private TextView refreshNumTipTv;

	/**
	 * A null value means the carousel is stopped, as isScrollStop reports; initTimer and stopTimer
	 * are the only places that set it.
	 */
	private Timer mTimer;

	/**
	 * Updated from onScroll. A value above 1 means the header has scrolled off, and startScroll
	 * then refuses to start the carousel.
	 */
	private int firstVisibleIndex;

	private SlideInfoRequest slideInfoRequest;
	private RecommendRequst recommendRequst;

	protected boolean isVisible;

	/**
	 * Allows one automatic refresh. It is cleared after autoRefreshRunnable runs, when first-load
	 * network data arrives, and before the first recommend-site cache load.
	 */
	private boolean isAutoRefresh = true;

	/**
	 * Chooses between the slide-info path and the recommend-list path. It is set in onCreate and
	 * again on every site change in updateDate.
	 */
	private boolean isReommendSite = false;

	/**
	 * Recommend ids seen on screen. It grows for the fragment's life, and each save writes the
	 * whole set, comma-joined, under the "recommendidscache" key.
	 */
	private Set<Long> readedList = new HashSet<Long>();
	
	/**
	 * Marks the next refresh log as automatic. autoRefreshRunnable and checkHasNewRecommend set it
	 * before calling pullReload, and aliLogRefresh resets it after logging.
	 */
	private boolean isAliLogAutoRefresh = false;
	
	private TalkService talkService = new TalkService();
	
	/**
	 * Shared with infoAdapter, which was given this same object. Every list change here edits
	 * models and then calls notifyDataList or notifyDataSetChanged.
	 */
	private RecommendInfoADSortModels models = new RecommendInfoADSortModels();
	
	private RecommendList recommendList;
	
	/**
	 * Reused for every recommend-site request. Each caller overwrites the pull type, needAd and
	 * site id before sending, so values left over from a previous call do not matter.
	 */
	private RecommendListRequest recommendListRequst;

	/**
	 * 导流AD导流图
	 */
	private SimpleImageView webViewEntranceIv;

	private FrameLayout webViewEntranceFl;

	private ImageView closeIv;

	private ImageButtonShakeAnimator shakeAnimator;

	/**
	 * Stays null until resetSlideInfoReadList runs after a network slide load.
	 * aLiYunStatisticsLocalBannerShow logs nothing while it is null, so slides from cache alone
	 * are never logged.
	 */
	private List<SlideInfo> slideInfoReadList;

	/**
	 * Set true whenever slide info is reloaded. loadOldMsg then asks for page 1 instead of the
	 * next page, and a successful load-more clears it.
	 */
	private boolean isResetRecommendList;
	
	/**
	 * 页面可见性变化时启动或停止自动刷新、轮播和动画
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			isVisible = true;
			autoRefreshData();
			startScroll();
			startWebViewEntranceIvAnimation();
		} else {
			isVisible = false;
			// The null check covers hints that arrive before onCreateView has run, when there is
			// no list yet to cancel the pending auto refresh on.
			if (listView != null) {
				listView.removeCallbacks(autoRefreshRunnable);
				stopScroll();
			}
			clearWebViewEntranceIvAnimation();
		}
		// The banner module is found only in initAdWebview, so hints that come before
		// onViewCreated skip this step.
		if (adWebViewBannerModule != null) {
			adWebViewBannerModule.setIsResume(isVisible);
		}
	}

	private void autoRefreshData() {
		if (isVisible && isAutoRefresh) {
			// An empty adapter returns without posting, so an automatic refresh only ever runs
			// over rows that are already shown.
			if (infoAdapter == null || infoAdapter.getCount() <= 0) {
				return;
			}
			listView.postDelayed(autoRefreshRunnable, 500);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		startScroll();
		// With both flags false, refreshAd does a full getAd only if the last ad load reported an
		// error; otherwise it asks the module to refresh.
		refreshAd(false, false);
		startWebViewEntranceIvAnimation();
		// The banner is marked resumed only when the tab is visible and hiddenStateChanged has not
		// hidden it; onPause clears the mark unconditionally.
		if (adWebViewBannerModule != null && isVisible && !isHidden) {
			adWebViewBannerModule.setIsResume(true);
		}
		if (infoAdapter != null) {
			infoAdapter.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		stopScroll();
		clearWebViewEntranceIvAnimation();
		if (adWebViewBannerModule != null) {
			adWebViewBannerModule.setIsResume(false);
		}
	}

	@Override
	protected void initBaseView(View view) {
		super.initBaseView(view);
		webViewEntranceIv = (SimpleImageView) view.findViewById(R.id.webViewEntranceIv);
		webViewEntranceFl = (FrameLayout) view.findViewById(R.id.webViewEntranceFl);
		closeIv = (ImageView) view.findViewById(R.id.closeIv);
	}

	@Override
	protected void setViewListener() {
		super.setViewListener();
		// The scroll listener drives the carousel start and stop, image pausing and read logging.
		// The preload listener is the base class's own listener object.
		mPullRefreshListView.setOnScrollListener(localOnScrollListener);
		mPullRefreshListView.setOnPreLoadListener(listViewOnPreLoadVisibleListener);
	}

	@Override
	public void onViewCreated(View view, Bundle savedState) {
		super.onViewCreated(view, savedState);

		// This order matters: mViewPager, indicator and listView come from onCreateView, so the
		// adapters can only be built here, after the view exists.
		infoAdapter = new LocalInfoAdapter(listView, this, models);
		bannerAdapter = new LocalBannerAdapter(mViewPager, this, indicator);
		setBannerViewPagerHeight();
		mViewPager.setAdapter(bannerAdapter);
		mViewPager.setOnTouchActionListener(onTouchActionListener);
		mViewPager.addOnPageChangeListener(bannerPageChangeListener);
		recommendList = new RecommendList(getActivity());
		initProgressView();

		// The requests must exist before firstLoadRunnable runs load(), and the ad module must
		// exist before its getAd call.
		initRequest();
		initAdWebview();

		// 加载最新的数据
		showProgressView();
		// The first load runs 500 ms later on the static handler; onDestroy removes this runnable
		// so it cannot fire after the fragment is gone.
		handler.postDelayed(firstLoadRunnable, 500);

		// 加载任务引导（促活版）
		requestTaskGuide();
	}

	private void setBannerViewPagerHeight() {
		// Height follows screen width: a 1080-pixel-wide screen gives 1080 / 2.2058823 ≈ 489.6,
		// which the int cast truncates to 489.
		int height = (int) (Utility.getScreenWidth() / 2.2058823f);
		ViewGroup.LayoutParams layoutParams = viewpagerWrap.getLayoutParams();
		layoutParams.height = height;
		viewpagerWrap.setLayoutParams(layoutParams);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered here and unregistered in onDestroy, so onEvent receives messages for the
		// whole life of the fragment, including while its view is gone.
		EventBus.getDefault().register(this);
		// Runs before any view or request exists, so load() in firstLoadRunnable already knows
		// which path to take.
		setRecommendType();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_local, container, false);
		initBaseView(view);
		registerForContextMenu(listView);

		refreshNumTipTv = (TextView) view.findViewById(R.id.refreshNumTipTv);
		// Inflated with no parent and added as a list header. The slide pager, indicator, ad
		// module and divider are all looked up inside this header view.
		headerView = inflater.inflate(R.layout.local_info_banner, null);
		listView.addHeaderView(headerView);
		viewpagerWrap = (FrameLayout) headerView.findViewById(R.id.slideViewPagerFl);
		mViewPager = (BannerViewPager) headerView.findViewById(R.id.bannerViewPager);
		indicator = (PageIndicator) headerView.findViewById(R.id.pageIndicator);
		localHeaderDivide = headerView.findViewById(R.id.localHeaderDivide);

		if (ThemeFactory.getInstance().isUseFilter()) {
			// 处理Theme
			ThemeFactory.getInstance().setFilter(view);
		}
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	private void initAdWebview() {

		adWebViewBannerModule = (AdWebViewBannerModule) headerView.findViewById(R.id.adWebViewBannerModule);
		adWebViewBannerModule.setActivityPage(getActivity(), AdWebViewPage.local);
		adWebViewBannerModule.setAdWebViewBannerListener(new AdWebViewBannerListener() {
			@Override
			public void onAdShow(String key, AdWebViewBannerType type, UnionAdAliLogParam param) {
				showAdWebViewBannerModule();
				// Only the two union ad types are logged, and only when the module supplies
				// parameters; the other banner types are shown without a log.
				if ((type == AdWebViewBannerType.tencentAd || type == AdWebViewBannerType.ttAd) && param != null) {
					AliLogUtil.aliLogUnionAd("News", param.getEventName(), param);
				}
			}

			@Override
			public void onAdClicked(String key, AdWebViewBannerType type, UnionAdAliLogParam aliLogParam) {
				if ((type == AdWebViewBannerType.tencentAd || type == AdWebViewBannerType.ttAd) && aliLogParam != null) {
					AliLogUtil.aliLogUnionAd("News", aliLogParam.getEventName(), aliLogParam);
				}
			}

			@Override
			public void onAdClosed(String key, AdWebViewBannerType type, UnionAdAliLogParam param) {
				if ((type == AdWebViewBannerType.tencentAd || type == AdWebViewBannerType.ttAd) && param != null) {
					AliLogUtil.aliLogUnionAd("News", param.getEventName(), param);
				}
			}

			@Override
			public void onAdWebViewError(String key) {
				// The next refreshAd then takes the getAd branch and reloads the ad URLs.
				isAdLoaded = false;
			}

			@Override
			public void onHeightChange(String key, int height) {
				// A positive height shows the module, which also hides the divider. A zero height
				// only hides the divider and leaves the module's visibility as it was.
				if (height > 0) {
					showAdWebViewBannerModule();
				} else {
					hideHeaderDivide();
				}
			}
		});
	}

	/**
	 * 初始化所有的请求
	 */
	protected void initRequest() {

		slideInfoRequest = new SlideInfoRequest();
		// The site id is read once here; updateDate changes it on these two requests when the site
		// switches.
		slideInfoRequest.setSiteID(SettingCacheUtils.getSiteId());

		recommendRequst = new RecommendRequst();
		recommendRequst.setSiteID(SettingCacheUtils.getSiteId());
		// This page size matches the 25 that updateList passes to setLastPageFlag for the first
		// page.
		recommendRequst.setPageSize(25);
		
		recommendListRequst = new RecommendListRequest();
		RecommendDeviceId recommendDeviceId = new RecommendDeviceId(getContext());
		// The device id is set once; every later recommend request reuses this request object.
		recommendListRequst.setDeviceId(recommendDeviceId.get());
	}

	@Override
	protected void tipOnClick() {
		// The retry tap always shows the progress view and forces a full ad reload.
		reload(true, false);
	}

	@Override
	protected void listOnItemClick(AdapterView<?> parent, View view, int position) {

		// 如果当前还没有数据，暂不处理点击事件
		if (infoAdapter.getCount() < 1) {
			return;
		}
		// 如果是加载更多
		if (position > infoAdapter.getCount() + 1) {
			// Reached only when the tapped position lies past every item row. With 25 items, item
			// rows take positions 2 to 26, so position 27 > 26 lands here and starts loading more
			// unless a load is already running.
			if (isLoadingMore()) {
				return;
			}
			showFooterView();
			loadMore();
			return;
		}
		// 判断条目并进入
		if (position > 1) {
			// Item rows start at position 2, so position 2 maps to index 0. The logged position is
			// index + 1, which is "1" for the first item.
			int index = position - 2;
			RecommendInfo item = (RecommendInfo) infoAdapter.getItem(index);
			int infoType = item.getInfoType();
			// Rows of info type 5 open nothing here. Type 10 is the refresh tip row that
			// showRecommendList appends; tapping it removes that row and pulls a reload.
			if (infoType == 5) {
				return;
			} else if (infoType == 10) {
				infoAdapter.removeRefreshItem();
				pullReload();
				return;
			}
				
			String link = item.getLink();
			
			// The read state and the click logs are recorded before any navigation, so a link that
			// identifyJumpUrl turns into a tab switch is still counted.
			infoAdapter.updateReadStatus(item, view); //刷新阅读
			aLiYunStatisticsAdClick(item);
			aliLogAdClick(item);
			
			if (link != null && link.length() > 0) {
				// A link carrying a jump_type marker switches tabs through EBus instead of opening
				// a page.
				if (identifyJumpUrl(link)) {
					return;
				}
				Utility.overrideUrl(link, getActivity(), "News", "News", String.valueOf(index + 1), item.getAdId());
			} else {
				// A row with no link opens the detail page by its ID, passing the same 1-based
				// position and ad id.
				ActivityJump.startDetailActivityWithAdID(getActivity(), item.getID(), "News", String.valueOf(index + 1), item.getAdId());
			}
		}
	}

	private List<SlideInfo> fliterWeatherPage(List<SlideInfo> dataList) {
		// Always returns a new list, never null. A slide is kept only if its title is non-null and
		// differs from WEATHER_TITLE, so ["A", null, WEATHER_TITLE] gives ["A"].
		List<SlideInfo> list = new ArrayList<SlideInfo>();
		if (dataList != null && dataList.size() > 0) {
			for (int i = 0; i < dataList.size(); i++) {
				SlideInfo slideInfo = dataList.get(i);
				if (slideInfo.getTitle() != null && !slideInfo.getTitle().equals(WEATHER_TITLE)) {
					list.add(slideInfo);
				}
			}
		}
		return list;
	}
	
	/**
	 * 显示轮播图
	 */
	private void showSlideInfo(RecommendInfoResponse response, boolean isFromCache) {
		List<SlideInfo> slideInfoList = fliterWeatherPage(response.getSlides());
		// The flag defaults to true, so slides stay hidden unless the cache holds false. This
		// local isHidden shadows the field of the same name inside this method.
		boolean isHidden = DerivedCache.getInstance().getBoolean("local_slide_state", true);
		if (ObjectJudge.isNullOrEmpty(slideInfoList)) {
			hideSlideViewPager();
		} else {
			// slideData is filled even when the pager is hidden, so a later "show" event from
			// updateSlideViewPagerVisible has slides to display.
			setSlideData(slideInfoList);
			if (isHidden) {
				hideSlideViewPager();
			} else {
				showSlide(slideInfoList);

				// Only network data resets the slide read list and logs the first slide; slides
				// from cache are displayed but not logged.
				if (!isFromCache) {
					resetSlideInfoReadList();
					aLiYunStatisticsFirstInfoShow(slideInfoList);
				}
			}
		}
		showListView();
		// updateList replaces the whole feed. The delayed read check then logs whatever rows end
		// up on screen.
		updateList(response);
		delayedUpdateInfoReadList();
		
		// After cached data is drawn, one automatic refresh may follow. Network results skip this
		// step, because the caller has already cleared isAutoRefresh or because a refresh is what
		// produced them.
		if (isFromCache) {
			autoRefreshData();
		}
	}

	/**
	 * Fragment创建后加载最新的数据
	 */
	private void firstLoadSlideInfo() {
		isResetRecommendList = true;
		// The request uses CallStatus.OnlyCache, but the listener handles both data types: cached
		// data is drawn and may trigger an automatic refresh, while network data ends the
		// pull-to-refresh state.
		talkService.requestLocalSlideInfo(slideInfoRequest, CallStatus.OnlyCache, new OnSuccessfulListener<RecommendInfoResponse>() {
			@Override
			public void onSuccessful(RecommendInfoResponse response, DataType dataType, Object... params) {
				if (isActivityExit()) {
					return;
				}
				if (dataType == DataType.NetData) {
					// Cleared before drawing so later visibility changes do not start another
					// refresh over data that is already fresh.
					isAutoRefresh = false;
					showSlideInfo(response, false);
					loadTouTiaoImportedPositionAd();
					mPullRefreshListView.onRefreshComplete();
				} else {
					showSlideInfo(response, true);
				}
			}

			@Override
			public void onError(RecommendInfoResponse response, ErrorType errorType, Object... params) {
				if (isActivityExit()) {
					return;
				}
				reloadFail(true);
				mPullRefreshListView.onRefreshComplete();
			}
		});
	}

	/**
	 * 加载最新的数据
	 */
	private void loadSlideInfo(final boolean showProgress) {

		isResetRecommendList = true;
		talkService.requestLocalSlideInfo(slideInfoRequest, CallStatus.WeakCacheAccept, new OnSuccessfulListener<RecommendInfoResponse>() {
			@Override
			public void onSuccessful(RecommendInfoResponse response, DataType dataType, Object... params) {
				if (isActivityExit()) {
					return;
				}
				// Responses from cache are ignored here, so the list changes only when network
				// data arrives, and the refresh spinner stops only then or on error.
				if (dataType == DataType.NetData) {
					showSlideInfo(response, false);
					mPullRefreshListView.onRefreshComplete();
				}
			}

			@Override
			public void onError(RecommendInfoResponse response, ErrorType errorType, Object... params) {
				if (isActivityExit()) {
					return;
				}
				reloadFail(showProgress);
				mPullRefreshListView.onRefreshComplete();
			}
		});
	}

	private void setSlideData(List<SlideInfo> slideInfoList) {
		// The argument must be non-null and must not be slideData itself, because the clear would
		// empty it before the copy.
		slideData.clear();
		slideData.addAll(slideInfoList);
	}

	private void showSlide(List<SlideInfo> slideInfoList) {
		bannerAdapter.updateInfoData(slideInfoList, true);
		// Restarting the timer applies the new page count; startScroll still refuses to run when
		// there are one or no slides.
		stopScroll();
		startScroll();

		showSlideViewPager();
	}

	/**
	 * 更新
	 */
	private void updateList(RecommendInfoResponse response) {
		// The first page replaces all rows and ads; passing the full page size of 25 to
		// setLastPageFlag keeps paging open.
		models.clear();
		models.rearrangement(response.getRecommends(), response.getAdList());
		infoAdapter.notifyDataList(true);
		setLastPageFlag(25, true);
	}

	private List<RecommendInfo> filterSlideListData(List<RecommendInfo> data) {
		// With no slides, the input list itself is returned unchanged; otherwise a new list holds
		// only items that no type 1 slide points to.
		if (slideData.size() == 0)
			return data;
		List<RecommendInfo> result = new ArrayList<RecommendInfo>();
		for (RecommendInfo item : data) {
			if (!isInfoInSlideData(item)) {
				result.add(item);
			}
		}
		return result;
	}

	private boolean isInfoInSlideData(RecommendInfo item) {
		for (SlideInfo slideInfo : slideData) {
			// Only type 1 slides name a feed item through getInfoIdentity; slides of other types
			// never cause a row to be filtered out.
			if (slideInfo.getType() == 1) {
				if (TextUtils.equals(slideInfo.getInfoIdentity(), item.getID())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 回退请求页数
	 */
	private void loadOldLocalInfoFailed() {
		showErrorFooterView();
		// Steps the page index back, so the retry asks for the same page again. For example, if
		// page 3 fails the index returns to 2, and the next loadOldMsg raises it to 3.
		recommendRequst.setPageIndex(recommendRequst.getPageIndex() - 1);
	}

	/**
	 * 加载更多
	 */
	private void loadOldMsg() {
		// After a reload the next request is for page 1. If it fails, the index drops to 0 and the
		// flag stays true, so the retry sets 1 again.
		if (!isResetRecommendList) {
			recommendRequst.setPageIndex(recommendRequst.getPageIndex() + 1);
		} else {
			recommendRequst.setPageIndex(1);
		}
		talkService.requestLocalMoreInfo(recommendRequst, new OnSuccessfulListener<RecommendListResponse>() {
			@Override
			public void onSuccessful(RecommendListResponse response, DataType dataType, Object... params) {
				if (isActivityExit()) {
					return;
				}
				// Cleared only on success; from here on, each load-more asks for the next page.
				isResetRecommendList = false;
				updateRecommendList(response.getResult());
				dismissFooterView();
				loadTouTiaoImportedPositionAd();
			}

			@Override
			public void onError(RecommendListResponse response, ErrorType errorType, Object... params) {
				if (isActivityExit()) {
					return;
				}
				loadOldLocalInfoFailed();
			}
		});
	}

	private void updateRecommendList(RecommendInfosResult jsonData) {
		// A page with neither recommends nor ads marks the list as ended.
		if (ObjectJudge.isNullOrEmpty(jsonData.getRecommends()) && ObjectJudge.isNullOrEmpty(jsonData.getAdList())) {
			setLastPageFlag(0, false);
		} else {
			List<RecommendInfo> recommendList = filterSlideListData(jsonData.getRecommends());
			models.rearrangement(recommendList, jsonData.getAdList());
			infoAdapter.notifyDataList(false);
			// The count passed on is the page as received, before slide duplicates are removed.
			setLastPageFlag(jsonData.getRecommends().size(), false);

			delayedUpdateInfoReadList();
		}
	}
	
	private void loadTouTiaoImportedPositionAd() {
		// Once the flag is saved, this request is never sent again. It is also sent only on a
		// first launch.
		if (AppStatus.getInstance(getContext()).isHadLoginTouTiaoAd()) {
			return;
		}
		if (AppStatus.getInstance(getContext()).checkIsFirstLaunch()) {
			// The request parameters are built on an io thread, and the request is sent from the
			// main thread.
			Single.just("start-load-ad").map(new Function<String, GetAdRequestParams>() {
				@Override
				public GetAdRequestParams apply(String s) {

					String androidId = DeviceInfoManager.getInstance().getAndroidId();
					int siteId = SettingCacheUtils.getSiteId();
					String utdId = DeviceInfoManager.getInstance().getUtdId();
					GetAdRequestParams entity = new GetAdRequestParams();
					entity.setAndroidId(androidId);
					entity.setSiteId(siteId);
					entity.setUtdId(utdId);
					return entity;
				}
			}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GetAdRequestParams>() {
				@Override
				public void accept(GetAdRequestParams requestParams) throws Exception {
					talkService.requestAdvertising(requestParams, new OnSuccessfulListener<GetAdvertiseResponse>() {
						@Override
						public void onSuccessful(GetAdvertiseResponse response, DataType dataType, Object... params) {
							// The flag is saved on any successful response, even when the result
							// is null or the site does not match, so the request succeeds at most
							// once.
							AppStatus.getInstance(getContext()).setHadLoginTouTiaoAd(true);

							ADItem aDItem = response.getResult();
							if (aDItem != null) {
								// An ad for a site other than the one requested is dropped.
								if (requestParams.getSiteId() != aDItem.getSiteId()) {
									return;
								}
								// The ad is placed at position 1 and marked as an import ad before
								// it is merged into models.
								aDItem.setPosition(1);
								aDItem.setImportAd(true);
								ArrayList<ADItem> aDItems = new ArrayList<ADItem>();
								aDItems.add(aDItem);
								models.addADToList(aDItems);
								infoAdapter.notifyDataSetChanged();

								if (!ObjectJudge.isNullOrEmpty(models.getDataList())) {
									aliLogImportAdEvent("ImportAdShow", String.valueOf(aDItem.getID()));//Ali日志上报-导流AD显示

									// The first data item is added to readList, so the scroll-time
									// read check does not log it again.
									readList.add(models.getDataList().get(0));
								}
							}
						}
					});
				}
			});
		}
	}

	@Override
	protected void delayLoadMore() {
		// Load-more follows the site type: recommend sites pull up through the recommend list, and
		// other sites page through loadOldMsg.
		if (isReommendSite) {
			recommendPullUp();
		} else {
			loadOldMsg();
		}
	}

	@Override
	protected void listOnRefresh() {
		pullDownRefresh();
		// Logged after the refresh starts; aliLogRefresh reads and then resets
		// isAliLogAutoRefresh.
		aliLogRefresh();
	}

	@Override
	protected void listOnLastItemVisible() {
		if (infoAdapter.getCount() < 1) {
			return;
		}
		baseListOnLastItemVisible();
	}

	/**
	 * Only the slide and recommend requests keep a site id; recommend-list calls read the current
	 * site id each time they are sent.
	 */
	public void updateDate(int siteId) {
		slideInfoRequest.setSiteID(siteId);
		recommendRequst.setSiteID(siteId);
		
		isReommendSite = RecommendConfig.getInstance().isRecommendSite(siteId);
		
		// Both adapters are emptied first, so pullDownRefresh and reloadFail see zero counts until
		// new data arrives.
		infoAdapter.clear();
		bannerAdapter.clear();
		reload(true, false);
	}

	private void load() {
		// The adapter is attached here, after the 500 ms delay, rather than in onViewCreated.
		listView.setAdapter(infoAdapter);
		
		if (isReommendSite) {
			isAutoRefresh = false; //第一次加载缓存不自动刷新
			firstLoadRecommendList();
		} else {
			firstLoadSlideInfo();
		}
	}

	private void pullDownRefresh() {
		// The progress view is used only when nothing at all is shown; otherwise the refresh keeps
		// the current rows on screen.
		if (infoAdapter.getCount() == 0 && bannerAdapter.getCount() == 0) {
			reload(true, true);
		} else {
			reload(false, true);
		}
	}

	private void load(boolean showProgress) {
		if (showProgress) {
			showProgressView();
		}
		slideData.clear();
		readList.clear();
		if (isReommendSite) {
			// Pull type 2 is sent for a full reload with progress, and 1 for a refresh over rows
			// already shown.
			int pullType = showProgress ? 2 : 1; //监测是否更新首屏数据
			loadRecommendList(pullType, showProgress);
		} else {
			loadSlideInfo(showProgress);
		}
	}

	/**
	 * Data is requested before ads. The same flags also decide between a full ad reload and a
	 * module refresh.
	 */
	private void reload(boolean showProgress, boolean fromPullDown) {
		load(showProgress);
		refreshAd(showProgress, fromPullDown);
	}

	private void reloadFail() {
		// A full-screen error is shown only when both adapters are empty; otherwise a toast keeps
		// the existing rows visible.
		if (infoAdapter.getCount() == 0 && bannerAdapter.getCount() == 0) {
			reloadFail(true);
		} else {
			reloadFail(false);
		}
	}
	
	private void reloadFail(boolean showProgress) {
		if (showProgress) {
			showErrorTipView();
		} else {
			showToast(R.string.network_error);
		}
	}

	/**
	 * A null timer is the single marker for a stopped carousel.
	 */
	private boolean isScrollStop() {
		return mTimer == null;
	}

	/**
	 * 判断当前是否在【本地】页
	 */
	private boolean isFocusOnLocal() {
		if (isActivityExit()) {
			return false;
		}
		// Needs the host activity to be MainActivity; the cast fails for any other host.
		return ((MainActivity) getActivity()).isFocusOnLocal();
	}

	/**
	 * 开始轮播切换
	 */
	public void startScroll() {
		// Every guard must pass before the carousel starts: no timer is running, the header is on
		// screen, there are at least two slides, and the tab has focus. With only one slide it
		// never starts.
		if (!isScrollStop()) {
			return;
		}
		if (firstVisibleIndex > 1) {
			return;
		}
		if (bannerAdapter == null) {
			return;
		}
		if (bannerAdapter.getCount() <= 1) {
			return;
		}
		if (!isFocusOnLocal()) {
			return;
		}
		initTimer();
		// The first tick fires after 4 s and then every 4 s. The task runs on the Timer thread, so
		// it only sends a message, and the page change happens on mHandler.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				sendTimeUpMessage();
			}
		}, 4 * 1000, 4 * 1000);
	}

	/**
	 * 停止轮播切换
	 */
	public void stopScroll() {
		stopTimer();
	}

	private void initTimer() {
		// An old timer is cancelled first, so two timers never run together.
		if (mTimer != null) {
			stopTimer();
		}
		mTimer = new Timer();
	}

	private void stopTimer() {
		if (mTimer == null) {
			return;
		}
		mTimer.cancel();
		mTimer = null;
	}

	/**
	 * 执行切换
	 */
	private void srcollTimeUp() {

		// These checks run again because a message queued before stopScroll can still arrive after
		// it. Any exception from the page change is logged and swallowed.
		if (bannerAdapter == null || bannerAdapter.getCount() == 0 || isScrollStop()) {
			return;
		}
		try {
			mViewPager.setCurrentItem(bannerAdapter.getNextPageIndex());
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * 发送切换消息
	 */
	private void sendTimeUpMessage() {
		try {
			if (isActivityExit()) {
				return;
			}
			// Runs on the Timer thread; the checks skip the message once the activity is gone or
			// the carousel has stopped.
			if (isScrollStop()) {
				return;
			}
			sendMessage(1);
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * 消息池
	 */
	private void sendMessage(int messageFlag) {
		// Message.obtain reuses pooled messages instead of allocating a new one on each tick.
		Message message = Message.obtain();
		message.what = messageFlag;
		mHandler.sendMessage(message);
	}

	/**
	 * 消息操作
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 is handled, and it is the carousel tick that sendTimeUpMessage sends.
			switch (msg.what) {
			case 1:
				srcollTimeUp();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 首次加载
	 */
	private Runnable firstLoadRunnable = new Runnable() {
		@Override
		public void run() {
			// Data loading starts first, then the ad banner URLs are loaded.
			load();
			getAd();
		}
	};

	/**
	 * 移动状态
	 */
	private BannerViewPager.OnTouchActionListener onTouchActionListener = new BannerViewPager.OnTouchActionListener() {
		@Override
		public void onActionDown() {
			// A touch stops automatic paging during a drag; releasing restarts it, subject to
			// startScroll's guards.
			stopScroll();
		}

		@Override
		public void onActionUp() {
			startScroll();
		}
	};
	
	/**
	 * 自动刷新
	 */
	private Runnable autoRefreshRunnable = new Runnable() {
		public void run() {
			// Skips the refresh if the fragment has been detached before the delay ends.
			if (getActivity() == null) {
				return;
			}
			// Set before pullReload so the refresh log records this as automatic; isAutoRefresh is
			// cleared afterwards, so automatic refresh happens at most once.
			isAliLogAutoRefresh = true;
			pullReload();
			isAutoRefresh = false;
		}
	};
	
	/**
	 * 页面滑动监听
	 */
	private AbsListView.OnScrollListener localOnScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			// Only an idle list loads images and records what was read; any motion pauses the
			// image loader.
			if (scrollState == SCROLL_STATE_IDLE) {
				imageLoader.resume();
				updateInfoReadList();
				recordReadedRecommendIds();
			} else {
				imageLoader.pause();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			firstVisibleIndex = firstVisibleItem;
			// The header counts as visible while the first visible item is 0 or 1. At item 2 the
			// ad module is told it is hidden and the carousel stops.
			if (firstVisibleItem > 1) {
				adWebViewBannerModule.setIsVisible(false);
				stopScroll();
			} else {
				adWebViewBannerModule.setIsVisible(true);
				startScroll();
			}
		}
	};

	/**
	 * bannerAdapter pager change
	 */
	private ViewPager.OnPageChangeListener bannerPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Each newly selected slide is logged once, through the slide read list.
			SlideInfo slideInfo = bannerAdapter.getCurrentSlideInfo();
			aLiYunStatisticsLocalBannerShow(slideInfo);
		}
	};
	
	private OnSuccessfulListener<RecommendNewListResponse> recommendListListener = new OnSuccessfulListener<RecommendNewListResponse>() {
		@Override
		public void onSuccessful(RecommendNewListResponse response, DataType dataType, Object... args) {
			if (isActivityExit()) {
				return;
			}
			RecommendListResult result = response.getResult();
			// args[0] is the token given to requestRecommendList: this value is the one
			// firstLoadRecommendList sends, and the value checked in onError is the one
			// recommendPullUp sends.
			if (TextUtils.equals(String.valueOf(args[0]), "443845007")) { //第一次加载
				if (dataType == DataType.CacheData) {
					// A cached first-load result that is missing, unsuccessful or has no list
					// triggers a live load with pull type 2. A usable one is drawn as the first
					// cache.
					if (result == null || !ObjectJudge.isMatch(ResponseMatch.successStates, response.getState()) || result.getRecommendList() == null) {
						int pullType = 2; //监测是否更新首屏数据
						loadRecommendList(pullType, true);
					} else {
						showRecommendList(result, true, true);
					}
				} else {
					// A network result for the first load either shows the full error view or is
					// drawn with pull type 2.
					if (result == null || !ObjectJudge.isMatch(ResponseMatch.successStates, response.getState())) {
						showErrorTipView();
					} else {
						int pullType = 2; //监测是否更新首屏数据
						loadRecommendListOnSuccess(result, pullType, true);
					}
				}
			} else if (dataType != DataType.CacheData) {
				// Any other token goes through the load-more path, and cache results are ignored
				// there.
				if (result == null || !ObjectJudge.isMatch(ResponseMatch.successStates, response.getState())) {
					showErrorFooterView();
				} else {
					loadMoreRecommendSuccess(result.getRecommendList());
					dismissFooterView();
					loadTouTiaoImportedPositionAd();
				}
			}
		}

		@Override
		public void onError(ErrorType errorType, Object... params) {
			if (isActivityExit()) {
				return;
			}
			// Only the load-more token gets the footer error; every other request shows the full
			// error view.
			if (TextUtils.equals(String.valueOf(params[0]), "1384680923")) { //加载更多
				showErrorFooterView();
			} else {
				showErrorTipView();
			}
		}
	};

	@Override
	public void onDestroy() {
		Log.i(TAG, "fragment destroy");
		// The adapter is released before super.onDestroy. Callbacks are removed from the static
		// handler, which outlives this fragment.
		infoAdapter.onDestroy();
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		handler.removeCallbacks(firstLoadRunnable);
		handler.removeCallbacks(refreshTipRunable);
		adWebViewBannerModule.onDestroy();
		stopTimer();
	}

	/**
	 * 获取AD的URL
	 */
	private void getAd() {
		// The error flag is reset before loading. The module is hidden until onAdShow or a
		// positive onHeightChange shows it again.
		isAdLoaded = true;
		List<String> adUrls = Ad.getInstance().getLocalAdUrls();
		adWebViewBannerModule.loadAd(adUrls);
		hideAdWebViewBannerModule();
	}

	public void refreshAd(boolean showProgress, boolean isFirstPullReload) {
		if (adWebViewBannerModule != null) {
			// A full ad reload happens when a progress load is requested or the previous load
			// failed; otherwise the module refreshes its current ads.
			if (showProgress || !isAdLoaded) {
				getAd();
			} else {
				adWebViewBannerModule.refreshAd(isFirstPullReload);
			}
		}
	}

	private void aLiYunStatisticsAdClick(RecommendInfo item) {
		// Only items with a nonzero ad id are logged. The map carries Url when a link exists and
		// InfoId otherwise, and Position is always "a1".
		if (!isInfoAd(item)) {
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		if (TextUtils.isEmpty(item.getLink())) {
			map.put("InfoId", String.valueOf(item.getID()));
		} else {
			map.put("Url", item.getLink());
		}
		map.put("AdId", String.valueOf(item.getAdId()));
		map.put("Position", "a" + 1);
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("AdClick", "Ad", map);
	}

	private void aLiYunStatisticsAdLoad(RecommendInfo info) {
		// Builds the same map as the click log, under the AdView event.
		Map<String, String> map = new HashMap<String, String>();
		if (TextUtils.isEmpty(info.getLink())) {
			map.put("InfoId", String.valueOf(info.getID()));
		} else {
			map.put("Url", info.getLink());
		}
		map.put("AdId", String.valueOf(info.getAdId()));
		map.put("Position", "a" + 1);
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("AdView", "Ad", map);
	}
	
	/**
	 * 点击阿里日志
	 */
	private void aliLogAdClick(RecommendInfo item) {
		// Feed ads log AdClick with full parameters; import ads without an ad id log through the
		// report utility instead.
		if (isInfoAd(item)) { //信息流AD
			AliLogParams params = getAliLogInfoAdParams(item);
			AliLogHelper.getInstance().customEvent("News", "AdClick", params);
		} else if (item.isImportAd()) { //导流AD
			aliLogImportAdEvent("ImportAdClick", item.getID());
		}
	}

	/**
	 * 广告显示阿里日志
	 */
	private void aliLogAdLoad(RecommendInfo info) {
		AliLogParams params = getAliLogInfoAdParams(info);
		AliLogHelper.getInstance().customEvent("News", "AdShow", params);
	}
	
	private AliLogParams getAliLogInfoAdParams(RecommendInfo info) {
		AliLogParams params = new AliLogParams();
		// Url is added only when a link exists. InfoId is added only when the ID parses to a value
		// above zero, so "0" is left out.
		if (!TextUtils.isEmpty(info.getLink())) {
			params.put("Url", info.getLink());
		}
		params.put("Id", info.getAdId());
		params.put("Position", "a" + 1);

		if (info.getID() != null && LongUtils.valueOf(info.getID()) > 0) {
			params.put("InfoId", info.getID());
		}
		if (info.getTag() != null && info.getTag().length() > 0) {
			params.put("Tag", info.getTag());
		}
		return params;
	}
	
	/**
	 * 导流AD阿里日志
	 */
	private void aliLogImportAdEvent(String reportEvent, String id) {
		// Import ad events go through ReportLogsUtils as custom logs for the "News" page, carrying
		// only the item id.
		BaseLogInfo logInfo = new BaseLogInfo();
		logInfo.setPageName("News");//页面名称
		logInfo.setReportEvent(reportEvent);
		logInfo.setLogReportType(LogReportType.custom);//日志类型
		
		logInfo.getParams().put("Id", id);
		
		ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", logInfo);
	}

	private void resetAdWebViewUserAgent() {
		if (adWebViewBannerModule != null) {
			adWebViewBannerModule.resetAdWebViewUserAgent();
		}
	}

	@Subscribe
	public void onEvent(MessageEvent messageEvent) {
		// update_data carries the new site id in getResult. city_change resets the ad user agent
		// and re-attaches the adapter. back_to_foregroud checks for new items only on recommend
		// sites.
		if (messageEvent.message.equals("update_data")) {
			updateDate(messageEvent.getResult());
			hideWebViewEntranceIv();
			requestTaskGuide();
		} else if (messageEvent.message.equals("city_change")) {
			resetAdWebViewUserAgent();
			listView.setAdapter(infoAdapter);
		} else if(messageEvent.message.equals("show_local_webview_entrance_iv")){
			// closeIv's tag becomes true when the entrance image is closed, and later show
			// requests are then ignored while this view lives.
			if (closeIv.getTag() != null && (Boolean)closeIv.getTag()) {
				return;
			}
			displayWebViewEntranceIv((WebViewEntranceInfo)messageEvent.getData());
		} else if (messageEvent.message.equals("back_to_foregroud")) { //前台时触发
			if (!isReommendSite) {
				return;
			}
			checkHasNewRecommend(true);
		}
	}
	
	private void delayedUpdateInfoReadList() {
		// The read check waits 500 ms so the new rows are laid out; the seen recommend ids are
		// recorded at once.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateInfoReadList();
			}
		}, 500);
		recordReadedRecommendIds();
	}

	private void updateInfoReadList() {
		// Unseen non-ad IDs are gathered into one "Show" event joined by "&"; ads are logged one
		// by one inside addInfoReadList.
		List<RecommendInfo> list = infoAdapter.getVisibleItemList();
		if (list == null) {
			return;
		}
		ArrayList<String> infoIds = new ArrayList<String>();
		for (RecommendInfo recommendInfo : list) {
			if (!isInfoRead(recommendInfo)) {
				addInfoReadList(infoIds, recommendInfo);
			}
		}
		if (infoIds.size() > 0) {
			aliLogNewInfoRead(infoIds); //Ali日志上报-信息流
		}
	}

	private void addInfoReadList(ArrayList<String> infoIds, RecommendInfo recommendInfo) {
		// An ad row that needs an SDK object is added to readList only after it is logged, so a
		// row whose object is missing is checked again at the next idle.
		if (isInfoAd(recommendInfo)) {
			int infoType = recommendInfo.getInfoType();
			if (infoType == 5) { //AD-广点通AD
				if (recommendInfo.getTencentAdInfo() != null) {
					infoAdapter.aliLogTencentAd("UnionAdShow", recommendInfo.getTencentAdInfo());
					readList.add(recommendInfo);
				}
			} else if (infoType == 6 ||
					infoType == 7) { //AD-穿山甲AD
				if (recommendInfo.getTTFeedAd() != null || recommendInfo.getTtNativeExpressAd() != null) {
					infoAdapter.aliLogTTAd("UnionAdShow", recommendInfo);
					readList.add(recommendInfo);
				}
			} else if (infoType == 8) { //AD-AMPSAD
				if (recommendInfo.getAmpsNativeAdExpressInfo() != null) {
					infoAdapter.aliLogAMPSAd("UnionAdShow", recommendInfo);
					readList.add(recommendInfo);
				}
			} else if (infoType == 11) { //AD-贝兹AD
				if (recommendInfo.getAmpsNativeAdExpressInfo() != null) {
					infoAdapter.aliLogBeiZiAd("UnionAdShow", recommendInfo);
					readList.add(recommendInfo);
				}
			} else {
				aLiYunStatisticsAdLoad(recommendInfo);
				aliLogAdLoad(recommendInfo);
				readList.add(recommendInfo);
			}
		} else {
			// Non-ad rows are always marked read. Import ads log their own event, and rows with an
			// empty ID are marked read but left out of the batch.
			if (recommendInfo.isImportAd()) { //导流AD
				aliLogImportAdEvent("ImportAdShow", recommendInfo.getID());
			} else {
				if (!TextUtils.isEmpty(recommendInfo.getID())) {
					infoIds.add(recommendInfo.getID());
				}
			}
			readList.add(recommendInfo);
		}
	}

	private void aliLogNewInfoRead(ArrayList<String> infoIds) {
		String sJoinInfoId = StringUtils.joinInfoIds(infoIds, "&");
		AliLogParams params = new AliLogParams();
		params.put("InfoId", sJoinInfoId);
		AliLogHelper.getInstance().customEvent("News", "Show", params);
	}

	private boolean isInfoAd(RecommendInfo recommendInfo) {
		// An ad id of zero marks a plain feed item.
		return recommendInfo.getAdId() != 0;
	}

	private boolean isInfoRead(RecommendInfo recommendInfo) {
		// Linear scan. A stored ad matches by ad id, and a stored feed item matches by ID; a null
		// ID never matches.
		for (RecommendInfo mRecommendInfo : this.readList) {
			if (isInfoAd(mRecommendInfo)) {
				if (recommendInfo.getAdId() == mRecommendInfo.getAdId()) { //AD
					return true;
				}
			} else {
				String infoId = recommendInfo.getID();
				if (infoId != null && infoId.equals(mRecommendInfo.getID())) { //信息流
					return true;
				}
			}
		}
		return false;
	}

	private void resetSlideInfoReadList(){
		// Creating the list is what turns slide logging on, and clearing it lets every slide be
		// logged again after a network reload.
		if (slideInfoReadList == null) {
			slideInfoReadList = new ArrayList<SlideInfo>();
		} else {
			slideInfoReadList.clear();
		}
	}

	private void aLiYunStatisticsFirstInfoShow(List<SlideInfo> dataList) {
		if (dataList == null || dataList.size() < 1) {
			return;
		}
		// The first slide is logged here on a network load; later page changes are logged from
		// bannerPageChangeListener.
		SlideInfo slideInfo = dataList.get(0);
		aLiYunStatisticsLocalBannerShow(slideInfo);
	}

	private void aLiYunStatisticsLocalBannerShow(SlideInfo slideInfo) {
		
		if (slideInfoReadList == null) {
			return;
		}
		
		if (!isSlideInfoRead(slideInfo)) {
			// The index is reported 1-based, so a computed index of 0 is sent as "1".
			int mIndex = bannerAdapter.getComputedIndex();
			Map<String, String> mapShow = new HashMap<String, String>();
			mapShow.put("Go", slideInfo.getInfoIdentity());
			mapShow.put("Index", String.valueOf(mIndex + 1));
			mapShow.put("Type", String.valueOf(slideInfo.getType()));
			mapShow.put("SlideId", String.valueOf(slideInfo.getId()));
			AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("SlideShow", "LocalFragment", mapShow);
			
			aliLogLocalBannerShow(slideInfo, mIndex+1);
			slideInfoReadList.add(slideInfo);
		}
	}
	
	private boolean isSlideInfoRead(SlideInfo slideInfo){
		// Slides match by id alone, so the same slide is logged once until the list is reset.
		for (int i = 0; i < slideInfoReadList.size(); i++) {
			if (slideInfoReadList.get(i).getId() == slideInfo.getId()) {
				return true;
			}
		}
		return false;
	}

	private void aliLogLocalBannerShow(SlideInfo slideInfo, int index) {
		AliLogParams params = new AliLogParams();
		params.put("Id", slideInfo.getId());
		params.put("Info", slideInfo.getInfoIdentity());
		params.put("Position", index);
		params.put("Type", slideInfo.getType());
		AliLogHelper.getInstance().customEvent("News", "SlideShow", params);
	}

	private void displayWebViewEntranceIv(WebViewEntranceInfo webViewEntranceInfo) {

		// A null event is ignored. The image is shown and animated only after it loads, and a
		// failed load hides the entrance.
		if (webViewEntranceInfo == null) {
			return;
		}
		String url = webViewEntranceInfo.getUrl();
		ImageOptions displayOptions = new ImageOptions.Builder().build();

		imageLoader.displayImage(url, webViewEntranceIv, displayOptions, new ImageLoadingListener() {
			@Override
			public void onComplete(String imageUri, SimpleImageView view, Object object) {
				showWebViewEntranceIv();
				startWebViewEntranceIvAnimation();
			}

			@Override
			public void onFailed(String imageUri, SimpleImageView view, FailReason failReason) {
				hideWebViewEntranceIv();
			}
		});

		// The info is stored in the view's tag, so the click handler reads the data from the
		// latest display call.
		webViewEntranceIv.setTag(webViewEntranceInfo);
		webViewEntranceIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				WebViewEntranceInfo webViewEntranceInfo = (WebViewEntranceInfo)view.getTag();
				webViewEntranceIvClick(webViewEntranceInfo.getLink());

				AliLogParams params = new AliLogParams();
				params.put("Id", webViewEntranceInfo.getId());
				params.put("Code", webViewEntranceInfo.getCode());
				params.put("Url", webViewEntranceInfo.getLink());
				AliLogHelper.getInstance().customEvent("News", "SusAdClick", params);
			}
		});

		closeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideWebViewEntranceIv();
				closeIv.setTag(true);
			}
		});

		// The load event is logged at once, whether or not the image goes on to load.
		AliLogParams params = new AliLogParams();
		params.put("Id", webViewEntranceInfo.getId());
		params.put("Code", webViewEntranceInfo.getCode());
		AliLogHelper.getInstance().customEvent("News", "SusAdLoad", params);
	}

	private void showWebViewEntranceIv() {
		// Visibility changes only when needed; the animation methods use the same visibility check
		// to decide whether to run.
		if (!isWebViewEntranceIvVisible()) {
			webViewEntranceFl.setVisibility(View.VISIBLE);
		}
	}

	private void hideWebViewEntranceIv() {
		if (isWebViewEntranceIvVisible()) {
			webViewEntranceFl.setVisibility(View.GONE);
		}
	}

	private boolean isWebViewEntranceIvVisible() {
		return webViewEntranceFl.getVisibility() == View.VISIBLE;
	}

	private void webViewEntranceIvClick(String link) {
		// An empty link neither navigates nor logs "Click"; the SusAdClick log in the click
		// listener is still sent.
		if (TextUtils.isEmpty(link)) {
			return;
		}
		Utility.overrideUrl(link, getActivity());
		aliLogWebViewEntranceClick(link);
	}

	public void startWebViewEntranceIvAnimation() {
		// Animates only while the entrance is visible; the animator is created once and reused.
		if (webViewEntranceIv != null && isWebViewEntranceIvVisible()) {
			if (shakeAnimator == null) {
				shakeAnimator = new ImageButtonShakeAnimator();
			}
			shakeAnimator.startAnimator(webViewEntranceIv);
		}
	}

	public void clearWebViewEntranceIvAnimation() {
		// If no animator was ever created, there is nothing to clear.
		if (webViewEntranceIv != null && isWebViewEntranceIvVisible()) {
			if (shakeAnimator == null) {
				return;
			}
			shakeAnimator.clearAnimator(webViewEntranceIv);
		}
	}

	private void aliLogWebViewEntranceClick(String link) {
		AliLogParams logParams = new AliLogParams();
		logParams.put("Url", link);
		AliLogHelper.getInstance().customEvent("News", "Click", logParams);
	}

	/**
	 * 设置推荐类型
	 */
	private void setRecommendType() {
		isReommendSite = RecommendConfig.getInstance().isRecommendSite(SettingCacheUtils.getSiteId());
	}
	
	private void refreshSlideList(RecommendListResult result) {
		// Unlike the other slide paths, these slides are not passed through fliterWeatherPage.
		setSlideData(result.getSlides());
		showSlide(result.getSlides());
	}
	
	private void loadRecommendListOnSuccess(RecommendListResult result, int pullType, boolean isFromCache) {
		if (isActivityExit()) {
			return;
		}
		mPullRefreshListView.onRefreshComplete();
		// Pull type 0 refreshes slides and ads but keeps the current recommends; any other pull
		// type redraws the list through showRecommendList.
		if (pullType == 0) {
			refreshSlideList(result);
			models.rearrangement(null, result.getAdList());
			infoAdapter.notifyDataList(true);
		} else {
			showRecommendList(result, false, isFromCache);
		}
	}

	private void loadRecommendListOnFailure(int pullType) {
		if (isActivityExit()) {
			return;
		}
		mPullRefreshListView.onRefreshComplete();
		// A pull type 0 refresh runs without user feedback, so it fails silently.
		if (pullType == 0) {
			return;
		}
		reloadFail();
	}

	private void loadRecommendList(final int pullType, final boolean isFromCache) {
		recommendListRequst.setPullType(pullType);
		recommendListRequst.setNeedAd(1);
		recommendListRequst.setSiteId(SettingCacheUtils.getSiteId());
		talkService.requestLocalRecommendInfo(recommendListRequst, CallStatus.WeakCacheAccept, new OnSuccessfulListener<RecommendNewListResponse>() {
			@Override
			public void onSuccessful(RecommendNewListResponse response, DataType dataType, Object... params) {
				// Cache results are ignored. A missing or unsuccessful response is passed to this
				// listener's own onError, so both kinds of failure share one path.
				if (dataType == DataType.CacheData) {
					return;
				}
				RecommendListResult result = response.getResult();
				if (result == null || !ObjectJudge.isMatch(ResponseMatch.successStates, response.getState())) {
					onError(ErrorType.businessProcess);
				} else {
					loadRecommendListOnSuccess(result, pullType, isFromCache);
				}
			}

			@Override
			public void onError(ErrorType errorType, Object... params) {
				loadRecommendListOnFailure(pullType);
			}
		});
	}
	
	/**
	 * 请求列表
	 * @param request
	 */
	public void requestRecommendList(RecommendListRequest request, CallStatus callStatus, String token) {
		// The current site id is applied on every call, and the token comes back as the first
		// extra argument to recommendListListener.
		request.setSiteId(SettingCacheUtils.getSiteId());
		talkService.requestLocalRecommendInfo(request, callStatus, recommendListListener, token);
	}

	/**
	 * 加载更多本地信息流
	 */
	private void loadMoreRecommendSuccess(List<RecommendInfo> data) {
		// An empty page changes nothing; the caller still dismisses the footer.
		if (data == null || data.size() < 1) {
			return;
		}
		List<RecommendInfo> list = filterSlideListData(data);
		models.rearrangement(list, null);
		infoAdapter.notifyDataList(false);
		//延迟刷新已读
		delayedUpdateInfoReadList();
	}

	/**
	 * 本地推荐拉动更多
	 */
	private void recommendPullUp() {
		// Load-more asks for pull type 2 without ads and goes to the network only, tagged with the
		// load-more token.
		recommendListRequst.setPullType(2);
		recommendListRequst.setNeedAd(0);
		requestRecommendList(recommendListRequst, CallStatus.OnlyNet, "1384680923");
	}
	
	/**
	 * 检查新的推荐
	 */
	private void checkHasNewRecommend(final boolean isBg) {
		recommendList.checkHasNewRecommend(new RecommendList.RecommendNewListener() {
			@Override
			public void onComplete(boolean isHadNew) {
				if (isActivityExit()) {
					return;
				}
				// New items trigger an automatic refresh. With none, a foreground check does
				// nothing, while the check after the first cache load refreshes slides and ads
				// with pull type 0.
				if (isHadNew) { //更新首屏
					isAliLogAutoRefresh = true;
					pullReload();
				} else if (!isBg) { //不更新首屏
					int pullType = 0;
					loadRecommendList(pullType, false);
				}
			}
		});
	}
	
	/**
	 * Fragment创建后加载最新的数据
	 */
	private void firstLoadRecommendList() {
		recommendListRequst.setPullType(2);
		recommendListRequst.setNeedAd(1);
		recommendListRequst.setSiteId(SettingCacheUtils.getSiteId());
		// Read from cache only; recommendListListener decides from that result whether to load
		// live data.
		talkService.requestLocalRecommendInfo(recommendListRequst, CallStatus.OnlyCache, recommendListListener, "443845007"); 
	}
	
	/**
	 * 显示平道、轮播图
	 */
	private void showRecommendList(RecommendListResult result, boolean isFirstCache, boolean isFromCache) {
		
		if (result.getRecommendList() != null) {
			List<SlideInfo> slideInfoList = fliterWeatherPage(result.getSlides());
			// fliterWeatherPage never returns null, so slides are set and shown even when the
			// filtered list is empty.
			if (slideInfoList != null) {
				setSlideData(slideInfoList);
				showSlide(slideInfoList);

				if (!isFirstCache) {
					resetSlideInfoReadList();
					aLiYunStatisticsFirstInfoShow(slideInfoList);
				}
			}
			showListView();
			boolean isShowTipNums = false;
			// Only a live refresh, neither first cache nor from cache, drops the old ads and shows
			// the count tip.
			if (!isFirstCache && !isFromCache) {
				models.clearADs();
				isShowTipNums = true;
			}
			
			List<RecommendInfo> recommendList = result.getRecommendList();
			//最新数量
			int newNum = recommendList.size();
			//用户刷新后添加刷新提示条目
			if (isShowTipNums && recommendList.size() >= 7) {
				// newNum is taken before this tip row and before deduplication. For example, 8 new
				// items show "8" and make 9 entries before removeDuplicate runs.
				RecommendInfo recInfo = new RecommendInfo();
				recInfo.setInfoType(10);
				recommendList.add(recInfo);
			}
			
			// Duplicates are removed first, then the new items are inserted at index 0 above the
			// old rows, and the ads are merged last.
			models.removeDuplicate(recommendList);
			models.addDataToList(recommendList, 0);
			models.addADToList(result.getAdList());
			infoAdapter.notifyDataList(true);
			
			if (isShowTipNums) {
				showNumTip(newNum);
			}
			
			delayedUpdateInfoReadList();
			
			// After the first cached list is drawn, a check for new items decides whether to
			// refresh.
			if (isFirstCache) {
				checkHasNewRecommend(false); 
			}
		} else {
			reloadFail();
		}
	}
	
	private void showNumTip(int num){
		// For example, 12 shows "又发现了12条新帖子" and hides the square tip; 0 shows the no-more text
		// and offers the square tip once.
		if (num > 0) {
			String result = "又发现了" + num + "条新帖子";
			showRefreshTip(result);
			hiddenToSquareTip();
		} else {
			String result = getResources().getString(R.string.local_no_more);
			showRefreshTip(result);
			showToSquareTip();
		}
	}

	/**
	 * 显示刷新提示
	 */
	public void showRefreshTip(String refreshTip) {
		refreshNumTipTv.setText(refreshTip);
		refreshNumTipTv.setVisibility(View.VISIBLE);
		
		//移除提示
		handler.removeCallbacks(refreshTipRunable);
		//两秒后隐藏提示
		handler.postDelayed(refreshTipRunable, 2 * 1000);
	}
	
	private Runnable refreshTipRunable = new Runnable() {
		@Override
		public void run() {
			refreshNumTipTv.setVisibility(View.GONE);
		}
	};
	
	/**
	 * 显示跳转广场推荐提示
	 */
	private void showToSquareTip(){
		if (isActivityExit()) {
			return;
		}
		RecommendSp recommendSp = new RecommendSp(getActivity());
		boolean isTipShown = recommendSp.getRecommendTip();
		// A saved flag makes the square tip appear at most once.
		if (isTipShown) {
			return;
		}
		((MainActivity)getActivity()).showToSquareTip();
		recommendSp.saveRecommendTip(true);
	}
	
	/**
	 * 隐藏跳转广场推荐提示
	 */
	private void hiddenToSquareTip(){
		if (isActivityExit()) {
			return;
		}
		((MainActivity)getActivity()).hiddenSquareTip();
	}
	
	/**
	 * 保存已读ID缓存
	 */
	private void saveReadedRecommendIds(){
		// An empty set leaves the cache untouched; otherwise the whole set is written again.
		if (readedList.size() < 1) {
			return;
		}
		String sReaded = StringUtils.joinLong(readedList, ",");
		LogicDataCache.getInstance().put("recommendidscache", sReaded);
	}

	/**
	 * 统计已读id
	 */
	private void recordReadedRecommendIds() {
		if (!isReommendSite) {
			return;
		}
		int headerViewsCount = listView.getHeaderViewsCount();
		// Every item from index 0 up to the last visible row is counted, not only the rows on
		// screen. With 2 headers and last visible position 9, items 0 to 7 are recorded.
		int lastIndex = listView.getLastVisiblePosition() - headerViewsCount;
		for (int i = 0; i < lastIndex + 1; i++) {
			if (i >= infoAdapter.getCount()) {
				continue;
			}
			RecommendInfo item = (RecommendInfo) infoAdapter.getItem(i);
			// A recommend id of 0 is skipped.
			if (0L != item.getRecID()) {
				readedList.add(item.getRecID());
			}
		}
		saveReadedRecommendIds();
	}
	
	/**
	 * 发送刷新事件到阿里日志
	 */
	private void aliLogRefresh(){
		AliLogParams params = new AliLogParams();
		//类型：推荐站点1、非推荐站点2
		params.put("Type", isReommendSite ? 1 : 2);
		//刷新类型：主动刷新1、自动刷新2
		params.put("RefreshType", isAliLogAutoRefresh ? 2 : 1);
		AliLogHelper.getInstance().customEvent("News", "Refresh", params);
		// Reset after each log, so only the refresh that set the flag is reported as automatic.
		isAliLogAutoRefresh = false;
	}

	private void showSlideViewPager() {
		if (viewpagerWrap.getVisibility() == View.GONE) {
			viewpagerWrap.setVisibility(View.VISIBLE);
		}
		// The divider is shown only if the ad banner is not visible.
		showHeaderDivide();
	}

	private void hideSlideViewPager() {
		if (viewpagerWrap.getVisibility() == View.VISIBLE) {
			viewpagerWrap.setVisibility(View.GONE);
		}
		hideHeaderDivide();
	}

	private void showAdWebViewBannerModule() {
		if (adWebViewBannerModule.getVisibility() != View.VISIBLE) {
			adWebViewBannerModule.setVisibility(View.VISIBLE);
		}
		// The ad banner and the divider are never visible together.
		hideHeaderDivide();
	}

	private void hideAdWebViewBannerModule() {
		if (adWebViewBannerModule.getVisibility() == View.VISIBLE) {
			adWebViewBannerModule.setVisibility(View.GONE);
		}
		// The divider returns only if the slide pager is still visible.
		if (viewpagerWrap.getVisibility() == View.VISIBLE) {
			showHeaderDivide();
		}
	}

	private void hideHeaderDivide() {
		if (localHeaderDivide.getVisibility() == View.VISIBLE) {
			localHeaderDivide.setVisibility(View.GONE);
		}
	}

	private void showHeaderDivide() {
		if (adWebViewBannerModule.getVisibility() == View.VISIBLE) {
			return;
		}
		if (localHeaderDivide.getVisibility() == View.GONE) {
			localHeaderDivide.setVisibility(View.VISIBLE);
		}
	}

	@SubscribeEBus(receiveKey = "ebus_update_local_slide_hidden_status")
	public void updateSlideViewPagerVisible(boolean isHidden) {
		// Stored slides are shown again unless there are none or the event asks for them to be
		// hidden.
		if (ObjectJudge.isNullOrEmpty(slideData) || isHidden) {
			hideSlideViewPager();
		} else {
			showSlide(slideData);
		}
	}

	@SubscribeEBus(receiveKey = "ch_refresh_local_list_browses")
	public void onRefreshListBrowses() {
		// The event can arrive before onViewCreated has created the adapter.
		if (infoAdapter == null) {
			return;
		}
		infoAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Set through hiddenStateChanged; onResume reads it before resuming the ad banner.
	 */
	private boolean isHidden;
	
	public void hiddenStateChanged(boolean isHidden) {
		this.isHidden = isHidden;
		if (adWebViewBannerModule != null) {
			adWebViewBannerModule.setIsResume(!isHidden);
		}
	}
	
	private void requestTaskGuide() {
		// Outside promotion mode, in audit state, on error or on any reply other than state 1 with
		// a result, the tip is cleared. It is shown only while the first task is unfinished.
		if (!PromotionManager.getInstance().isPromotionMode()) {
			infoAdapter.setReadTaskTip(null);
			return;
		}
		PromotionService promotionService = new PromotionService();
		TaskGuideRequest taskGuideRequest = new TaskGuideRequest();
		taskGuideRequest.setSiteId(SettingCacheUtils.getSiteId());
		taskGuideRequest.setType(1);
		promotionService.requestTaskGuide(taskGuideRequest, new OnSuccessfulListener<TaskStatusResponse>() {
			@Override
			public void onSuccessful(TaskStatusResponse response, DataType dataType, Object... params) {
				if (isActivityExit()) {
					return;
				}
				boolean isAppAuditState = DerivedCache.getInstance().getBoolean("is_app_audit_state");
				if (isAppAuditState) {
					infoAdapter.setReadTaskTip(null);
					return;
				}
				if (response.getState() == 1 && response.getResult() != null) {
					TaskStatusResult taskStatusResult = response.getResult();
					if (taskStatusResult.getFinishFirsTaskFlag()) { //完成阅读任务则不再显示
						infoAdapter.setReadTaskTip(null);
					} else {
						infoAdapter.setReadTaskTip(taskStatusResult.getContent());
					}
				} else {
					infoAdapter.setReadTaskTip(null);
				}
			}

			@Override
			public void onError(ErrorType errorType, Object... params) {
				if (isActivityExit()) {
					return;
				}
				infoAdapter.setReadTaskTip(null);
			}
		});
	}
	
	@SubscribeEBus(receiveKey = "login_user_state")
	public void onEventLogin() {
		requestTaskGuide();
	}
	
	@SubscribeEBus(receiveKey = "cancel_login_user_state")
	public void unloin() {
		infoAdapter.setReadTaskTip(null);
	}
	
	@SubscribeEBus(receiveKey = "read_task_done")
	public void readTaskDone() {
		infoAdapter.setReadTaskTip(null);
	}
	
	private boolean identifyJumpUrl(String url){
		// Plain substring checks where the first match wins; a link containing "jump_type=talk"
		// posts the talk-page event.
		if (url.contains("jump_type=talk")) {
			EBus.getInstance().post("jump_to_talk_page");
			return true;
		}
		if (url.contains("jump_type=service")) {
			EBus.getInstance().post("jump_to_service_page");
			return true;
		}
		if (url.contains("jump_type=my")) {
			EBus.getInstance().post("jump_to_my_page");
			return true;
		}
		return false;
	}
	
	@Override
	protected String getLogPageName() {
		// The same "News" name is used by this fragment's custom log events.
		return "News";
	}
	
	@Override
	protected boolean isLogPageEvent() {
		return true;
	}
}

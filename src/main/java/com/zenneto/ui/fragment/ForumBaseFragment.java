/*
 * Runs one forum screen. It loads the forum's tag detail, then a paged post list, and merges
 * pinned posts, a small country part block and locally cached posts into ForumInfoADSortModels for
 * the ForumInfoAdapter. The first display reads cached detail and list to fill the screen quickly,
 * then a network refresh replaces them. Later reloads either fetch detail and list side by side,
 * or chain the list after the detail when none is held yet. Love forums can switch to a separate
 * love list filtered by sex. Around the list it drives a timed slide banner, several ad views,
 * floating copies of the top bar and tab bar, share and publish entry points, and view and click
 * analytics that count each item once.
 */
package com.zenneto.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.ad.aperationad.Ad;
import com.zenneto.ad.enums.AdWebViewBannerType;
import com.zenneto.ad.enums.AdWebViewPage;
import com.zenneto.ad.implement.AdWebViewBannerListener;
import com.zenneto.bundle.BundleConstant;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.ChInfoManager;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.HeaderTabInfo;
import com.zenneto.data.LoveInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatistics;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogInfo;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.CommercializeService;
import com.zenneto.logic.ForumIdentify;
import com.zenneto.logic.ModulePopAdvertise;
import com.zenneto.logic.PublishCheck;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.models.ForumInfoADSortModels;
import com.zenneto.netdata.beans.PageProps;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.netdata.beans.ad.AdInfoResponse;
import com.zenneto.netdata.beans.ad.ModulePopAdvertiseBean;
import com.zenneto.netdata.beans.ad.ModulePopAdvertiseResponse;
import com.zenneto.netdata.beans.talk.ForumInfosResponse;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.beans.talk.InfosResult;
import com.zenneto.netdata.beans.talk.LoveListInfo;
import com.zenneto.netdata.beans.talk.LoveListResponse;
import com.zenneto.netdata.beans.talk.TagDetail;
import com.zenneto.netdata.beans.talk.TagDetailResponse;
import com.zenneto.netdata.beans.talk.TopListResponse;
import com.zenneto.netdata.beans.talk.TopParamResponse;
import com.zenneto.netdata.beans.talk.TopRecInfo;
import com.zenneto.netdata.beans.talk.TopRuleSiteNameVo;
import com.zenneto.netdata.request.advert.ModulePopAdvertiseRequest;
import com.zenneto.netdata.request.talk.InfoListRequest;
import com.zenneto.netdata.request.talk.LoveListRequest;
import com.zenneto.netdata.request.user.TagRequestBase;
import com.zenneto.netdata.service.AdvertisingService;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.response.ForumSlideInfo;
import com.zenneto.response.PublishPlugins;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.EditActivity;
import com.zenneto.ui.activity.ForumActivity;
import com.zenneto.ui.adapter.ForumInfoAdapter;
import com.zenneto.ui.adapter.ForumSlideAdapter;
import com.zenneto.ui.databinding.ForumLayoutBinding;
import com.zenneto.ui.view.AdWebViewBannerItem;
import com.zenneto.ui.view.AdWebViewBannerModule;
import com.zenneto.ui.view.BannerViewPager;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.ForumTopTabView;
import com.zenneto.ui.view.HeaderTabView;
import com.zenneto.ui.view.ModuleAdPopWin;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.OperationPopWin;
import com.zenneto.ui.view.PageIndicator;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.events.Action1;
import com.cloud.objects.logs.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Reuses from InfoFragment the list views, the shared post request, talkService and infoAdapter.
 * infoAdapter is cast to ForumInfoAdapter in many places, so the adapter installed by
 * setListAdapter must be in place before any list work runs.
 */
public class ForumBaseFragment extends InfoFragment {
  //region 全局变量
  private ForumLayoutBinding binding;

  /**
   * Forum code that startSpecialForumPub matches exactly to send publishing straight to
   * EditActivity instead of a plugin page.
   */
  public static final String SPECIAL_TAG_USED_IDLE = "二手闲置";
  public static final String SPECIAL_TAG_FIND_JOB = "找工作";
  public static final String SPECIAL_TAG_HELP = "同城互助";

  /**
   * Single detail request shared by firstLoad and getForumDetailInfo; both rewrite its tag key and
   * site id before each call, so the current site setting is used every time.
   */
  protected TagRequestBase forumDetailReq;
  /**
   * Last accepted detail. loadTopList, getForumUrl and setForumDetail read getTagDetail() from it
   * without a check, so they need a stored detail before they run; getForumDetailInfoSuccess sets
   * it back to null when the server answers state 100.
   */
  protected TagDetailResponse forumDetailRsp;

  //region 复合组件（首页顶部整体）
  //controller
  /**
   * 首页轮播
   */
  private FrameLayout slideViewPagerFl;

  /**
   * Starts as the forum_code argument; loadForumInfoFinish overwrites it with the key from the
   * loaded detail, and forumName is filled only from the detail.
   */
  protected String forumCode;
  protected String forumName;

  private BannerViewPager bannerViewPager;
  private PageIndicator pageIndicator;
  private ForumSlideAdapter forumSlideAdapter;

  //view

  protected View headerView;
  private TextView tvForumName;
  private TextView tvTodayNum;
  private TextView tvTotalNum;
  private LinearLayout lyForumNum;

  private HeaderTabView headerTabView;

  /**
   * Floating copy of headerTabView that sits outside the list and is shown by the scroll listener
   * once the in-list tab bar has scrolled away. Each copy's click handler restyles the other, so
   * both show the same selection.
   */
  private HeaderTabView forumTabView;
  /**
   * Floating copy of the in-list top bar; the scroll listener shows it only while the first
   * visible row is 3 or 4.
   */
  private LinearLayout forumTopLl;
  private TextView forumTopTv;

  private LinearLayout lyForumHeader;
  /**
   * 首页顶部
   */
  private FrameLayout forumHeaderFl;
  private SimpleImageView forumHeaderBgIv;
  private LinearLayout forumExpandLl;

  /**
   * Share menu, built on first use and then reused, so its copy-link URL is the one computed from
   * the detail held at that first use.
   */
  private OperationPopWin mPopupWindow;

  protected ImageView write;
  private View modulePaddingView;

  //加载控件引用
  private LinearLayout loadListTipsWrap;
  /**
   * Tip block inside loadListTipsWrap; showLoadListError and showLoadListEmpty reuse it with a
   * different icon, text and reload button visibility.
   */
  private RelativeLayout loadListError;
  /**
   * listview头部错误提示图片
   */
  private ImageView ivTipIcon;
  private ImageView ivTipError;
  /**
   * listview华丽的分割线上面的文字
   */
  private TextView tvTipText;
  /**
   * listview头部刷新按钮
   */
  private Button btnTipReload;

  /**
   * ad顶部广告
   */
  protected AdWebViewBannerItem adWebViewBannerItemTop;
  /**
   * Multi-slot ad module in the second list header. getAd feeds it every ad URL except the last,
   * and initAd's listener makes it visible only once an ad shows or reports a positive height.
   */
  protected AdWebViewBannerModule adWebViewBannerModule;

  /**
   * Views of the top header. topLl is the promoted-post bar whose visibility resetTopView decides,
   * topTv opens the promote flow, and topTabLl with latest and professional is revealed only by
   * resetForumTopTab.
   */
  private LinearLayout topTabLl;
  private ForumTopTabView latest;
  private ForumTopTabView professional;
  private TextView topNameTv;
  private TextView topTv;
  private View topDivider;
  private LinearLayout topLl;
  //endregion

  //region animation

  private Timer mTimer;
  /**
   * 已统计展示的布告墙
   */
  private List<ForumSlideInfo> slideInfoReadList;

  //endregion

  //region 数据操作
  private List<TopRecInfo> topList = new ArrayList<>();
  /**
   * Sentinel stored in currentLoveType meaning the ordinary post list rather than a love list. It
   * is kept distinct from LOVE_COMMUNITY_ALL (-1), which asks for the love list without a sex
   * filter.
   */
  private final int SORT_TYPE_ALL = -99;
  /**
   * True while a list request is outstanding; listOnRefresh and the love sort button do nothing
   * while it is set.
   */
  protected boolean listInfoLoading = false;//正在加载数据

  /**
   * 标识从缓存加载大厅数据
   */
  private boolean isLoadInfoListFromCache;

  /**
   * 已统计展示的帖子
   */
  private List<MsgInfo> infoReadList = new ArrayList<>();

  /**
   * 服务端链接
   */
  private String forumInfoUrl;
  /**
   * Origin values from the arguments; they are only sent with the page analytics event in
   * getPageEventArgs.
   */
  protected String from;
  protected String fromInfo;
  /**
   * Share URL prefix; getForumUrl appends the detail's forums code to it.
   */
  private String forumUrl;

  /**
   * Loading and failure placeholders for the header background, kept in memory cache; built at the
   * end of initForumHeader together with imageLoader.
   */
  private ImageOptions forumHeaderBgOption;
  private CloudImageLoader imageLoader;
  //endregion

  //region 爱情社区
  private ImageView ivLoveInfoSort;

  /**
   * Values sent as the love list sex filter and also stored in currentLoveType;
   * getLoveMenuCurrentPosition maps ALL, FEMALE and MALE to menu rows 1, 3 and 2.
   */
  private final int LOVE_COMMUNITY_ALL = -1;
  private final int LOVE_COMMUNITY_FEMALE = 0;
  private final int LOVE_COMMUNITY_MALE = 1;

  /**
   * 是否是爱情社区
   */
  protected boolean isLoveForum;
  /**
   * 是否可以显示该版块
   */
  private boolean isForumExist = true;

  /**
   * currentLoveType picks between the ordinary list and a love list. currentSortType is the sort
   * shown on screen; the success callbacks set it to the new sort, so after a failure
   * baseLoadListFail can restore the request from it. firstVisibleIndex holds the last
   * first-visible row for startScroll.
   */
  private int currentLoveType;
  private int currentSortType;
  private int firstVisibleIndex;

  /**
   * 自定义配置tab
   */
  protected boolean isShowConfigTab;
  /**
   * Page of love posts from the last love-list load on the reload path; reLoad clears it.
   */
  private List<LoveListInfo> loveInfos;

  /**
   * Last touch Y on the list, compared with each move to tell swipe direction for the love sort
   * button.
   */
  private float currentY;
  /**
   * Love list request with page size 25; the love menu sets its sex filter, the tabs set its
   * ordering, and its page index is stepped like the main request's.
   */
  protected LoveListRequest loveListRequest;

  //endregion

  //region dialog
  private CustomProgressDialog dialog;
  //endregion

  //region 实例化变量
  private List<Info> countryPartInfos = new ArrayList<>();
  /**
   * Merge model shared by every list load. It orders posts and ads and takes in pinned, country
   * part and cached posts before the adapter is updated from it.
   */
  private ForumInfoADSortModels models = new ForumInfoADSortModels();

  /**
   * 首页顶部模块广告是否已显示
   */
  private boolean isPopShown;
  /**
   * Mirrors setUserVisibleHint; showModuleAdvertisePopWin shows the pop-up only while this is
   * true.
   */
  private boolean isFragmentVisible;
  /**
   * 从缓存或APP启动时是否加载首页信息
   */
  private boolean needLoadList;
  /**
   * Set by getAd so that later refreshAd calls refresh the loaded ads instead of loading them
   * again.
   */
  private boolean isAdLoaded;


  /**
   * Main-list result parked until the pinned and country part requests also finish.
   * loadListOnComplete consumes it and sets it back to null, so each page is merged once.
   */
  private InfosResult result = null;

  //endregion

  // endregion

  //region fragment's life cycle

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.forum_layout, container, false);
    binding = DataBindingUtil.bind(view);
    // The layout's handler is this fragment. The binding's forumFl and cornerFloat views are used
    // by the pop-up ad code near the end of the class.
    binding.setHandler(this);
    initBaseView(view);
    initView(view);
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are read in onCreate, which runs before onCreateView, so initRequest can already
    // bind the request to forumCode.
    initBundle();
    initForumUrl();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The module ad may arrive while the fragment is hidden, so becoming visible retries showing
    // it; isPopShown limits it to one display.
    isFragmentVisible = isVisibleToUser;
    if (isFragmentVisible) {
      showModuleAdvertisePopWin();
    }
  }

  @Override
  protected void setViewListener() {
    super.setViewListener();
    // Installs this class's scroll listener, which also drives the banner timer, the floating bars
    // and the read statistics.
    mPullRefreshListView.setOnScrollListener(forumListOnScrollListener);
    mPullRefreshListView.setOnPreLoadListener(listViewOnPreLoadVisibleListener);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The slide adapter must exist before loadData, because the detail callbacks push slides into
    // forumSlideAdapter.
    initForumSlide();
    loadData();
    getPostCommercializeServiceFlag();
  }

  private void initForumSlide() {
    forumSlideAdapter = new ForumSlideAdapter(bannerViewPager, this, pageIndicator);
    bannerViewPager.setAdapter(forumSlideAdapter);
    bannerViewPager.setOnTouchActionListener(onTouchActionListener);
    bannerViewPager.addOnPageChangeListener(bannerPageChangeListener);
  }

  private void setBannerViewPagerHeight() {
    // The banner height follows the screen width. On a 1080-pixel-wide screen, 1080 / 2.2058823 ≈
    // 489.6, which is truncated to 489.
    int itemHeight = (int) (Utility.getScreenWidth() / 2.2058823F);
    ViewGroup.LayoutParams params = slideViewPagerFl.getLayoutParams();
    params.height = itemHeight;
    slideViewPagerFl.setLayoutParams(params);
  }

  protected void loadData() {
    firstLoad();
  }

  private boolean hasDetail() {
    return forumDetailRsp != null && forumDetailRsp.getTagDetail() != null;
  }

  /**
   * Builds the sort tabs from the detail. Love forums get time, comment and essence (sorts 0, 1,
   * 2). Forums whose sys config names a tab get time, essence and that tab (sort 3), and the
   * adapter learns the tab name. Other forums get time and essence. A refresh tab with sort 4 is
   * appended when the detail allows refreshing.
   */
  private void initHeaderTabView(TagDetail tagDetail) {
    if (tagDetail == null) {
      return;
    }
    PublishPlugins publish = tagDetail.getSysConfig();
    setIsLoveForum();
    if (isLoveForum) {
      isShowConfigTab = false;
      setLoveForumHeaderTabView();
    } else if (publish != null && !TextUtils.isEmpty(publish.getTab())) {
      isShowConfigTab = true;
      setConfigHeaderTabView(publish.getTab());
      ((ForumInfoAdapter) infoAdapter).setConfigTabName(publish.getTab());
    } else {
      isShowConfigTab = false;
      setCommonHeaderTabView();
    }
    // Clicking the in-list bar restyles the floating copy, and initMainView wires the reverse, so
    // both bars stay on one selection.
    headerTabView.setOnTabClickListener(new HeaderTabView.OnTabClickListener() {

      @Override
      public void onClick(int index) {
        forumTabView.setTypeBtnStyle(index);
        tabViewOnClick(index);
      }
    });

    // A new tab set starts on the time sort, with the request's local flag matched to whether a
    // config tab exists.
    currentSortType = 0;
    setSortPosition();
    setRequestIsLocalWithSortTime();
  }

  /**
   * 点击HeaderTabView当前项时刷新数据
   */
  private void tabViewOnClick(int index) {
    // The value 4 is the refresh tab added by addRefreshTab. It opens the detail's refresh URL in
    // a web page instead of reloading, but only while the detail still allows refreshing; any
    // other value is counted and loaded as a sort.
    if (index == 4 && hasRefreshConfig()) {
      ActivityJump.startWebViewActivity(getActivity(), forumDetailRsp.getTagDetail().getRefreshListUrl());
    } else {
      aLiYunStatisticsSort(index);
      loadListBySortType(index);
    }
  }

  private void setLoveForumHeaderTabView() {
    List<HeaderTabInfo> infoList = getLoveForumHeaderTabNameList();
    headerTabView.setTabChildView(infoList);
    forumTabView.setTabChildView(infoList);
  }

  private void setCommonHeaderTabView() {
    List<HeaderTabInfo> tabsList = getGeneralHeaderTabNameList();
    headerTabView.setTabChildView(tabsList);
    forumTabView.setTabChildView(tabsList);
  }

  private void setConfigHeaderTabView(String key) {
    List<HeaderTabInfo> infoList = getConfigHeaderTabNameList(key);
    headerTabView.setTabChildView(infoList);
    forumTabView.setTabChildView(infoList);
  }

  private List<HeaderTabInfo> getLoveForumHeaderTabNameList() {
    List<HeaderTabInfo> infoList = new ArrayList<>();
    HeaderTabInfo tabInfo = new HeaderTabInfo();
    tabInfo.setSortType(0);
    tabInfo.setTabName(getResources().getString(R.string.sort_type_time));
    infoList.add(tabInfo);
    HeaderTabInfo tabTwo = new HeaderTabInfo();
    tabTwo.setSortType(1);
    tabTwo.setTabName(getResources().getString(R.string.sort_type_comment));
    infoList.add(tabTwo);
    HeaderTabInfo tabThree = new HeaderTabInfo();
    tabThree.setSortType(2);
    tabThree.setTabName(getResources().getString(R.string.sort_type_essence));
    infoList.add(tabThree);

    addRefreshTab(infoList);
    return infoList;
  }

  /**
   * Base tab list shared by the general and config layouts: time (0) and essence (2). Callers
   * append the config and refresh tabs.
   */
  private List<HeaderTabInfo> getCommonHeaderTabNameList() {
    List<HeaderTabInfo> infoList = new ArrayList<>();
    HeaderTabInfo tabInfo = new HeaderTabInfo();
    tabInfo.setSortType(0);
    tabInfo.setTabName(getResources().getString(R.string.sort_type_time));
    infoList.add(tabInfo);

    HeaderTabInfo tabThree = new HeaderTabInfo();
    tabThree.setSortType(2);
    tabThree.setTabName(getResources().getString(R.string.sort_type_essence));
    infoList.add(tabThree);
    return infoList;

  }

  private List<HeaderTabInfo> getGeneralHeaderTabNameList() {
    List<HeaderTabInfo> infoList = getCommonHeaderTabNameList();
    addRefreshTab(infoList);
    return infoList;
  }

  private List<HeaderTabInfo> getConfigHeaderTabNameList(String key) {
    List<HeaderTabInfo> infoList = getCommonHeaderTabNameList();
    HeaderTabInfo tabFour = new HeaderTabInfo();
    tabFour.setSortType(3);
    tabFour.setTabName(key);
    infoList.add(tabFour);
    addRefreshTab(infoList);
    return infoList;
  }

  /**
   * 加载论坛第一页（不用加载头部）
   */
  protected void firstLoad() {
    showProgressView();
    forumDetailReq.setTagKey(forumCode);
    forumDetailReq.setSiteId(SettingCacheUtils.getSiteId());
    // Cache-only detail read for the first display. tagDetailResponseFirstListener sends network
    // data to getForumDetailInfoSuccess with needLoadList set, and cached data to
    // getForumDetailInfoFromCache.
    talkService.requestTagDetailInfo(forumDetailReq, CallStatus.OnlyCache, tagDetailResponseFirstListener);
  }

  private void getForumDetailInfoFromCache(TagDetailResponse response) {
    // A failed or empty cached detail is not shown as an error; reLoad starts the network path
    // instead.
    if (response.getState() != 1 || response.getTagDetail() == null) {
      reLoad();
      return;
    }
    forumDetailRsp = response;
    loadForumInfoFinish();
    initHeaderTabView(forumDetailRsp.getTagDetail());
    // The cached list is read only after the cached detail has set forumCode and built the tabs.
    loadForumInfoListFirst();
  }

  private void loadForumInfoListFirst() {
    setIsLoveCommunityInfo(false);
    listInfoLoading = true;
    request.setPageIndex(1);
    talkService.requestForumInfoList(request, CallStatus.OnlyCache, new OnSuccessfulListener<ForumInfosResponse>() {
      @Override
      public void onSuccessful(ForumInfosResponse response, DataType type, Object... args) {
        if (ForumBaseFragment.this.isActivityExit()) {
          return;
        }
        // Network data is handled as a normal first page. Cached data goes to
        // loadForumInfoListFirstFromCache, which then schedules a network refresh.
        if (type == DataType.NetData) {
          loadNewMsgSuccess(response);
        } else {
          loadForumInfoListFirstFromCache(response);
        }
      }

      @Override
      public void onError(ErrorType errorType, Object... args) {
        if (ForumBaseFragment.this.isActivityExit()) {
          return;
        }
        baseLoadNewMsgFailed();
      }

      @Override
      public void onCompleted(Object... args) {
        listInfoLoading = false;
      }
    });
  }

  /**
   * 显示缓存帖子，结束显示加载状态
   *
   * @param response
   */
  private void loadForumInfoListFirstFromCache(ForumInfosResponse response) {
    InfosResult result = response.getResult();
    // A failed state, or a cached page with neither posts nor ads, falls back to reLoad rather
    // than showing an empty cached list.
    if (response.getState() != 1
        || (ObjectJudge.isNullOrEmpty(result.getInfoList()) && ObjectJudge.isNullOrEmpty(result.getAdList()))) {
      reLoad();
      return;
    }
    // Marks the list as cache-sourced, so updateData does not schedule read statistics for these
    // rows.
    isLoadInfoListFromCache = true;
    clearAndUpdateList(result);
    hideLoadListTipsWrap();// 显示缓存时
    // Restarting the banner after the list fills lets startScroll re-check its conditions against
    // the slides now loaded.
    stopScroll();
    startScroll();
    autoRefreshData();
  }

  /**
   * 加载数据完毕后自动下拉刷新
   */
  protected void autoRefreshData() {
    // Half a second after the cached rows appear, pullReload starts a network refresh;
    // autoRefreshRunnable skips it once the fragment has no activity.
    listView.postDelayed(autoRefreshRunnable, 500);
  }

  protected void initBundle() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Without arguments forumCode stays null; publishMsg, startSpecialForumPub,
      // setShareAiLogInfo and resetForumTopTab check for that.
      forumCode = bundle.getString("forum_code");
      from = bundle.getString("from");
      fromInfo = bundle.getString("from_info");
    }
  }


  private void initForumUrl() {
    forumUrl = ShareAuthManager.getInstance().getShareUrl("/shuo/forum/");
  }

  /**
   * Order matters here. The main views and requests come first. The list headers follow, and they
   * create the ad views that initAd configures. currentLoveType starts on the ordinary list.
   */
  private void initView(View view) {
    initMainView(view);
    initProgressView();
    initRequest();
    initLoveListRequest();
    initForumHeader();//头部控件
    initForumOtherView(view);
    hideLoadListError();
    hiddenForumDetail();
    initAd();
    setCurrentLoveType(SORT_TYPE_ALL);
  }

  private void initLoveListRequest() {
    loveListRequest = new LoveListRequest();
    loveListRequest.setPageSize(25);
    loveListRequest.setSiteID(SettingCacheUtils.getSiteId());
  }

  @Override
  protected void initRequest() {
    super.initRequest();
    // Binds the shared post request to the forum key taken from the arguments.
    request.setTagKey(forumCode);
  }

  private void initMainView(View view) {
    forumDetailReq = new TagRequestBase();

    ivLoveInfoSort = view.findViewById(R.id.love_community_info_type);
    ivLoveInfoSort.setOnClickListener(onClickListener);

    // Watches swipe direction to show or hide the love sort button; see touchListener.
    listView.setOnTouchListener(touchListener);

    write = view.findViewById(R.id.write);
    write.setVisibility(View.GONE);

    forumTopLl = view.findViewById(R.id.topBarLl);
    forumTopTv = view.findViewById(R.id.topTv);
    forumTopTv.setOnClickListener(onClickListener);

    forumTabView = view.findViewById(R.id.headerTabView);
    forumTabView.setVisibility(View.GONE);
    // Mirror of the in-list tab handler: this one restyles headerTabView, then loads the same way.
    forumTabView.setOnTabClickListener(new HeaderTabView.OnTabClickListener() {
      @Override
      public void onClick(int index) {
        headerTabView.setTypeBtnStyle(index);
        tabViewOnClick(index);
      }
    });
  }

  @Override
  protected void setListAdapter() {
    // The adapter shares the models object, so updateInfo renders whatever the last merge
    // produced. Its "more" links switch to the config tab (sort 3) or essence (sort 2) through the
    // same path as a tab click.
    ForumInfoAdapter forumInfoAdapter = new ForumInfoAdapter(listView, getActivity(), models);
    forumInfoAdapter.setOnMoreViewClick(new ForumInfoAdapter.OnMoreViewClick() {

      @Override
      public void toConfigTab() {
        loadListBySortType(3);
        aLiYunStatisticsToConfigTab();

      }

      @Override
      public void toEssence() {
        loadListBySortType(2);

      }
    });

    forumInfoAdapter.setAliLogPageName("Forum");
    infoAdapter = forumInfoAdapter;
    listView.setAdapter(infoAdapter);
    setAdapterForumCode();
    setShareAiLogInfo();
  }

  private void setShareAiLogInfo() {
    // Without a forum code no share log info is set; loadForumInfoFinish calls this again once the
    // detail supplies one.
    if (TextUtils.isEmpty(forumCode)) {
      return;
    }
    AliLogInfo info = new AliLogInfo("Forum");
    info.setAliLogParams(new MapEntryItem<>("ForumName", forumCode));
    infoAdapter.setShareAiLogInfo(info);
  }

  protected void setAdapterForumCode() {
    ((ForumInfoAdapter) infoAdapter).setTagKey(forumCode);
  }

  @Override
  public void onResume() {
    super.onResume();
    startScroll();
  }

  @Override
  public void onPause() {
    super.onPause();
    stopScroll();
  }


  private void initAd() {
    // The module listener reveals the module on its first show or on a positive height. The top
    // item listener records in its tag whether the item has height, and resetTopView combines that
    // with the promoted-post answer.
    adWebViewBannerModule.setActivityPage(getActivity(), AdWebViewPage.forum);
    adWebViewBannerModule.setAdWebViewBannerListener(new AdWebViewBannerListener() {
      @Override
      public void onAdShow(String url, AdWebViewBannerType type, UnionAdAliLogParam aliLogParam) {
        showAdWebViewBannerModule();
        onAdShowCallBack(url, type, aliLogParam);
      }

      @Override
      public void onAdClicked(String url, AdWebViewBannerType type, UnionAdAliLogParam aliLogParam) {
        onAdClickedCallBack(url, type, aliLogParam);
      }

      @Override
      public void onAdClosed(String url, AdWebViewBannerType type, UnionAdAliLogParam aliLogParam) {
        onAdClosedCallBack(url, type, aliLogParam);
      }

      @Override
      public void onHeightChange(String url, int height) {
        if (height > 0) {
          showAdWebViewBannerModule();
        }
      }
    });

    adWebViewBannerItemTop.setActivity(getActivity());
    adWebViewBannerItemTop.setAdWebViewPage(AdWebViewPage.forum);
    adWebViewBannerItemTop.setAdModulePaddingVisible(true);
    adWebViewBannerItemTop.setAdWebViewBannerListener(new AdWebViewBannerListener() {
      @Override
      public void onAdShow(String url, AdWebViewBannerType type, UnionAdAliLogParam aliLogParam) {
        onAdShowCallBack(url, type, aliLogParam);
      }

      @Override
      public void onAdClicked(String url, AdWebViewBannerType type, UnionAdAliLogParam aliLogParam) {
        onAdClickedCallBack(url, type, aliLogParam);
      }

      @Override
      public void onAdClosed(String url, AdWebViewBannerType type, UnionAdAliLogParam aliLogParam) {
        onAdClosedCallBack(url, type, aliLogParam);
      }

      @Override
      public void onHeightChange(String url, int height) {
        // Tag true means the ad item has content and false means it has none; either lets
        // resetTopView decide, while the null set in getTopicTopAdInfo makes it wait.
        if (height > 0) {
          adWebViewBannerItemTop.setVisibility(View.VISIBLE);
          adWebViewBannerItemTop.setTag(true);
        } else {
          adWebViewBannerItemTop.setTag(false);
        }
        resetTopView();
      }
    });
  }

  /**
   * The three ad callbacks differ only in the event name. tencentAd and ttAd events that carry log
   * params get the forum code added and go to the union-ad log, and tencentAd events are also
   * counted as show, Click or Close.
   */
  private void onAdShowCallBack(String url, AdWebViewBannerType type, UnionAdAliLogParam aliLogParam) {
    if ((type == AdWebViewBannerType.tencentAd || type == AdWebViewBannerType.ttAd) && aliLogParam != null) {
      aliLogParam.addExtra("ForumName", forumCode);
      AliLogUtil.aliLogUnionAd("Forum", aliLogParam.getEventName(), aliLogParam);
    }
    if (type == AdWebViewBannerType.tencentAd) {
      aLiYunStatisticsAd("show");
    }
  }

  private void onAdClickedCallBack(String url, AdWebViewBannerType type, UnionAdAliLogParam aliLogParam) {
    if ((type == AdWebViewBannerType.tencentAd || type == AdWebViewBannerType.ttAd) && aliLogParam != null) {
      aliLogParam.addExtra("ForumName", forumCode);
      AliLogUtil.aliLogUnionAd("Forum", aliLogParam.getEventName(), aliLogParam);
    }
    if (type == AdWebViewBannerType.tencentAd) {
      aLiYunStatisticsAd("Click");
    }
  }

  private void onAdClosedCallBack(String url, AdWebViewBannerType type, UnionAdAliLogParam aliLogParam) {
    if ((type == AdWebViewBannerType.tencentAd || type == AdWebViewBannerType.ttAd) && aliLogParam != null) {
      aliLogParam.addExtra("ForumName", forumCode);
      AliLogUtil.aliLogUnionAd("Forum", aliLogParam.getEventName(), aliLogParam);
    }
    if (type == AdWebViewBannerType.tencentAd) {
      aLiYunStatisticsAd("Close");
    }
  }

  private void showAdWebViewBannerModule() {
    if (adWebViewBannerModule.getVisibility() != View.VISIBLE) {
      adWebViewBannerModule.setVisibility(View.VISIBLE);
    }
  }

  protected void getAd() {
    // The forum's ad URLs come as one list whose last entry is for the top item and the rest for
    // the module: for [a, b, c] the module loads [a, b] and the top item loads c.
    isAdLoaded = true;
    List<String> list = Ad.getInstance().getForumAdUrls(forumCode);
    String urlTop = list.get(list.size() - 1);
    list.remove(list.size() - 1);

    adWebViewBannerModule.loadAd(list);

    adWebViewBannerItemTop.loadAd(urlTop);
  }

  /**
   * 刷新广告缓存
   */
  public void refreshAd() {
    // Without the ad views nothing is loaded. The first call loads the ads and sets isAdLoaded,
    // and later calls refresh both views. The promoted-post info is fetched on every call.
    if (adWebViewBannerModule != null) {
      if (isAdLoaded) {
        adWebViewBannerModule.refreshAd(true);
        adWebViewBannerItemTop.refreshAd(true);
      } else {
        getAd();
      }
    }
    getTopicTopAdInfo();
  }

  /**
   * 根据排序类型加载列表
   *
   * @param sortType
   */
  private void loadListBySortType(int sortType) {
    // Tab switch behind a blocking dialog. A love list applies the sort to loveListRequest. The
    // ordinary list applies it to the shared request and starts the pinned and country part
    // requests beside it, and the three answers meet in loadListOnComplete. currentSortType takes
    // the new value in the success callbacks.
    listInfoLoading = true;
    showLoadingDialog();
    if (isLoveCommunityInfo()) {

      setLoveInfoSortType(sortType);
      loadLoveListNewMsg(new OnSuccessfulListener<LoveListResponse>() {
        @Override
        public void onSuccessful(LoveListResponse response, DataType type, Object... args) {
          if (ForumBaseFragment.this.isActivityExit()) {
            return;
          }
          listInfoLoading = false;
          currentSortType = sortType;
          setSortPosition();
          loadLoveListSuccess(response);
        }

        @Override
        public void onError(ErrorType errorType, Object... args) {
          if (ForumBaseFragment.this.isActivityExit()) {
            return;
          }
          listInfoLoading = false;
          // On failure, the love request's ordering goes back to the sort still on screen.
          setLoveInfoSortType(currentSortType);
          showToast(R.string.network_error);
        }

        @Override
        public void onCompleted(Object... args) {
          if (ForumBaseFragment.this.isActivityExit()) {
            return;
          }
          dismissRefreshView();
        }
      });
    } else {
      setSortType(sortType);
      baseLoadNewMsg(new OnSuccessfulListener<ForumInfosResponse>() {

        @Override
        public void onSuccessful(ForumInfosResponse response, DataType type, Object... args) {
          if (ForumBaseFragment.this.isActivityExit()) {
            return;
          }
          currentSortType = sortType;
          // The list now comes from the network, so updateData will schedule read statistics.
          isLoadInfoListFromCache = false;// 加快刷新数据
          setSortPosition();
          loadListSuccess(response);
        }

        @Override
        public void onError(ErrorType errorType, Object... args) {
          if (ForumBaseFragment.this.isActivityExit()) {
            return;
          }
          baseLoadListFail();
        }

        @Override
        public void onCompleted(Object... args) {
          if (ForumBaseFragment.this.isActivityExit()) {
            return;
          }
          listInfoLoading = false;
          dismissRefreshView();
        }
      });
      // Started after the main request. Each helper either sets its field to an empty list when
      // the sort does not need it, or to null until its answer arrives.
      loadTopList(sortType, false);
      loadCountryInfoPart(sortType, false);
    }
  }

  private void clearList() {
    ((ForumInfoAdapter) infoAdapter).clearLoveList();
  }

  /**
   * Page 1 from the network only; it first marks the adapter as showing the ordinary list.
   */
  private void baseLoadNewMsg(OnSuccessfulListener<ForumInfosResponse> onSuccessfulListener) {
    setIsLoveCommunityInfo(false);
    request.setPageIndex(1);
    talkService.requestForumInfoList(request, CallStatus.OnlyNet, onSuccessfulListener);
  }

  protected void hideLoadListError() {
    hideLoadListTipsWrap();
    loadListError.setVisibility(View.GONE);
  }

  private void loadListSuccess(ForumInfosResponse response) {
    // State 0 is a failure. States 1 and 100 both count as success, and an absent result becomes
    // an empty one, so the merge still runs and can show the empty tip.
    switch (response.getState()) {
      case 0:
        baseLoadListFail();
        break;
      case 1:
      case 100:
        result = response.getResult();
        if (result == null) {
          result = new InfosResult();
        }
        loadListOnComplete(false);
        break;
    }
    // Any state other than 1 ends the refresh indicator here; for state 1, onCompleted ends it.
    if (1 != response.getState()) {
      dismissRefreshView();
    }
  }

  private void setNewMsgNull() {
    // When the forum was reported missing, the "no forum" tip set earlier stays instead of the
    // empty tip.
    if (isForumExist) {
      ((ForumInfoAdapter) infoAdapter).clearLoveList();
      infoAdapter.notifyDataSetChanged();
      showListView();
      showLoadListEmpty();
    }
  }

  private void baseLoadListFail() {
    // Puts the request back on the sort shown on screen, because setSortType has already switched
    // it to the failed tab.
    setSortType(currentSortType);
    showToast(R.string.network_error);
  }

  private void showLoadListTipsWrap() {
    loadListTipsWrap.setVisibility(View.VISIBLE);
  }

  private void hideLoadListTipsWrap() {
    loadListTipsWrap.setVisibility(View.GONE);
  }

  /**
   * 显示加載失敗的圖片
   */
  private void showLoadListError() {
    showLoadListTipsWrap();
    loadListError.setVisibility(View.VISIBLE);
    tvTipText.setText(R.string.error_tip_network_error);
    ivTipIcon.setVisibility(View.GONE);
    ivTipError.setVisibility(View.VISIBLE);
    btnTipReload.setVisibility(View.VISIBLE);
  }

  /**
   * 论坛为空的时候的提示
   */
  protected void showLoadListEmpty() {
    showLoadListTipsWrap();
    loadListError.setVisibility(View.VISIBLE);
    ivTipIcon.setImageResource(R.drawable.error_tip_no_msg);
    tvTipText.setText(R.string.error_tip_nothing);
    ivTipIcon.setVisibility(View.VISIBLE);
    ivTipError.setVisibility(View.GONE);
    btnTipReload.setVisibility(View.GONE);
  }

  private void showNoThisForum() {
    showDefaultErrorTipView(R.drawable.error_tip_default, R.string.error_tip_no_forum);
  }

  /**
   * Maps a sort to request parameters. 0 is newest by publish time on this site, with the local
   * flag taken from the config tab. 1 orders by operate time. 2 asks for essence only. 3 is newest
   * by publish time with site id 0 and no local flag. Other values, such as the refresh tab 4,
   * leave the request unchanged.
   */
  private void setSortType(int sortType) {
    switch (sortType) {
      case 0:
        request.setIsEssence(0);
        request.setOrderByPublishTime();
        request.setSiteID(SettingCacheUtils.getSiteId());
        setRequestIsLocalWithSortTime();
        break;
      case 1:
        request.setIsEssence(0);
        request.setOrderByOperateTime();
        request.setSiteID(SettingCacheUtils.getSiteId());
        request.setIslocal(0);
        break;
      case 2:
        request.setIsEssence(1);
        request.setOrderByPublishTime();
        request.setSiteID(SettingCacheUtils.getSiteId());
        request.setIslocal(0);
        break;
      case 3:
        request.setIsEssence(0);
        request.setOrderByPublishTime();
        request.setSiteID(0);
        request.setIslocal(0);
        break;
    }
  }

  /**
   * The flag is 1 only when the forum has a config tab; sorts 1 to 3 clear it in setSortType.
   */
  private void setRequestIsLocalWithSortTime() {
    if (isShowConfigTab) {
      request.setIslocal(1);
    } else {
      request.setIslocal(0);
    }
  }

  /**
   * Header views are added in this order: forum header, ad module, top bar, top ad item, tab bar,
   * tip wrapper. The row thresholds in forumListOnScrollListener and the jump to row 5 in
   * onClickListener are tied to this order.
   */
  private void initForumHeader() {
    // ListView头
    headerView = getActivity().getLayoutInflater().inflate(R.layout.forum_header_bg, null);
    listView.addHeaderView(headerView);
    tvForumName = headerView.findViewById(R.id.forum_name);
    tvTodayNum = headerView.findViewById(R.id.today_num);
    tvTotalNum = headerView.findViewById(R.id.total_num);
    lyForumHeader = headerView.findViewById(R.id.forum_header);
    lyForumNum = headerView.findViewById(R.id.forum_num);
    forumExpandLl = headerView.findViewById(R.id.forumExpandLl);
    forumHeaderFl = headerView.findViewById(R.id.forumHeaderFl);
    forumHeaderBgIv = headerView.findViewById(R.id.forumHeaderBgIv);
    slideViewPagerFl = headerView.findViewById(R.id.slideViewPagerFl);
    bannerViewPager = headerView.findViewById(R.id.bannerViewPager);
    pageIndicator = headerView.findViewById(R.id.pageIndicator);

    //广告
    View headerTopAd = getActivity().getLayoutInflater().inflate(R.layout.forum_header_ad_top, null);
    listView.addHeaderView(headerTopAd);
    adWebViewBannerModule = headerTopAd.findViewById(R.id.adWebViewBannerModule);

    //置顶
    View headerTop = getActivity().getLayoutInflater().inflate(R.layout.forum_header_top, null);
    listView.addHeaderView(headerTop);

    topLl = headerTop.findViewById(R.id.topBarLl);
    topTv = headerTop.findViewById(R.id.topTv);
    topTv.setOnClickListener(onClickListener);
    topTabLl = headerTop.findViewById(R.id.topTabLl);
    topNameTv = headerTop.findViewById(R.id.topNameTv);
    topDivider = headerTop.findViewById(R.id.topDivider);
    latest = headerTop.findViewById(R.id.latest);
    latest.setOnClickListener(onClickListener);
    professional = headerTop.findViewById(R.id.professional);
    // The professional entry is shown and clickable only when configuration lists this site or 0.
    if (isNeedShowProfession()) {
      professional.setVisibility(View.VISIBLE);
      professional.setOnClickListener(onClickListener);
    }
    resetForumTopTab();

    // 广告
    View headerBottomAd = getActivity().getLayoutInflater().inflate(R.layout.forum_header_ad_bottom, null);
    listView.addHeaderView(headerBottomAd);
    adWebViewBannerItemTop = headerBottomAd.findViewById(R.id.adWebViewBannerTop);

    //TabView
    View headerTab = getActivity().getLayoutInflater().inflate(R.layout.forum_header_tab, null);
    listView.addHeaderView(headerTab);
    headerTabView = headerTab.findViewById(R.id.headerTabView);

    // Error
    loadListTipsWrap = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.forum_header_load_error, null);
    listView.addHeaderView(loadListTipsWrap);

    loadListError = loadListTipsWrap.findViewById(R.id.ly_tip);
    ivTipIcon = loadListError.findViewById(R.id.tip_image);
    ivTipError = loadListError.findViewById(R.id.error_image);
    tvTipText = loadListError.findViewById(R.id.tv_error);
    btnTipReload = loadListError.findViewById(R.id.btn_reload);
    btnTipReload.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The reload button retries the sort currently on screen.
        loadListBySortType(currentSortType);
      }
    });
    forumHeaderFl.setOnClickListener(onClickListener);
    imageLoader = new CloudImageLoader(getActivity());

    forumHeaderBgOption = new ImageOptions.Builder().
        showImageOnLoading(R.drawable.bg_forum_header_loading).
        showImageOnFail(R.drawable.bg_forum_header).
        cacheOnMemory(true).
        build();

  }

  protected void initForumOtherView(View view) {
  }

  private void hiddenForumDetail() {
    lyForumNum.setVisibility(View.GONE);
  }

  private void showForumDetail() {
    lyForumNum.setVisibility(View.VISIBLE);
  }

  protected void setForumDetail() {
    showForumDetail();
    tvForumName.setText(forumName);
    // Total and today counts come straight from the detail; this path runs only for forums without
    // slides.
    int totalNum = forumDetailRsp.getTagDetail().getQuoteCount();
    tvTotalNum.setText(String.valueOf(totalNum));
    int todayNum = forumDetailRsp.getTagDetail().getTodayQuoteCount();
    tvTodayNum.setText(String.valueOf(todayNum));

    //论坛View顶部背景设置
    setForumHeaderBg(forumDetailRsp.getTagDetail().getTopImages());
  }

  private void setForumHeaderBg(String topImagesUrl) {
    // An empty image path shows the bundled background; otherwise the path is turned into a full
    // photo URL before loading.
    if (TextUtils.isEmpty(topImagesUrl)) {
      forumHeaderBgIv.setImageResource(R.drawable.bg_forum_header);
    } else {
      topImagesUrl = HttpURLConfig.getInstance().getPhotoShowUrl(topImagesUrl);
      imageLoader.displayImage(topImagesUrl, forumHeaderBgIv, forumHeaderBgOption);
    }
  }

  private void startForumInfoWeb() {
    setForumInfoUrl();
    ActivityJump.startWebViewActivity(getActivity(), forumInfoUrl);
  }

  /**
   * Built once from the common URL and the UTF-8 URL-encoded forum code, then reused for later
   * clicks.
   */
  private void setForumInfoUrl() {
    try {
      if (forumInfoUrl == null) {
        String key = URLEncoder.encode(forumCode, "utf-8");
        forumInfoUrl = HttpURLConfig.getInstance().getCommonUrl() + "/ZT/forumInfo/index.html?key=" + key;
      }
    } catch (Exception e) {
    }
  }

  /**
   * 加载论坛第一页（加载头部）
   */
  protected void load() {
    showProgressView();
    reLoad();
  }

  /**
   * Without a detail, only the detail is requested, and needLoadList makes its success handler
   * build the tabs and load the list. With a detail, the detail refresh and the list load run side
   * by side, and the read statistics start afresh.
   */
  protected void reLoad() {
    loveInfos = null;
    if (!hasDetail()) {
      needLoadList = true;
      getForumDetailInfo();
      return;
    }
    infoReadList.clear();
    needLoadList = false;
    getForumDetailInfo();
    loadList();
  }

  private void loadList() {
    // A chosen love filter loads the love list; otherwise the ordinary list with its pinned and
    // country part requests.
    if (isLoveCommunityInfo()) {
      loadLoveListNewMsg(loadLoveResponseListener);
    } else {
      loadNewMsg();
    }
  }

  /**
   * A null response or state 0 is a failure. State 100 means the forum does not exist, leaving
   * forumDetailRsp null and isForumExist false. Any other state with a detail is accepted and sets
   * up the header, ads, slide statistics and the module pop-up request.
   */
  protected void getForumDetailInfoSuccess(TagDetailResponse response) {
    if (response == null || response.getState() == 0) {
      getForumDetailInfoFailed();
    } else if (response.getState() == 100) {
      showNoThisForum();
      forumDetailRsp = null;
      isForumExist = false;
    } else {
      if (response.getTagDetail() == null) {
        getForumDetailInfoFailed();
        return;
      }
      forumDetailRsp = response;
      loadForumInfoFinish();
      // Only the first network detail, or a reload that had no detail, builds the tabs and loads
      // the list here; reLoad with a detail loads the list itself.
      if (needLoadList) {
        initHeaderTabView(forumDetailRsp.getTagDetail());
        loadList();
      }
      refreshAd();
      resetSlideInfoReadList();
      getModulePopAdvertise();
      aLiYunStatisticsFirstInfoShow(response.getTagDetail().getTagSlides());
    }
  }

  protected void getForumDetailInfoFailed() {
    // The full-page error shows only when nothing is listed; with rows already on screen the
    // failure changes nothing.
    if (infoAdapter != null && infoAdapter.getCount() < 1) {
      showNetErrorTipView();
    }
  }

  protected void getForumDetailInfo() {
    forumDetailReq.setTagKey(forumCode);
    forumDetailReq.setSiteId(SettingCacheUtils.getSiteId());
    // tagDetailResponseListener acts only on callbacks that report network data.
    talkService.requestTagDetailInfo(forumDetailReq, CallStatus.WeakCacheAccept, tagDetailResponseListener);
  }

  //endregion

  //region 加载列表

  private void baseLoadNewMsgFailed() {
    // Rows already shown stay, with a toast; an empty list gets the error tip view instead.
    if (infoAdapter.getCount() > 0) {
      // 有幾條信息
      showToast(R.string.network_error);
    } else {
      showNetErrorTipView();
    }
  }

  /**
   * 清除并更新list
   *
   * @param data
   */
  private void clearAndUpdateList(InfosResult data) {
    // A page with neither posts nor ads leaves the list untouched.
    if (ObjectJudge.isNullOrEmpty(data.getInfoList()) && ObjectJudge.isNullOrEmpty(data.getAdList())) {
      return;
    }
    showListView();
    showIvLoveInfoSort();
    updateData(data);
  }

  /**
   * 加載新數據
   */
  private void loadNewMsg() {
    setIsLoveCommunityInfo(false);

    // Only network callbacks are handled here. The pinned and country part requests start right
    // after, and the merge waits for all three. The adapter also receives this forum's locally
    // cached posts.
    listInfoLoading = true;
    request.setPageIndex(1);
    talkService.requestForumInfoList(request, CallStatus.WeakCacheAccept, new OnSuccessfulListener<ForumInfosResponse>() {
      @Override
      public void onSuccessful(ForumInfosResponse response, DataType type, Object... args) {
        if (ForumBaseFragment.this.isActivityExit()) {
          return;
        }
        if (type == DataType.NetData) {
          listInfoLoading = false;
          isLoadInfoListFromCache = false;// 加快刷新数据
          loadNewMsgSuccess(response);
          refreshComplete();
        }
      }

      @Override
      public void onError(ErrorType errorType, Object... args) {
        if (ForumBaseFragment.this.isActivityExit()) {
          return;
        }
        listInfoLoading = false;
        baseLoadNewMsgFailed();
        refreshComplete();
      }
    });
    loadTopList(currentSortType, true);
    loadCountryInfoPart(currentSortType, true);
    infoAdapter.setMsgCaches(getCacheMsgList(forumCode));
  }


  /**
   * Only love forums hide and show the essence tab (tab 2): it is hidden while a love list is
   * shown and shown again on the ordinary list.
   */
  private void updateHeaderTabView(boolean isVisible) {
    if (isActivityExit()) {
      return;
    }
    if (isLoveForum) {
      if (isVisible) {
        showEssenceTabView();
      } else {
        hideEssenceTabView();
      }
    }
  }

  /**
   * 加載新數據成功
   */
  private void loadNewMsgSuccess(ForumInfosResponse response) {
    switch (response.getState()) {
      case 0:
        baseLoadNewMsgFailed();
        break;
      case 1:
      case 100:
        result = response.getResult();
        if (result == null) {
          result = new InfosResult();
        }
        loadListOnComplete(true);
        break;
    }
  }

  /**
   * 加載更多數據
   */
  private void loadOldMsg() {
    listInfoLoading = true;
    // The page index is advanced before the request, and loadOldMsgFailed steps it back. With page
    // 3 shown, a failed page 4 leaves the index at 3, so the next try asks for 4 again.
    request.setPageIndex(request.getPageIndex() + 1);
    talkService.requestForumInfoList(request, CallStatus.OnlyNet, new OnSuccessfulListener<ForumInfosResponse>() {
      @Override
      public void onSuccessful(ForumInfosResponse response, DataType type, Object... args) {
        if (ForumBaseFragment.this.isActivityExit()) {
          return;
        }
        InfosResult data = response.getResult();
        updateOldMsgData(data);
        dismissFooterView();
      }

      @Override
      public void onError(ErrorType errorType, Object... args) {
        if (ForumBaseFragment.this.isActivityExit()) {
          return;
        }
        loadOldMsgFailed();
      }

      @Override
      public void onCompleted(Object... args) {
        listInfoLoading = false;
      }
    });
  }

  protected void updateOldMsgData(InfosResult result) {
    PageProps pagedProps = result.getPagedProps();
    // Site id 0 is set only by the config tab (sort 3); its pages merge with the extra 0 argument
    // and without pinned or country part posts. Other sorts use the plain merge. Both append to
    // the models, then add cached posts when on sort 0.
    if (request.getSiteID() == 0) {
      if (ObjectJudge.isNullOrEmpty(result.getInfoList()) && ObjectJudge.isNullOrEmpty(result.getAdList())) {
        return;
      }
      models.rearrangement(result.getInfoList(), result.getAdList(), 0);
      insertCacheMsgInfos();
      ((ForumInfoAdapter) infoAdapter).updateInfo(models, false, true, false);
    } else {
      models.rearrangement(result.getInfoList(), result.getAdList());
      insertCacheMsgInfos();
      ((ForumInfoAdapter) infoAdapter).updateInfo(models, false, true, false);
    }
    setLastPageFlag(pagedProps.getPageIndex(), pagedProps.getPageCount());
    aliLogInfoLoad();
  }

  private void loadOldMsgFailed() {
    showErrorFooterView();
    request.setPageIndex(request.getPageIndex() - 1);
  }

  //endregion

  //region 分享、发布与删除

  /**
   * 显示分享按钮
   */
  public void showSharePopMenu() {
    // Needs a live activity and a loaded detail, because the share URL uses the detail's forums
    // code.
    if (isActivityExit()) {
      return;
    }
    if (!hasDetail()) {
      return;
    }
    if (mPopupWindow == null) {
      mPopupWindow = new OperationPopWin(getActivity());
      mPopupWindow.setCopyLinkUrl(getForumUrl());
      mPopupWindow.setItemClickListener(new OperationPopWin.ItemClickListener() {

        @Override
        public void itemClick(String platName) {
          share(platName);
          aliLogShare(platName);
        }

        @Override
        public void copyLink(String message) {
          showToast(message);
          aliLogShare("copy");
        }

        @Override
        public void menuClick(int menuId) {
        }
      });
    }
    mPopupWindow.show(headerView);
  }

  /**
   * Text placed before and after the forum name in the share content.
   */
  private static final String SHARE_FORUM_BEFORE = "分享畅说108的版块「";
  private static final String SHARE_FORUM_AFTER = "」，快来参与讨论吧！";

  private void aliLogShare(String shareType) {
    AliLogUtil.aliLogShareEvent("Forum", "Share", shareType, forumCode);
  }

  /**
   * Shortens the forum name so that name and content URL fit in 119 characters. With a
   * 100-character URL the limit is 19, so a 25-character name becomes its first 16 characters plus
   * "...".
   */
  private String getForum(String contentUrl) {
    int length = 119 - contentUrl.length();
    if (forumName.length() > length) {
      return forumName.substring(0, length - 3) + "...";
    } else {
      return forumName;
    }
  }

  private String getForumTitle(String forum) {
    return "分享版块" + forum;
  }

  private String getForumContent(String forum) {
    return SHARE_FORUM_BEFORE + forum + SHARE_FORUM_AFTER;
  }

  private String getContentTag(String url) {
    return ShareAuthManager.getInstance().getShareTitleUrl(url, "msg");
  }

  private String getForumUrl() {
    return forumUrl + forumDetailRsp.getTagDetail().getForumsCode();
  }

  private void share(String platName) {
    String url = getForumUrl();
    String contentUrl = getContentTag(url);
    String shareForum;
    // SinaWeibo and ShortMessage get the shortened name and the content URL appended to the text.
    // Other platforms get the full name and carry the URL only as the title URL.
    if (platName.equals(SinaWeibo.NAME) || platName.equals(ShortMessage.NAME)) {
      shareForum = getForum(contentUrl);
    } else {
      shareForum = forumName;
    }
    String contentOriginal = getForumContent(shareForum);
    String contentCache = contentOriginal;
    if (platName.equals(SinaWeibo.NAME) || platName.equals(ShortMessage.NAME)) {
      contentCache = contentCache + contentUrl;
    }
    ShareInfo shareInfo = new ShareInfo();
    shareInfo.setPlatName(platName);
    shareInfo.setTitle(getForumTitle(shareForum));
    shareInfo.setTitleUrl(url);
    shareInfo.setContent(contentCache);
    shareInfo.setMesssageTitle(shareForum);
    shareInfo.setMesssageType(2);
    ShareAuthManager.getInstance().share(getActivity(), shareInfo, new OnAuthShareSuccessCall() {

      @Override
      public void onShareCuccess(String shareType, SocailAuthResult socialUser, boolean isUseShareJS) {
        aliLogInfoShareSuccess(shareType);
      }
    });
  }

  private void aliLogInfoShareSuccess(String shareType) {
    AliLogUtil.aliLogShareEvent("Forum", "ShareSuccess", shareType, forumCode);
  }

  @Override
  public void publishMsg(MsgInfo msgInfo) {
    // A new post is inserted only when it belongs to this forum and the time sort is shown. When
    // the list was empty, the tip is hidden first so the new row can be seen.
    if (msgInfo.getTagKey() == null || forumCode == null) {
      return;
    }
    if (!msgInfo.getTagKey().equals(forumCode)) {
      return;
    }
    if (currentSortType != 0) {
      return;
    }
    if (infoAdapter.getCount() == 0) {
      hideLoadListError();
      showListView();
    }
    super.publishMsg(msgInfo);
  }

  @Override
  public void deleteMsg(String infoId) {
    // When the deletion empties the list, the empty tip replaces it.
    if (infoAdapter.deleteMsg(infoId)) {
      if (infoAdapter.getCount() == 0) {
        showLoadListEmpty();
      }
    }
  }
  //endregion

  @Override
  protected void tipOnClick() {
    load();
  }

  @Override
  protected void delayLoadMore() {
    if (isLoveCommunityInfo()) {
      loadLoveListOldMsg();
    } else {
      loadOldMsg();
    }
  }

  @Override
  protected void listOnRefresh() {
    // A refresh requested while a list request runs is dropped.
    if (!listInfoLoading) {
      reLoad();
    }
  }

  /**
   * Replaces the list. It clears the models, merges the page (adding country part and pinned posts
   * except on the config tab), adds cached posts on sort 0, renders, and jumps to the top. Read
   * statistics run 500 ms later unless the page came from cache.
   */
  private void updateData(InfosResult data) {
    if (request.getSiteID() == 0) {
      models.clear();
      models.rearrangement(data.getInfoList(), data.getAdList(), 0);
      insertCacheMsgInfos();
      ((ForumInfoAdapter) infoAdapter).updateInfo(models, true, true, true);
    } else {
      models.clear();
      models.rearrangement(data.getInfoList(), data.getAdList());
      models.rearrangementCountryList(countryPartInfos);
      models.appendTopList(topList);
      insertCacheMsgInfos();
      ((ForumInfoAdapter) infoAdapter).updateInfo(models, true, true, true);
    }
    listView.setSelection(0);
    PageProps pagedProps = data.getPagedProps();
    setLastPageFlag(pagedProps.getPageIndex(), pagedProps.getPageCount());
    if (!isLoadInfoListFromCache) {
      delayedUpdateInfoAdReadList();
    }
    aliLogInfoLoad();
  }

  private void aliLogInfoLoad() {
    // Logs the ids of every merged row joined with "&", with Type 1 for sort 0 and Type 2 for sort
    // 2; other sorts send no Type.
    LinkedList<MsgInfo> list = models.getDataList();
    if (ObjectJudge.isNullOrEmpty(list)) {
      return;
    }
    ArrayList<String> infoIds = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      infoIds.add(list.get(i).getId());
    }
    String infoIdStr = StringUtils.joinInfoIds(infoIds, "&");
    AliLogParams params = new AliLogParams();
    params.put("InfoId", infoIdStr);
    params.put("ForumName", forumCode);
    if (currentSortType == 0) {
      params.put("Type", "1");
    } else if (currentSortType == 2) {
      params.put("Type", "2");
    }
    AliLogHelper.getInstance().customEvent("Forum", "Load", params);
  }

  private void insertCacheMsgInfos() {
    // Locally cached posts of this forum are merged only into the time sort.
    boolean isValidSortType = currentSortType == 0;
    if (!isValidSortType) {
      return;
    }
    List<MsgInfo> msgInfos = getCacheMsgList(forumCode);
    models.mergeCacheMsgInfos(msgInfos);
  }

  //endregion

  //region 爱情社区模块

  private boolean isLoveCommunityInfo() {
    // True only for a love forum with a love filter chosen; love forums on the ordinary list and
    // all other forums return false.
    return isLoveForum && !isAllInfoType();
  }

  /**
   * Menu row 0: back to the ordinary list on the current sort.
   */
  private void loadListByAll() {
    setIvLoveInfoSort(R.drawable.btn_love_community_common_info);
    setSortType(currentSortType);
    setCurrentLoveType(SORT_TYPE_ALL);

    loadListLoveInfo();
  }

  private void loadListByLoveCommunityAll() {
    setIvLoveInfoSort(R.drawable.btn_love_community_all_info);
    setLoveInfoSortType(currentSortType);
    loveListRequest.setSex(LOVE_COMMUNITY_ALL);
    setCurrentLoveType(LOVE_COMMUNITY_ALL);

    loadListLoveInfo();
  }

  private void loadListByLoveCommunityMale() {
    setIvLoveInfoSort(R.drawable.btn_love_community_male_info);
    setLoveInfoSortType(currentSortType);
    loveListRequest.setSex(LOVE_COMMUNITY_MALE);
    setCurrentLoveType(LOVE_COMMUNITY_MALE);

    loadListLoveInfo();
  }

  private void loadListByLoveCommunityFemale() {
    setIvLoveInfoSort(R.drawable.btn_love_community_female_info);
    setLoveInfoSortType(currentSortType);
    loveListRequest.setSex(LOVE_COMMUNITY_FEMALE);
    setCurrentLoveType(LOVE_COMMUNITY_FEMALE);

    loadListLoveInfo();
  }

  private void setCurrentLoveType(int type) {
    currentLoveType = type;
  }

  private boolean isAllInfoType() {
    return currentLoveType == SORT_TYPE_ALL;
  }

  private void showIvLoveInfoSort() {
    if (isLoveForum && ivLoveInfoSort.getVisibility() == View.GONE) {
      ivLoveInfoSort.setVisibility(View.VISIBLE);
    }
  }

  private void hideIvLoveInfoSort() {
    if (ivLoveInfoSort.getVisibility() == View.VISIBLE) {
      // Slides the button down by its parent's height over 300 ms. Visibility becomes GONE at
      // once, and showIvLoveInfoSort brings it back only for love forums.
      TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
          0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
      animation.setDuration(300);
      ivLoveInfoSort.startAnimation(animation);
      ivLoveInfoSort.setVisibility(View.GONE);
    }
  }

  private void setIvLoveInfoSort(int id) {
    ivLoveInfoSort.setImageResource(id);
  }

  /**
   * Single-choice menu from love_forum_sort_type with the current choice checked. Rows 0 to 3 map
   * to the ordinary list and to the all, male and female love lists.
   */
  private void showLoveSortMenu() {
    MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
    String[] items = getResources().getStringArray(R.array.love_forum_sort_type);
    int currentPosition = getLoveMenuCurrentPosition();
    builder.setSingleCheckedChoiceItems(items, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
          case 0:
            loadListByAll();
            break;
          case 1:
            loadListByLoveCommunityAll();
            break;
          case 2:
            loadListByLoveCommunityMale();
            break;
          case 3:
            loadListByLoveCommunityFemale();
            break;
        }
      }
    }, currentPosition);
    builder.create().show();
  }

  private int getLoveMenuCurrentPosition() {
    int position = 0;
    if (currentLoveType == SORT_TYPE_ALL) {
      position = 0;
    } else if (currentLoveType == LOVE_COMMUNITY_ALL) {
      position = 1;
    } else if (currentLoveType == LOVE_COMMUNITY_MALE) {
      position = 2;
    } else if (currentLoveType == LOVE_COMMUNITY_FEMALE) {
      position = 3;
    }
    return position;

  }

  /**
   * 设置爱情社区列表的排序方式
   *
   * @param type
   */
  private void setLoveInfoSortType(int type) {
    // Love lists have no essence ordering. Sort 2 is served by operate time, and currentSortType
    // moves to 1 at once so the tab highlight matches.
    switch (type) {
      case 0:
        loveListRequest.setOrderByPublishTime();
        break;
      case 1:
        loveListRequest.setOrderByOperateTime();
        break;
      case 2:
        loveListRequest.setOrderByOperateTime();
        currentSortType = 1;
        setSortPosition();
        break;
    }
  }

  private void loadLoveListNewMsg(OnSuccessfulListener<LoveListResponse> onSuccessfulListener) {
    setIsLoveCommunityInfo(true);
    listInfoLoading = true;
    loveListRequest.setPageIndex(1);
    talkService.requestForumLoveList(loveListRequest, onSuccessfulListener);
  }

  private void loadLoveListOldMsgFailed() {
    showErrorFooterView();
    loveListRequest.setPageIndex(loveListRequest.getPageIndex() - 1);
  }

  private void loadLoveListOldMsg() {
    listInfoLoading = true;
    // Same page stepping as loadOldMsg; loadLoveListOldMsgFailed steps the index back.
    loveListRequest.setPageIndex(loveListRequest.getPageIndex() + 1);
    talkService.requestForumLoveList(loveListRequest, new OnSuccessfulListener<LoveListResponse>() {
      @Override
      public void onSuccessful(LoveListResponse response, DataType type, Object... args) {
        if (ForumBaseFragment.this.isActivityExit()) {
          return;
        }
        listInfoLoading = false;
        ArrayList<LoveListInfo> list = response.getList();
        // The page's row count is passed on for the last-page check.
        updateLoveData(list, list.size(), false);
        dismissFooterView();
      }

      @Override
      public void onError(ErrorType errorType, Object... args) {
        if (ForumBaseFragment.this.isActivityExit()) {
          return;
        }
        listInfoLoading = false;
        loadLoveListOldMsgFailed();
      }
    });
  }

  private void updateLoveData(List<LoveListInfo> list, int pageCount, boolean firstLoad) {
    if (list == null) {
      return;
    }
    ((ForumInfoAdapter) infoAdapter).updateLoveInfo(list, firstLoad);
    setLastPageFlag(pageCount, firstLoad);
  }

  private void clearAndUpdateLoveList() {
    if (loveInfos == null) {
      return;
    }
    showListView();
    showIvLoveInfoSort();
    updateLoveData(loveInfos, loveInfos.size(), true);
    // Scrolls to row 1 after the love list is filled.
    listView.setSelection(1);
  }

  private void setLoveNewMsgSuccess(LoveListResponse response) {
    PageProps pagedProps = response.getPagedProps();
    if (pagedProps != null) {
      loveInfos = response.getList();
      clearAndUpdateLoveList();
      hideLoadListTipsWrap();
    }
  }

  private void loadLoveNewMsgSuccess(LoveListResponse response) {
    // Reload path: state 0 keeps any rows with a toast, 1 shows the page, and 100 shows the empty
    // tip. The tab and menu path in loadLoveListSuccess instead clears the list and shows the
    // error tip for state 0.
    switch (response.getState()) {
      case 0:
        baseLoadNewMsgFailed();
        break;
      case 1:
        setLoveNewMsgSuccess(response);
        break;
      case 100:
        setNewMsgNull();
        break;
    }
  }

  private void setLoveListSuccess(LoveListResponse response) {
    // A response without paging info is ignored; a null list shows the empty tip.
    PageProps pagedProps = response.getPagedProps();
    if (pagedProps != null) {
      loveInfos = response.getList();
      if (loveInfos == null) {
        setNewMsgNull();
      } else {
        hideLoadListError();
        updateLoveData(loveInfos, loveInfos.size(), true);
        showListView();
      }
    }
  }

  private void loadLoveListSuccess(LoveListResponse response) {
    // Tab and menu path: state 0 clears the list and shows the error tip, 1 shows the page, 100
    // shows the empty tip.
    switch (response.getState()) {
      case 0:
        loadListLoveInfoFail();
        break;
      case 1:
        setLoveListSuccess(response);
        break;
      case 100:
        setNewMsgNull();
        break;
    }
  }

  private void loadListLoveInfo() {
    // Menu load behind the dialog. It starts no pinned or country part request, so the merge uses
    // whatever those fields hold. Each listener toggles the essence tab when done.
    listInfoLoading = true;
    showLoadingDialog();
    if (isLoveCommunityInfo()) {
      loadLoveListNewMsg(baseLoadLoveResponseListener);
    } else {
      baseLoadNewMsg(baseLoadListResponseListener);
    }
  }

  private void loadListLoveInfoFail() {
    clearList();
    infoAdapter.notifyDataSetChanged();
    showLoadListError();
  }

  private void loadListByLoveBtnSuccess(ForumInfosResponse response) {
    switch (response.getState()) {
      case 0:
        loadListLoveInfoFail();
        break;
      case 1:
      case 100:
        result = response.getResult();
        if (result == null) {
          result = new InfosResult();
        }
        loadListOnComplete(false);
        break;
    }
  }

  private void setIsLoveCommunityInfo(boolean isLoveCommunity) {
    ((ForumInfoAdapter) infoAdapter).setIsLoveCommunityInfo(isLoveCommunity);
  }
  //endregion

  @Override
  protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
    // Below the minimum count, taps are ignored. Past the last item, a tap loads more unless a
    // load is running. Rows after the headers open the detail.
    if (infoAdapter.getCount() < getItemCountMin()) {
      return;
    }
    if (position > getItemCountMax()) {
      if (!isLoadingMore()) {
        showFooterView();
        loadMore();
      }
    } else if (position > getHeaderViewCount()) {
      startDetailActivity(position);
    }
  }

  private void startDetailActivity(int position) {
    // Maps a list position to an adapter index: with getHeaderViewCount() at 6, position 7 is item
    // 0.
    int realPosition = position - getHeaderViewCount() - 1;
    if (isLoveCommunityInfo()) {
      LoveInfo info = (LoveInfo) ((ForumInfoAdapter) infoAdapter).getItem(realPosition);
      if (info == null) {
        return;
      }
      startDetailActivityByID(info);
    } else {
      MsgInfo info = (MsgInfo) infoAdapter.getItem(realPosition);
      startDetailActivityByInfo(info);
      aLiYunStatisticsInfoAdClick(info);
      aliLogInfoAdClick(info);
    }
  }

  protected void startDetailActivityByInfo(MsgInfo info) {
    // Opens the post detail with "Forum" and this forum's code as the source.
    ActivityJump.startDetailActivity(getActivity(), info, "Forum", forumCode, "InfoList");
  }

  protected void startDetailActivityByID(LoveInfo info) {
    ActivityJump.startDetailActivity(getActivity(), info.getTalkId(), "Forum", forumCode);
  }

  private void showEssenceTabView() {
    headerTabView.showSpecifiedTabView(2);
    forumTabView.showSpecifiedTabView(2);
  }

  private void hideEssenceTabView() {
    headerTabView.hideSpecifiedTabView(2);
    forumTabView.hideSpecifiedTabView(2);
  }

  //region dialog

  private void showLoadingDialog() {
    // The dialog is created once and reused.
    if (dialog == null) {
      dialog = new CustomProgressDialog(getActivity(), R.style.FullScreenDialog);
      dialog.setTextTip(R.string.pull_to_refresh_refreshing_label);
    }
    dialog.show();
  }

  private void dismissLoadingDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  //endregion

  //region setSortPosition
  private void setSortPosition() {
    // Both tab bars show currentSortType, so the highlight follows the data on screen.
    headerTabView.setTypeBtnStyle(currentSortType);
    forumTabView.setTypeBtnStyle(currentSortType);
  }

  private void aLiYunStatisticsSort(int type) {
    // Sort 3 (the config tab) is counted as a PubInfo event with the forum code; other sorts go
    // through the generic sort statistics.
    if (type == 3) {
      Map<String, String> map = new HashMap<>();
      map.put("Tag", forumCode);
      AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("PubInfo", "Tag", map);
      aliLogSortCountryInfo();
    } else {
      AliyunStatistics.sort(type, "forum", getProperties());
    }
  }

  private void aliLogSortCountryInfo() {
    AliLogParams params = new AliLogParams();
    params.put("ForumName", forumCode);
    AliLogHelper.getInstance().customEvent("Forum", "PubInfo", params);
  }

  protected Map<String, String> getProperties() {
    Map<String, String> properties = new HashMap<>();
    properties.put("ForumCode", forumCode);
    return properties;
  }

  private void aLiYunStatisticsActiveUserClick(long activeUserId) {
    Map<String, String> map = new HashMap<>();
    map.put("ActiveUserId", String.valueOf(activeUserId));
    AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("ActiveUserClick", "forum", map);
  }
  //endregion

  //region 置顶

  private void dismissRefreshView() {
    dismissLoadingDialog();
    refreshComplete();
  }

  private void loadTopListOnSuccess(boolean isFirstLoad, TopListResponse response) {
    if (isActivityExit()) {
      return;
    }
    topList = response.getList();
    // A null pinned list becomes empty, so it no longer blocks loadListOnComplete.
    if (topList == null) {
      topList = new ArrayList<>();
    }
    loadListOnComplete(isFirstLoad);
  }

  private void loadTopListOnFailure(boolean isFirstLoad) {
    if (isActivityExit()) {
      return;
    }
    // A failure counts as no pinned posts, so the main list still shows.
    topList = new ArrayList<>();
    loadListOnComplete(isFirstLoad);
  }

  private void loadListOnComplete(boolean isFirstLoad) {
    // Waits until the main result, pinned posts and country part posts are all present; whichever
    // callback arrives last does the merge. result is cleared before updateData, so a later
    // callback cannot merge the same page twice.
    if (result == null || topList == null || countryPartInfos == null) {
      return;
    }
    InfosResult data = result;
    result = null;
    updateData(data);
    // An empty merge shows the empty tip, and a first load also restarts the banner. Otherwise a
    // first load reveals the list and the love sort button, while a tab switch ends the refresh UI
    // and hides any error tip.
    if (ObjectJudge.isNullOrEmpty(models.getDataList())) {
      setNewMsgNull();
      if (isFirstLoad) {
        stopScroll();
        startScroll();
      }
    } else {
      if (isFirstLoad) {
        showListView();
        showIvLoveInfoSort();
        hideLoadListTipsWrap();
      } else {
        dismissRefreshView();
        hideLoadListError();
        showListView();
      }
    }
  }

  /**
   * 加载置顶信息,只需要在刷新或加载数据的时候执行
   */
  private void loadTopList(int sortType, boolean isFirstLoad) {
    // Pinned posts exist only for the time sort; other sorts get an empty list so the merge need
    // not wait. topList is set to null before the request, so the merge waits for this answer
    // instead of using the previous pinned list.
    if (sortType != 0) {
      topList = new ArrayList<>();
      return;
    }
    topList = null;
    TagRequestBase request = new TagRequestBase();
    request.setSiteId(SettingCacheUtils.getSiteId());
    request.setTagKey(forumDetailRsp.getTagDetail().getKey());
    talkService.requestTopInfoList(request, new OnSuccessfulListener<TopListResponse>() {

      @Override
      public void onSuccessful(TopListResponse response, DataType type, Object... args) {
        loadTopListOnSuccess(isFirstLoad, response);
      }

      @Override
      public void onError(ErrorType errorType, Object... args) {
        loadTopListOnFailure(isFirstLoad);
      }
    });
  }
  //endregion

  //region publish

  /**
   * 特殊版块直接进入专门的界面进行发帖
   *
   * @return
   */
  private boolean startSpecialForumPub() {
    // Returns true when the special path takes over. The SPECIAL_TAG_HELP forum goes to
    // EditActivity. Job and second-hand forums pass a publish check, then open their web pages.
    // Other forums return false so startSpecialPubActivity can try plugins.
    if (forumCode == null) {
      return false;
    }
    if (forumCode.equals(SPECIAL_TAG_HELP)) {
      startEditActivity();
      return true;
    } else if (ForumIdentify.isJobForum(forumCode) || ForumIdentify.isSecondhandForum(forumCode)) {
      publishCheck(forumCode, forumCode);
      return true;
    }
    return false;
  }

  protected void publishCheck(final String typeTag, String way) {
    PublishCheck check = new PublishCheck(getActivity());
    check.check(way, new PublishCheck.PublishListener() {
      @Override
      public void onComplete(String jumpUrl) {
        forumPublish(typeTag);
      }
    });
  }

  protected void forumPublish(String typeTag) {
    if (ForumIdentify.isJobForum(typeTag)) {
      ActivityJump.startFindJobWebActivity(getActivity());
    } else if (ForumIdentify.isSecondhandForum(typeTag)) {
      ActivityJump.startUsedIdleWebActivity(getActivity());
    }
  }

  /**
   * 判断是否允许发帖，如果可以发帖则跳转该特殊版块的控制界面
   */
  public boolean startSpecialPubActivity() {
    if (startSpecialForumPub()) {
      return true;
    }
    // Without a detail, sys config or non-empty publish plugin value, false is returned and
    // nothing opens.
    if (forumDetailRsp == null || forumDetailRsp.getTagDetail() == null
        || forumDetailRsp.getTagDetail().getSysConfig() == null) {
      return false;
    }
    final String url = forumDetailRsp.getTagDetail().getSysConfig().getPublishPlugins();
    if (url == null || url.length() < 1) {
      return false;
    }
    PublishCheck check = new PublishCheck(getActivity());
    check.check(null, new PublishCheck.PublishListener() {
      @Override
      public void onComplete(String jumpUrl) {
        // After the check, the two known plugin keys open their dedicated pages, and any other
        // value is opened as a web URL.
        if (url.equals(BundleConstant.KEY_SPECIAL_PUB_USED_IDLE)) {
          ActivityJump.startUsedIdleWebActivity(getActivity());
        } else if (url.equals(BundleConstant.KEY_SPECIAL_PUB_JOB)) {
          ActivityJump.startFindJobWebActivity(getActivity());
        } else {
          ActivityJump.startWebViewActivity(getActivity(), url);
        }
      }
    });
    return true;
  }


  /**
   * 启动编辑界面
   */
  public void startEditActivity() {
    PublishCheck check = new PublishCheck(getActivity());
    check.forumGeneralPostCheck(forumCode, new PublishCheck.PublishListener() {
      @Override
      public void onComplete(String jumpUrl) {
        Intent intent = new Intent(getActivity(), EditActivity.class);
        // EditActivity gets the source, the edit type, the forum code and, when known, the forum
        // name.
        intent.putExtra("from", "Section");
        intent.putExtra("enter_edit_type", 2);
        intent.putExtra("forum_code", forumCode);
        if (forumName != null) {
          intent.putExtra("forum_name", forumName);
        }
        startActivity(intent);
        ActivityJump.startActivityFromBottom(getActivity());
      }
    });
  }
  //endregion

  //region loadCountryInfoPart 加载本本地资讯

  private void loadCountryInfoPartSuccess(boolean isFirstLoad, ForumInfosResponse response) {
    if (isActivityExit()) {
      return;
    }
    countryPartInfos = response.getResult().getInfoList();
    // A null info list becomes empty, so it stops blocking the merge.
    if (countryPartInfos == null) {
      countryPartInfos = new ArrayList<>();
    }
    loadListOnComplete(isFirstLoad);
  }

  private void loadCountryInfoPartFailure(boolean isFirstLoad) {
    if (isActivityExit()) {
      return;
    }
    countryPartInfos = new ArrayList<>();
    loadListOnComplete(isFirstLoad);
  }

  private void loadCountryInfoPart(int sortType, boolean isFirstLoad) {
    // The country part is up to five newest posts from site 0, fetched only for the time sort in
    // forums with a config tab. Otherwise an empty list lets the merge go ahead.
    if (sortType != 0 || !isShowConfigTab) {
      countryPartInfos = new ArrayList<>();
      return;
    }
    countryPartInfos = null;
    InfoListRequest request = new InfoListRequest();
    request.setPageIndex(1);
    request.setPageSize(5);
    request.setSiteID(0);
    request.setOrderByPublishTime();
    request.setTagKey(forumCode);
    talkService.requestForumInfoList(request, CallStatus.OnlyNet, new OnSuccessfulListener<ForumInfosResponse>() {

      @Override
      public void onSuccessful(ForumInfosResponse response, DataType type, Object... args) {
        loadCountryInfoPartSuccess(isFirstLoad, response);
      }

      @Override
      public void onError(ErrorType errorType, Object... args) {
        loadCountryInfoPartFailure(isFirstLoad);
      }
    });
  }
  //endregion

  //region 点击事件监听


  //region onTouchListener
  private View.OnTouchListener touchListener = new View.OnTouchListener() {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      // Tracks finger direction: moving down reveals the love sort button and moving up hides it.
      // Returning false leaves the list's own scrolling untouched.
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          currentY = event.getY();
          break;
        case MotionEvent.ACTION_MOVE:
          float moveY = event.getY();
          if (moveY > currentY) {
            showIvLoveInfoSort();
          } else if (moveY < currentY) {
            hideIvLoveInfoSort();
          }
          currentY = moveY;
          break;
      }
      return false;
    }
  };
  //endregion

  private void aLiYunStatisticsToConfigTab() {
    Map<String, String> map = new HashMap<>();
    map.put("Tag", forumCode);
    AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("MorePubInfo", "Tag", map);
  }

  /**
   * 首页详情加载成功后执行的操作
   */
  protected void loadForumInfoFinish() {
    // The detail's key and name become the forum's identity for everything that follows.
    forumCode = forumDetailRsp.getTagDetail().getKey();
    forumName = forumDetailRsp.getTagDetail().getName();
    List<ForumSlideInfo> slideInfoList = forumDetailRsp.getTagDetail().getTagSlides();
    // Forums without slides show the static header with counts and background; forums with slides
    // hide it and show the banner.
    if (slideInfoList == null || slideInfoList.size() < 1) {
      setForumDetail();
      hideSlideViewPagerFl();
    } else {
      hideForumHeaderFl();
      showSlideViewPagerFl();
      forumSlideAdapter.updateInfoData(slideInfoList, forumDetailRsp.getTagDetail(), true);
    }

    // The new code is passed on to the slide adapter, the hosting ForumActivity, the resetTagKey
    // hook, the share log info and the top tab check.
    forumSlideAdapter.setTagKey(forumCode);
    updateActivityForumCode();
    resetTagKey();
    setShareAiLogInfo();
    resetForumTopTab();
  }

  protected void resetTagKey() {
  }

  private void updateActivityForumCode() {
    if (getActivity() instanceof ForumActivity) {
      ((ForumActivity) getActivity()).updateForumCode(forumCode);
    }
  }

  private void showForumHeaderFl() {
    if (forumHeaderFl.getVisibility() == View.GONE) {
      forumHeaderFl.setVisibility(View.VISIBLE);
    }
  }

  private void hideForumHeaderFl() {
    if (forumHeaderFl.getVisibility() == View.VISIBLE) {
      forumHeaderFl.setVisibility(View.GONE);
    }
  }

  private void showSlideViewPagerFl() {
    if (slideViewPagerFl.getVisibility() == View.GONE) {
      // The height is set just before the banner becomes visible.
      setBannerViewPagerHeight();
      slideViewPagerFl.setVisibility(View.VISIBLE);
    }
  }

  private void hideSlideViewPagerFl() {
    if (slideViewPagerFl.getVisibility() == View.VISIBLE) {
      slideViewPagerFl.setVisibility(View.GONE);
    }
  }


  //region animation
  private static final int MSG_WHAT_TIME_UP = 1;
  /**
   * Banner advance period, used both for the first delay and for each repeat.
   */
  private static final int CHANGE_INTERVAL_MILLI = 4000;

  /**
   * 时间到了，发出消息，让子线程交接任务给ui线程
   */
  private void sendTimeUpMessage() {
    // Runs on the timer thread, so it only posts a message; the page change happens in mHandler.
    // Exceptions are logged here, because an uncaught one would end the java.util.Timer thread.
    try {
      if (isActivityExit()) {
        return;
      }
      if (isScrollStop()) {
        return;
      }
      sendMessage(MSG_WHAT_TIME_UP);
    } catch (Exception e) {
      Logger.error(e);
    }
  }

  private void sendMessage(int what) {
    Message msg = Message.obtain();
    msg.what = what;
    mHandler.sendMessage(msg);
  }

  /**
   * Created with the fragment, so its messages run on the thread that built the fragment, not on
   * the timer thread.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_WHAT_TIME_UP:
          scrollTimeUp();
          break;
        default:
          break;
      }
      super.handleMessage(msg);
    }
  };

  /**
   * 计时器暂停状态
   */
  private boolean isScrollStop() {
    return mTimer == null;
  }

  public void startScroll() {
    // Starts the 4-second banner timer only when it is not already running, the first visible row
    // is 0 or 1, there is more than one slide, and the fragment is visible to the user.
    if (!isScrollStop()) {
      return;
    }
    if (firstVisibleIndex > 1) {
      return;
    }
    if (forumSlideAdapter == null) {
      return;
    }
    if (forumSlideAdapter.getCount() <= 1) {
      return;
    }
    if (!isFocusOnLocal()) {
      return;
    }
    initTimer();
    mTimer.schedule(new TimerTask() {

      @Override
      public void run() {
        sendTimeUpMessage();
      }
    }, CHANGE_INTERVAL_MILLI, CHANGE_INTERVAL_MILLI);
  }

  private boolean isFocusOnLocal() {
    if (isActivityExit()) {
      return false;
    }
    return getUserVisibleHint();
  }

  public void stopScroll() {
    stopTimer();
  }


  private void initTimer() {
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
   * 时间到，切换ViewPager的下一页
   */
  private void scrollTimeUp() {
    // A message can still arrive after stopScroll; this second check drops it.
    if (forumSlideAdapter == null || forumSlideAdapter.getCount() == 0) {
      return;
    }
    if (isScrollStop()) {
      return;
    }
    try {
      int index = forumSlideAdapter.getNextPageIndex();
      bannerViewPager.setCurrentItem(index);
    } catch (Exception e) {
      Logger.error(e);
    }
  }

  private ViewPager.OnPageChangeListener bannerPageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
      // Counts the newly selected slide; aLiYunStatisticsBannerShow skips slides already counted.
      aLiYunStatisticsBannerShow(forumSlideAdapter.getCurrentSlideInfo());
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
  };

  private BannerViewPager.OnTouchActionListener onTouchActionListener = new BannerViewPager.OnTouchActionListener() {


    @Override
    public void onActionDown() {
      // Touching the banner pauses auto-scroll, and lifting the finger lets startScroll resume it.
      stopScroll();
    }

    @Override
    public void onActionUp() {
      startScroll();
    }
  };
  //endregion

  //region 统计

  //region 首页slide模块

  /**
   * 第一张布告墙出现的时候 统计数据
   *
   * @param list
   */
  private void aLiYunStatisticsFirstInfoShow(List<ForumSlideInfo> list) {
    if (list == null || list.size() < 1) {
      return;
    }
    // Counts the first slide when the detail loads.
    ForumSlideInfo info = list.get(0);
    aLiYunStatisticsBannerShow(info);
  }

  private void aLiYunStatisticsBannerShow(final ForumSlideInfo info) {
    // Each slide id is counted once per detail load. The list stays null until the first detail
    // success, so nothing is counted before that.
    if (slideInfoReadList == null || info == null) {
      return;
    }
    if (isSlideInfoRead(info)) {
      return;
    }
    Map<String, String> map = new HashMap<>();
    int index = forumSlideAdapter.getComputedIndex();
    // The position is 1-based: computed index 0 is sent as 1.
    map.put("Index", String.valueOf(index + 1));
    map.put("SlideId", String.valueOf(info.getId()));
    map.put("TagName", forumCode);
    AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("SlideShow", "Forum", map);
    aliLogBannerShow(info, index+1);
    slideInfoReadList.add(info);
  }

  private boolean isSlideInfoRead(ForumSlideInfo info) {
    for (int i = 0; i < slideInfoReadList.size(); i++) {
      if (slideInfoReadList.get(i).getId() == info.getId()) {
        return true;
      }
    }
    return false;
  }

  private void aliLogBannerShow(ForumSlideInfo info, int index) {
    AliLogParams params = new AliLogParams();
    params.put("Id", info.getId());
    params.put("Position", index);
    params.put("Url", info.getInfoIdentity());
    params.put("ForumName", forumCode);
    AliLogHelper.getInstance().customEvent("Forum", "SlideShow", params);
  }

  private void resetSlideInfoReadList() {
    if (slideInfoReadList == null) {
      slideInfoReadList = new ArrayList<>();
    } else {
      slideInfoReadList.clear();
    }
  }
  //endregion

  //region ad统计

  private void aLiYunStatisticsAd(String name) {
    if (getActivity() == null) {
      return;
    }
    Map<String, String> map = new HashMap<>();
    map.put("Tag", forumCode);
    // Sent with Sign 1 and, when a user is logged in (id above 0), the user id.
    map.put("Sign", String.valueOf(1));
    UserInfo userInfo = new UserInfo(getActivity());
    // 已登录时附带用户id
    if (userInfo.getUserId() > 0) {
      map.put("UserId", String.valueOf(userInfo.getUserId()));
    }
    AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(name, "GroupAdTag", map);
  }
  //endregion

  //region 大厅InfoList中广告
  private void delayedUpdateInfoAdReadList() {
    // Reads the visible rows 500 ms after the list is filled.
    mHandler.postDelayed(updateInfoAdReadListRunnable, 500);
  }

  private void updateInfoAdReadList() {
    // For visible rows not yet counted, ad rows are logged one by one by type, and post rows are
    // gathered and sent in one Show event. With visible [post A, ad X, post B] and A already read,
    // X is logged and Show carries B. Errors are logged and swallowed.
    try {
      if (infoAdapter == null) {
        return;
      }
      List<MsgInfo> list = infoAdapter.getVisibleItemList();
      if (list == null) {
        return;
      }
      ArrayList<String> infoIds = null;
      for (MsgInfo info : list) {
        if (isInfoRead(info)) {
          continue;
        }
        if (isInfoAd(info)) {
          addInfoAdReadList(info);
        } else {
          if (infoIds == null) {
            infoIds = new ArrayList<>();
          }
          infoIds.add(info.getId());
          infoReadList.add(info);
        }
      }
      if (!ObjectJudge.isNullOrEmpty(infoIds)) {
        aliLogInfoReadEvent(infoIds);
      }
    } catch (Exception e) {
      Logger.error(e);
    }
  }

  private void aliLogInfoReadEvent(ArrayList<String> infoIds) {
    String idStr = StringUtils.joinInfoIds(infoIds, "&");
    AliLogParams params = new AliLogParams();
    params.put("InfoId", idStr);
    params.put("ForumName", forumCode);
    if (currentSortType == 0) {
      params.put("Type", "1");
    } else if (currentSortType == 2) {
      params.put("Type", "2");
    }
    AliLogHelper.getInstance().customEvent("Forum", "Show", params);
  }

  private void addInfoAdReadList(MsgInfo info) {
    int infoType = info.getInfoType();
    // Type 5 rows count only with a tencent ad info, and types 6 and 7 only with a TT ad object;
    // without them they stay unread and are checked again on the next pass. Other ad types are
    // counted at once.
    if (infoType == 5) {
      if (info.getTencentAdInfo() != null) {
        infoAdapter.aliLogTencentAd("UnionAdShow", info.getTencentAdInfo());
        infoReadList.add(info);
      }
    } else if (infoType == 6 || infoType == 7) {
      if (info.getTTFeedAd() != null || info.getTtNativeExpressAd() != null) {
        infoAdapter.aliLogTTAd("UnionAdShow", info);
        infoReadList.add(info);
      }
    } else {
      aLiYunStatisticsInfoAdLoad(info);
      aliLogInfoAdLoad(info);
      infoReadList.add(info);
    }
  }

  private void aLiYunStatisticsInfoAdLoad(MsgInfo info) {
    long infoAdId = info.getAdId();
    Map<String, String> map = new HashMap<>();
    // The post id is sent only when the ad has no link; the Position value a3 is fixed.
    if (TextUtils.isEmpty(info.getLink())) {
      map.put("InfoId", String.valueOf(info.getId()));
    } else {
      map.put("Url", info.getLink());
    }
    map.put("AdId", String.valueOf(infoAdId));
    map.put("Position", "a3");
    AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("AdView", "Ad", map);
  }

  private void aliLogInfoAdLoad(MsgInfo info) {
    AliLogParams params = getAdAliLogParams(info);
    AliLogHelper.getInstance().customEvent("Forum", "AdShow", params);
  }

  private AliLogParams getAdAliLogParams(MsgInfo info) {
    long adId = info.getAdId();
    AliLogParams params = new AliLogParams();
    if (!TextUtils.isEmpty(info.getLink())) {
      params.put("Url", info.getLink());
    }
    params.put("Id", String.valueOf(adId));
    params.put("Position", "a3");
    params.put("ForumName", forumCode);
    // InfoId is added only when the id parses to a positive number, and Tag only for non-empty alt
    // text.
    if (info.getId() != null && LongUtils.valueOf(info.getId()) > 0) {
      params.put("InfoId", info.getId());
    }
    if (info.getAlt() != null && info.getAlt().length() > 0) {
      params.put("Tag", info.getAlt());
    }
    return params;
  }

  private Runnable updateInfoAdReadListRunnable = new Runnable() {

    @Override
    public void run() {
      updateInfoAdReadList();
    }
  };

  private boolean isInfoRead(MsgInfo info) {
    // Ad rows match on ad id and post rows on post id.
    for (MsgInfo readInfo : infoReadList) {
      if (isInfoAd(info)) {
        if (info.getAdId() == readInfo.getAdId()) {
          return true;
        }
      } else {
        if (TextUtils.equals(info.getId(), readInfo.getId())) {
          return true;
        }
      }
    }
    return false;
  }

  private void aLiYunStatisticsInfoAdClick(MsgInfo info) {
    // Only ad rows are counted as ad clicks.
    if (!isInfoAd(info)) {
      return;
    }
    long infoAdId = info.getAdId();
    Map<String, String> map = new HashMap<>();
    if (TextUtils.isEmpty(info.getLink())) {
      map.put("InfoId", String.valueOf(info.getId()));
    } else {
      map.put("Url", info.getLink());
    }
    map.put("AdId", String.valueOf(infoAdId));
    map.put("Position", "a3");
    AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("AdClick", "Ad", map);
  }

  private void aliLogInfoAdClick(MsgInfo info) {
    // An ad logs AdClick with the ad parameters; a post logs Click with the same Type rule as the
    // load event.
    if (isInfoAd(info)) {
      AliLogParams params = getAdAliLogParams(info);
      AliLogHelper.getInstance().customEvent("Forum", "AdClick", params);
    } else {
      AliLogParams params = new AliLogParams();
      params.put("InfoId", info.getId());
      params.put("ForumName", forumCode);
      if (currentSortType == 0) {
        params.put("Type", "1");
      } else if (currentSortType == 2) {
        params.put("Type", "2");
      }
      AliLogHelper.getInstance().customEvent("Forum", "Click", params);
    }
  }

  //endregion

  //endregion

  @Override
  protected String getLogPageName() {
    return "Forum";
  }

  @Override
  protected boolean isLogPageEvent() {
    return true;
  }

  @Override
  protected AliLogParams getPageEventArgs() {
    AliLogParams params = new AliLogParams();
    // Only non-null values are added to the page event.
    if (from != null) {
      params.put("From", from);
    }
    if (fromInfo != null) {
      params.put("FromData", fromInfo);
    }
    if (forumCode != null) {
      params.put("ForumName", forumCode);
    }
    return params;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the ad views and the adapter along with the fragment.
    adWebViewBannerModule.onDestroy();
    adWebViewBannerItemTop.onDestroy();
    infoAdapter.destroy();
  }

  private boolean hasRefreshConfig() {
    // True only with a detail whose can-refresh flag is set; it controls both adding the refresh
    // tab and acting on it.
    return forumDetailRsp != null && forumDetailRsp.getTagDetail() != null
        && forumDetailRsp.getTagDetail().getCanRefresh();
  }

  /**
   * 添加“换一换”按钮
   *
   * @param infoList
   */
  private void addRefreshTab(List<HeaderTabInfo> infoList) {
    // The refresh tab uses sort 4, which tabViewOnClick treats as opening a web page.
    if (hasRefreshConfig()) {
      HeaderTabInfo tabFive = new HeaderTabInfo();
      tabFive.setSortType(4);
      tabFive.setTabName(getResources().getString(R.string.forum_refresh));
      infoList.add(tabFive);
    }
  }

  /**
   * 获取帖子发布的广告标识
   */
  private void getPostCommercializeServiceFlag() {
    CommercializeService.getInstance().getPostCommercializeServiceFlag(new Action1() {
      @Override
      public void call(Object o) {
        // When the flag is true, both promote buttons (in-list and floating) appear; otherwise
        // they keep their layout visibility.
        if ((Boolean) o) {
          //有权限
          topTv.setVisibility(View.VISIBLE);
          forumTopTv.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  private void topOnClick() {
    talkService.getTopParams(ChInfoManager.INSTANCE.getSiteId(), forumCode, 1, new OnSuccessfulListener<TopParamResponse>() {
      @Override
      public void onSuccessful(TopParamResponse response, DataType type, Object... args) {
        // Opens the promote page only for state 1 with rule data; any other answer does nothing.
        if (response.getState() == 1 && response.getResult() != null && response.getResult().getTopRuleSiteNameVo() != null) {
          toTop(response.getResult().getTopRuleSiteNameVo());
        }
      }
    });
  }

  private void toTop(TopRuleSiteNameVo vo) {
    // The promote page URL carries the forum name, site id and top site id with an empty topic,
    // and the click is logged under the top site name.
    String url = String.format("%s/adtop/postList?forumName=%s&siteId=%s&topSiteId=%s&topic=", HttpURLConfig.getInstance().getGWebUrl(),
        vo.getForumName(), vo.getSiteId(), vo.getTopSiteId());
    ActivityJump.startWebViewActivity(getActivity(), url);

    AliLogParams param = new AliLogParams();
    param.put("ForumName", vo.getTopSiteName());
    AliLogHelper.getInstance().customEvent("Forum", "Click", param);
  }

  private void resetTopView() {
    // Both tags must be set, one by the promoted-post request and one by the ad item's height
    // callback, before the bar is decided; it shows only when both are true.
    if (topLl.getTag() == null || adWebViewBannerItemTop.getTag() == null) {
      return;
    }
    boolean isTopShow = (boolean) topLl.getTag();
    boolean isAdTopShow = (boolean) adWebViewBannerItemTop.getTag();
    if (isTopShow && isAdTopShow) {
      topLl.setVisibility(View.VISIBLE);
    } else {
      topLl.setVisibility(View.GONE);
    }
  }

  /**
   * 家政版需求特殊处理
   */
  private void resetForumTopTab() {
    if (TextUtils.isEmpty(forumCode)) {
      return;
    }

    // Only this one forum code reveals the top tab row and hides the top name; the visibility
    // check makes repeat calls harmless.
    if (forumCode.equals("家政")) {
      if (topTabLl.getVisibility() == View.GONE) {
        topNameTv.setVisibility(View.GONE);
        topTabLl.setVisibility(View.VISIBLE);
        topDivider.setVisibility(View.VISIBLE);
      }
    }
  }

  //版块顶部广告获取
  protected void getTopicTopAdInfo() {
    // Clearing both tags makes resetTopView wait for fresh answers.
    topLl.setTag(null);
    adWebViewBannerItemTop.setTag(null);
    CommonService commonService = new CommonService();
    commonService.getForumTopAdInfo(ChInfoManager.INSTANCE.getSiteId(), forumCode, new OnSuccessfulListener<AdInfoResponse>() {
      @Override
      public void onSuccessful(AdInfoResponse response, DataType type, Object... args) {
        // The bar is marked for showing only when the first returned ad's template code is Posts;
        // an empty result, another state or an error marks it hidden.
        if (response.getState() == 1 && !ObjectJudge.isNullOrEmpty(response.getResult())) {
          if (response.getResult().get(0).getTemplateCode().equals("Posts")) {
            topLl.setTag(true);
          } else {
            topLl.setTag(false);
          }
        } else {
          topLl.setTag(false);
        }

        resetTopView();
      }

      @Override
      public void onError(AdInfoResponse o, ErrorType errorType, Object... args) {
        topLl.setTag(false);
        resetTopView();
      }
    });
  }

  private boolean isNeedShowProfession() {
    // profession_site is a comma list of site ids. With "3,12" and current site 12 it returns
    // true, an entry of 0 matches every site, and an empty value returns false.
    String professionSite = Configure.getInstance().getStringParamValue("profession_site", "");
    if (TextUtils.isEmpty(professionSite)) {
      return false;
    }
    String[] sites = professionSite.split(",");
    for (String site : sites) {
      if (site.equals(String.valueOf(ChInfoManager.INSTANCE.getSiteId())) || site.equals("0")) {
        return true;
      }
    }
    return false;
  }

  //region 顶部气泡广告
  private ModulePopAdvertise modulePopAdvertise;

  public void onCornerPopClick() {
    // The bean is stored as the tag by the pop-up's timeUp callback; without it the click does
    // nothing.
    if (binding.cornerFloatFL.getTag() == null) {
      return;
    }
    ModulePopAdvertiseBean bean = (ModulePopAdvertiseBean) binding.cornerFloatFL.getTag();
    ActivityJump.startWebViewActivity(getActivity(), bean.getLink());
    binding.cornerFloatFL.setVisibility(View.GONE);
  }

  public void onCloseCornerPop() {
    binding.cornerFloatFL.setVisibility(View.GONE);
  }


  private void getModulePopAdvertise() {
    AdvertisingService service = new AdvertisingService();
    ModulePopAdvertiseRequest request = new ModulePopAdvertiseRequest();
    request.setForum(forumCode);
    request.setZoneId(152);
    request.setSiteId(ChInfoManager.INSTANCE.getSiteId());
    service.getModulePopAdvertise(request, new OnSuccessfulListener<ModulePopAdvertiseResponse>() {
      @Override
      public void onSuccessful(ModulePopAdvertiseResponse response, DataType type, Object... args) {
        // Only a result with a positive id is stored as forumFl's tag for
        // showModuleAdvertisePopWin.
        if (response.getState() == 1 && response.getResult() != null && response.getResult().getId() > 0) {
          binding.forumFl.setTag(response.getResult());
          showModuleAdvertisePopWin();
        }
      }

      @Override
      public void onError(ErrorType errorType, Object... args) {
      }
    });
  }

  private void showModuleAdvertisePopWin() {
    // Shown once per fragment instance, only when the ad has arrived, the fragment is visible and
    // ModulePopAdvertise allows it. It is called both when the ad arrives and when the fragment
    // becomes visible, so whichever happens last shows it.
    if (binding == null || binding.forumFl.getTag() == null) {
      return;
    }
    if (!isFragmentVisible) {
      return;
    }
    if (isPopShown) {
      return;
    }
    ModulePopAdvertiseBean bean = (ModulePopAdvertiseBean) binding.forumFl.getTag();
    if (modulePopAdvertise == null) {
      modulePopAdvertise = new ModulePopAdvertise();
    }
    if (!modulePopAdvertise.canShow(bean)) {
      return;
    }
    isPopShown = true;
    ModuleAdPopWin popWin = new ModuleAdPopWin(getActivity());
    popWin.show(binding.forumFl);
    popWin.updateModuleAdInfo(bean);
    popWin.setModuleAdListener(new ModuleAdPopWin.ModuleAdListener() {
      @Override
      public void timeUp(ModulePopAdvertiseBean bean) {
        // When the pop-up times out, the ad moves to the corner float, whose click opens its link.
        binding.cornerFloatFL.setTag(bean);
        displayCornerPopImage(bean.getCorner());
      }
    });
  }

  private void displayCornerPopImage(String url) {
    binding.cornerFloatFL.setVisibility(View.VISIBLE);
    // The corner image stays disabled until its bitmap loads; then the float animation starts.
    binding.cornerFloatIv.setEnabled(false);
    CloudImageLoader imageLoader = new CloudImageLoader(getContext());
    imageLoader.displayImageBitmap(url, binding.cornerFloatIv, imageLoader.getNoDefaultImageAvatarOption(), new ImageLoadingListener() {
      @Override
      public void onComplete(String s, SimpleImageView simpleImageView, Object o) {
        binding.cornerFloatIv.setEnabled(true);
        modulePopAdvertise.startCornerFloatAnimation(binding.cornerFloatFL);
      }
    });
  }
  //endregion

  private void setIsLoveForum() {
    isLoveForum = ForumIdentify.isLoveForum(forumCode);
  }

  //region 所有 listener

  private View.OnClickListener onClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.professional:
          ActivityJump.startWebViewActivity(getActivity(), HttpURLConfig.getInstance().getGWebUrl() + "/career/talent-pool");
          break;
        case R.id.latest:
          // Scrolls the list so row 5 is at the top.
          listView.setSelection(5);
          break;
        case R.id.love_community_info_type:
          // The love sort menu is ignored while a list load runs.
          if (!listInfoLoading) {
            showLoveSortMenu();
          }
          break;
        case R.id.forumHeaderFl:
          startForumInfoWeb();
          break;
        case R.id.topTv:
          topOnClick();
          break;
        default:
          break;
      }
    }
  };

  protected OnSuccessfulListener<TagDetailResponse> tagDetailResponseListener = new OnSuccessfulListener<TagDetailResponse>() {
    @Override
    public void onSuccessful(TagDetailResponse response, DataType type, Object... args) {
      if (ForumBaseFragment.this.isActivityExit()) {
        return;
      }
      // Cached detail callbacks are ignored; only network data is applied.
      if (type == DataType.NetData) {
        getForumDetailInfoSuccess(response);
      }
    }

    @Override
    public void onError(ErrorType errorType, Object... args) {
      if (ForumBaseFragment.this.isActivityExit()) {
        return;
      }
      getForumDetailInfoFailed();
    }
  };

  /**
   * Reload-path love listener; it ends the pull refresh once the request completes.
   */
  private OnSuccessfulListener<LoveListResponse> loadLoveResponseListener = new OnSuccessfulListener<LoveListResponse>() {
    @Override
    public void onSuccessful(LoveListResponse response, DataType type, Object... args) {
      if (ForumBaseFragment.this.isActivityExit()) {
        return;
      }
      listInfoLoading = false;
      loadLoveNewMsgSuccess(response);
    }

    @Override
    public void onError(ErrorType errorType, Object... args) {
      if (ForumBaseFragment.this.isActivityExit()) {
        return;
      }
      listInfoLoading = false;
      baseLoadNewMsgFailed();
    }

    @Override
    public void onCompleted(Object... args) {
      refreshComplete();
    }
  };

  /**
   * 第一次加载帖子列表，对缓存做出相应
   */
  protected OnSuccessfulListener<TagDetailResponse> tagDetailResponseFirstListener = new OnSuccessfulListener<TagDetailResponse>() {
    @Override
    public void onSuccessful(TagDetailResponse response, DataType type, Object... args) {
      if (ForumBaseFragment.this.isActivityExit()) {
        return;
      }
      // Network detail on the first load sets needLoadList, so getForumDetailInfoSuccess builds
      // the tabs and loads the list.
      if (type == DataType.NetData) {
        needLoadList = true;
        getForumDetailInfoSuccess(response);
      } else {
        getForumDetailInfoFromCache(response);
      }
    }

    @Override
    public void onError(ErrorType errorType, Object... args) {
      if (ForumBaseFragment.this.isActivityExit()) {
        return;
      }
      getForumDetailInfoFailed();
    }
  };

  /**
   * Ordinary-list result of the love menu; on completion it ends the dialog and refresh and shows
   * the essence tab again.
   */
  private OnSuccessfulListener<ForumInfosResponse> baseLoadListResponseListener = new OnSuccessfulListener<ForumInfosResponse>() {
    @Override
    public void onSuccessful(ForumInfosResponse response, DataType type, Object... args) {
      if (ForumBaseFragment.this.isActivityExit()) {
        return;
      }
      loadListByLoveBtnSuccess(response);
    }

    @Override
    public void onError(ErrorType errorType, Object... args) {
      if (ForumBaseFragment.this.isActivityExit()) {
        return;
      }
      loadListLoveInfoFail();
    }

    @Override
    public void onCompleted(Object... args) {
      if (ForumBaseFragment.this.isActivityExit()) {
        return;
      }
      listInfoLoading = false;
      dismissRefreshView();
      updateHeaderTabView(true);
    }
  };

  /**
   * Love-list result of the love menu; on completion it ends the dialog and refresh and hides the
   * essence tab.
   */
  private OnSuccessfulListener<LoveListResponse> baseLoadLoveResponseListener = new OnSuccessfulListener<LoveListResponse>() {
    @Override
    public void onSuccessful(LoveListResponse response, DataType type, Object... args) {
      if (ForumBaseFragment.this.isActivityExit()) {
        return;
      }
      listInfoLoading = false;
      loadLoveListSuccess(response);
    }

    @Override
    public void onError(ErrorType errorType, Object... args) {
      if (ForumBaseFragment.this.isActivityExit()) {
        return;
      }
      listInfoLoading = false;
      loadListLoveInfoFail();
    }

    @Override
    public void onCompleted(Object... args) {
      if (ForumBaseFragment.this.isActivityExit()) {
        return;
      }
      dismissRefreshView();
      updateHeaderTabView(false);
    }
  };
  //endregion


  //endregion

  private AbsListView.OnScrollListener forumListOnScrollListener = new AbsListView.OnScrollListener() {

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
      // When scrolling stops, images resume and newly visible rows are counted; while scrolling,
      // image loading pauses.
      if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
        imageLoader.resume();

        updateInfoAdReadList();
      } else {
        imageLoader.pause();
      }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // The banner runs only while row 0 or 1 is on top. From row 5 the floating tab bar stands in
      // for the scrolled-off in-list one, rows 3 and 4 show the floating top bar instead, and rows
      // 0 to 2 show neither.
      firstVisibleIndex = firstVisibleItem;
      if (firstVisibleItem > 1) {
        stopScroll();
      } else {
        startScroll();
      }
      listViewOnScroll(view);
      if (firstVisibleItem >= 5) {
        forumTopLl.setVisibility(View.GONE);
        forumTabView.setVisibility(View.VISIBLE);
      } else if (firstVisibleItem >= 3) {
        forumTopLl.setVisibility(View.VISIBLE);
        forumTabView.setVisibility(View.GONE);
      } else {
        forumTopLl.setVisibility(View.GONE);
        forumTabView.setVisibility(View.GONE);
      }

    }
  };

  private Runnable autoRefreshRunnable = new Runnable() {

    @Override
    public void run() {
      // Skipped once the fragment has no activity.
      if (getActivity() == null) {
        return;
      }
      pullReload();
    }
  };
}

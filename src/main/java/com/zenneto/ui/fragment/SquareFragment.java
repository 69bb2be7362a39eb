/*
 * Builds a pull-to-refresh screen that holds a forum banner pager, an ad web-view banner and a
 * paged list area, the info pager, with one or two list pages. Each scroll event compares the
 * position with the header height: past it, a sticky copy of the page tabs appears and the scroll
 * view's intercept flag is cleared, and before it the reverse happens. A global layout listener on
 * the activity's content view sizes the info pager to the content height and stores that value in
 * a static field. Event-bus methods and the host activity drive ad refreshes, forum updates, page
 * rebuilds and refresh completion.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.ad.aperationad.Ad;
import com.zenneto.ad.enums.AdWebViewBannerType;
import com.zenneto.ad.enums.AdWebViewPage;
import com.zenneto.ad.implement.AdWebViewBannerListener;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.org.pulltorefresh.library.SquarePullToRefreshScrollView;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.adapter.ForumPageAdapter;
import com.zenneto.ui.adapter.FragmentViewPagerAdapter;
import com.zenneto.ui.view.AdWebViewBannerModule;
import com.zenneto.ui.view.BannerViewPager;
import com.zenneto.ui.view.HeaderTwoTabView;
import com.zenneto.ui.view.MyScrollView;
import com.zenneto.ui.view.MyViewPager;
import com.zenneto.ui.view.PageIndicator;
import com.zenneto.ui.view.SquareScrollView;
import com.zenneto.utils.TitleBarUtil;
import com.zenneto.utils.Utility;
import com.cloud.ebus.SubscribeEBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场Fragment
 */
public class SquareFragment extends StatisticsBaseFragment {
    /**
     * Public and static, so every instance shares it and other classes can read it; the layout
     * listener writes it whenever the computed pager height changes.
     */
    public static int infoViewPagerHeight;// 信息ViewPager的高度

    /**
     * Pixel height of the inline tab row (43dp); it is subtracted from the sticky-tab threshold
     * and from the pager height while that row is visible.
     */
    private static final int hotInfoSiteTabViewHeight = Utility.dip2px(43);
    /**
     * Delay in milliseconds before the tip image hides again.
     */
    private static final int READ_HOT_INFO_TIP_TIME = 4000;

    private SquarePullToRefreshScrollView mSquarePullToRefreshScrollView;
    private SquareScrollView squareScrollView;
    private BannerViewPager mViewPager;
    private PageIndicator indicator;
    private ForumPageAdapter pageAdapter;
    private HeaderTwoTabView hotInfoSiteTabView;
    private MyViewPager infoViewPager;
    private HeaderTwoTabView hotInfoSiteSupTabView;
    private AdWebViewBannerModule adWebViewBannerModule;
    private LinearLayout headerViewLl;
    private LinearLayout scrollContainerLl;
    private FragmentViewPagerAdapter infoViewPagerAdapter;

    private ArrayList<Fragment> infoFragments;
    /**
     * True when the two-tab layout (hot and newest pages) is used, false for the single newest
     * page of recommend-style sites.
     */
    private boolean isHeaderTabStyle;// 是否显示信息的“热门”tab
    /**
     * Pager index of the hot page in the two-tab layout: 0 on hot sites, 1 otherwise;
     * newestInfoType always holds the other index.
     */
    private int hotInfoType;
    private int newestInfoType;
    private ImageView readHotInfoTipIv;

    /**
     * Starts true and is set false only by an ad load error; refreshAd then does a full reload
     * instead of a module refresh.
     */
    private boolean isAdLoaded = true;
    /**
     * Set true by getAd and cleared by the first height change or error, so only a fresh load
     * resets list positions and the sticky tab.
     */
    private boolean isResetAdWebView;

    private TitleBarUtil titleBarUtil;

    private View contentLayout;
    /**
     * Kept so onDestroyView can unregister it from the activity's content view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener infoViewPagerLayoutListener;

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the ad on every resume, reloading it fully only if the last load failed.
        refreshAd(false, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square, container, false);
        initView(view);
        return view;
    }

    /**
     * 初始化View
     * @param view v
     */
    private void initView(View view) {
        mSquarePullToRefreshScrollView = (SquarePullToRefreshScrollView) view.findViewById(R.id.mPullToRefreshScrollView);
        // Only pull-down refresh is enabled, with no load-more from the bottom.
        mSquarePullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSquarePullToRefreshScrollView.setOnRefreshListener(scrollViewOnRefreshListener);

        // banner
        mViewPager = (BannerViewPager) view.findViewById(R.id.viewpager);
        indicator = (PageIndicator) view.findViewById(R.id.page_indicator);

        // 热门内容顶部tab
        hotInfoSiteTabView = (HeaderTwoTabView) view.findViewById(R.id.hotInfoSiteTabView);
        // A tab click only changes the page; the page-change listener below then restyles both tab
        // views.
        hotInfoSiteTabView.setOnTabClickListener(new HeaderTwoTabView.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                infoViewPager.setCurrentItem(position);
            }
        });

        // 信息ViewPager
        infoViewPager = (MyViewPager) view.findViewById(R.id.infoMyViewPager);
        // 信息ViewPager监听
        infoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the inline and sticky tab rows highlighting the same page.
                updateHotInfoSiteInfoType(position);
                statisticsInfoViewPagerChange(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        hotInfoSiteSupTabView = (HeaderTwoTabView) view.findViewById(R.id.hotInfoSiteSupTabView);
        hotInfoSiteSupTabView.setOnTabClickListener(new HeaderTwoTabView.OnTabClickListener() {

            @Override
            public void onClick(int position) {
                infoViewPager.setCurrentItem(position);
            }
        });

        headerViewLl = (LinearLayout) view.findViewById(R.id.headerViewLl);

        // 滚动到信息列表时显示吸顶tab
        squareScrollView = mSquarePullToRefreshScrollView.getRefreshableView();
        squareScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // 如果显示热门tab，则临界位置再减去tab高度
                int showBottomY = headerViewLl.getMeasuredHeight();
                if (hotInfoSiteTabView.getVisibility() == View.VISIBLE) {
                    showBottomY -= hotInfoSiteTabViewHeight;
                }

                // Example: header measured at 800px with the inline tab visible at 129px (43dp at
                // density 3) gives showBottomY 671 and threshold 669; scrollY 669 shows the sticky
                // tab, scrollY 668 hides it.
                int interceptBottomY = showBottomY - 2;
                if (scrollY >= interceptBottomY) {
                    showHotInfoSiteSupTabView();
                    setIsIntercept(false);
                } else {
                    // Acts only if the sticky tab was showing: it hides it and scrolls the page
                    // not on screen back to its top.
                    resetHotInfoSiteSupTabView();
                    setIsIntercept(true);
                }

                // Runs on every scroll event, whichever branch was taken.
                scrollViewOnScroll();
            }
        });

        // 添加信息ViewPager监听
        addInfoViewPagerLayoutListener();

        readHotInfoTipIv = (ImageView) view.findViewById(R.id.readHotInfoTipIv);
    }

    private void statisticsInfoViewPagerChange(int position) {
        // Page switches are only logged in the two-tab layout; the event is chosen by whether the
        // new page is the newest page.
        if (isHeaderTabStyle) {
            if (position == newestInfoType) {
                aLiYunStatisticsNewestInfoClick();
            } else {
                aLiYunStatisticsHotInfoClick();
            }
        }
    }

    private void resetHotInfoSiteSupTabView() {
        if (hotInfoSiteSupTabView.getVisibility() == View.VISIBLE) {
            hideHotInfoSiteSupTabView();
            setOtherListViewScrollTop();
        }
    }

    /**
     * 添加信息ViewPager监听
     */
    private void addInfoViewPagerLayoutListener() {
        // Reset so the first layout pass stores and applies any nonzero height, even if an earlier
        // instance left the same value.
        infoViewPagerHeight = 0;

        // 布局完成，获取界面内容高度
        final View view = ((MainActivity) getActivity()).getContentLayout();
        // The host activity must be MainActivity or the cast above throws; the reference is kept
        // for unregistering in onDestroyView.
        contentLayout = view;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        infoViewPagerLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: content height 1800px with the 129px inline tab visible gives a pager
                // height of 1671px.
                int height = view.getMeasuredHeight();// 内容高度

                // 如果显示热门tab，则内容高度再减去tab高度
                if (hotInfoSiteTabView.getVisibility() == View.VISIBLE) {
                    height -= hotInfoSiteTabViewHeight;
                }

                // Setting layout params starts another layout pass, which calls this listener
                // again. The listener stays registered across passes, so this equality check is what stops it
                // from resetting the same height on every pass.
                if (height != infoViewPagerHeight) {
                    infoViewPagerHeight = height;

                    // The pager is resized first, then each page fragment is asked to reset its
                    // list height.
                    setInfoViewPagerHeight();
                    setListViewHeight();
                }
            }
        };
        viewTreeObserver.addOnGlobalLayoutListener(infoViewPagerLayoutListener);
    }

    /**
     * 设置ViewPager高度
     */
    private void setInfoViewPagerHeight() {
        android.widget.FrameLayout.LayoutParams params;
        // FrameLayout params assume the pager sits in a FrameLayout; a new params object replaces
        // any margins set earlier.
        params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, infoViewPagerHeight);
        infoViewPager.setLayoutParams(params);
    }

    /**
     * 设置列表控件高度
     */
    private void setListViewHeight() {
        // A layout pass can happen before the page list has been built.
        if (infoFragments == null) {
            return;
        }

        // Every page must be a SquareBaseInfoFragment, or the cast throws.
        for (Fragment fragment : infoFragments) {
            ((SquareBaseInfoFragment) fragment).resetListViewHeight();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adapters and pages are built before the ad view, and getAd runs last because it needs
        // adWebViewBannerModule assigned.
        initViewPager();
        initInfoViewPager();
        initAdWebView(view);
        getAd();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The adapter gets the banner pager and indicator; updateInfoData fills it with forum
        // data.
        pageAdapter = new ForumPageAdapter(getActivity(), mViewPager, indicator);
        mViewPager.setAdapter(pageAdapter);
        pageAdapter.updateInfoData();
    }

    private void initAdWebView(View view) {
        adWebViewBannerModule = (AdWebViewBannerModule) view.findViewById(R.id.adWebViewBannerModule);
        adWebViewBannerModule.setActivityPage(getActivity(), AdWebViewPage.square);
        adWebViewBannerModule.setAdWebViewBannerListener(new AdWebViewBannerListener() {
            @Override
            public void onHeightChange(String adUrl, int height) {
                // Only a positive height reveals the module; the reset flag is cleared either way,
                // so later ad events no longer reset the lists.
                if (height > 0) {
                    showAdWebViewBannerModule();
                    resetViewWhenShowAdWeb();
                }
                isResetAdWebView = false;
            }

            @Override
            public void onAdWebViewError(String adUrl) {
                // The next refreshAd will then call getAd instead of a module refresh.
                isAdLoaded = false;
                isResetAdWebView = false;
            }

            @Override
            public void onAdClosed(String adUrl, AdWebViewBannerType type, UnionAdAliLogParam param) {
                resetViewWhenShowAdWeb();

                // Union-ad events are logged only for these two ad types and only when a log
                // parameter is supplied, under the same "Talk" page label as getLogPageName.
                if ((type == AdWebViewBannerType.tencentAd || type == AdWebViewBannerType.ttAd) && param != null) {
                    AliLogUtil.aliLogUnionAd("Talk", param.getEventName(), param);
                }
            }

            @Override
            public void onAdShow(String adUrl, AdWebViewBannerType type, UnionAdAliLogParam param) {
                showAdWebViewBannerModule();
                resetViewWhenShowAdWeb();

                if ((type == AdWebViewBannerType.tencentAd || type == AdWebViewBannerType.ttAd) && param != null) {
                    AliLogUtil.aliLogUnionAd("Talk", param.getEventName(), param);
                }
            }

            @Override
            public void onAdClicked(String adUrl, AdWebViewBannerType type, UnionAdAliLogParam param) {
                if ((type == AdWebViewBannerType.tencentAd || type == AdWebViewBannerType.ttAd) && param != null) {
                    AliLogUtil.aliLogUnionAd("Talk", param.getEventName(), param);
                }
            }
        });
    }

    private void showAdWebViewBannerModule() {
        if (adWebViewBannerModule.getVisibility() != View.VISIBLE) {
            adWebViewBannerModule.setVisibility(View.VISIBLE);
        }
    }

    private void resetViewWhenShowAdWeb() {
        // Only during a fresh load: both lists go back to the top, the sticky tab hides and
        // interception is restored, since the ad changes the header height.
        if (isResetAdWebView) {
            resetAllListViewScrollTop();
            hideHotInfoSiteSupTabView();
            setIsIntercept(true);
        }
    }

    private void initInfoViewPager() {
        initInfoViewPagerAdapter();
        initInfoViewPagerFragments();
    }

    /**
     * 初始化信息ViewPageAdapter
     */
    private void initInfoViewPagerAdapter() {
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        infoViewPagerAdapter = new FragmentViewPagerAdapter(this.getChildFragmentManager(), infoViewPager);
        infoViewPager.setAdapter(infoViewPagerAdapter);
    }

    /**
     * 初始化信息列表Fragment
     */
    private void initInfoViewPagerFragments() {
        int siteId = SettingCacheUtils.getSiteId();
        // The cached site id picks one of three layouts: single newest page, hot-then-newest, or
        // newest-then-hot.
        boolean isRecommendStyle = Configure.getInstance().isRecommendStyleSite(siteId);
        // 初始化
        if (infoFragments == null) {
            infoFragments = new ArrayList<Fragment>();
        } else {
            infoFragments.clear();
        }

        // Recommend-style sites get one newest page with no tabs; isHeaderTabStyle false means the
        // tab rows are never shown.
        if (isRecommendStyle) {
            isHeaderTabStyle = false;
            addSquareNewFragment(infoFragments, false);
            hideHotInfoSiteTabView();
        } else {
            isHeaderTabStyle = true;
            showHotInfoSiteTabView();

            if (Configure.getInstance().isHotSite(siteId)) {
                // On hot sites the left tab is labelled as recommended and maps to the hot page at
                // index 0.
                hotInfoSiteTabView.setLeftText(R.string.recommend);
                hotInfoSiteTabView.setRightText(R.string.newest);
                hotInfoSiteSupTabView.setLeftText(R.string.recommend);
                hotInfoSiteSupTabView.setRightText(R.string.newest);

                hotInfoType = 0;
                newestInfoType = 1;

                // Highlights the left tab to match page 0, which is selected below.
                updateHotInfoSiteInfoType(0);

                addSquareHotFragment(infoFragments);
                addSquareNewFragment(infoFragments, true);
            } else {
                hotInfoSiteTabView.setLeftText(R.string.newest);
                hotInfoSiteTabView.setRightText(R.string.recommend);
                hotInfoSiteSupTabView.setLeftText(R.string.newest);
                hotInfoSiteSupTabView.setRightText(R.string.recommend);

                hotInfoType = 1;
                newestInfoType = 0;

                updateHotInfoSiteInfoType(0);

                addSquareNewFragment(infoFragments, true);
                addSquareHotFragment(infoFragments);
            }
        }

        // Returns to the first page when the page set is rebuilt, for example after a city change.
        if (infoViewPager.getCurrentItem() != 0) {
            infoViewPager.setCurrentItem(0);
        }

        // 设置Fragment
        infoViewPagerAdapter.setFragments(infoFragments);
    }

    /**
     * 重新构建最新列表Fragment
     */
    @SubscribeEBus(receiveKey = "ch_re_build_new_square_fragment")
    public void onEventReBuildNewSquareFragment() {
        // Event-bus handler that swaps in a fresh newest page, passing the current layout flag in
        // its arguments.
        SquareNewFragment fragment = new SquareNewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_header_tab_style", isHeaderTabStyle);
        fragment.setArguments(bundle);

        // The new fragment replaces the current newest page, so the page count stays the same.
        int index = isHeaderTabStyle ? newestInfoType : 0;
        // Example: on a hot site newestInfoType is 1, so page 1 is replaced; in the single-page
        // layout page 0 is.
        infoFragments.set(index, fragment);
        infoViewPagerAdapter.setFragments(infoFragments);
    }

    /**
     * 隐藏热门内容顶部TabView
     */
    private void hideHotInfoSiteTabView() {
        if (hotInfoSiteTabView.getVisibility() == View.VISIBLE) {
            hotInfoSiteTabView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示热门内容顶部TabView
     */
    private void showHotInfoSiteTabView() {
        // Shows the row only from GONE; an INVISIBLE row is left unchanged.
        if (hotInfoSiteTabView.getVisibility() == View.GONE) {
            hotInfoSiteTabView.setVisibility(View.VISIBLE);
        }
    }

    private void hideHotInfoSiteSupTabView() {
        hotInfoSiteSupTabView.setVisibility(View.GONE);
    }

    private void showHotInfoSiteSupTabView() {
        // The sticky row only appears when the inline row is visible, so the single-page layout
        // never shows it.
        if (hotInfoSiteTabView.getVisibility() == View.VISIBLE) {
            hotInfoSiteSupTabView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加热门内容Fragment
     *
     * @param fragments
     */
    private void addSquareHotFragment(ArrayList<Fragment> fragments) {
        fragments.add(new SquareHotFragment());
    }

    /**
     * 添加最新内容Fragment
     *
     * @param fragments
     */
    private void addSquareNewFragment(ArrayList<Fragment> fragments, boolean isHeaderTabStyle) {
        // The page reads the flag from its arguments to know whether tabs sit above it.
        SquareNewFragment fragment = new SquareNewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_header_tab_style", isHeaderTabStyle);
        fragment.setArguments(bundle);

        fragments.add(fragment);
    }

    /**
     * 更新热点信息栏目当前选择
     *
     * @param position
     */
    private void updateHotInfoSiteInfoType(int position) {
        // Both rows are styled together so they always agree.
        hotInfoSiteTabView.setTypeBtnStyle(position);
        hotInfoSiteSupTabView.setTypeBtnStyle(position);
    }

    private void getAd() {
        // Flags are set before loading so the listener callbacks see a fresh load.
        isAdLoaded = true;
        isResetAdWebView = true;
        List<String> adUrls = Ad.getInstance().getSquareAdUrls();
        adWebViewBannerModule.loadAd(adUrls);
    }

    /**
     * Event-bus entry point; it never suppresses the module's time reset.
     */
    @SubscribeEBus(receiveKey = "square_info_refresh_ad")
    public void refreshAd(boolean forceReload) {
        refreshAd(forceReload, false);
    }

    public void refreshAd(boolean forceReload, boolean forceNoResetTime) {
        if (adWebViewBannerModule != null) {
            // Full reload when forced or after an error; otherwise the module refreshes itself,
            // and pull-to-refresh passes true for forceNoResetTime.
            if (forceReload || !isAdLoaded) {
                getAd();
            } else {
                adWebViewBannerModule.refreshAd(forceNoResetTime);
            }
        }
    }

    /**
     * 监听：下拉刷新时调用
     */
    private PullToRefreshBase.OnRefreshListener<SquareScrollView> scrollViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener<SquareScrollView>() {
        @Override
        public void onRefresh(PullToRefreshBase<SquareScrollView> refreshView) {
            listOnRefresh();
        }
    };

    private void listOnRefresh() {
        // Only the page on screen reloads.
        Fragment fragment = infoViewPagerAdapter.getItem(infoViewPager.getCurrentItem());
        if (fragment != null) {
            // Each known page type runs its own reload; any other page completes the refresh at
            // once so the pull indicator does not stay open.
            if (fragment instanceof SquareNewFragment) {
                ((SquareNewFragment) fragment).loadNewMsg();
            } else if (fragment instanceof SquareHotFragment) {
                ((SquareHotFragment) fragment).loadNewHotInfo();
            } else {
                refreshComplete();
            }
        } else {
            refreshComplete();
        }

        // Each pull also refreshes the ad without a full reload and with its time reset
        // suppressed.
        refreshAd(false, true);
    }

    private void aLiYunStatisticsHotInfoClick() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("HotList", getPageName(), null);
    }

    private void aLiYunStatisticsNewestInfoClick() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("NewList", getPageName(), null);
    }

    /**
     * 切换城市后，更新广告、论坛和信息列表
     */
    public void updateCity() {
        // The user agent is reset before the forced ad reload, then the forum data, scroll
        // position and pages are rebuilt in turn.
        resetAdWebViewUserAgent();
        refreshAd(true, false);
        updateForum();
        resetScrollViewTop();
        initInfoViewPagerFragments();
    }

    /**
     * 将广场ScrollView滚动到顶部
     */
    private void resetScrollViewTop() {
        squareScrollView.scrollTo(0, 0);
    }

    /**
     * 将两个列表分别滚动到顶部
     */
    private void resetAllListViewScrollTop() {
        // The hot page only exists in the two-tab layout; the newest list is always reset.
        if (isHeaderTabStyle) {
            hotListViewScrollTop();
        }
        newListViewScrollTop();
    }

    /**
     * 重新设置广告WebView的useragent
     */
    private void resetAdWebViewUserAgent() {
        if (adWebViewBannerModule != null) {
            adWebViewBannerModule.resetAdWebViewUserAgent();
        }
    }

    /**
     * 更新论坛数据
     */
    @SubscribeEBus(receiveKey = "update_forum_list")
    public void updateForum() {
        if (pageAdapter != null) {
            pageAdapter.updateInfoData();
        }
    }

    /**
     * 重置列表和广场滚动位置，并下拉刷新
     */
    @SubscribeEBus(receiveKey = "square_info_pull_reload")
    public void pullReload() {
        // Skips the request when the view is missing, hidden, mid-animation, or the current list
        // cannot refresh.
        if (mSquarePullToRefreshScrollView == null) {
            return;
        }
        if (mSquarePullToRefreshScrollView.getVisibility() == View.GONE) {
            return;
        }
        if (mSquarePullToRefreshScrollView.isSmoothing()) {
            return;
        }
        if (!isListViewCanRefresh()) {
            return;
        }

        // Lists and the outer scroll view go to the top before the refresh starts.
        resetAllListViewScrollTop();
        resetScrollViewTop();

        mSquarePullToRefreshScrollView.setRefreshing();
    }

    private boolean isListViewCanRefresh() {
        // Any exception, including a page that is not a SquareBaseInfoFragment, yields false.
        try {
            Fragment fragment = infoViewPagerAdapter.getItem(infoViewPager.getCurrentItem());
            if (fragment != null) {
                return ((SquareBaseInfoFragment) fragment).isListViewCanRefresh();
            }
        } catch (Exception e) {

        }
        return false;
    }

    @SubscribeEBus(receiveKey = "square_info_refresh_complete")
    public void refreshComplete() {
        // Returns without action once the activity is exiting.
        if (isActivityExit()) {
            return;
        }
        mSquarePullToRefreshScrollView.onRefreshComplete();
    }

    public void setOtherListViewScrollTop() {
        if (isHeaderTabStyle) {
            // Scrolls the page that is not on screen: example, if the hot page is current, the
            // newest list goes to the top.
            if (infoViewPager.getCurrentItem() == hotInfoType) {
                newListViewScrollTop();
            } else {
                hotListViewScrollTop();
            }
        }
    }

    private void hotListViewScrollTop() {
        // Relies on the hot page sitting at hotInfoType; the cast throws otherwise.
        SquareHotFragment squareHotFragment = (SquareHotFragment) infoFragments.get(hotInfoType);
        squareHotFragment.resetListViewScrollTop();
    }

    private void newListViewScrollTop() {
        SquareNewFragment squareNewFragment = (SquareNewFragment) infoFragments.get(newestInfoType);
        squareNewFragment.resetListViewScrollTop();
    }

    /**
     * 显示阅读新的热点内容图标
     */
    public void showReadHotInfoTipIv() {
        // In practice this shows only on two-tab, non-hot sites, where the hot page is the second
        // tab.
        if (!isHeaderTabStyle || hotInfoType != 1) return;// 如果没有热门tab或者热门信息不在第二个，则不显示
        readHotInfoTipIv.setVisibility(View.VISIBLE);
        // The image hides itself READ_HOT_INFO_TIP_TIME (4000 ms) later.
        readHotInfoTipIv.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideReadHotInfoTipIv();
            }
        }, READ_HOT_INFO_TIP_TIME);
    }

    /**
     * 隐藏阅读新的热点内容图标
     */
    private void hideReadHotInfoTipIv() {
        if (readHotInfoTipIv.getVisibility() == View.VISIBLE) {
            readHotInfoTipIv.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the intercept flag the scroll listener sets.
     */
    public boolean isIntercept() {
        return squareScrollView.getIsIntercept();
    }

    public void setIsIntercept(boolean isIntercept) {
        squareScrollView.setIsIntercept(isIntercept);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The ad module is released in onDestroy, after the view has gone.
        if (adWebViewBannerModule != null) {
            adWebViewBannerModule.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // The content view belongs to the activity, so the listener is removed here and both
        // references dropped.
        if (contentLayout != null && infoViewPagerLayoutListener != null) {
            contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(infoViewPagerLayoutListener);
        }
        contentLayout = null;
        infoViewPagerLayoutListener = null;
        super.onDestroyView();
    }

    private void scrollViewOnScroll() {
        if (isActivityExit()) {
            return;
        }
        // Created once and reused for every scroll event.
        if (titleBarUtil == null) {
            titleBarUtil = new TitleBarUtil();
        }
        ((MainActivity) getActivity()).updateTitleBarBgByScroll(titleBarUtil, squareScrollView, 1);
    }

    @Override
    protected String getLogPageName() {
        // Same "Talk" label used for the union-ad logs above.
        return "Talk";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }
}

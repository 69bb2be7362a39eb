/*
 * Base fragment for a video list screen: a pull-to-refresh scroll view holds a header, an ad
 * web-view banner, a two-tab header and a container for one child list fragment per tab. On view
 * creation it shows a loading spinner, then after 500 ms swaps in the main view, lets the subclass
 * build the child fragments, shows tab 0 and loads the ad. A scroll listener clears the scroll
 * view's intercept flag once the header has scrolled away, and a layout listener gives the
 * container the root view's height. List page-view events are logged once per tab until an
 * "update_data" event re-arms them and rebuilds the screen.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.ad.aperationad.Ad;
import com.zenneto.ad.enums.AdWebViewBannerType;
import com.zenneto.ad.implement.AdWebViewBannerListener;
import com.zenneto.event.MessageEvent;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.org.pulltorefresh.library.SquarePullToRefreshScrollView;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.view.AdWebViewBannerModule;
import com.zenneto.ui.view.HeaderTwoTabView;
import com.zenneto.ui.view.MyScrollView;
import com.zenneto.ui.view.SquareScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses fill fragments with VideoListBaseFragment entries, because several loops cast every
 * entry to that type; the loops look up keys 0 to size()-1, so keys must run contiguously from 0.
 */
public abstract class VideoListFragment extends StatisticsBaseFragment {

    private HeaderTwoTabView headerTwoTabView;
    private View rootView;
    @SuppressWarnings("rawtypes")
    private SquarePullToRefreshScrollView mPullToRefreshScrollView;
    protected String tagKey;
    private FrameLayout videoListFl;
    protected SquareScrollView scrollView;
    private FrameLayout loadingFl;
    private ImageView progressImageIv;
    private TextView progressTipTv;
    /**
     * Tab shown now; it is compared with recommendVideoIndex to label statistics "Rec" or "New".
     */
    protected int currentIndex;
    protected String from;
    protected AdWebViewBannerModule adWebViewBannerModule;

    /**
     * Shared delay for both the first show and the automatic refresh.
     */
    private static final int RUNNABLE_DELAY_MILLISECOND = 500;

    private View videoListHeaderViewLl;

    protected SparseArray<BaseFragment> fragments;
    /**
     * Last measured root height; the layout listener compares against it so children resize only
     * when it changes, and children read it through getGridViewHeight.
     */
    private int gridViewHeight;

    protected int recommendVideoIndex = 0;
    protected int newVideoIndex = 1;

    /**
     * Cleared by a web-view error so the next refreshAd does a full getAd instead of a module
     * refresh.
     */
    private boolean isAdLoaded = true;
    private Handler handler = new Handler();
    private boolean isAutoRefreshInfo = true;
    private TextView refreshInfoNumTipTv;

    /**
     * 统计用
     */
    private boolean isStatisticsNewListPv = true;
    /**
     * Each flag lets one page-view event through for its list; updateCity sets both back to true.
     */
    private boolean isStatisticsRecommendListPv = true;
    /**
     * True from getAd until the first height change or error; while set, showing or closing the ad
     * scrolls all lists to the top and turns interception on.
     */
    private boolean isResetAdWebView;

    /**
     * Must fill fragments and the tab texts; firstShow calls it before showing a tab.
     */
    abstract void initFragmentsAndHeaderTabView();

    protected abstract void setAdWebViewActivityPage();

    /**
     * 延迟首次展示
     */
    private Runnable firstLoadRunnable = new Runnable() {

        @Override
        public void run() {
            firstShow();
        }
    };

    /**
     *自动刷新当前列表
     */
    private Runnable autoRefreshRunnable = new Runnable() {

        @Override
        public void run() {
            // Skips the refresh if the fragment has been detached by the time the delay ends.
            if (getActivity() == null) {
                return;
            }
            pullReload();
        }
    };

    /**
     * pullRefreshLisView Listener
     */
    private PullToRefreshBase.OnRefreshListener<SquareScrollView> scrollViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener<SquareScrollView>() {

        @Override
        public void onRefresh(PullToRefreshBase<SquareScrollView> refreshView) {
            listOnRefresh();
        }
    };

    abstract void listOnRefresh();

    /**
     * 隐藏刷新提示
     */
    private Runnable refreshTipRunable = new Runnable() {

        @Override
        public void run() {
            refreshInfoNumTipTv.setVisibility(View.GONE);
        }
    };

    /**
     * Runs after the startup delay and again from updateCity. Setting currentIndex to 0 first
     * makes fragmentJump treat tab 0 as already current, so no other tab is hidden.
     */
    protected void firstShow() {
        showMainView();
        initFragmentsAndHeaderTabView();
        currentIndex = 0;
        showCurrentFragment(currentIndex);
        //界面展示时,重新加载广告
        getAd();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBundle();
        showLoadingProgress();
        //延迟加载数据,让view完全展示出来
        handler.postDelayed(firstLoadRunnable, RUNNABLE_DELAY_MILLISECOND);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * With no arguments, tagKey and from stay null; tagKey then goes to ad lookup and ad
     * statistics as null.
     */
    protected void initBundle() {
        Bundle args = getArguments();
        if (args != null) {
            tagKey = args.getString("forum_code");
            from = args.getString("from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getInflateLayout(), container, false);
        rootView = view;
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The pull-to-refresh view must be found before its scroll view can be taken from it.
        mPullToRefreshScrollView = (SquarePullToRefreshScrollView) view.findViewById(R.id.mPullToRefreshScrollView);
        scrollView = mPullToRefreshScrollView.getRefreshableView();
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshScrollView.setOnRefreshListener(scrollViewOnRefreshListener);
        videoListHeaderViewLl = view.findViewById(R.id.videoListHeaderViewLl);
        videoListFl = (FrameLayout) view.findViewById(R.id.videoListFl);
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {
                // The 2 px slack counts the header as gone slightly early: with a 300 px header,
                // scrollY 298 clears interception, while 297 resets the other tabs' lists to the
                // top and sets it.
                if (scrollY >= getListHeaderHeight() - 2) {
                    setIsIntercept(false);
                } else {
                    setOtherListViewScrollTop();
                    setIsIntercept(true);
                }
                gridViewOnScroll();
            }
        });
        initAdWebView(view);
        initProgressView(view);
        initHeaderTabView(view);
        addGridViewLayoutListener(view);
    }

    /**
     * Returns 0 until the header has been measured.
     */
    protected int getListHeaderHeight() {
        return videoListHeaderViewLl.getMeasuredHeight();
    }

    /**
     * Empty hook, called after every scroll step.
     */
    protected void gridViewOnScroll() {

    }

    /**
     * The listener stays attached and fires on every layout pass, but only acts when the root
     * height changes.
     */
    private void addGridViewLayoutListener(final View view) {
        ViewTreeObserver vto = view.getViewTreeObserver(); 
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int height = view.getMeasuredHeight();
                if (height != gridViewHeight) {
                    gridViewHeight = height;
                    setVideoListFlHeight();
                    setListViewHeight();
                }
            }
        });
    }

    private void setVideoListFlHeight() {
        LinearLayout.LayoutParams videoListFlLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gridViewHeight);
        videoListFl.setLayoutParams(videoListFlLp);
    }

    private void setListViewHeight() {
        // A layout pass can come before firstShow has built the fragments.
        if (fragments == null) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f != null) {
                ((VideoListBaseFragment) f).resetGridViewHeight();
            }
        }
    }

    protected void initAdWebView(View view) {
        adWebViewBannerModule = (AdWebViewBannerModule) view.findViewById(R.id.adWebViewBannerModule);
        // The subclass hook runs before the listener is set, ahead of any ad load.
        setAdWebViewActivityPage();

        adWebViewBannerModule.setAdWebViewBannerListener(new AdWebViewBannerListener() {
            @Override
            public void onAdShow(String tag, AdWebViewBannerType type, UnionAdAliLogParam unionAdAliLogParam) {
                showAdWebViewBannerModule();
                resetViewWhenShowAdWeb();
                // Only tencentAd banners are logged; other types just show and reset the view.
                if (type == AdWebViewBannerType.tencentAd) {
                    aLiYunStatisticsAd("Show");
                }

            }

            @Override
            public void onAdClicked(String tag, AdWebViewBannerType type, UnionAdAliLogParam unionAdAliLogParam) {
                if (type == AdWebViewBannerType.tencentAd) {
                    aLiYunStatisticsAd("Click");
                }
            }

            @Override
            public void onAdClosed(String tag, AdWebViewBannerType type, UnionAdAliLogParam unionAdAliLogParam) {
                resetViewWhenShowAdWeb();
                if (type == AdWebViewBannerType.tencentAd) {
                    aLiYunStatisticsAd("Close");
                }
            }

            @Override
            public void onAdWebViewError(String tag) {
                // Lets refreshAd see the failure and reload from scratch.
                isAdLoaded = false;
                isResetAdWebView = false;
            }

            @Override
            public void onHeightChange(String tag, int height) {
                // A positive height shows the banner; in every case the reset flag is cleared, so
                // later height changes from the same load leave list positions alone.
                if (height > 0) {
                    showAdWebViewBannerModule();
                    resetViewWhenShowAdWeb();
                }
                isResetAdWebView = false;
            }
        });
    }

    private void showAdWebViewBannerModule() {
        if (adWebViewBannerModule.getVisibility() != View.VISIBLE) {
            adWebViewBannerModule.setVisibility(View.VISIBLE);
        }
    }

    private void resetViewWhenShowAdWeb() {
        if (isResetAdWebView) {
            resetAllListViewScrollTop();
            setIsIntercept(true);
        }
    }

    private void resetAllListViewScrollTop() {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f != null) {
                ((VideoListBaseFragment) f).resetListViewScrollTop();
            }
        }
    }

    /**
     * Only tabs other than the current one are reset, so the visible list keeps its position.
     */
    public void setOtherListViewScrollTop() {
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentIndex) {
                continue;
            }
            Fragment f = fragments.get(i);
            if (f != null) {
                ((VideoListBaseFragment) f).resetListViewScrollTop();
            }
        }
    }

    private void initProgressView(View view) {
        // The loading spinner reuses the pull-to-refresh header's view ids and label.
        loadingFl = (FrameLayout) view.findViewById(R.id.fl_inner);
        progressImageIv = (ImageView) view.findViewById(R.id.pull_to_refresh_image);
        progressTipTv = (TextView) view.findViewById(R.id.pull_to_refresh_text);

        progressImageIv.setImageResource(R.drawable.default_ptr_rotate);
        progressTipTv.setText(R.string.pull_to_refresh_refreshing_label);
    }

    private void showLoadingProgress() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_refresh_header);
        progressImageIv.startAnimation(animation);
        loadingFl.setVisibility(View.VISIBLE);
        // The scroll view stays hidden until showMainView; pullReload refuses to run while it is
        // GONE.
        mPullToRefreshScrollView.setVisibility(View.GONE);
    }

    private void showMainView() {
        progressImageIv.clearAnimation();
        mPullToRefreshScrollView.setVisibility(View.VISIBLE);
        loadingFl.setVisibility(View.GONE);
    }

    private void initHeaderTabView(View view) {
        headerTwoTabView = (HeaderTwoTabView) view.findViewById(R.id.headerTabView);
        headerTwoTabView.setOnTabClickListener(new HeaderTwoTabView.OnTabClickListener() {

            @Override
            public void onClick(int pos) {
                showCurrentFragment(pos);
                aLiYunStatisticsCurrentListPv();
            }
        });
    }

    protected void setHeaderTwoTabText(int leftRes, int rightRes) {
        headerTwoTabView.setLeftText(leftRes);
        headerTwoTabView.setRightText(rightRes);
    }

    protected boolean isAdapterHasList() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //设置不显示时，取消下拉更新
        if (getUserVisibleHint()) {
            // The base returns false, so only subclasses that override isAdapterHasList
            // auto-refresh on becoming visible.
            if (isAdapterHasList()) {
                autoRefreshData();
            }
            aLiYunStatisticsCurrentListPv();
        } else {
            // When hidden, any pending auto refresh is cancelled and a running pull refresh is
            // ended.
            if (handler != null) {
                handler.removeCallbacks(autoRefreshRunnable);
                refreshComplete();
            }
        }
    }

    /**
     * 自动刷新当前列表
     */
    public void autoRefreshData() {
        // Posts the refresh 500 ms later, but only while isVisible and auto refresh are both on.
        if (isVisible && isAutoRefreshInfo) {
            handler.postDelayed(autoRefreshRunnable, RUNNABLE_DELAY_MILLISECOND);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //页面销毁时移除handler.postDelayed的回调
        handler.removeCallbacks(firstLoadRunnable);
        handler.removeCallbacks(refreshTipRunable);
        EventBus.getDefault().unregister(this);
        adWebViewBannerModule.onDestroy();
    }

    /**
     * currentIndex is updated only after fragmentJump, which still needs the old value to hide the
     * previous tab.
     */
    private void showCurrentFragment(int current) {
        headerTwoTabView.setTypeBtnStyle(current);
        fragmentJump(current);
        currentIndex = current;
    }

    /**
     * Switching from tab 0 to tab 1 adds tab 1 if needed (added hidden), hides tab 0, then shows
     * tab 1, all in one transaction. commitAllowingStateLoss does not throw if state was already
     * saved, though the change may then be lost on restore.
     */
    private void fragmentJump(int current) {
        Fragment f = fragments.get(current);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!f.isAdded()) {
            transaction.add(R.id.videoListFl, f);
            transaction.hide(f);
        }

        if (currentIndex != current) {
            Fragment oldF = fragments.get(currentIndex);
            if (oldF != null) {
                transaction.hide(oldF);
            }
        }
        transaction.show(f);

        transaction.commitAllowingStateLoss();
    }

    public boolean isIntercept() {
        return scrollView.getIsIntercept();
    }

    public void setIsIntercept(boolean isIntercept) {
        scrollView.setIsIntercept(isIntercept);
    }

    protected void getAd() {
        // Both flags are set before loading so callbacks from this load see them.
        isAdLoaded = true;
        isResetAdWebView = true;
        List<String> adUrlList = getAdUrl();
        adWebViewBannerModule.loadAd(adUrlList);
    }

    protected List<String> getAdUrl() {

        return Ad.getInstance().getForumAdUrls(tagKey);
    }

    protected int getInflateLayout() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected String getPageName() {
        return "VideoListFragment";
    }

    /**
     * A full reload happens when new URLs are requested or the last load failed; otherwise the
     * module refreshes its current ad.
     */
    public void refreshAd(boolean isRefreshUrl, boolean isScrollTop) {
        if (adWebViewBannerModule == null) {
            return;
        }
        if (isRefreshUrl || !isAdLoaded) {
            getAd();
        } else {
            adWebViewBannerModule.refreshAd(isScrollTop);
        }
    }

    public int getGridViewHeight() {
        return gridViewHeight;
    }

    /**
     * Bails out when the view is missing, hidden, already animating or the current list reports it
     * cannot refresh; otherwise it scrolls every list and the outer view to the top before
     * entering the refreshing state.
     */
    public void pullReload() {
        if (mPullToRefreshScrollView == null) {
            return;
        }

        if (mPullToRefreshScrollView.getVisibility() == View.GONE) {
            return;
        }
        //正在刷新时，尝试刷新，返回，不会刷新成功。
        if (mPullToRefreshScrollView.isSmoothing()) {
            return;
        }
        //列表正在刷新或无网显示时不刷新
        if (!isListViewCanRefresh()) {
            return;
        }
        resetAllListViewScrollTop();
        resetScrollViewTop();
        mPullToRefreshScrollView.setRefreshing();
    }

    private boolean isListViewCanRefresh() {
        boolean isCanRefresh = false;
        // Any exception, for example fragments still being null, yields false, which blocks the
        // refresh.
        try {
            Fragment f = fragments.get(currentIndex);
            if (f != null) {
                isCanRefresh = ((VideoListBaseFragment) f).isListViewCanRefresh();
            }

        } catch (Exception e) {
        }

        return isCanRefresh;
    }

    private void resetScrollViewTop() {
        scrollView.scrollTo(0, 0);
    }

    public void refreshComplete() {
        if (isActivityExit()) {
            return;
        }
        mPullToRefreshScrollView.onRefreshComplete();
    }

    public void setIsAutoRefreshInfo(boolean isAutoRefreshInfo) {
        this.isAutoRefreshInfo = isAutoRefreshInfo;
    }

    /**
     * "From" is added only when set; "List" is "Rec" for the recommend tab and "New" for any
     * other.
     */
    @Override
    protected Map<String, String> getCustomPageProperties() {
        Map<String, String> map = new HashMap<String, String>();
        if (from != null) {
            map.put("From", from);
        }
        String list;
        if (currentIndex == recommendVideoIndex) {
            list = "Rec";
        } else {
            list = "New";
        }
        map.put("List", list);
        return map;
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // event.message must not be null; only "update_data" is handled.
        if (event.message.equals("update_data")) {
            updateCity();
        }
    }

    /**
     * Re-arms both page-view flags, resets the ad web view's user agent, scrolls to the top and
     * rebuilds through firstShow, which also reloads the ad.
     */
    private void updateCity() {
        isStatisticsRecommendListPv = true;
        isStatisticsNewListPv = true;
        adWebViewBannerModule.resetAdWebViewUserAgent();
        resetScrollViewTop();
        firstShow();
    }

    public void showVideoListEmptyToast() {
        if (isVisible) {
            showToast(R.string.video_list_empty_tip);
        }
    }

    /**
     * 统计用
     */
    protected void aLiYunStatisticsCurrentListPv() {
        // Logs the page view of whichever tab is current, at most once per tab.
        if (currentIndex == recommendVideoIndex) {
            aLiYunStatisticsRecommendListPv();
        } else {
            aLiYunStatisticsNewListPv();
        }

    }

    private void aLiYunStatisticsRecommendListPv() {
        if (isStatisticsRecommendListPv) {
            isStatisticsRecommendListPv = false;
            aLiYunStatisticsListPv("Rec");
        }
    }

    private void aLiYunStatisticsNewListPv() {
        if (isStatisticsNewListPv) {
            isStatisticsNewListPv = false;
            aLiYunStatisticsListPv("New");
        }
    }

    protected void aLiYunStatisticsListPv(String list) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("List", list);
        if (from != null) {
            map.put("From", from);
        }
        // Both list page views go out as a "View" event under this page's name.
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("View", getPageName(), map);
    }

    public void showRefreshInfoNumTip(int refreshInfoSize) {
        // The tip view is looked up once on first use and kept.
        if (rootView != null && refreshInfoNumTipTv == null) {
            refreshInfoNumTipTv = (TextView) rootView.findViewById(R.id.refreshInfoNumTipTv);
        }
        if (refreshInfoNumTipTv != null) {
            refreshInfoNumTipTv.setText("为你推荐" + refreshInfoSize + "条新视频");
            refreshInfoNumTipTv.setVisibility(View.VISIBLE);
            // Removing the pending hide first means the tip stays for 2 s after the latest call;
            // with 5 new items the text shows 5.
            handler.removeCallbacks(refreshTipRunable);
            handler.postDelayed(refreshTipRunable, 2000);
        }
    }

    /**
     * Ad events go under "GroupAdTag" with the tag, a fixed Sign of "1", and the user id only when
     * it is positive.
     */
    private void aLiYunStatisticsAd(String eventName) {
        if (getActivity() == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("Tag", tagKey);
        map.put("Sign", String.valueOf(1));
        UserInfo userInfo = new UserInfo(getActivity());
        if (userInfo.getUserId() > 0) {
            map.put("UserId", String.valueOf(userInfo.getUserId()));
        }
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(eventName, "GroupAdTag", map);
    }

}

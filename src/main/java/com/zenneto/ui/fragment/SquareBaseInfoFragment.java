/*
 * Runs one scrolling info list that lives inside a parent SquareFragment. The list loads once,
 * lazily, when it becomes visible and a subclass has flagged it. It is sized to a height taken
 * from SquareFragment, and it shares a touch-intercept flag with that parent so that a downward
 * drag goes to either the list or the parent, never both. Scroll state pauses and resumes image
 * loading and tracks flinging, so a scroll-to-top request can be deferred until the fling is
 * cancelled. Item clicks open a detail screen and send statistics events, while refresh and ad
 * reload are broadcast as EBus string events.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.zenneto.data.MsgInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogFromInfo;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.models.ForumInfoADSortModels;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.adapter.SquareInfoAdapter;
import com.cloud.ebus.EBus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

abstract public class SquareBaseInfoFragment extends InfoFragment {
    /**
     * Shared by all instances; callbacks are posted with the fragment as token so that onDestroy
     * removes only this fragment's pending work.
     */
    protected static Handler handler = new Handler();

    /**
     * Set by subclasses and consumed by lazyLoad, which clears it after a single firstLoad call.
     */
    protected boolean isShouldLoadInfo = false;
    protected boolean isNeedScrollTop = false;
    /**
     * True only while the list is in the fling scroll state; read by resetListViewScrollTop and
     * scrollTopAfterFling.
     */
    protected boolean isFling = false;

    private View parentView;
    /**
     * Written on ACTION_DOWN by both the parent and list touch listeners; each ACTION_MOVE offset
     * is measured from it.
     */
    private float mLastY;
    /**
     * Lets the global layout listener apply the height only once; the listener stays registered
     * but returns early after that.
     */
    private boolean isNeedMeasure = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected boolean isVisible;// 是否对用户可见

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reads the hint back from the superclass after the call instead of using the parameter.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInVisible();
        }
    }

    private void onInVisible() {

    }

    /**
     * If the flag is set while the fragment is hidden, the next call made while it is visible
     * performs the load; after that, visibility changes do not reload.
     */
    protected void lazyLoad() {
        if (isVisible && isShouldLoadInfo) {
            firstLoad();
            isShouldLoadInfo = false;
        }
    }

    abstract protected void firstLoad();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewListener();
        initProgressView();
        // The guard avoids registering twice if the view is created again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        parentView = view.findViewById(R.id.parentFl);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (infoAdapter != null) {
            infoAdapter.destroy();
        }

        handler.removeCallbacksAndMessages(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from onViewCreated after super, so listView and parentView must already be set.
     */
    private void initViewListener() {
        setListViewLayoutListener();
        setListViewListener();
        setParentViewListener();
    }

    private void setParentViewListener() {
        parentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                // Parent-area drags: a downward move while the list is gone or empty hands the
                // gesture to the parent fragment; returning true keeps receiving the move events.
                if (action == MotionEvent.ACTION_DOWN) {
                    mLastY = event.getY();
                }
                if (action == MotionEvent.ACTION_MOVE) {
                    int offsetY = (int) (event.getY() - mLastY);
                    if (offsetY > 0) {
                        // Needs infoAdapter to be non-null, or this throws on the first downward
                        // drag.
                        final boolean isShow = listView.getVisibility() != View.GONE && infoAdapter.getCount() >= 1;
                        if (!isShow) {
                            setIsIntercept(true);
                            // 拦截，不能让父布局和子布局同时响应
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return true;
            }
        });
    }

    private void setListViewLayoutListener() {
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (!isNeedMeasure) {
                    return;
                }

                setListViewHeight();
            }
        });
    }

    protected void setListViewHeight() {
        // Width matches the parent and height is SquareFragment's static pager height; FrameLayout
        // params are used, so the list is expected to sit in a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SquareFragment.infoViewPagerHeight);
        listView.setLayoutParams(layoutParams);
        isNeedMeasure = false;
    }

    /**
     * Public so the parent can re-apply the height after it changes; it does nothing before the
     * list exists.
     */
    public void resetListViewHeight() {
        if (listView == null) {
            return;
        }
        setListViewHeight();
    }

    private void setListViewListener() {
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                // List drags: if the parent already intercepts, the move goes to it and is
                // consumed. Otherwise a downward move hands off to the parent only when the list
                // is at its very top; with item 0 first and its top at -20, the list keeps
                // scrolling.
                if (action == MotionEvent.ACTION_DOWN) {
                    mLastY = event.getY();
                }

                if (action == MotionEvent.ACTION_MOVE) {
                    if (isIntercept()) {
                        // 拦截，不能让父布局和子布局同时响应
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }

                    View child0 = listView.getChildAt(0);
                    // An empty list has no child, so it counts as being at the top and a downward
                    // drag goes to the parent.
                    int item0Top = child0 == null ? 0 : child0.getTop();
                    int firstPosition = listView.getFirstVisiblePosition();

                    int offsetY = (int) (event.getY() - mLastY);
                    if (offsetY > 0) {
                        if (item0Top == 0 && firstPosition == 0) {
                            setIsIntercept(true);
                            // 拦截，不能让父布局和子布局同时响应
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            setIsIntercept(false);
                            // 不拦截，由列表自身响应
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    // This is how resetListViewScrollTop's synthetic cancel reaches
                    // scrollTopAfterFling.
                    scrollTopAfterFling();
                }

                // Returning false lets the list still handle every event itself.
                return false;
            }
        });
    }

    protected void setListAdapter(ForumInfoADSortModels sortModels) {
        if (listView == null) {
            return;
        }

        infoAdapter = new SquareInfoAdapter(listView, this, sortModels);
        infoAdapter.setAliLogPageName("Talk", "Square", null);
        listView.setAdapter(infoAdapter);
    }

    @Override
    protected void setViewListener() {
        super.setViewListener();

        // The listener is attached to the pull-to-refresh wrapper rather than to listView
        // directly.
        mPullRefreshListView.setOnScrollListener(squareInfoListOnScrollListener);
    }

    protected AbsListView.OnScrollListener squareInfoListOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Idle resumes images and runs the read-tracking and tip hooks; touch scrolling and
            // flinging both pause images, but only flinging sets isFling.
            if (scrollState == SCROLL_STATE_IDLE) {
                imageLoader.resume();
                isFling = false;

                updateSquareInfoReadList();
                updateRecommendReadCache();
                setGiftIntegralTipView();
            } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                imageLoader.pause();
                isFling = false;
            } else if (scrollState == SCROLL_STATE_FLING) {
                imageLoader.pause();
                isFling = true;
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {

        }
    };

    protected void setGiftIntegralTipView() {

    }

    /**
     * Runs the two read hooks 500 ms later, tokened by this fragment so that onDestroy can cancel
     * it.
     */
    protected void delayedUpdateSquareInfoReadList() {
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                updateSquareInfoReadList();
                updateRecommendReadCache();
            }
        }, this, SystemClock.uptimeMillis() + 500);
    }

    protected void updateSquareInfoReadList() {

    }

    protected void updateRecommendReadCache() {

    }

    /**
     * Clicks are ignored below the minimum item count; past the maximum they trigger load-more
     * unless it is already loading. Otherwise the position is mapped to an adapter index: with 2
     * headers, position 5 gives index 2. Positions up to the header count do nothing.
     */
    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
        if (infoAdapter.getCount() < getItemCountMin()) {
            return;
        }

        if (position > getItemCountMax()) {
            if (!isLoadingMore()) {
                showFooterView();
                loadMore();
            }
            return;
        }

        if (position > getHeaderViewCount()) {
            int index = position - getHeaderViewCount() - 1;
            MsgInfo info = (MsgInfo) infoAdapter.getItem(index);
            startDetailActivity(info);
            // 阿里云统计
            aLiYunStatisticsAdClick(info);
            aliLogInfoAdClick(info);
            aLiYunStatisticsSquareInfoItemClick(info);
            aliLogSquareInfoItemClick(info);
        }
    }

    protected void aLiYunStatisticsSquareInfoItemClick(MsgInfo info) {

    }

    private void aliLogSquareInfoItemClick(MsgInfo info) {
        AliLogParams params = new AliLogParams();
        params.put("InfoId", info.getId());
        // MessageId is added only when the recommend id is non-empty.
        if (!TextUtils.isEmpty(info.getRecommendId())) {
            params.put("MessageId", info.getRecommendId());
        }
        AliLogHelper.getInstance().customEvent("Talk", "Click", params);
    }

    @Override
    protected void startDetailActivity(MsgInfo info) {
        AliLogFromInfo aliLogFromInfo = new AliLogFromInfo();
        aliLogFromInfo.setFrom("Square");
        aliLogFromInfo.setAliLogFrom("Square");

        ActivityJump.startDetailActivity(getActivity(), info, aliLogFromInfo, "InfoList");
    }

    private void aLiYunStatisticsAdClick(MsgInfo info) {
        // Only ads are counted. The Url is sent when a link exists, otherwise the InfoId, and the
        // position is always "a2".
        if (!isInfoAd(info)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(info.getLink())) {
            map.put("InfoId", String.valueOf(info.getId()));
        } else {
            map.put("Url", info.getLink());
        }
        map.put("AdId", String.valueOf(info.getAdId()));
        map.put("Position", "a2");

        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("AdClick", "Ad", map);
    }

    private void aliLogInfoAdClick(MsgInfo info) {
        if (!isInfoAd(info)) {
            return;
        }
        AliLogUtil.aLiLogSquareListAd(info, "AdClick");
    }

    /**
     * Does not reload by itself; it broadcasts an event for whoever owns the data.
     */
    @Override
    public void pullReload() {
        EBus.getInstance().post("square_info_pull_reload");
    }

    @Override
    protected void refreshComplete() {
        EBus.getInstance().post("square_info_refresh_complete");
    }

    protected void reloadAd() {
        EBus.getInstance().post("square_info_refresh_ad", true);
    }

    protected void scrollTop() {
        // Does nothing when the list is missing or not VISIBLE, which includes INVISIBLE.
        if (listView == null || listView.getVisibility() != View.VISIBLE) {
            return;
        }
        listView.setSelection(0);
    }

    /**
     * 滚动到列表顶部
     */
    protected void scrollTopAfterFling() {
        // Both flags are cleared after scrolling, so a later cancel does not scroll again.
        if (isNeedScrollTop && isFling) {
            scrollTop();
            isNeedScrollTop = false;
            isFling = false;
        }
    }

    /**
     * 列表设置滑动到顶部
     */
    public void resetListViewScrollTop() {
        // During a fling, it sets isNeedScrollTop and sends a synthetic ACTION_CANCEL to the list;
        // the list's touch listener then calls scrollTopAfterFling, which scrolls because both
        // flags are true.
        if (isFling) {
            isNeedScrollTop = true;
            MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
            listView.dispatchTouchEvent(e);
        } else {
            scrollTop();
        }
    }

    public boolean isListViewCanRefresh() {
        // Refresh is allowed only when the progress layout exists and is not showing.
        if (lyProgress == null) {
            return false;
        }

        return lyProgress.getVisibility() != View.VISIBLE;
    }

    private boolean isIntercept() {
        boolean isIntercept = false;
        try {
            // The intercept flag is owned by the parent SquareFragment; any exception, such as a
            // missing parent or one of another type, yields false.
            SquareFragment fragment = (SquareFragment) getParentFragment();
            isIntercept = fragment.isIntercept();
        } catch (Exception e) {
        }
        return isIntercept;
    }

    private void setIsIntercept(boolean isIntercept) {
        try {
            // As with isIntercept, failures are silently ignored, so without a SquareFragment
            // parent the flag is never set.
            SquareFragment fragment = (SquareFragment) getParentFragment();
            fragment.setIsIntercept(isIntercept);
        } catch (Exception e) {
        }
    }
}

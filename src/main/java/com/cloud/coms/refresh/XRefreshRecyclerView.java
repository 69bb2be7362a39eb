/*
 * Wraps a RecyclerView as the content of a SmartRefreshLayout and forwards its refresh and
 * load-more callbacks to one OnXListViewListener, telling it whether a refresh came from
 * autoRefresh. A scroll listener maps idle and settling to resume and pause callbacks. On idle it
 * reports visible positions when exposure is on. Downward scrolls close to the end trigger load
 * more when remainingRecords is above 0. Row taps are seen by a GestureDetector fed from an item
 * touch listener and reported by adapter position. An optional empty view is added after the
 * refresh layout, so it is drawn over the list.
 */
package com.cloud.coms.refresh;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.coms.enums.ExposureStatisticalType;
import com.cloud.coms.refresh.api.RefreshLayout;
import com.cloud.coms.refresh.listener.OnExposureListener;
import com.cloud.coms.refresh.listener.OnListCycleListener;
import com.cloud.coms.refresh.listener.OnLoadMoreListener;
import com.cloud.coms.refresh.listener.OnRefreshListener;
import com.cloud.coms.refresh.listener.OnXListViewItemClickListener;
import com.cloud.coms.refresh.listener.OnXListViewListener;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * RecyclerView inside a SmartRefreshLayout, with an optional empty view above it: pull-down
 * refresh, load-more (by pull, at the end, or when few records remain), item clicks, scroll
 * pause/resume and exposure of visible items.
 */
public class XRefreshRecyclerView extends FrameLayout {

    private final SmartRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private View emptyView;
    private OnXListViewListener xListViewListener;
    private OnListCycleListener onListCycleListener;
    private OnXListViewItemClickListener onXListViewItemClickListener;
    private OnExposureListener onExposureListener;
    private boolean exposureStatistical;
    /**
     * Set by autoRefresh just before the layout calls onRefresh, and cleared there, so a later
     * refresh by pull reports false.
     */
    private boolean autoRefreshing;
    /**
     * Remembers the caller's setting, so setTemporaryPullLoadEnable(true) can restore it.
     */
    private boolean pullLoadEnable;
    /**
     * 剩余多少条时加载下一页(0: 只在到底时)
     */
    private int remainingRecords;

    public XRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public XRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        refreshLayout = new SmartRefreshLayout(context);
        // Also creates the header and footer, and gives the RecyclerView the layout's
        // scroll-change watcher.
        refreshLayout.setRefreshContent(recyclerView);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // The flag is read and cleared before the listener runs, so an autoRefresh called
                // from inside the listener keeps its own flag.
                boolean auto = autoRefreshing;
                autoRefreshing = false;
                if (xListViewListener != null) {
                    xListViewListener.onRefresh(auto);
                }
            }
        });
        // Registering a listener here also switches load more on in the layout.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (xListViewListener != null) {
                    xListViewListener.onLoadMore();
                }
            }
        });
        // A row back from the cache unbound lays out again: a picture grid in it (an AdapterView) takes no tap till then.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Every row attached to the window has its whole view tree laid out again.
                relayout(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (onListCycleListener != null) {
                    // Only idle and settling have callbacks, so a finger drag with no fling causes
                    // neither a pause nor a resume.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        onListCycleListener.onListResume();
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        onListCycleListener.onListPause();
                    }
                }
                // Exposure is reported on every idle, with or without a cycle listener.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && remainingRecords > 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // With 50 items and remainingRecords at 5, any last visible position of 45 or
                    // more asks for more. autoLoadMore refuses during a load, so scrolling on
                    // during it does not repeat the call.
                    if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - remainingRecords) {
                        refreshLayout.autoLoadMore();
                    }
                }
            }
        });
    }

    /** Requests a layout of the view and of every view in it. */
    private static void relayout(View view) {
        view.requestLayout();
        // A non-group starts at -1, so the loop body is skipped for it.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            relayout(((ViewGroup) view).getChildAt(i));
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 设置空视图布局(显示在列表之上)
     */
    public void setEmptyViewLayoutId(int layoutId) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        // Inflating with this view as parent applies the FrameLayout parameters from the XML. Its
        // visibility is left to the caller.
        emptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(emptyView);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setViewCacheSize(int size) {
        recyclerView.setItemViewCacheSize(size);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        refreshLayout.setEnableLoadMore(enable);
    }

    /**
     * 临时关闭/恢复加载更多(如显示空视图时); 恢复时回到setPullLoadEnable的设置, 并显示列表(切换城市时藏在加载视图后)
     */
    public void setTemporaryPullLoadEnable(boolean enable) {
        // Disabling always turns load more off; enabling restores only what setPullLoadEnable last
        // allowed. Only enabling touches the list's visibility.
        refreshLayout.setEnableLoadMore(enable && pullLoadEnable);
        if (enable) {
            recyclerView.setVisibility(VISIBLE);
        }
    }

    public void setRemainingRecords(int remainingRecords) {
        this.remainingRecords = remainingRecords;
    }

    public void setXListViewListener(OnXListViewListener listener) {
        this.xListViewListener = listener;
    }

    public void setOnListCycleListener(OnListCycleListener listener) {
        this.onListCycleListener = listener;
    }

    public void setOnXListViewItemClickListener(OnXListViewItemClickListener listener) {
        // The detector and touch listener are installed while the field is null; after a listener
        // has been set, later calls only change which listener the detector reports to.
        if (onXListViewItemClickListener == null) {
            final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    // A clickable view on the path from the row down to the finger takes the tap itself.
                    for (View v = child; v != null; ) {
                        if (v.isClickable()) {
                            return false;
                        }
                        View under = null;
                        // At each level, the last visible child whose screen rectangle holds the
                        // raw touch point becomes the next view. The walk ends when no child is
                        // under the finger, or when a clickable view is found, which cancels the
                        // item click.
                        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0 && under == null; i--) {
                            View c = ((ViewGroup) v).getChildAt(i);
                            int[] at = new int[2];
                            c.getLocationOnScreen(at);
                            boolean hit = c.getVisibility() == VISIBLE && new Rect(at[0], at[1], at[0] + c.getWidth(), at[1] + c.getHeight())
                                    .contains((int) e.getRawX(), (int) e.getRawY());
                            under = hit ? c : null;
                        }
                        v = under;
                    }
                    if (child != null && onXListViewItemClickListener != null) {
                        int position = recyclerView.getChildAdapterPosition(child);
                        // A row without an adapter position is not reported.
                        if (position != RecyclerView.NO_POSITION) {
                            onXListViewItemClickListener.onItemClick(position);
                        }
                    }
                    return false;
                }
            });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    // Every event goes to the detector and none is intercepted, so the list and
                    // its rows still get the gesture.
                    detector.onTouchEvent(e);
                    return false;
                }
            });
        }
        this.onXListViewItemClickListener = listener;
    }

    public void bindExposureStatistical(ExposureStatisticalType type, OnExposureListener listener) {
        // Stores the listener that reportExposure calls.
        this.onExposureListener = listener;
    }

    /**
     * 开启/关闭曝光统计; 开启时立即上报当前可见项
     */
    public void setExposureStatistical(boolean enable) {
        this.exposureStatistical = enable;
        if (enable) {
            reportExposure();
        }
    }

    private void reportExposure() {
        if (!exposureStatistical || onExposureListener == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // The first position is -1 when no item is visible.
        if (first < 0) {
            return;
        }
        // Keeps ascending order: first 3 and last 6 give {3, 4, 5, 6}. Every visible item is sent
        // on each report, including ones already sent before.
        Set<Integer> items = new LinkedHashSet<>();
        for (int i = first; i <= last; i++) {
            items.add(i);
        }
        onExposureListener.onListItemsExposure(items);
    }

    /**
     * 带动画刷新, 回调onRefresh(true)
     */
    public void autoRefresh() {
        // Set before the call because the layout calls onRefresh from inside autoRefresh. If the
        // layout refuses, the flag is cleared so a later pull is not reported as automatic.
        autoRefreshing = true;
        if (!refreshLayout.autoRefresh()) {
            autoRefreshing = false;
        }
    }

    /**
     * 刷新, 回调onRefresh(false)
     */
    public void refresh() {
        // Calls the listener directly: no header, no animation, and the layout's state is
        // untouched.
        if (xListViewListener != null) {
            xListViewListener.onRefresh(false);
        }
    }

    /**
     * 结束刷新和加载状态; a refresh layout around the list (广场's), whose refresh reloads it, ends its refresh too
     */
    public void initRL() {
        // Each finish does nothing unless its state is active. The loop then ends the refresh of
        // every enclosing SmartRefreshLayout, not only the nearest one.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof SmartRefreshLayout) {
                ((SmartRefreshLayout) parent).finishRefresh();
            }
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        // Blocks further load more until resetNoMoreData is called.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void resetNoMoreData() {
        refreshLayout.resetNoMoreData();
    }

    public void notifyItemRangeChanged() {
        if (recyclerView.getAdapter() != null) {
            // Rebinds every item through notifyDataSetChanged, not a range. Without an adapter it
            // does nothing.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int position) {
        if (recyclerView.getAdapter() != null) {
            // Does nothing when no adapter is set.
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    public void notifyItemRemoved(int position) {
        if (recyclerView.getAdapter() != null) {
            // Does nothing when no adapter is set.
            recyclerView.getAdapter().notifyItemRemoved(position);
        }
    }
}

/*
 * Adds scroll tracking to a PullToRefreshBase whose refreshable view is an AbsListView. This class
 * becomes the list's scroll listener and works out whether the last item shows and whether the end
 * is within PRE_LOAD_COUNT items. It then forwards each event to an outside scroll listener and,
 * on state changes, to the change listeners. From the adapter and the first or last child's
 * position, it also decides when the list is at its top or bottom so a pull may start.
 */
package com.zenneto.org.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull to refresh over a list or grid: also tells when the last item comes into sight and, a few
 * items earlier, when the next page should be preloaded.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {

    /** How many items before the end the preload listener is called. */
    private static final int PRE_LOAD_COUNT = 5;

    /**
     * The list's own listener slot is taken by this class, so an outside scroll listener is kept
     * here and called after this class's own work.
     */
    private AbsListView.OnScrollListener onScrollListener;
    private OnLastItemVisibleListener onLastItemVisibleListener;
    private OnPreLoadListener onPreLoadListener;
    private final List<OnScrollChangedListener> changeListeners = new ArrayList<>();
    /**
     * Set on each onScroll and read when scrolling comes to rest.
     */
    private boolean lastItemVisible;
    /**
     * Latch that stops onPreLoad from firing again until the list has left the preload range.
     */
    private boolean preLoadCalled;

    public PullToRefreshAdapterViewBase(Context context) {
        this(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(this);
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    public final void setOnPreLoadListener(OnPreLoadListener listener) {
        onPreLoadListener = listener;
    }

    public final void addChangeListener(OnScrollChangedListener listener) {
        changeListeners.add(listener);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public final void setEmptyView(View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One past the last visible index: with first 15, 5 visible and 20 in total this gives 20,
        // so the last item is showing.
        int lastVisible = firstVisibleItem + visibleItemCount;
        lastItemVisible = totalItemCount > 0 && lastVisible >= totalItemCount;
        if (onPreLoadListener != null) {
            boolean near = totalItemCount > 0 && visibleItemCount > 0 && lastVisible >= totalItemCount - PRE_LOAD_COUNT;
            // Fires once as the end comes within range, and is armed again only when the list is
            // out of range. That happens when a new page raises the total: at 20 items, a last
            // visible of 15 fires; once 40 items are in, 20 is below 35, so the next approach
            // fires again.
            if (near && !preLoadCalled) {
                preLoadCalled = true;
                onPreLoadListener.onPreLoad();
            } else if (!near) {
                preLoadCalled = false;
            }
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // The last-item callback runs only when scrolling stops, so it comes once per fling rather
        // than on every frame.
        if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && onLastItemVisibleListener != null) {
            onLastItemVisibleListener.onLastItemVisible();
        }
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
        for (OnScrollChangedListener l : changeListeners) {
            l.onChanged(view, scrollState);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        Adapter adapter = view.getAdapter();
        // No adapter, empty data or no laid-out children count as being at the top, so a pull may
        // start.
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        // The first item is in place and its top is not scrolled under the top padding.
        return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        Adapter adapter = view.getAdapter();
        // The same empty cases count as being at the bottom.
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        int last = adapter.getCount() - 1;
        View lastChild = view.getChildAt(view.getChildCount() - 1);
        // The last adapter item is showing, and the last child's bottom sits within the bottom
        // padding.
        return view.getLastVisiblePosition() >= last && lastChild.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}

/*
 * Refreshes when the user pulls down from the top, and asks for more items when the list is
 * scrolled to its end. A pull drags the refresh header open by changing its height. Pulling past
 * the header's natural height and releasing starts a refresh, and the header stays open until
 * onStopRefresh. While refreshing, touches get no pull handling and load-more is suppressed. The
 * RefreshViewCreator hears every pull step and each state change. addRefreshViewCreator must run
 * before pulling has any effect.
 */
package com.zenneto.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A BaseRecyclerView that refreshes when its top is pulled down past the refresh header's height
 * and asks for the next page when scrolled to its end.
 */
public class RefreshAndLoadMoreRecyclerView extends BaseRecyclerView {

    /** Pull action: not yet far enough to refresh. */
    public static final int PULL_DOWN_REFRESH = 17;
    /** Pull action: far enough, releasing refreshes. */
    public static final int RELEASE_TO_REFRESH = 51;

    /**
     * Header height grows at half the finger's travel. For example, a 240 px drag opens the header
     * 120 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private RefreshViewCreator refreshViewCreator;
    private View refreshView;
    private int refreshViewHeight;
    private boolean refreshEnable;
    private boolean refreshing;
    /**
     * -1 means no anchor yet; it is reset on each release.
     */
    private float downY = -1;
    /**
     * This is left at RELEASE_TO_REFRESH once a refresh starts, and only onStopRefresh puts it
     * back.
     */
    private int pullAction = PULL_DOWN_REFRESH;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public RefreshAndLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshAndLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshAndLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 with no room to scroll further down means the end was reached by
                // scrolling down. This can fire on several consecutive scroll callbacks.
                if (dy > 0 && !canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    /**
     * Adds the creator's view as the first header, collapsed until pulled.
     */
    public void addRefreshViewCreator(RefreshViewCreator creator) {
        if (refreshView != null) {
            removeHeaderView(refreshView);
        }
        refreshViewCreator = creator;
        refreshView = creator.getRefreshView(getContext(), this);
        // The header is measured with no constraints to learn its natural height. That height
        // becomes the pull distance needed to refresh.
        refreshView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        refreshViewHeight = refreshView.getMeasuredHeight();
        // A header with no measurable height falls back to 60 dp, so the release threshold is
        // never zero.
        if (refreshViewHeight <= 0) {
            refreshViewHeight = (int) (60 * getResources().getDisplayMetrics().density);
        }
        // The header is collapsed before being added, so it stays hidden until pulled.
        setRefreshViewHeight(0);
        addHeaderView(refreshView);
    }

    /**
     * Ends a refresh and collapses the refresh header.
     */
    public void onStopRefresh() {
        refreshing = false;
        pullAction = PULL_DOWN_REFRESH;
        setRefreshViewHeight(0);
        if (refreshViewCreator != null) {
            refreshViewCreator.onStopRefresh();
        }
    }

    /**
     * Asks the listener for the next page; called when the list is scrolled to its end.
     */
    protected void loadMore() {
        // Load-more is skipped while a refresh runs, so the two never overlap.
        if (onLoadMoreListener != null && !refreshing) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A refresh in progress, a missing header or a disabled pull leaves normal scrolling
        // untouched. Because refreshView is only set together with refreshViewCreator, the creator
        // calls below are reached only when a creator exists.
        if (!refreshEnable || refreshView == null || refreshing) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If the down event did not reach this method, the first move becomes the anchor
                // instead.
                if (downY < 0) {
                    downY = e.getRawY();
                }
                int distance = (int) ((e.getRawY() - downY) * DRAG_RATE);
                // Upward drags, or any drag while the list is not at its top, fall through to
                // normal scrolling.
                if (distance > 0 && !canScrollVertically(-1)) {
                    setRefreshViewHeight(distance);
                    // For example, with a 150 px header, a 300 px drag gives a distance of 150,
                    // which is greater than or equal to 150, so the state becomes
                    // RELEASE_TO_REFRESH.
                    pullAction = distance >= refreshViewHeight ? RELEASE_TO_REFRESH : PULL_DOWN_REFRESH;
                    refreshViewCreator.onPull(distance, refreshViewHeight, pullAction);
                    // Consuming the move keeps the list from scrolling while the header is being
                    // pulled open.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (pullAction == RELEASE_TO_REFRESH) {
                    // Setting refreshing blocks further pulls and load-more until onStopRefresh.
                    // The header is held open at its natural height.
                    refreshing = true;
                    setRefreshViewHeight(refreshViewHeight);
                    refreshViewCreator.onRefreshing();
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                    return true;
                }
                // A release short of the threshold collapses the header without refreshing.
                setRefreshViewHeight(0);
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private void setRefreshViewHeight(int height) {
        if (refreshView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = refreshView.getLayoutParams();
        // A header not yet attached has no layout params, so full-width params are created for it.
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;
        refreshView.setLayoutParams(lp);
    }
}

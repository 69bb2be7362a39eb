/*
 * Makes an AppBarLayout and a scrolling list move together, with two additions: it cuts a list
 * fling short when the bar has just reached fully expanded or fully collapsed, and it reports list
 * scrolling to one optional listener. CoordinatorLayout calls the nested-scroll methods in order.
 * Start and stop are reported only for finger-driven scrolls. The progress callback fires on every
 * pre-scroll step, whether from a finger or a fling. Both scroll methods pass their vertical delta
 * to the same check, which acts only during flings.
 */
package com.zenneto.ui.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout behavior that stops a leftover fling of the list once the bar reaches its top or
 * bottom (the bar otherwise keeps jumping), and reports the list's scroll start, progress and stop.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public interface OnListViewScrollListener {
        void onStartScroll();

        void onScrolling();

        void onStopScroll();
    }

    private OnListViewScrollListener onListViewScrollListener;

    /**
     * Passes null attributes and takes no AttributeSet, so CoordinatorLayout cannot build this
     * behavior from a layout attribute; it has to be created in code.
     */
    public FixAppBarLayoutBehavior(Context context) {
        super(context, null);
    }

    public void setOnListViewScrollListener(OnListViewScrollListener listener) {
        onListViewScrollListener = listener;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Only a finger scroll counts as a start; the fling that may follow starts a second,
        // non-touch nested scroll that stays silent here.
        if (onListViewScrollListener != null && type == ViewCompat.TYPE_TOUCH) {
            onListViewScrollListener.onStartScroll();
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, child, target, type);
        // Unlike start and stop, progress is reported for fling steps too, after the bar has taken
        // its share of dy.
        if (onListViewScrollListener != null) {
            onListViewScrollListener.onScrolling();
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // The delta the list could not use is checked here, because a fling at the list's own end
        // pushes its leftover onto the bar.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        if (onListViewScrollListener != null && type == ViewCompat.TYPE_TOUCH) {
            onListViewScrollListener.onStopScroll();
        }
    }

    private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
        // A non-touch scroll is a fling. Touch scrolls are never stopped here.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // An offset of 0 means the bar is fully expanded, and -totalScrollRange means fully
            // collapsed. For example, with a range of 200, an offset of -200 and dy = 30 (still
            // pushing upward), the fling on the target is stopped.
            int currOffset = getTopAndBottomOffset();
            if ((dy < 0 && currOffset == 0) || (dy > 0 && currOffset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}

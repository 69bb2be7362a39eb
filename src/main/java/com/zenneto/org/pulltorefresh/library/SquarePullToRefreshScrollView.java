/*
 * Wraps a SquareScrollView for pull-to-refresh, moves the views declared inside this layout into
 * that scroll view, and reports when it is at its top or bottom.
 */
package com.zenneto.org.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenneto.ui.view.SquareScrollView;

public class SquarePullToRefreshScrollView extends PullToRefreshBase<SquareScrollView> {

    public SquarePullToRefreshScrollView(Context context) {
        super(context);
    }

    public SquarePullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view written inside this one in a layout is the scroll view's content: it moves there
     * from after the refresh labels, where inflating put it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children 0 to 2 are the header, wrapper and footer the base constructor added; any
        // further child came from the layout file. Index 3 is taken each time because each removal
        // shifts the next child down, which keeps their order.
        while (getChildCount() > 3) {
            View content = getChildAt(3);
            removeViewAt(3);
            getRefreshableView().addView(content);
        }
    }

    @Override
    protected SquareScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new SquareScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        SquareScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // With no content, every position counts as the end; otherwise the end is reached when
        // scrollY reaches the content height minus the view height, e.g. 1200 − 800 = 400.
        return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}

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
        return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}

/*
 * Puts a MyWebView inside the pull-to-refresh layout and reports when the page is scrolled to its
 * top or its bottom.
 */
package com.zenneto.org.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.zenneto.ui.view.MyWebView;

public class PullToRefreshWebView extends PullToRefreshBase<MyWebView> {

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts a refresh as pulling the page down would.
     */
    public void setRefreshStart() {
        setRefreshing(true);
    }

    @Override
    protected MyWebView createRefreshableView(Context context, AttributeSet attrs) {
        return new MyWebView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Only an exact scroll of 0 counts; any scroll down from the top turns pulls from the
        // start off.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        MyWebView webView = getRefreshableView();
        // Content height is scaled into view pixels. Example: 1000 × 1.5 = 1500 with a view 600
        // high, so the end is reached at scrollY ≥ 900.
        float contentHeight = webView.getContentHeight() * webView.getScale();
        return webView.getScrollY() >= Math.floor(contentHeight) - webView.getHeight();
    }
}

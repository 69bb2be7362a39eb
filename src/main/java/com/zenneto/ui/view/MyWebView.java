/*
 * Forwards every scroll change of the WebView, with both axes and both old and new offsets, to one
 * optional listener once the platform has handled it.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its scroll position changes.
 */
public class MyWebView extends WebView {

    public interface OnScrollListener {
        /**
         * The arguments follow View.onScrollChanged: l and t are the new horizontal and vertical
         * offsets, and oldl and oldt are the previous ones.
         */
        void onScroll(int l, int t, int oldl, int oldt);
    }

    private OnScrollListener onScrollListener;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Nothing is forwarded while no listener is set.
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }
}

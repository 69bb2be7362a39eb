/*
 * Stretches a header view's height while the user drags down at the top of the list, springs it
 * back on release, and asks the listener to refresh when the stretch went far enough. onTouchEvent
 * reads the header's resting height on the first pull and changes its layout height through
 * setZoomLayoutHeight. The refreshing flag blocks further refresh calls until refreshComplete is
 * called. The list registers itself as its own scroll listener, tracks whether the end is in view
 * for the idle callback, and passes every scroll event on to a listener set through
 * setOnScrollListener.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.zenneto.ui.composepop.FastBlur;

/**
 * List whose header background (the zoom layout) stretches when the list is pulled down at its
 * top; released far enough it asks the listener to refresh. It also reports the end of the list
 * and every scroll (for the title bar style).
 */
public class PullToZoomListView extends ListView implements AbsListView.OnScrollListener {

    public interface pullZoomListener {
        /** 下拉刷新 */
        void onRefresh();

        /** 列表到底部 */
        void onLastItemVisible();

        /** 改变标题栏样式 */
        void setTitleBg();
    }

    /**
     * Only half the finger's travel reaches the header: a 200 px drag makes it 100 px taller.
     */
    private static final float PULL_RATE = 0.5f;

    private FrameLayout zoomLayout;
    /**
     * Resting height of the zoom layout, read once on the first downward pull and never reset; 0
     * means it has not been read yet.
     */
    private int zoomHeight;
    private pullZoomListener listener;
    /**
     * Outside scroll listener; the list itself stays the registered one and hands each event on.
     */
    private AbsListView.OnScrollListener onScrollListener;
    private boolean lastItemVisible;
    private boolean refreshing;
    /**
     * Y of the touch start, -1 when no gesture is under way.
     */
    private float downY = -1;

    public PullToZoomListView(Context context) {
        super(context);
        // Goes through super because the override below only stores an outside listener.
        super.setOnScrollListener(this);
    }

    public PullToZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public void setZoomListener(pullZoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Stores the listener instead of registering it, so the list keeps receiving scroll events
        // itself for the end-of-list and title bar callbacks.
        onScrollListener = l;
    }

    /**
     * The header background that stretches; its height now is its normal height.
     */
    public void setZoomLayout(FrameLayout zoomLayout) {
        this.zoomLayout = zoomLayout;
    }

    /**
     * Shows the image at url as the header background.
     */
    public void setZoomBg(String url) {
        // With no zoom layout, or no image inside it, the call does nothing.
        ImageView imageView = findImage(zoomLayout);
        if (imageView != null) {
            Glide.with(getContext()).load(url).into(imageView);
        }
    }

    /**
     * Shows the bitmap blurred as the header background.
     */
    public void setZoomBgWithBlur(Bitmap bitmap) {
        ImageView imageView = findImage(zoomLayout);
        if (imageView == null || bitmap == null) {
            return;
        }
        // Scaling to an eighth before blurring keeps the blur cheap, e.g. 800x600 becomes 100x75;
        // max(1, …) keeps images under 8 px at least 1 px wide and high.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8), Math.max(1, bitmap.getHeight() / 8), true);
        imageView.setImageBitmap(FastBlur.doBlur(small, 10, true));
    }

    /**
     * Ends a refresh started by pulling.
     */
    public void refreshComplete() {
        // Without this call every later pull only springs back and never calls onRefresh again.
        refreshing = false;
    }

    /**
     * Depth-first search in child order; the view itself counts, and the first ImageView found
     * wins.
     */
    private static ImageView findImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImage(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean isAtTop() {
        // At the top when the first row is shown with its top not cut off; an empty list also
        // counts as at the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a zoom layout the list behaves like a plain ListView.
        if (zoomLayout == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If the down event was missed, the first move becomes the start point.
                if (downY < 0) {
                    downY = ev.getY();
                }
                float pulled = (ev.getY() - downY) * PULL_RATE;
                if (pulled > 0 && isAtTop()) {
                    // Read here, once the header has been laid out, rather than in setZoomLayout.
                    if (zoomHeight == 0) {
                        zoomHeight = zoomLayout.getHeight();
                    }
                    setZoomLayoutHeight(zoomHeight + (int) pulled);
                    // Consuming the move keeps the list from scrolling while the header stretches.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                // Only acts when a pull stretched the header above its resting height.
                if (zoomHeight > 0 && zoomLayout.getLayoutParams().height > zoomHeight) {
                    // The stretch must reach a quarter of the resting height: with 400 px that is
                    // 100 px of stretch, which is a 200 px drag at PULL_RATE.
                    boolean farEnough = zoomLayout.getLayoutParams().height - zoomHeight >= zoomHeight / 4;
                    setZoomLayoutHeight(zoomHeight);
                    // Turning the release into a cancel makes the ListView end the gesture without
                    // treating it as a tap on a row.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    // The refreshing flag keeps a second pull from starting another refresh before
                    // refreshComplete.
                    if (farEnough && !refreshing && listener != null) {
                        refreshing = true;
                        listener.onRefresh();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomLayoutHeight(int height) {
        ViewGroup.LayoutParams lp = zoomLayout.getLayoutParams();
        lp.height = height;
        zoomLayout.setLayoutParams(lp);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // onLastItemVisible fires when scrolling stops with the end in view, not on every scroll
        // frame.
        if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && listener != null) {
            listener.onLastItemVisible();
        }
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Counts the end as visible one row early: with 20 items, first 15 and 4 visible, 15 + 4 =
        // 19 >= 19 is true.
        lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
        if (listener != null) {
            // Called on every scroll frame, so the title bar can follow the scroll position.
            listener.setTitleBg();
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}

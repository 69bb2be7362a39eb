/*
 * Vertical LinearLayout that scrolls itself between 0 and maxY, where maxY is the measured height
 * of the header (the first child). It watches every touch in dispatchTouchEvent, before its
 * children do. Once a drag is judged vertical, it consumes the moves that should move the header
 * and sends the children a cancel instead. Upward drags hide the header. Downward drags show it
 * again only when the HeaderScrollHelper reports that the current list is at its top. On release,
 * a fling runs in the Scroller through computeScroll. If the fling passes the fully hidden point,
 * the rest of it is passed to the list through the helper. onScrollChanged reports every offset to
 * the listener, and also each change of the header's fully shown state.
 */
package com.cloud.coms.sview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout whose first child is a header that scrolls away before the rest (tabs and
 * pager) does: moving up first hides the header, moving down shows it again once the current
 * list (setCurrentScrollableContainer) is at its top.
 */
public class ParallaxTabsView extends LinearLayout {

    /**
     * Listener for the header offset and for changes in whether the header is fully shown.
     */
    public interface OnScrollListener {
        /**
         * @param currentY 当前滚动距离
         * @param maxY     头部可滚动的最大距离
         */
        void onScroll(int currentY, int maxY);

        /**
         * 头部是否在顶部(完全显示)
         */
        void onHeaderViewState(boolean isTop);
    }

    /**
     * The helper holds the current list. isTop gates pull-downs, and smoothScrollBy receives the
     * rest of a fling.
     */
    private final HeaderScrollHelper scrollHelper = new HeaderScrollHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;
    /**
     * This is the header's measured height and the upper bound of this view's scrollY. It stays 0
     * until onMeasure runs with at least one child.
     */
    private int maxY;
    /**
     * downX and downY come from ACTION_DOWN and drive the vertical-drag test. lastY is the
     * previous move's y, used for the per-move delta.
     */
    private float downX, downY, lastY;
    private boolean verticalDrag;
    /**
     * This is the last fully shown state reported. It starts true to match scrollY 0, so the first
     * report happens only when the header leaves the top.
     */
    private boolean headerTop = true;

    public ParallaxTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setCurrentScrollableContainer(OnParallaxScrollableContainer container) {
        scrollHelper.setCurrentScrollableContainer(container);
    }

    public int getMaxY() {
        return maxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0) {
            // The header is measured with an UNSPECIFIED height, so maxY is its full natural
            // height whatever height the parent offers.
            measureChildWithMargins(getChildAt(0), widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = getChildAt(0).getMeasuredHeight();
        }
        // The content below the header gets the full height, so it fills the view once the
        // header is scrolled away.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a parent height of 800 and a header of 200 measure the layout at exactly 1000.
        // At scrollY 200 the remaining 800 then fill the visible area.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // One tracker is obtained per gesture and recycled at ACTION_UP or ACTION_CANCEL, which is
        // why it is rebuilt lazily here.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastY = y;
                verticalDrag = false;
                // A new touch stops any running fling, so the finger takes over at the current
                // offset.
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // The drag locks to vertical once the movement from the down point exceeds the
                // touch slop and is larger vertically than horizontally. It is not unlocked again
                // in the same gesture.
                if (!verticalDrag && Math.abs(y - downY) > touchSlop && Math.abs(y - downY) > Math.abs(x - downX)) {
                    verticalDrag = true;
                }
                // deltaY is positive when the finger moves up. Example: lastY 500 and y 480 give
                // 20, which scrolls the content up by 20.
                float deltaY = lastY - y;
                lastY = y;
                // This view takes the move in two cases. The first is an upward move while the
                // header is not fully hidden. The second is a downward move while the header is
                // partly hidden and the current list is at its top. Any other move goes to the
                // children unchanged.
                if (verticalDrag && ((deltaY > 0 && getScrollY() < maxY) || (deltaY < 0 && getScrollY() > 0 && scrollHelper.isTop()))) {
                    // The delta is rounded by adding 0.5 and casting, which truncates toward zero.
                    // So 3.6 becomes 4, while -3.6 becomes -3.
                    scrollBy(0, (int) (deltaY + 0.5f));
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // Children get a cancelled copy instead of the move, so a list or a pending
                    // click stops tracking the gesture while the header moves. Returning true
                    // keeps the real event from them.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (verticalDrag) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    // The velocity is negated so that a positive value means an upward fling,
                    // matching the sign of scrollY growth.
                    float velocityY = -velocityTracker.getYVelocity();
                    // A fling starts only for a vertical drag that leaves the header partly shown
                    // and that is faster than the platform's minimum fling speed.
                    if (Math.abs(velocityY) > minimumVelocity && getScrollY() > 0 && getScrollY() < maxY) {
                        // The Y bounds are left open, so the Scroller runs its full natural
                        // distance. scrollTo clamps the offset, and computeScroll hands the part
                        // beyond maxY to the list.
                        scroller.fling(0, getScrollY(), 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                        invalidate();
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // Reporting ACTION_DOWN as handled even when no child takes it keeps the later MOVE and UP
        // events coming to this view.
        return handled || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // While the header is partly hidden, the view reports that it can still scroll up, even if
        // its children cannot, so a parent that checks this sees upward scrolling still available.
        return (direction < 0 && getScrollY() > 0) || super.canScrollVertically(direction);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            // Once the fling reaches the hidden point and is still aiming further, the header is
            // pinned at maxY.
            if (currY >= maxY && scroller.getFinalY() > maxY) {
                // The header is gone: hand the rest of the fling to the list.
                scrollTo(0, maxY);
                // The helper receives the Scroller's current velocity, the remaining distance
                // (final Y minus current Y) and the remaining time (duration minus time passed).
                // The header fling is then stopped.
                scrollHelper.smoothScrollBy((int) scroller.getCurrVelocity(), scroller.getFinalY() - currY, scroller.getDuration() - scroller.timePassed());
                scroller.abortAnimation();
            } else {
                // Scrolling continues through this clamped scrollTo, and each invalidate asks for
                // another computeScroll until the Scroller finishes.
                scrollTo(0, currY);
                invalidate();
            }
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy and flings, is clamped to [0, maxY]. Example with maxY
        // 200: 250 becomes 200 and -30 becomes 0.
        y = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener == null) {
            return;
        }
        // The listener gets every offset change along with maxY, for example to fade a toolbar by
        // currentY / maxY.
        onScrollListener.onScroll(t, maxY);
        boolean top = t == 0;
        // onHeaderViewState fires only on transitions to or from offset 0. headerTop is updated
        // only while a listener is set.
        if (top != headerTop) {
            headerTop = top;
            onScrollListener.onHeaderViewState(top);
        }
    }
}

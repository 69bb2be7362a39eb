/*
 * Watches touches on a banner pager before they are routed anywhere. It reports when a finger goes
 * down and comes back up, and reports a tap when the finger lifted without moving past the touch
 * slop. Every event is still passed on to the pager, so swiping works as usual.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;


/**
 * Pager of a banner: reports taps (a touch that did not move) and the start and end of a touch,
 * so the owner can stop its automatic paging while the user holds the banner.
 */
public class BannerViewPager extends MyViewPager {

    public interface onSimpleClickListener {
        void setOnSimpleClickListenr(MotionEvent event);
    }

    public interface OnTouchActionListener {
        void onActionDown();

        void onActionUp();
    }

    private onSimpleClickListener onSimpleClickListener;
    private OnTouchActionListener onTouchActionListener;
    /**
     * This is the system's distance, scaled to the screen, that a finger may drift and still count
     * as a tap.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set once the finger drifts past the slop; cleared on each new down.
     */
    private boolean moved;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSimpleClickListener(onSimpleClickListener listener) {
        onSimpleClickListener = listener;
    }

    public void setOnTouchActionListener(OnTouchActionListener listener) {
        onTouchActionListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs in dispatchTouchEvent, so these events are seen even when a child or the
        // pager's own swipe handling later consumes them.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                moved = false;
                if (onTouchActionListener != null) {
                    onTouchActionListener.onActionDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis alone can mark the touch as moved. For example, with a slop of 24, a
                // drift of (10, 30) counts as moved, and (10, 20) does not.
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap is reported before onActionUp, and only on a real lift. A cancelled touch
                // is never reported as a tap.
                if (!moved && onSimpleClickListener != null) {
                    onSimpleClickListener.setOnSimpleClickListenr(ev);
                }
                if (onTouchActionListener != null) {
                    onTouchActionListener.onActionUp();
                }
                break;
            // A cancel, for example when a parent takes over the gesture, still ends the hold, so
            // automatic paging can resume.
            case MotionEvent.ACTION_CANCEL:
                if (onTouchActionListener != null) {
                    onTouchActionListener.onActionUp();
                }
                break;
            default:
                break;
        }
        // Events are never consumed here.
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Decides on each touch whether the WebView's parent may intercept the gesture. While the summed
 * horizontal movement keeps up with the vertical and scrolling is enabled, the parent is told not
 * to intercept, so the WebView keeps horizontal swipes; otherwise the parent may take over.
 * onTouch returns false in every path, so the WebView still receives every event.
 */
package com.zenneto.webview;

import android.view.MotionEvent;
import android.view.View;

public class WebViewTouchListener implements View.OnTouchListener {

    private boolean mIsBeingDragged = true;
    private boolean isTouchScrollWebView = true;

    private float mLastMotionX;
    private float mLastMotionY;
    private float xDistance;
    private float yDistance;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            float curMotionX = event.getRawX();
            float curMotionY = event.getRawY();

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // A new gesture zeroes both summed distances and records the start point.
                    yDistance = xDistance = 0.0f;
                    mLastMotionX = curMotionX;
                    mLastMotionY = curMotionY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only DOWN and MOVE reach the distance check; CANCEL and every other action,
                    // UP included, return early.
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (mIsBeingDragged) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                default:
                    return false;

            }
            // The last point moves on only while the gesture counts as a drag, so otherwise each
            // MOVE adds its full offset from an older point. For example, a move from (0,0) to
            // (30,10) gives x 30 > y 10, so the parent is blocked.
            float xDiff = Math.abs(curMotionX - mLastMotionX);
            float yDiff = Math.abs(curMotionY - mLastMotionY);
            xDistance += xDiff;
            yDistance += yDiff;

            if ((xDistance > yDistance || Math.abs(xDistance - yDistance) < 0.00001f) && isTouchScrollWebView) {
                mIsBeingDragged = true;
                mLastMotionX = curMotionX;
                mLastMotionY = curMotionY;
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                mIsBeingDragged = false;
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }

        } catch (Exception e) {

        }
        return false;
    }

    public void setIsTouchScrollWebView(boolean isScrollWebView) {
        isTouchScrollWebView = isScrollWebView;

    }
}

/*
 * RecyclerView that claims mostly horizontal drags for itself and keeps ancestors from taking
 * them. It records where the finger went down and compares each move against that point.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动的RecycleView
 */
public class ScrollRecyclerView extends RecyclerView {

    /**
     * Touch-down coordinates that every later move in the same gesture is measured against.
     */
    private float lastX;
    private float lastY;

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        intercept = super.onInterceptTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - lastX);
                float dy = Math.abs(event.getY() - lastY);
                // Any movement at all counts once the horizontal distance is at least the vertical
                // one. For example, dx 10 with dy 4 intercepts, while dx 3 with dy 8 leaves the
                // decision to RecyclerView.
                if (dx > 0 || dy > 0) {
                    if (dx >= dy) {
                        // Keeps ancestors from taking over the rest of the gesture.
                        requestDisallowInterceptTouchEvent(true);
                        intercept = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger never intercepts.
                intercept = false;
        }
        return intercept;
    }
}

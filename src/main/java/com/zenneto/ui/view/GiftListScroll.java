/*
 * Horizontal strip of gifts that reports a single tap on itself to one optional listener. The
 * strip never feeds its own touches to the gesture detector, so taps are reported only if the
 * owner passes events to getGestureDetector().
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal strip of gifts that reports a single tap on it; the owner feeds its touches to
 * getGestureDetector.
 */
public class GiftListScroll extends HorizontalScrollView {

    public interface onSimpleClickListener {
        void setOnSimpleClickListenr(android.view.View view);
    }

    private onSimpleClickListener onSimpleClickListener;
    /**
     * Built once in the constructor and shared through getGestureDetector(), so the owner and the
     * strip see the same gesture state.
     */
    private final GestureDetector gestureDetector;

    public GiftListScroll(Context context) {
        this(context, null);
    }

    public GiftListScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onSimpleClickListener != null) {
                    // The strip itself is reported, not the gift under the finger.
                    onSimpleClickListener.setOnSimpleClickListenr(GiftListScroll.this);
                }
                return true;
            }
        });
    }

    public void setOnSimpleClickListener(onSimpleClickListener listener) {
        onSimpleClickListener = listener;
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }
}

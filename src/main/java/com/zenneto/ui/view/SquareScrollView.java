package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Scroll view of the square page; while intercepting is off it leaves touches to its children
 * (the inner list scrolls instead of the page).
 */
public class SquareScrollView extends MyScrollView {

    private boolean isIntercept = true;

    public SquareScrollView(Context context) {
        super(context);
    }

    public SquareScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getIsIntercept() {
        return isIntercept;
    }

    public void setIsIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isIntercept && super.onInterceptTouchEvent(ev);
    }
}

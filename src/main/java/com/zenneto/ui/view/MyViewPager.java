/*
 * Wraps both touch entry points of ViewPager so that an IllegalArgumentException raised while
 * handling an event is caught and the event is reported as not handled, rather than propagating up
 * the view tree.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that swallows the errors a zoomed child (photo view) can cause while intercepting
 * multi-touch events.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False means the pager does not take over the gesture, so the event stays with the
            // child.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The failed event counts as unconsumed.
            return false;
        }
    }
}

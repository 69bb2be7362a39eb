/*
 * A RelativeLayout that, once, from a task posted in its constructor, sets its height to its
 * measured width times the rwal_aspectRatio attribute.
 */
package com.cloud.coms.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cloud.coms.R;

/**
 * 相对控件宽度自适应的布局
 */
public class RelativeWidthAdaptiveLayout extends RelativeLayout {

    /**
     * 宽高比
     */
    private float aspectRatio;

    public RelativeWidthAdaptiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RelativeWidthAdaptiveLayout);

        aspectRatio = ta.getFloat(R.styleable.RelativeWidthAdaptiveLayout_rwal_aspectRatio, 0f);

        ta.recycle();

        if (aspectRatio > 0) {
            // Posted so it runs later on the UI thread; if the width is still 0 or there are no
            // layout params by then, resetSize returns without change. A ratio of 0, the default,
            // skips this entirely.
            post(new Runnable() {
                @Override
                public void run() {
                    resetSize();
                }
            });
        }
    }

    private void resetSize() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        int width = getMeasuredWidth();
        if (width <= 0) {
            return;
        }
        // Width 1080 with ratio 0.5 gives height 540, and the cast truncates any fraction. Later
        // width changes do not trigger another resize.
        layoutParams.height = (int) (width * aspectRatio);
        setLayoutParams(layoutParams);
    }

}

/*
 * A plain FrameLayout with no behaviour of its own beyond the two standard constructors, so XML
 * layouts can inflate it.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame holding the detail screen's sliding content.
 */
public class SlideFrameLayout extends FrameLayout {

    public SlideFrameLayout(Context context) {
        super(context);
    }

    public SlideFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

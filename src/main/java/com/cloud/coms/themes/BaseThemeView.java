/*
 * Base for title bars that subclasses fill in: they set the three layout ids, the height and the
 * centre mode, then call drawTitleContainer. That method clears the view and inflates each layout
 * whose id is non-zero, all at the title bar height. Left and right are pinned to the start and
 * end. The centre either is centred in the parent or fills the space between the left and right
 * views, which get generated ids so it can be placed relative to them.
 */
package com.cloud.coms.themes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Title bar built from three layouts: left (aligned to the start), center and right (aligned
 * to the end), at the title bar height.
 */
public abstract class BaseThemeView extends RelativeLayout {

    /**
     * Layout resource ids. A value of 0 means that part is left out.
     */
    protected int leftLayout;
    protected int centerLayout;
    protected int rightLayout;
    /**
     * This is cast to int, so a fractional pixel height is truncated.
     */
    protected float titleBarHeight;
    /**
     * 0: 中间视图居中 1: 中间视图填充左右视图之间
     */
    protected int centerViewType;

    public BaseThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加载左、中、右视图
     */
    protected void drawTitleContainer() {
        // Old children are removed first, so calling this again rebuilds the bar instead of adding
        // a second set of views.
        removeAllViews();
        int height = (int) titleBarHeight;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View left = null;
        View right = null;
        if (leftLayout != 0) {
            left = inflater.inflate(leftLayout, this, false);
            // The generated id lets the centre view refer to this one with END_OF.
            left.setId(generateViewId());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
            params.addRule(ALIGN_PARENT_START);
            addView(left, params);
        }
        if (rightLayout != 0) {
            right = inflater.inflate(rightLayout, this, false);
            right.setId(generateViewId());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
            params.addRule(ALIGN_PARENT_END);
            addView(right, params);
        }
        // The centre is added last, after the left and right views it may be positioned against.
        if (centerLayout != 0) {
            View center = inflater.inflate(centerLayout, this, false);
            LayoutParams params;
            // Mode 1 stretches the centre between whichever side views exist. Any other value
            // centres it in the parent, where it may overlap them.
            if (centerViewType == 1) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
                if (left != null) {
                    params.addRule(END_OF, left.getId());
                }
                if (right != null) {
                    params.addRule(START_OF, right.getId());
                }
            } else {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
                params.addRule(CENTER_IN_PARENT);
            }
            addView(center, params);
        }
    }
}

/*
 * Rebuilds its row of ImageView dots on each setIndicator call, and setCurrIndicator then swaps
 * their drawables. Padding and margin are kept in dp and only turned into pixels when the dots are
 * built, so their setters take effect at the next setIndicator. The drawable pair last passed to
 * setIndicator stays in use for later setCurrIndicator calls.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenneto.ui.R;

/**
 * A row of page dots: one per page, the current page's dot in the selected drawable.
 */
public class PageIndicator extends LinearLayout {

    private int selectedRes = R.drawable.square_page_indicator_h;
    private int normalRes = R.drawable.square_page_indicator;
    /**
     * Padding in dp on every side of each dot; 0 unless set.
     */
    private float imagePaddingDp;
    /**
     * Gap in dp before every dot except the first.
     */
    private float imageMarginLeftDp = 6;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setImagePadding(float paddingDp) {
        imagePaddingDp = paddingDp;
    }

    public void setImageMarginLeft(float marginLeftDp) {
        imageMarginLeftDp = marginLeftDp;
    }

    /**
     * Builds one dot per page in the default drawables; the first page is current.
     */
    public void setIndicator(int count) {
        setIndicator(count, selectedRes, normalRes);
    }

    public void setIndicator(int count, int selectedRes, int normalRes) {
        this.selectedRes = selectedRes;
        this.normalRes = normalRes;
        // Old dots are removed so repeated calls don't add up; a count of 0 or less leaves the row
        // empty.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // Truncated to whole pixels; for example, 4dp at density 3 gives 12px.
        int padding = (int) (imagePaddingDp * density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, padding, padding, padding);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                // Only gaps between dots get a margin; for example, 6dp at density 2 gives 12px.
                lp.leftMargin = (int) (imageMarginLeftDp * density);
            }
            addView(dot, lp);
        }
        // A rebuilt row always starts with the first dot selected.
        setCurrIndicator(0);
    }

    /**
     * Marks the dot of the given page as current.
     */
    public void setCurrIndicator(int index) {
        // An index outside the range marks no dot; every dot then shows the normal drawable.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == index ? selectedRes : normalRes);
        }
    }
}

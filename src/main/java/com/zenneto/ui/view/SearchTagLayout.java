/*
 * Flows child views into rows. onMeasure measures each visible child with its margins, breaks to a
 * new row when the next child would pass the available width, and keeps the rows and their heights
 * in lines and lineHeights. onLayout then places the children from those lists, row after row, so
 * it relies on the last onMeasure. Children must carry MarginLayoutParams, which the
 * generateLayoutParams overrides and checkLayoutParams ensure.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its tags out left to right, starting a new line when a tag no longer fits (child margins
 * are kept).
 */
public class SearchTagLayout extends ViewGroup {

    /**
     * Rows from the last measure, read by onLayout and rebuilt on each measure.
     */
    private final List<List<View>> lines = new ArrayList<>();
    private final List<Integer> lineHeights = new ArrayList<>();

    public SearchTagLayout(Context context) {
        super(context);
    }

    public SearchTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forgets the laid-out lines, after the tags were removed.
     */
    public void clearChildren() {
        // Drops the old rows at once; the requested layout measures again and rebuilds them.
        lines.clear();
        lineHeights.clear();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit every tag stays on one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        lines.clear();
        lineHeights.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and are not placed.
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the row already holds a tag, so a tag wider than the width gets a
            // row alone: with 300 px, tags of 120, 120 and 100 make rows of 240 and 100.
            if (!unbounded && !line.isEmpty() && lineWidth + w > maxWidth) {
                lines.add(line);
                lineHeights.add(lineHeight);
                height += lineHeight;
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            // Widest row so far, used as the content width when the width is not exact.
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row is closed here, since the loop only closes a row when the next tag does not
        // fit.
        if (!line.isEmpty()) {
            lines.add(line);
            lineHeights.add(lineHeight);
            height += lineHeight;
        }
        // An exact width is kept; otherwise the widest row plus padding is used.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            int left = getPaddingLeft();
            for (View child : lines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                // Advances by the margined width, the same width onMeasure added up.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Each row is as tall as its tallest margined child.
            top += lineHeights.get(i);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Other params are converted by generateLayoutParams(p), so the casts in measure and
        // layout hold.
        return p instanceof MarginLayoutParams;
    }
}

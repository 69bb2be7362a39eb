/*
 * Single-line, centered text title that switches to the selected or normal color and typeface when
 * selected or deselected, and ignores scroll progress. Its content bounds describe the text rather
 * than the whole view: horizontally from the measured text width around the view's center,
 * vertically from the font's full height.
 */
package com.cloud.coms.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.cloud.coms.magicindicator.buildins.UIUtil;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * Text title: selected and normal colors, optionally bold when (un)selected.
 */
public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {

    /**
     * Both colors are 0 until set; they are protected so subclasses can blend between them.
     */
    protected int mSelectedColor;
    protected int mNormalColor;
    private boolean boldTextInSelected;
    private boolean boldTextInUnselected;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // Horizontal padding of 10 converted through UIUtil.dip2px on each side, with no vertical
        // padding.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        setTypeface(boldTextInSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setTypeface(boldTextInUnselected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public int getContentLeft() {
        // Left edge of the text in parent coordinates, e.g. left 100, width 80 and text width 40
        // give 100 + 40 - 20 = 120.
        return getLeft() + getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentTop() {
        // Vertical bounds are measured from this view's own top, unlike the horizontal ones, and
        // use the font's top-to-bottom height, so they do not depend on the text.
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    private int textWidth() {
        // Measures the glyph bounds of the current text with the view's paint; empty text gives
        // width 0.
        Rect bound = new Rect();
        String text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bound);
        return bound.width();
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setBoldTextInSelected(boolean bold) {
        this.boldTextInSelected = bold;
    }

    public void setBoldTextInUnselected(boolean bold) {
        this.boldTextInUnselected = bold;
    }
}

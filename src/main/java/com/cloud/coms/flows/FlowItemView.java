/*
 * Lays out tags as text views in rows that wrap at the view's width, 10dp apart. Each addItem call
 * stores the TagProperties and adds one tag view in the same order, so child views and the items
 * list stay aligned. A click flips the tag's checked flag only while check is enabled, restyles
 * the tag and reports the change to OnItemChangeListener. getCheckItems reads the flags back.
 * onMeasure and onLayout apply the same wrapping rule, so tags are placed where they were
 * measured.
 */
package com.cloud.coms.flows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out in rows that wrap; with check enabled a click toggles a tag and is reported to
 * OnItemChangeListener.
 */
public class FlowItemView extends ViewGroup {

    /**
     * Tags in the order they were added; the checked state lives in these same objects, so the
     * caller's TagProperties are changed by clicks.
     */
    private final List<TagProperties> items = new ArrayList<>();
    /**
     * Every change event passes this one group, whose name is empty.
     */
    private final SkuSepecItem specItem = new SkuSepecItem("");
    private boolean enableCheck;
    private OnItemChangeListener onItemChangeListener;
    /**
     * Gap in pixels both between tags in a row and between rows.
     */
    private final int spacing;

    public FlowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(10);
    }

    /**
     * Rounds dp to pixels by adding 0.5 before truncation, e.g. 10dp at density 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TagProperties getDefaultTagProperties() {
        return new TagProperties();
    }

    public void setEnableCheck(boolean enableCheck) {
        this.enableCheck = enableCheck;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.onItemChangeListener = listener;
    }

    /**
     * Tag views are never removed here; each call appends one more tag.
     */
    public void addItem(final TagProperties properties) {
        items.add(properties);
        final TextView tagView = new TextView(getContext());
        tagView.setText(properties.getText());
        tagView.setGravity(Gravity.CENTER);
        tagView.setPadding(dp(12), dp(6), dp(12), dp(6));
        // Draws the tag in its starting state, so a tag added already checked shows as checked.
        renderTag(tagView, properties.isChecked());
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // enableCheck is read at click time, so setEnableCheck takes effect for tags
                // already added.
                if (!enableCheck) {
                    return;
                }
                // The flag is flipped before the listener runs, so isSelected is the new state.
                properties.setChecked(!properties.isChecked());
                renderTag(tagView, properties.isChecked());
                if (onItemChangeListener != null) {
                    // A new SkuItem is made per click, wrapping the same TagProperties object.
                    onItemChangeListener.onItemChange(v, properties.isChecked(), specItem, new SkuItem(properties));
                }
            }
        });
        addView(tagView);
    }

    /**
     * Builds a fresh rounded background each time; checked and unchecked tags differ in border and
     * text color only.
     */
    private void renderTag(TextView tagView, boolean checked) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        background.setStroke(1, checked ? Color.parseColor("#21CE5A") : Color.parseColor("#e5e5e5"));
        tagView.setBackground(background);
        tagView.setTextColor(checked ? Color.parseColor("#21CE5A") : Color.parseColor("#333333"));
    }

    /**
     * 选中的标签
     */
    public List<TagProperties> getCheckItems() {
        // Returns a new list in add order; it is empty when nothing is checked.
        List<TagProperties> list = new ArrayList<>();
        for (TagProperties item : items) {
            if (item.isChecked()) {
                list.add(item);
            }
        }
        return list;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width left for tags after horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Wraps only when the row already holds a tag, so a tag wider than the row sits alone
            // instead of leaving an empty row. Example: row 300, tags 120 wide: x goes 0, 130,
            // 260; the third tag gives 260 + 120 > 300 and starts a new row.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // Spacing is added after every tag, including the last in a row; it only affects the
            // wrap test, not the height.
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Total height is the rows so far, the last row's tallest tag and vertical padding; no
        // trailing row spacing is added.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // The width always fills the given size; the height honors the parent's limit through
        // resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out width, which is the width set in onMeasure, so rows break at the same
        // tags.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Same wrap rule as onMeasure; changing one without the other would make tags overlap
            // or leave gaps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}

/*
 * One operation-panel entry: a vertical, horizontally centred layout that builds an ImageView and
 * a TextView in code with 10dp padding. The icon and label come from android:src and android:text
 * when inflated from a layout, or from resource ids through setItem later.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One entry of the operation panel: an icon above its label.
 */
public class OperationItemView extends LinearLayout {

    private final ImageView iconView;
    private final TextView menuView;

    public OperationItemView(Context context) {
        // Passing null attributes skips the attribute block, so the entry stays blank until
        // setItem is called.
        this(context, null);
    }

    /** From a layout: android:src is the icon, android:text the label. */
    public OperationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 10dp in pixels, truncated; for example, density 1.5 gives 15.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        menuView = new TextView(context);
        menuView.setGravity(Gravity.CENTER);
        addView(iconView);
        addView(menuView);
        if (attrs != null) {
            // Indices into the TypedArray follow the order of the requested attribute array, so 0
            // is src and 1 is text. An attribute left unset yields a null drawable or null text.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
            iconView.setImageDrawable(a.getDrawable(0));
            menuView.setText(a.getText(1));
            // The TypedArray is released once both values have been read.
            a.recycle();
        }
    }

    public void setItem(int iconRes, int txtRes) {
        iconView.setImageResource(iconRes);
        menuView.setText(txtRes);
    }

    /**
     * Exposes the label so callers can restyle it or change its text.
     */
    public TextView getMenuView() {
        return menuView;
    }
}

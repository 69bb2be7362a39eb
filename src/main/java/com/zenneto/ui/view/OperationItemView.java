package com.zenneto.ui.view;

import android.content.Context;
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
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        menuView = new TextView(context);
        menuView.setGravity(Gravity.CENTER);
        addView(iconView);
        addView(menuView);
    }

    public void setItem(int iconRes, int txtRes) {
        iconView.setImageResource(iconRes);
        menuView.setText(txtRes);
    }

    public TextView getMenuView() {
        return menuView;
    }
}

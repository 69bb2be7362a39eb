package com.cloud.coms.events;

import android.view.View;

import com.cloud.coms.themes.ActionType;

/**
 * Click on a part of a ThemeTextView title bar.
 */
public interface OnThemeViewClickListener {
    /**
     * @param view       被点击的视图
     * @param position   0:左 1:中 2:右
     * @param actionType 点击的部分
     * @param text       该部分的文字
     */
    void onThemeViewClick(View view, int position, ActionType actionType, String text);
}

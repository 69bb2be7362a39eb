/*
 * Adds per-frame color blending to the simple text title: on leave and on enter it passes the
 * scroll percent, with the selected and normal colors in opposite orders, to
 * ArgbEvaluatorHolder.eval and applies the result as the text color.
 */
package com.cloud.coms.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

import com.cloud.coms.magicindicator.buildins.ArgbEvaluatorHolder;

/**
 * Text title whose color blends between normal and selected while the pager scrolls.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }
}

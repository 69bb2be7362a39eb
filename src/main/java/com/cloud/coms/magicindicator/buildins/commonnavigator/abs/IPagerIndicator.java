package com.cloud.coms.magicindicator.buildins.commonnavigator.abs;

import android.view.MotionEvent;

import com.cloud.coms.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Indicator drawn under the tabs; it follows the pager's scroll.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);

    /** A touch on the tab bar, for indicators that react to it. */
    default void onIndicatorTouchEvent(MotionEvent event) {
    }
}

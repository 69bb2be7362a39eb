package com.cloud.coms.magicindicator.abs;

/**
 * The navigator a MagicIndicator shows; it receives the pager's scroll events.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}

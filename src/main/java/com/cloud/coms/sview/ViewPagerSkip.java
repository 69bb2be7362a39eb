package com.cloud.coms.sview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that jumps straight to a page more than one away instead of scrolling through the
 * pages between.
 */
public class ViewPagerSkip extends ViewPager {

    private ParallaxTabsView parallaxTabsView;

    public ViewPagerSkip(Context context) {
        super(context);
    }

    public ViewPagerSkip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 所在的视差视图
     */
    public void setParallaxTabsView(ParallaxTabsView parallaxTabsView) {
        this.parallaxTabsView = parallaxTabsView;
    }

    public ParallaxTabsView getParallaxTabsView() {
        return parallaxTabsView;
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, Math.abs(item - getCurrentItem()) <= 1);
    }
}

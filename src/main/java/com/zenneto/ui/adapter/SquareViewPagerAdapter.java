/*
 * Adds tab titles to the fragment pages, matched to pages by position.
 */
package com.zenneto.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the square: one fragment per subscribed forum, titled for the tab strip.
 */
public class SquareViewPagerAdapter extends FragmentViewPagerAdapter {

    private final List<String> titles = new ArrayList<>();

    public SquareViewPagerAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm, viewPager);
    }

    /**
     * Copies the titles, so later changes to the caller's list do not reach the tabs.
     */
    public void setTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages beyond the titles get a null title.
        return position < titles.size() ? titles.get(position) : null;
    }
}

package com.zenneto.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zenneto.data.LocalNavigationTabInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Pages of the local (city) tabs, keyed by position, each with its title and hot-label icon.
 */
public class LocalViewPagerAdapter extends FragmentViewPagerAdapter {

    private LinkedHashMap<Integer, LocalNavigationTabInfo> titles = new LinkedHashMap<>();

    public LocalViewPagerAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm, viewPager);
    }

    public void setFragments(LinkedHashMap<Integer, Fragment> fragments) {
        setFragments(new ArrayList<>(fragments.values()));
    }

    public void setTitles(LinkedHashMap<Integer, LocalNavigationTabInfo> titles) {
        this.titles = titles;
    }

    /**
     * The title and icon of the tab at position, or null when there is none.
     */
    public LocalNavigationTabInfo getTextWithIconTabInfo(int position) {
        return titles.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        LocalNavigationTabInfo info = titles.get(position);
        return info == null ? null : info.getTitle();
    }
}

package com.zenneto.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

/**
 * Fragment pages of the given pager, rebuilt by updateViewPager after the fragments changed.
 */
public class FragmentViewPagerAdapter extends BaseFragmentPagerAdapter {

    public FragmentViewPagerAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
    }

    public void updateViewPager() {
        notifyDataSetChanged();
    }
}

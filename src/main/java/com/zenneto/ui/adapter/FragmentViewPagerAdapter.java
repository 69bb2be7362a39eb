package com.zenneto.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

/**
 * Fragment pages of the given pager, rebuilt by updateViewPager after the fragments changed. A page
 * that leaves the pager keeps its fragment and view (the view is only hidden), so each fragment's
 * view is created once.
 */
public class FragmentViewPagerAdapter extends BaseFragmentPagerAdapter {

    public FragmentViewPagerAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
    }

    public void updateViewPager() {
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment.getView() != null) {
            fragment.getView().setVisibility(View.VISIBLE);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = ((Fragment) object).getView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}

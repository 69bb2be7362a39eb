/*
 * A PagerAdapter that forwards every page lifecycle call to an inner FragmentPagerAdapter while
 * keeping its own item list and a position-indexed fragment cache. The inner adapter gets pages
 * through getFragment, which builds a missing fragment with the subclass's onBuildFragment and
 * stores it; instantiateItem then writes back whichever fragment the inner adapter attached. Both
 * adapters count the same items list, so their sizes always agree.
 */
package com.cloud.objects.bases;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按数据项建页面的Fragment适配器；页面在第一次需要时由onBuildFragment创建并保留。
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    private List<T> items = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;

    protected BasePagerAdapter(FragmentManager fragmentManager) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the primary page reach the resumed
        // state; the other pages stay started.
        pagerAdapter = new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Going through the cache hands over a fragment already built by getFragment
                // instead of making a second one.
                return getFragment(position);
            }

            @Override
            public int getCount() {
                return items.size();
            }
        };
    }

    protected abstract Fragment onBuildFragment(T item, int position);

    public void addItem(T item) {
        // Only the list changes; a ViewPager already bound to this adapter needs
        // notifyDataSetChanged afterwards.
        items.add(item);
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** 已建页面，按位置存放 */
    public List<Fragment> getFragments() {
        return fragments;
    }

    /** 位置上的页面，未建则建立 */
    public Fragment getFragment(int position) {
        // Pads with nulls so set(position) is in range, e.g. position 2 on an empty cache adds
        // three nulls.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            // The subclass receives a null item when position lies beyond the items list.
            fragment = onBuildFragment(getItem(position), position);
            fragments.set(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        pagerAdapter.startUpdate(container);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // When the fragment manager already holds a fragment for this position, such as after a
        // state restore, FragmentPagerAdapter reattaches it without calling getItem, so the cache
        // is overwritten with what it returned to keep the two in step.
        Object object = pagerAdapter.instantiateItem(container, position);
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, (Fragment) object);
        return object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pagerAdapter.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pagerAdapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        pagerAdapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return pagerAdapter.isViewFromObject(view, object);
    }

    @Override
    public Parcelable saveState() {
        return pagerAdapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        pagerAdapter.restoreState(state, loader);
    }
}

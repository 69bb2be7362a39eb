package com.zenneto.ui.adapter;

public abstract class FragmentViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}

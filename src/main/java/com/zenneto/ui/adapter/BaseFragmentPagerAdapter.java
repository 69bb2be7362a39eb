package com.zenneto.ui.adapter;

public abstract class BaseFragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public BaseFragmentPagerAdapter(androidx.fragment.app.FragmentManager fm) { super(fm); }
}

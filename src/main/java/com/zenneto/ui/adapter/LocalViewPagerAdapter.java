package com.zenneto.ui.adapter;

public abstract class LocalViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}

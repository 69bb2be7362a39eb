package com.zenneto.ui.adapter;

public abstract class SquareViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}

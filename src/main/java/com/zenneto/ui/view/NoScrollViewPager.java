package com.zenneto.ui.view;

public class NoScrollViewPager extends androidx.viewpager.widget.ViewPager {
    public NoScrollViewPager(android.content.Context context) { super(context); }
    public NoScrollViewPager(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}

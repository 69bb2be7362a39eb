/*
 * Base for banner pagers that loop: the pager reports the slide count times countMutiple pages,
 * every page maps to a slide by modulo, and a page-change listener keeps the PageIndicator on the
 * slide shown. Subclasses report the slide count through getSlideListSize and call
 * updateCountMutiple when it changes.
 */
package com.zenneto.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;
import com.zenneto.ui.fragment.AbstractAppFragment;
import com.zenneto.ui.view.BannerViewPager;
import com.zenneto.ui.view.PageIndicator;

/**
 * 整体思路:viewPager 设置很大的一个数值，然后控制其初始的位置，
 * 在右滑和左滑 到达一定临界值的时候 再 设置其到初始化的位置。
 */
public abstract class BaseBannerAdapter extends PagerAdapter {
	
	protected BannerViewPager viewPager;
	
	private PageIndicator indicator;
	
	protected AbstractAppFragment fragment;
	
	private static final int MAX_MUTIPLE = 2000;
	/**
	 * Set to 1 by updateCountMutiple when there is only one slide, so that slide is not repeated.
	 */
	protected int countMutiple = MAX_MUTIPLE;
	
	protected CloudImageLoader imageLoader;
	
	protected ImageOptions imageOption;
	
	private final float indicatorImagePadding = 0;
	private final float indicatorImageMarginLeft = 6;

	public BaseBannerAdapter(BannerViewPager viewPager, AbstractAppFragment fragment, PageIndicator indicator) {
		this.viewPager = viewPager;
		this.fragment = fragment;
		this.indicator = indicator;
		indicator.setImagePadding(indicatorImagePadding);
		indicator.setImageMarginLeft(indicatorImageMarginLeft);
		
		imageLoader = new CloudImageLoader(fragment.getActivity());
		imageOption = imageLoader.getListImageOption();
		// This replaces any page-change listener already set on the pager.
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	protected abstract int getSlideListSize();

	@Override
	public int getCount() {
		// For example, 3 slides give 3 × 2000 = 6000 pages.
		return getSlideListSize() * countMutiple;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View v = (View) object;
		container.removeView(v);
	}

	protected void updateIndicator(int position) {
		indicator.setIndicator(position, R.drawable.bg_slide_image_indicator_selected, R.drawable.bg_slide_image_indicator_normal);
	}
	
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			indicator.setCurrIndicator(getComputedIndex(position));
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	};
	
	public int getComputedIndex(){
		// Both overloads need at least one slide; with zero, the % throws ArithmeticException.
		return viewPager.getCurrentItem() % getSlideListSize();
	}
	
	protected int getComputedIndex(int position) {
		// For example, page 3001 with 3 slides is slide 3001 % 3 = 1.
		return position % getSlideListSize();
	}
	
	protected void updateCountMutiple(int slideCount){
		if(1 == slideCount){
			countMutiple = 1;
		}else{
			countMutiple = MAX_MUTIPLE;
		}
	}
	
	public int getNextPageIndex(){
		int currentIndex = viewPager.getCurrentItem();
		int slideSize = getSlideListSize();
		// With 3 slides, page 0 or page 5999 jumps to 6000 / 2 = 3000, which is slide 0 again
		// since 3000 % 3 = 0; with one slide and countMutiple 1, page 0 returns 0.
		if(currentIndex == 0 || currentIndex == countMutiple * slideSize -1 ){
			//若到达边界值 则成为 初始值
			return countMutiple * slideSize / 2;
		}else{
			return currentIndex + 1;
		}
	}
	
	protected void showImage(SimpleImageView imageView, String url){
		imageLoader.displayImage(url, imageView, imageOption);
	}
	
	/**
	 * 返回 POSITION_NONE，notifyDataSetChanged 时所有页面都会重新创建
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
}

/*
 * Drives a banner pager of slide images, repeating the slide list many times so the user can swipe
 * far in either direction. updateInfoData must run before the pager asks for pages, because it
 * sets pageSize, the indicator dots and the repeat multiplier, then jumps to the middle page. Raw
 * pager positions are turned into slide indices with a modulo. The page change listener records
 * the raw position and moves the indicator, and the pager's simple-click callback uses that
 * position to open the current slide's link through IdentifyUrl.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.netdata.beans.ad.UserHomeSlideInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.view.BannerViewPager;
import com.zenneto.ui.view.MyViewPager;
import com.zenneto.ui.view.PageIndicator;

import java.util.List;

public class PersonalSlidePageAdapter extends PagerAdapter {

	private Activity activity;
	private List<UserHomeSlideInfo> slideList;
	protected CloudImageLoader imageLoader;
	protected ImageOptions imageOption;

	private PageIndicator indicator;
	private MyViewPager viewPager;

	private int pageSize = 0;
	/**
	 * How many times the slide list is repeated in getCount; updateCountMutiple sets it to 1 for a
	 * single slide and 1000 otherwise.
	 */
	private int countMutiple = 1000;

	private final float indicatorImagePadding = 0F;
	private final float indicatorImageMarginLeft = 6;

	/**
	 * Raw pager position of the selected page, not a slide index; it is reduced with
	 * getComputedIndex only when used.
	 */
	private int currentIndex = 0;

	public PersonalSlidePageAdapter(Activity activity, BannerViewPager viewPager, PageIndicator indicator) {
		this.activity = activity;
		this.viewPager = viewPager;
		this.indicator = indicator;

		imageLoader = new CloudImageLoader(activity);
		imageOption = imageLoader.getListImageOption(0);
		indicator.setImagePadding(indicatorImagePadding);
		indicator.setImageMarginLeft(indicatorImageMarginLeft);
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setOnSimpleClickListener(new BannerViewPager.onSimpleClickListener() {

			@Override
			public void setOnSimpleClickListenr(MotionEvent event) {
				// Example: with 3 slides and currentIndex 1502, 1502 % 3 gives 2, so the third
				// slide's link is opened.
				int currentItem = getComputedIndex(currentIndex);
				UserHomeSlideInfo info = slideList.get(currentItem);
				new IdentifyUrl(activity).identifyAndJump(info.getLink());
			}
		});
	}

	public void updateInfoData(List<UserHomeSlideInfo> slideList) {
		this.slideList = slideList;
		updatePageSize();
		updateIndicator(pageSize);
		updateCountMutiple(pageSize);
		notifyDataSetChanged();
		// Example: 3 slides give a count of 3000 and a start at 1500, and 1500 % 3 is 0, so the
		// first slide shows with 1500 pages on each side. A single slide gives 1 * 1 / 2 = 0.
		viewPager.setCurrentItem(pageSize * countMutiple / 2);
	}

	/**
	 * The argument is the dot count, since updateInfoData passes pageSize; the indicator is hidden
	 * when there are zero or one slides.
	 */
	private void updateIndicator(int currentIndex) {
		indicator.setIndicator(currentIndex, R.drawable.square_page_indicator_h,
				R.drawable.square_page_indicator);
		if (currentIndex > 1) {
			indicator.setVisibility(View.VISIBLE);
		} else {
			indicator.setVisibility(View.GONE);
		}
	}

	private void updatePageSize() {
		pageSize = slideList.size();
	}

	@Override
	public int getCount() {
		return pageSize * countMutiple;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
		// new slide data replaces pages already shown.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View v = (View) object;
		((ViewPager) container).removeView(v);
	}

	private int getComputedIndex(int position) {
		// Maps any repeated position back into 0..pageSize-1, so position k and k + pageSize show
		// the same slide.
		return position % pageSize;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int computedIndex = getComputedIndex(position);
		UserHomeSlideInfo slideInfo = slideList.get(computedIndex);
		if (slideInfo == null) {
			return null;
		}

		View view = LayoutInflater.from(activity).inflate(R.layout.item_personal_slide, null);
		SimpleImageView imageIv = (SimpleImageView) view.findViewById(R.id.imageIv);
		showImage(imageIv, slideInfo.getImageUrl());
		((ViewPager) container).addView(view, 0);

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
	}

	private void updateCountMutiple(int pageSize) {
		if (pageSize == 1) {
			countMutiple = 1;
		} else {
			countMutiple = 1000;
		}
	}

	private void showImage(SimpleImageView imageIv, String imageUrl) {
		imageLoader.displayImage(imageUrl, imageIv, imageOption);
	}

	/**
	 * currentIndex is only updated here, so a click before any page change reads its initial value
	 * of 0.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			currentIndex = position;
			indicator.setCurrIndicator(getComputedIndex(position));
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};
}

/*
 * Shows a swipeable guide of three image pages and then a final page with enter and cancel
 * buttons, while a PageIndicator follows the selected page. The cancel button uses the forum code
 * taken from the launching intent to open the forum screen. When an access token exists, enter
 * opens the edit screen directly. Otherwise it launches login for a result and opens the edit
 * screen only after login returns RESULT_OK. Opening this screen stores in AppStatus that the
 * first visit has happened.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenneto.sharedpreferences.AppStatus;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.ui.view.PageIndicator;

public class LoveCommunityActivity extends BaseActivity {
	private ViewPager viewPager;
	private PageIndicator indicator;
	private MyPagerAdater pagerAdater;
	private int[] image = { R.drawable.love_community_one,
			R.drawable.love_community_two, R.drawable.love_community_three };
	/**
	 * One slot beyond the images holds the final button page, so three drawables give four pages,
	 * indices 0 to 3.
	 */
	private int pageSize = image.length + 1;
	private String forumCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_community_base_layout);
		initBundle();
		initView();
		// Runs on every creation, so the stored flag becomes false as soon as this screen has
		// opened once.
		AppStatus.getInstance(this).saveIsFirstToLoveCommunity(false); 
	}

	private void initView() {
		indicator = (PageIndicator) findViewById(R.id.page_indicator);
		// Sized with pageSize so the indicator also has a dot for the button page.
		indicator.setIndicator(pageSize, R.drawable.default_page_indicator_h,
				R.drawable.default_love_page_indicator);
		viewPager = (ViewPager) findViewById(R.id.love_community_viewpager);
		pagerAdater = new MyPagerAdater();
		viewPager.setAdapter(pagerAdater);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				indicator.setCurrIndicator(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private void initBundle() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Without extras forumCode stays null, and the cancel button passes it on as null.
			forumCode = bundle.getString("forum_code");
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_zoom_out);
	}

	private class MyPagerAdater extends PagerAdapter {

		@Override
		public int getCount() {
			return pageSize;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE; // 调用notifyDataSetChanged重新绘制viewpager
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View view;
			// The last index, 3 with three images, gets the button page, and indices 0 to 2 map
			// straight into the image array, so image[position] stays in range.
			if (position == pageSize - 1) {
				view = addLastPageView();
				container.addView(view);
			} else {
				view = LayoutInflater.from(LoveCommunityActivity.this).inflate(
						R.layout.love_community_item, null);
				ImageView imageView = (ImageView) view
						.findViewById(R.id.love_community_image);
				imageView.setImageResource(image[position]);
				container.addView(view);
			}

			return view;
		}

		// 加入最后一页引导跳转按钮
		private View addLastPageView() {
			View view = LayoutInflater.from(LoveCommunityActivity.this)
					.inflate(R.layout.love_community_last_item, null);
			ImageView enter = (ImageView) view
					.findViewById(R.id.love_community_enter);
			ImageView cancel = (ImageView) view
					.findViewById(R.id.love_community_cancel);
			enter.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					enterBtnClick();
				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ActivityJump.startForumActivity(LoveCommunityActivity.this,
							forumCode);
					finish();
				}
			});
			return view;
		}
	}

	private void enterBtnClick() {
		if (MyApplication.getInstance().getAccessToken() == null) {
			Intent intent = new Intent(this, LoginActivity.class);
			// Uses request code 0, though onActivityResult looks only at the result code.
			startActivityForResult(intent, 0);
			ActivityJump.startActivityFromBottom(this);
		} else {
			ActivityJump.startEditLoveInfoActivity(this);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as the user backing out of login, leaves this
		// screen open on the guide.
		switch (resultCode) {
		case Activity.RESULT_OK:
			ActivityJump.startEditLoveInfoActivity(LoveCommunityActivity.this);
			finish();
			break;
		default:
			break;
		}
	}
}

/*
 * Shows 45 large emotion images in a grid on a single pager page and reports each tap as a text
 * token. initView inflates the shared panel layout, attaches the pager adapter and keeps the
 * indicator on the selected page. The page is a wrapper layout that holds the grid. The grid's
 * adapter draws from emotionDefaultIds, and the click handler reads emotionDefaultStr at the same
 * position. The token goes to the listener given to setOnEmotionClickListener.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenneto.ui.R;

public class EmotionXiaoBaPager extends LinearLayout {
	/**
	 * Large drawable ids in display order, paired by index with emotionDefaultStr. Both arrays
	 * hold 45 entries, the same number DefaultAdpater.getCount returns.
	 */
	public static final int emotionDefaultIds[] = {
			R.drawable.e_xiaoba_dazhaohu_big, R.drawable.e_xiaoba_maimeng_big, R.drawable.e_xiaoba_koubi_big,
			R.drawable.e_xiaoba_nielian_big, R.drawable.e_xiaoba_jingxia_big, R.drawable.e_xiaoba_huachi_big,
			R.drawable.e_xiaoba_cahan_big, R.drawable.e_xiaoba_fahuo_big, R.drawable.e_xiaoba_daku_big,
			R.drawable.e_xiaoba_chanzui_big, R.drawable.e_xiaoba_shihua_big, R.drawable.e_xiaoba_numa_big,
			R.drawable.e_xiaoba_fankun_big, R.drawable.e_xiaoba_meimeng_big, R.drawable.e_xiaoba_fendou_big,
			R.drawable.e_xiaoba_weiqu_big, R.drawable.e_xiaoba_baiyan_big, R.drawable.e_xiaoba_deyi_big,
			R.drawable.e_xiaoba_aoman_big, R.drawable.e_xiaoba_touxiao_big, R.drawable.e_xiaoba_tiaopi_big,
			R.drawable.e_xiaoba_zan_big, R.drawable.e_xiaoba_shengri_big, R.drawable.e_xiaoba_tongzhi_big,
			R.drawable.e_xiaoba_ye_big, R.drawable.e_xiaoba_yundao_big, R.drawable.e_xiaoba_yiwen_big,
			R.drawable.e_xiaoba_liezui_big, R.drawable.e_xiaoba_zhuakuang_big, R.drawable.e_xiaoba_e_big,
			R.drawable.e_xiaoba_qin_big, R.drawable.e_xiaoba_xu_big, R.drawable.e_xiaoba_xia_big,
			R.drawable.e_xiaoba_bizui_big, R.drawable.e_xiaoba_piezui_big, R.drawable.e_xiaoba_shuai_big,
			R.drawable.e_xiaoba_nizou_big, R.drawable.e_xiaoba_chihuo_big, R.drawable.e_xiaoba_hecai_big,
			R.drawable.e_xiaoba_dese_big, R.drawable.e_xiaoba_youyu_big, R.drawable.e_xiaoba_papa_big,
			R.drawable.e_xiaoba_guaiwolo_big, R.drawable.e_xiaoba_xiaoju_big, R.drawable.e_xiaoba_suanzhang_big, };

	/**
	 * Names used to build the click token. Their order must match emotionDefaultIds so the image
	 * shown and the token sent agree.
	 */
	public static final String emotionDefaultStr[] = { "小八打招呼", "小八卖萌", "小八抠鼻",
			"小八捏脸", "小八惊吓", "小八花痴", "小八擦汗", "小八发火", "小八大哭", "小八馋嘴", "小八石化", "小八怒骂", "小八犯困",
			"小八美梦", "小八奋斗", "小八委屈", "小八白眼", "小八得意", "小八傲慢", "小八偷笑", "小八调皮", "小八赞",
			"小八生日", "小八通知", "小八耶", "小八晕倒", "小八疑问", "小八咧嘴", "小八抓狂", "小八饿", "小八亲",
			"小八嘘", "小八吓", "小八闭嘴", "小八撇嘴", "小八衰", "小八你走", "小八吃货", "小八喝彩",
			"小八得瑟", "小八忧郁", "小八怕怕", "小八怪我咯", "小八笑拒", "小八算账" };

	/**
	 * Page count shared by the indicator and the pager adapter, so both agree on a single page.
	 */
	private static final int PAGE_NUM = 1;
	private PageIndicator indicator;
	LayoutInflater mInflater;
	private MyViewPager viewPager;
	/**
	 * Must be set before any tap, since the click handler calls it without a null check.
	 */
	private EmotionPagerLayout.OnEmotionItemClickListener emotionClickListener;
	private int pageIndex;

	public EmotionXiaoBaPager(Context context) {
		super(context);
		initView(context);
	}

	public EmotionXiaoBaPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (mInflater != null) {
			// Attaches the panel layout to this view, so the pager and indicator lookups below
			// find their views.
			mInflater.inflate(R.layout.edit_emotion_page, this);
		}

		viewPager = (MyViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new ViewPagerAdapter());

		indicator = (PageIndicator) findViewById(R.id.indicator);
		// Indicator sized from PAGE_NUM, the same value the pager adapter reports.
		indicator.setIndicator(PAGE_NUM, R.drawable.square_page_indicator_h, R.drawable.square_page_indicator);
		indicator.setCurrIndicator(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				indicator.setCurrIndicator(arg0);
				pageIndex = arg0;
			}
		});
	}

	/**
	 * Gives the pager PAGE_NUM pages, each built from the wrapper layout.
	 */
	private class ViewPagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getCount() {
			return PAGE_NUM;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page layout wraps the grid, so the grid is looked up inside it. The wrapper, not
			// the grid, is added and returned, and that is what isViewFromObject compares and
			// destroyItem removes.
			View view = mInflater.inflate(R.layout.edit_emotion_xiaoba_page_grid, null);
			GridView grid = (GridView) view.findViewById(R.id.xiaoba_page_item_grid);
			grid.setAdapter(new DefaultAdpater(position));
			grid.setOnItemClickListener(itemClickListener);
			((ViewPager) container).addView(view, 0);

			return view;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
			// Wraps the name at the tapped position in slashes; for example, position 0 sends the
			// first name in emotionDefaultStr with a slash on each side.
			emotionClickListener.clickEmotion("/" + emotionDefaultStr[position] + "/");
		}
	};

	private class DefaultAdpater extends BaseAdapter {
		private int index;

		public DefaultAdpater(int index) {
			this.index = index;
		}

		@Override
		public int getCount() {
			// Fixed count equal to the length of both emotion arrays (45). If either array changes
			// size, this number must change with it, or getView and the click handler will index
			// past the end or leave items unshown.
			return 45;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a cell and tags it with a holder only when no recycled cell is given. A
			// recycled cell already carries its holder, so the tag read below covers both paths.
			if (converView == null) {
				converView = mInflater.inflate(R.layout.edit_emotion_page_xiaoba_item, null);
				holder = new ViewHolder();

				holder.emotion = (ImageView) converView.findViewById(R.id.image);
				converView.setTag(holder);
			}
			holder = (ViewHolder) converView.getTag();

			holder.emotion.setImageResource(emotionDefaultIds[position]);
			return converView;
		}
	}

	/**
	 * Caches a cell's image view so recycled cells skip findViewById.
	 */
	class ViewHolder {
		private ImageView emotion;
	}

	/**
	 * Replaces any earlier listener; only the most recent one receives taps.
	 */
	public void setOnEmotionClickListener(EmotionPagerLayout.OnEmotionItemClickListener listener) {
		emotionClickListener = listener;
	}

}

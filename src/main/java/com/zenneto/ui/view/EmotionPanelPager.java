/*
 * Shows a fixed set of 75 emotion images in a grid and reports each tap as a text token. The grid
 * sits in a pager that has a single page. initView inflates the panel layout into this view,
 * attaches the pager adapter and keeps the page indicator in step with the selected page. The
 * pager adapter builds the grid page. The grid's item adapter draws from emotionDefaultIds, while
 * the shared click handler reads emotionDefaultStr at the same position. The listener given to
 * setOnEmotionClickListener receives every token.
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

public class EmotionPanelPager extends LinearLayout {
	/**
	 * Drawable ids in display order. Index i must name the same emotion as emotionDefaultStr[i],
	 * because the grid draws from this array and the click handler reads the other one by the same
	 * position. Both arrays hold 75 entries.
	 */
	public static final int emotionDefaultIds[] = {R.drawable.e_weixiao,
		R.drawable.e_keai, R.drawable.e_wulianku, R.drawable.e_aoman,
		R.drawable.e_xingfu, R.drawable.e_666, R.drawable.e_jizhi,
		R.drawable.e_liekai, R.drawable.e_touxiao, R.drawable.e_kelian,
		R.drawable.e_ku, R.drawable.e_haha, R.drawable.e_aini,
		R.drawable.e_xiaoku, R.drawable.e_songhuahua, R.drawable.e_heshi,
		R.drawable.e_bixin, R.drawable.e_zan, R.drawable.e_baobao,
		R.drawable.e_shengridangao, R.drawable.e_baoquan, R.drawable.e_cha,
		R.drawable.e_ok, R.drawable.e_haose, R.drawable.e_qingzhu,
		R.drawable.e_tu, R.drawable.e_jianjiao, R.drawable.e_guilian,
		R.drawable.e_ganga, R.drawable.e_bishi, R.drawable.e_dahaha,
		R.drawable.e_guzhang, R.drawable.e_haqian, R.drawable.e_haixiu,
		R.drawable.e_heixian, R.drawable.e_jiayou, R.drawable.e_kuangyun,
		R.drawable.e_numa, R.drawable.e_weiqu, R.drawable.e_xixi,
		R.drawable.e_xu, R.drawable.e_wangchai, R.drawable.e_baiyan,
		R.drawable.e_bizui, R.drawable.e_bianbian, R.drawable.e_chan,
		R.drawable.e_dapenti, R.drawable.e_liulei, R.drawable.e_daizhu,
		R.drawable.e_emo, R.drawable.e_hanyan, R.drawable.e_jingdai,
		R.drawable.e_jusang, R.drawable.e_nuqichognchong,
		R.drawable.e_paomeiyan, R.drawable.e_qinqin,
		R.drawable.e_shengbingzhong, R.drawable.e_shengqi,
		R.drawable.e_shiluo, R.drawable.e_haokun, R.drawable.e_tiaopi,
		R.drawable.e_xieqi, R.drawable.e_yun, R.drawable.e_aixinchuandi,
		R.drawable.e_geili, R.drawable.e_hufen, R.drawable.e_lazhu,
		R.drawable.e_qian, R.drawable.e_shangxin, R.drawable.e_wabishi,
		R.drawable.e_weiguan, R.drawable.e_woda, R.drawable.e_xiaochou,
		R.drawable.e_zaijian, R.drawable.e_zuohengheng };

	/**
	 * Names used to build the token for a tapped emotion. Keep the length and order matched to
	 * emotionDefaultIds, or a tap will send the wrong name or index past the end.
	 */
	public static final String emotionDefaultStr[] = { "微笑", "可爱", "捂脸哭",
		"傲慢", "幸福", "666", "机智", "裂开", "偷笑", "可怜", "酷", "哈哈", "爱你", "笑哭",
		"送花花", "合十", "比心", "赞", "抱抱", "生日蛋糕", "抱拳", "差", "OK", "好色",
		"庆祝", "吐", "尖叫", "鬼脸", "尴尬", "鄙视", "打哈哈", "鼓掌", "哈欠", "害羞",
		"黑线", "加油", "狂晕", "怒骂", "委屈", "嘻嘻", "嘘", "旺柴", "白眼", "闭嘴",
		"便便", "馋", "打喷嚏", "流泪", "呆住", "恶魔", "汗颜", "惊呆", "沮丧",
		"怒气冲冲", "抛媚眼", "亲亲", "生病中", "生气", "失落", "好困", "调皮", "泄气", "晕",
		"爱心传递", "给力", "互粉", "蜡烛", "钱" , "伤心", "挖鼻屎", "围观", "我打",
		"小丑", "再见", "左哼哼"};

	/**
	 * Receives the token of each tapped emotion. It must be set before the first tap, since the
	 * click handler calls it without a null check.
	 */
	private EmotionPagerLayout.OnEmotionItemClickListener emotionClickListener;
	/**
	 * Last page reported by onPageSelected; with only one page it stays 0.
	 */
	private int pageIndex;
	private MyViewPager viewPager;
	private PageIndicator indicator;
	/**
	 * Set in initView and reused by both adapters to inflate the grid page and each cell.
	 */
	LayoutInflater mInflater;

	public EmotionPanelPager(Context context) {
		super(context);
		initView(context);
	}

	public EmotionPanelPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (mInflater != null) {
			// Attaches the panel layout to this view, so the findViewById calls below can find the
			// pager and indicator inside it.
			mInflater.inflate(R.layout.edit_emotion_page, this);
		}

		viewPager = (MyViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new ViewPagerAdapter());

		indicator = (PageIndicator) findViewById(R.id.indicator);
		// One indicator entry, matching the single page the adapter returns from getCount.
		indicator.setIndicator(1, R.drawable.square_page_indicator_h, R.drawable.square_page_indicator);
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
				// Moves the indicator to the page the user swiped to.
				indicator.setCurrIndicator(arg0);
				pageIndex = arg0;
			}
		});
	}

	/**
	 * Gives the pager one page. The grid returned from instantiateItem is the same object that
	 * isViewFromObject compares and destroyItem removes.
	 */
	private class ViewPagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated without a parent, then added to the container at index 0. The grid itself
			// serves as the page key.
			GridView grid = (GridView) mInflater
					.inflate(R.layout.edit_emotion_page_grid, null);
			grid.setAdapter(new DefaultAdpater(position));
			grid.setOnItemClickListener(itemClickListener);
			((ViewPager) container).addView(grid, 0);

			return grid;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * Turns a grid position into a token by wrapping the name at that position in slashes; for
	 * example, position 5 gives /666/.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
			emotionClickListener.clickEmotion("/" + emotionDefaultStr[position] + "/");
		}
	};

	/**
	 * Cell adapter for the grid. Every entry of emotionDefaultIds appears on the one page, so the
	 * count is the array length and the item id is the position.
	 */
	private class DefaultAdpater extends BaseAdapter {
		private int index;

		public DefaultAdpater(int index) {
			this.index = index;
		}

		@Override
		public int getCount() {
			return emotionDefaultIds.length;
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
			// Inflates a cell and tags it with a holder only when no recycled cell is offered.
			// Recycled cells already carry their holder, so the tag read below works in both
			// cases.
			if (converView == null) {
				converView = mInflater.inflate(R.layout.edit_emotion_page_item,
						null);
				holder = new ViewHolder();

				holder.emotion = (ImageView) converView
						.findViewById(R.id.image);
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
	 * Replaces any earlier listener; only the last one set receives taps.
	 */
	public void setOnEmotionClickListener(EmotionPagerLayout.OnEmotionItemClickListener listener) {
		emotionClickListener = listener;
	}

}

/*
 * Text view styled as a search tag chip, with a background, a single truncated line, and fixed
 * padding and margins for a LinearLayout row. It also has alternate looks for selected, hot and
 * highlighted tags.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

public class SearchTagTextView extends TextView {

	/**
	 * Read on every setContentText call. The other public sizes are applied once during
	 * construction, so changing them later has no effect.
	 */
	public int SEARCH_TAG_MAX_NUM = 15; // 标签文字长度
	public int SEARCH_TAG_MARGIN_RIGHT = 13;
	public int SEARCH_TAG_PADDING_LEFT = 8;
	public int SEARCH_TAG_TEXT_SIZE = 14;

	private static final int SEARCH_TAG_MARGIN_TOP = 9;
	public static final int SEARCH_TAG_MIN_WIDTH = 51;

	protected Context mContext;

	public SearchTagTextView(Context context) {
		super(context);
		init(context);
	}

	public SearchTagTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SearchTagTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Sizes given in dp go through Utility.dip2px; setTextSize treats its value as sp. The layout
	 * parameters assume a LinearLayout parent and add a 9 dp top margin and a 13 dp right margin.
	 */
	protected void init(Context context) {
		mContext = context;
		setTextColor(context.getResources().getColor(R.color.gray_color_1));
		setTextSize(SEARCH_TAG_TEXT_SIZE);
		setBackgroundResource(R.drawable.btn_forum_subscribe_item_normal);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.END);
		setGravity(Gravity.CENTER);
		setPadding(Utility.dip2px(SEARCH_TAG_PADDING_LEFT), 0, Utility.dip2px(SEARCH_TAG_PADDING_LEFT), 0);
		setMinWidth(Utility.dip2px(SEARCH_TAG_MIN_WIDTH));
		LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tvLp.setMargins(0, Utility.dip2px(SEARCH_TAG_MARGIN_TOP), Utility.dip2px(SEARCH_TAG_MARGIN_RIGHT), 0);
		setLayoutParams(tvLp);
	}

	/**
	 * Null becomes an empty string. Titles longer than SEARCH_TAG_MAX_NUM keep that many
	 * characters plus "...", so a 20-character title shows as 15 characters and three dots.
	 */
	private String getTruncateString(String title) {
		if (title == null) {
			return "";
		}
		if (title.length() > SEARCH_TAG_MAX_NUM) {
			return title.substring(0, SEARCH_TAG_MAX_NUM) + "...";
		}
		return title;
	}

	public void setContentText(String content) {
		setText(getTruncateString(content));
	}

	/**
	 * Switches background and text colour with the selection state, but leaves in place any hot
	 * icon added by setHotTag.
	 */
	@Override
	public void setSelected(boolean isSelect) {
		super.setSelected(isSelect);
		if (isSelect) {
			setBackgroundResource(R.drawable.btn_edit_category_item_selected);
			setTextColor(mContext.getResources().getColor(R.color.white));
		} else {
			setBackgroundResource(R.drawable.btn_forum_subscribe_item_normal);
			setTextColor(mContext.getResources().getColor(R.color.gray_color_1));
		}
	}

	/**
	 * Applies the orange text colour and hot background, and adds a trailing icon 3.5 dp from the
	 * text.
	 */
	public void setHotTag() {
		setTextColor(mContext.getResources().getColor(R.color.color_F98A3B));
		setBackgroundResource(R.drawable.bg_search_hot);
		setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_search_hot), null);
		setCompoundDrawablePadding(Utility.dip2px(3.5f));
	}

	/**
	 * Same colours and background as setHotTag, but without the icon.
	 */
	public void setHighlight() {
		setTextColor(mContext.getResources().getColor(R.color.color_F98A3B));
		setBackgroundResource(R.drawable.bg_search_hot);
	}
}

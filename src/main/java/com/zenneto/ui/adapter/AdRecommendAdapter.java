/*
 * Gives the recommendation list its own tag and title style. Any non-empty tag is shown: gray for
 * ad tags, and a different background and color for other tags. Tags get no extra padding.
 * `parseAdItemTitle` always shows the plain title and ignores the tag, so no badge span is built.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenneto.ui.R;

public class AdRecommendAdapter extends AdCommAdapter {
	
	public AdRecommendAdapter(Context context) {
		super(context);
	}
	
	@Override
	public void setTag(TextView tag, String text) {
		if (TextUtils.isEmpty(text)) {
			tag.setVisibility(View.GONE);
			return ;
		}
		if (isAdTag(text)) {
			setTagContent(tag, R.drawable.bg_info_tag_gray,
					R.color.gray, text);
		} else {
			setTagContent(tag, R.drawable.bg_info_tag,
					R.color.color_F67917, text);
		}
		tag.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void setTagContent(TextView tag, int tagIcon, int textColor,
			String text) {
		tag.setBackgroundResource(tagIcon);
		tag.setTextColor(context.getResources().getColor(textColor));
		tag.setText(text);
	}
	
	/**
	 * 解析广告主标题
	 * @param titleTv
	 * @param titleStr
	 */
	@Override
	public void parseAdItemTitle(TextView titleTv, String titleStr, String tag) {
		titleTv.setText(titleStr);
	
	}
	
}

/*
 * Variant of the forum category adapter that keeps its binding and focus logic but inflates a
 * different row layout and uses other background drawables for the selected and unselected states,
 * with the same text colors.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenneto.forumcategory.ForumCategoryItem;
import com.zenneto.ui.R;

import java.util.List;

public class ForumSelectOtherAdapter extends ForumSelectAdatper {
	@Override
	protected View inflateView() {
		View v = LayoutInflater.from(context).inflate(R.layout.forum_category_other_grid_item, null);
		return v;
	}

	public ForumSelectOtherAdapter(Context context, List<ForumCategoryItem> forumList) {
		super(context, forumList);
	}

	@Override
	protected void setItemUnselected(TextView forumName) {
		setForumItemRes(forumName, R.drawable.forum_category_other_bg, getColor(R.color.gray_color_2));
	}

	@Override
	protected void setItemSelected(TextView forumName) {
		setForumItemRes(forumName, R.drawable.forum_category_other_bg_h, getColor(R.color.white));
	}

}

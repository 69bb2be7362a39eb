/*
 * Feeds a grid of forum categories, showing each item's sort name in a recycled row and styling at
 * most one item as focused. getView builds or reuses a row through inflateView and a ViewHolder,
 * fills in the name, then lets setForumItemStyle choose selected or unselected styling from
 * focusIndex. Subclasses swap the layout and the two styling methods while keeping this flow.
 * resetFocus and cancleSeleted change focusIndex and trigger a redraw.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenneto.forumcategory.ForumCategoryItem;
import com.zenneto.ui.R;

import java.util.List;

public class ForumSelectAdatper extends BaseAdapter {
	protected Context context;
	protected List<ForumCategoryItem> forumList;

	/**
	 * Position of the focused item; any negative value, -1 by default, means no item is focused.
	 */
	protected int focusIndex = -1;

	public ForumSelectAdatper(Context context, List<ForumCategoryItem> forumList) {
		this.context = context;
		this.forumList = forumList;
	}

	@Override
	public int getCount() {
		return forumList.size();
	}

	@Override
	public Object getItem(int position) {
		return forumList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Overridable so a subclass can supply another row layout; that layout must hold a TextView
	 * with id forum_name, since getView looks it up.
	 */
	protected View inflateView() {
		View v = LayoutInflater.from(context).inflate(R.layout.forum_category_grid_item, null);
		return v;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ForumCategoryItem forumInfo = forumList.get(position);
		if (forumInfo == null) {
			return null;
		}

		// A new row gets its ViewHolder stored as its tag; a recycled row already carries one,
		// which the getTag cast below relies on.
		if (convertView == null) {
			View v = inflateView();
			ViewHolder newHolder = new ViewHolder();
			newHolder.forumName = (TextView) v.findViewById(R.id.forum_name);
			v.setTag(newHolder);
			convertView = v;
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		setViewContent(holder, forumInfo);
		setForumItemStyle(holder.forumName, position);
		return convertView;
	}

	protected int getColor(int resId) {
		return context.getResources().getColor(resId);
	}

	protected void setItemUnselected(TextView forumName) {
		setForumItemRes(forumName, R.drawable.forum_category_item_bg, getColor(R.color.gray_color_2));
	}

	protected void setItemSelected(TextView forumName) {
		setForumItemRes(forumName, R.drawable.forum_category_item_bg_h, getColor(R.color.white));
	}

	/**
	 * Every row is restyled on each bind, so a recycled row never keeps the focus look of its old
	 * position. Example: with focusIndex 2, position 2 is styled selected and every other position
	 * unselected.
	 */
	private void setForumItemStyle(TextView forumName, int position) {
		if (focusIndex < 0) {
			setItemUnselected(forumName);
			return;
		}

		if (focusIndex == position) {
			setItemSelected(forumName);
		} else {
			setItemUnselected(forumName);
		}
	}

	protected void setForumItemRes(TextView forumName, int bgRes, int colorRes) {
		forumName.setBackgroundResource(bgRes);
		forumName.setTextColor(colorRes);
	}

	private void setViewContent(ViewHolder holder, ForumCategoryItem forumInfo) {
		holder.forumName.setText(forumInfo.getSortName());

	}

	/**
	 * Clears the focus whatever index is passed, then redraws.
	 */
	public void cancleSeleted(int focusIndex) {
		this.focusIndex = -1;

		notifyDataSetChanged();
	}

	public void resetFocus(int focusIndex) {
		this.focusIndex = focusIndex;
		notifyDataSetChanged();
	}

	public int getFocusIndex() {
		return focusIndex;
	}

	protected class ViewHolder {
		TextView forumName;
	}

}

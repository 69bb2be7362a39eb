/*
 * A dropdown popup whose rows are added at runtime. The constructor inflates a container, finds
 * its inner list, sizes the window to wrap its content and lets it take focus and close on outside
 * touches. Each add method inflates a row layout, sets its title and click listener, and appends
 * it to the list, so rows appear in call order. The four add variants differ only in the row
 * layout and in whether the title is child 0 or child 1. show() anchors the window below a view,
 * and updateText() edits a row by its position.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenneto.ui.R;

public class MyListPopWin extends PopupWindow {
	private Context context;
	private LinearLayout contentView, list;

	public MyListPopWin(Context context) {
		super(context);
		this.context = context;
		this.contentView = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.pop_list, null);
		this.list = (LinearLayout) contentView.findViewById(R.id.list);

		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);

		this.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.transparent));
	}

	public void addItem(String title, View.OnClickListener clickListener) {

		LinearLayout item = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.pop_list_item, null);
		// In this row layout the title is the second child of the row.
		TextView titleTextView = (TextView) item.getChildAt(1);
		titleTextView.setText(title);
		item.setOnClickListener(clickListener);
		list.addView(item);

	}

	/**
	 * Replaces the inner list's layout params, not the popup window's size.
	 */
	public void setLayoutParams(LinearLayout.LayoutParams layoutParams) {
		list.setLayoutParams(layoutParams);
	}

	/**
	 * i and j are the x and y offsets passed to showAsDropDown, relative to the parent view's
	 * bottom-left corner.
	 */
	public void show(View parent, int i, int j) {
		this.update();
		this.setContentView(contentView);
		this.showAsDropDown(parent, i, j);
	}

	/**
	 * index counts rows across all add variants in insertion order. getChildAt returns null for a
	 * missing child, so a row whose second child is missing falls back to child 0, which is where
	 * the top and only-top rows keep their title.
	 */
	public void updateText(int index, String text) {
		TextView view = (TextView) ((LinearLayout) list.getChildAt(index))
				.getChildAt(1);
		if (view != null) {
			view.setText(text);
		} else {
			view = (TextView) ((LinearLayout) list.getChildAt(index))
					.getChildAt(0);
			view.setText(text);
		}
	}

	public void addTopItem(String title, View.OnClickListener clickListener) {

		LinearLayout item = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.pop_list_top_item, null);
		// Top rows hold the title in their first child, unlike standard and bottom rows.
		TextView titleTextView = (TextView) item.getChildAt(0);
		titleTextView.setText(title);
		item.setOnClickListener(clickListener);
		list.addView(item);

	}

	public void addBottomItem(String title, View.OnClickListener clickListener) {

		LinearLayout item = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.pop_list_bottom_item, null);

		TextView titleTextView = (TextView) item.getChildAt(1);
		titleTextView.setText(title);
		item.setOnClickListener(clickListener);
		list.addView(item);

	}

	public void addOnlyTopItem(String title, View.OnClickListener clickListener) {
		LinearLayout item = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.pop_list_item_only_top, null);
		TextView titleTextView = (TextView) item.getChildAt(0);
		titleTextView.setText(title);
		item.setOnClickListener(clickListener);
		list.addView(item);

	}

}

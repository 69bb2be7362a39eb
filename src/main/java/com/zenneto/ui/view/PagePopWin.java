/*
 * Small popup centred on the given view that shows a page number; it is inflated once and its text
 * is updated in place.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenneto.ui.R;

public class PagePopWin extends PopupWindow {
	private Context context;
	
	/**
	 * Last number shown; it starts at 0, so setPage(0) on a new popup leaves the text as the
	 * layout set it.
	 */
	private int pageNum;
	private TextView page;
	
	public PagePopWin(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	private void setPopStyle(View popView) {
		setContentView(popView);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
	}
	
	private void init() {
		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mPopView = mLayoutInflater.inflate(R.layout.comment_page_pop_up, null);
		setPopStyle(mPopView);
		
		page = (TextView)mPopView.findViewById(R.id.page);
	}
	
	/**
	 * Any exception from showing is ignored.
	 */
	public void show(View rootView){
		try {
			showAtLocation(rootView, Gravity.CENTER, 0, 0);
		} catch (Exception e) {
		}
	}

	/**
	 * Equal numbers are skipped; otherwise the text is set and update() applies the change to a
	 * window that is already showing.
	 */
	public void setPage(int pageNum) {
		if(this.pageNum==pageNum) return;
		this.pageNum = pageNum;
		page.setText(String.valueOf(pageNum));
		
		update();
		
	}
}

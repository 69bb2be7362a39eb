/*
 * Shows a full-screen, transparent popup built from the forum tip layout and closes it when the
 * root layout is tapped. The constructor inflates the content first and then applies size, focus
 * and background, so show can be called right after construction.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zenneto.ui.R;

public class ForumTipPopWin extends PopupWindow {
	private Activity mContext;
	private RelativeLayout rootRl;
	private View padding;

	public ForumTipPopWin(Activity context) {
		super(context);
		mContext = context;
		init();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.popupwindow_forum_tip, null);
		setContentView(view);
		rootRl = (RelativeLayout) view.findViewById(R.id.rootRl);
		padding = view.findViewById(R.id.padding);
		// The root fills the whole popup, so a tap anywhere on it closes the tip.
		rootRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private void setPopStyle() {
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.transparent));
	}

	private void init() {
		initView();
		setPopStyle();
	}

	public void show(View parent) {
		// Anchored at the top with zero offsets, so with MATCH_PARENT width and height it covers
		// the parent's window.
		this.showAtLocation(parent, Gravity.TOP, 0, 0);
	}


}

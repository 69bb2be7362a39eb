/*
 * Full-screen popup that shows two tip images in turn. The first tap on the root hides the first
 * image and the padding view and shows the second, and the next tap dismisses the popup. The
 * constructor inflates and styles it at once, so show can be called right away.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zenneto.ui.R;

public class SquareTipPopWin extends PopupWindow {

	private Activity mContext;
	private ImageView forumTipIv1;
	private ImageView forumTipIv2;
	private RelativeLayout rootRl;
	private View padding;

	public SquareTipPopWin(Activity context) {
		super(context);
		mContext = context;
		init();
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_square_tip, null);
		setContentView(view);
		
		forumTipIv1 = (ImageView) view.findViewById(R.id.forumTipIv1);
		forumTipIv2 = (ImageView) view.findViewById(R.id.forumTipIv2);
		rootRl = (RelativeLayout) view.findViewById(R.id.rootRl);
		padding = view.findViewById(R.id.padding);

		rootRl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeTip();
			}
		});

	}
	
	/**
	 * If neither image is visible, a tap does nothing.
	 */
	private void changeTip(){
		if(forumTipIv1.getVisibility() == View.VISIBLE){
			forumTipIv1.setVisibility(View.GONE);
			padding.setVisibility(View.GONE);
			forumTipIv2.setVisibility(View.VISIBLE);
		}else if(forumTipIv2.getVisibility() == View.VISIBLE){
			dismiss();
		}
	}

	private void setPopStyle() {
		// Fills the window with a transparent background, so the screen underneath stays visible
		// around the tip images.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.transparent));
	}

	private void init() {
		initView();
		setPopStyle();
	}

	public void show(View anchor) {
		// Shown at the top of the anchor's window with no offset; the anchor only identifies the
		// window.
		showAtLocation(anchor, Gravity.TOP, 0, 0);
	}
}

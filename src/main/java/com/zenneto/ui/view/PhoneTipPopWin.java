/*
 * A full-screen, focusable popup that inflates the phone tip layout and, when shown at the top of
 * a parent view, plays a shake animation on its tip text.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenneto.ui.R;

public class PhoneTipPopWin extends PopupWindow {
	private Activity mContext;
	private TextView phoneTipTv;

	public PhoneTipPopWin(Activity context) {
		super(context);
		mContext = context;
		init();
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_phone_tip, null);
		setContentView(view);
		phoneTipTv = (TextView) view.findViewById(R.id.phoneTipTv);
	}

	private void setPopStyle() {
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable, here a transparent one, lets the popup handle outside touches and
		// back-key dismissal on older platform versions.
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.transparent));
	}

	private void init() {
		initView();
		setPopStyle();
	}

	public void show(View parent) {
		// The animation starts on the tip view before the window is attached, so it runs as soon
		// as the popup is first drawn.
		showAnimation();
		showAtLocation(parent, Gravity.TOP, 0, 0);
	}

	private void showAnimation() {
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shake_phone_tip);
		phoneTipTv.startAnimation(animation);
	}
}

/*
 * Full-screen popup, centred on the given view, showing an icon, an instruction line and a detail
 * line, filled through one of two setContent overloads. Both show and dismiss swallow any
 * exception they raise.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenneto.ui.R;

public class PermissionTipDialog extends PopupWindow {
	/**
	 * Holds the Activity passed to the constructor; used for inflation and the background
	 * drawable.
	 */
	private Context activity;
	private ImageView iconIv;
	private TextView instructionTv;
	private TextView detailTv;
	
	public PermissionTipDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		init();
	}
	
	private void setPopStyle(View popView) {
		setContentView(popView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
	}
	
	private void init() {
		LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mPopView = mLayoutInflater.inflate(R.layout.permission_tip_layout, null);
		// The content view is installed first, and the fields below are looked up in that same
		// view.
		setPopStyle(mPopView);
		iconIv = (ImageView)mPopView.findViewById(R.id.iconIv);
		instructionTv = (TextView)mPopView.findViewById(R.id.instructionTv);
		detailTv = (TextView)mPopView.findViewById(R.id.detailTv);
	} 
	
	/**
	 * Resource-id variant; the other overload takes ready strings.
	 */
	public void setContent(int iconRes,int strRes,int detailStrRes){
		iconIv.setImageResource(iconRes);
		instructionTv.setText(strRes);
		detailTv.setText(detailStrRes);
	}
	
	public void setContent(int iconRes,String str,String detailStr){
		iconIv.setImageResource(iconRes);
		instructionTv.setText(str);
		detailTv.setText(detailStr);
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
	 * Any exception from super.dismiss() is ignored.
	 */
	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception e) {
		}
	}
	
}

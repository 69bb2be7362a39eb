/*
 * Shows a full-screen popup that reports a coin reward. Tapping the close icon or the surrounding
 * container dismisses it. show centres it over the given view, and any failure to show is ignored.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenneto.ui.R;

/***
 * 获得金币提示弹窗
 * 
 *
 */
public class TreasureBoxPopWin extends PopupWindow {

	private Activity activity;
	
	private ImageView delIv;
	private TextView tipTv;
	private TextView numTv;

	public TreasureBoxPopWin(Activity activity) {
		super(activity);
		this.activity = activity;
		
		init();
	}
	
	/**
	 * Fills the screen and takes focus. The transparent background drawable lets outside touches
	 * reach the popup.
	 */
	private void setPopStyle(View contentView){
		setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        
        setFocusable(true);
        setOutsideTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
	}
	
	private void init(){
		LayoutInflater inflater = (LayoutInflater) activity
	            .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.popupwindow_treasure_box, null);
		
		delIv = (ImageView) contentView.findViewById(R.id.delIv);
		tipTv = (TextView) contentView.findViewById(R.id.tipTv);
		numTv = (TextView) contentView.findViewById(R.id.numTv);
		
		delIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		// The root container also dismisses on tap, so a tap anywhere outside the content closes
		// it.
		View popRl = contentView.findViewById(R.id.popRl);
		popRl.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		
		setPopStyle(contentView);
	}
	
	public void show(View view){
		try{
			showAtLocation(view, Gravity.CENTER, 0, 0);
		}catch (Exception e) {
			// 显示失败时忽略
		}
	}
	
	public void setCoinsNum(int num){
		// Writes the count into both the message line and the separate number field.
		tipTv.setText(String.format("恭喜您获得%d金币", num));
		numTv.setText(String.valueOf(num));
	}
	
}

/*
 * Full-screen popup that guides the user to a task of a given type. The type picks the title and
 * button strings at construction, and show() loads a local image and displays the window centered.
 * The action button passes the type to the listener before closing, and the close icon only
 * dismisses.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.zenneto.ui.R;
import com.cloud.images.enums.CacheMode;
import com.cloud.images.enums.ScaleType;
import com.cloud.images.glide.GlideOptimize;

import java.io.File;

/**
 * 活动引导弹窗
 */
public class TaskGuidePopWin extends PopupWindow {

	private Activity activity;
	private ImageView delIv;
	private TextView titleTv;
	private ImageView imageIv;
	private Button toTake;
	private GuideListener listener;
	/**
	 * Fixed at construction; it selects the title and button strings and is handed back to the
	 * listener when the button is tapped.
	 */
	private int type;

	public TaskGuidePopWin(Activity activity, int type) {
		super(activity);
		this.activity = activity;
		this.type = type;
		init();
	}

	private void setPopStyle(View view) {
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popupwindow_task_guide, null);
		titleTv = (TextView) view.findViewById(R.id.titleTv);
		delIv = (ImageView) view.findViewById(R.id.delIv);
		imageIv = (ImageView) view.findViewById(R.id.imageIv);
		toTake = (Button) view.findViewById(R.id.toTake);

		delIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		toTake.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener, if one is set, is told the type before the window closes.
				if (listener != null) {
					listener.onTake(type);
				}
				dismiss();
			}
		});
		
		setTilteText();
		setBtnText();
		
		// The window style is applied after the views are filled in, with the inflated view as its
		// content.
		setPopStyle(view);
	}

	// type: 1 = read, 2 = share, 3 = consume
	private void setTilteText() {
		int strId = 0;
		if (type == 1) {
			strId = R.string.promotion_title_to_read;
		} else if (type == 2) {
			strId = R.string.promotion_title_to_share;
		} else if (type == 3) {
			strId = R.string.promotion_title_to_consume;
		}
		titleTv.setText(strId);
	}
	
	private void setBtnText() {
		int strId = 0;
		if (type == 1) {
			strId = R.string.promotion_btn_to_read;
		} else if (type == 2) {
			strId = R.string.promotion_btn_to_share;
		} else if (type == 3) {
			strId = R.string.promotion_btn_to_consume;
		}
		toTake.setText(strId);
	}

	/**
	 * The image is loaded from a local file at high priority, fitted to center and cached only in
	 * memory. Any exception is caught, and one thrown before showAtLocation leaves the popup
	 * hidden.
	 */
	public void show(View parent, File imageFile) {
		try {
			GlideOptimize.with(activity).load(imageFile).setPriority(Priority.HIGH).setScaleType(ScaleType.fitCenter)
					.setCacheMode(CacheMode.onlyMemory).into(imageIv);
			showAtLocation(parent, Gravity.CENTER, 0, 0);
		} catch (Exception e) {
		}
	}

	public interface GuideListener {
		void onTake(int type);
	}

	public void setGuideListener(GuideListener listener) {
		this.listener = listener;
	}
}

/*
 * Shows a short toast at the top of the screen using an inflated notification layout. Its text
 * view is stretched to the full display width and centered, so the message reads as a banner. Each
 * call builds a new Toast and view.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenneto.ui.R;

/**
 * 自定义Toast
 */

public class CustomToast {

	public static void show(Context context, String msg) {
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.TOP, 0, 0);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.view_status_bar_notification, null);
		TextView contentTv = (TextView) v.findViewById(R.id.contentTv);

		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(outMetrics);
		// The width is the default display's pixel width, read afresh on each call, so the text
		// spans the screen rather than sizing to its content.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				outMetrics.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		contentTv.setLayoutParams(params);
		contentTv.setGravity(Gravity.CENTER);
		contentTv.setText(msg);

		toast.setView(v);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

}

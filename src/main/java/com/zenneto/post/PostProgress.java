/*
 * Shows upload progress in an overlay view added through the window manager at the top of the
 * screen. sendStart inflates the view once, sets the sending text and adds the view.
 * updateProgress rewrites the text as the sending string plus a percentage. sendSuccess and
 * sendFailed set the final text and remove the view one second later. contentTv exists only after
 * the view is first built, so sendStart must run before any text setter.
 */
package com.zenneto.post;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

public class PostProgress {
	private static PostProgress inst;
	private Context context;
	private Handler handler;
	private WindowManager windowManager;
	private int percent;
	private View statusBarView;
	private TextView contentTv;

	private PostProgress(Context context) {
		this.context = context;
		this.handler = new Handler();
	}

	public static PostProgress getInstance(Context context) {
		if (inst == null) {
			inst = new PostProgress(context);
		}
		return inst;
	}

	public void sendStart() {
		// Drops any delayed removal left from an earlier send, so it cannot take down the view
		// that is about to be shown.
		handler.removeCallbacksAndMessages(null);
		if (statusBarView == null) {
			initView();
		}
		contentTv.setText(R.string.edit_sending);
		showStatusBarView();
	}

	// Rounds the progress to a percentage kept between 3 and 99
	private int getPercent(float progress) {
		// For example, 0.456 gives 46; 0.01 gives 1, which is raised to 3; and 1.0 gives 100,
		// which is capped at 99, so 100% is never shown.
		int percent = (int) ((progress + 0.005) * 100);
		if (percent < 3) {
			percent = 3;
		}
		if (percent > 99) {
			percent = 99;
		}
		return percent;
	}

	public void updateProgress(float progress) {
		int percent = getPercent(progress);
		// The text is rewritten only when the whole-number percentage changes, so small progress
		// steps leave the view alone.
		if (this.percent != percent) {
			this.percent = percent;
			setText(context.getResources().getString(R.string.edit_sending)
					+ this.percent + "%");
		}
	}

	private void setText(String message) {
		if (context != null) {
			contentTv.setText(message);
		}
	}

	private void setText(int resId) {
		if (context != null) {
			contentTv.setText(resId);
		}
	}

	public void sendSuccess() {
		setText(R.string.edit_send_success);
		dismissStatusBarView();
	}

	public void sendFailed() {
		setText(R.string.edit_send_failed);
		dismissStatusBarView();
	}

	public void sendFailed(String string) {
		setText(string);
		dismissStatusBarView();
	}

	private void initView() {
		statusBarView = LayoutInflater.from(context).inflate(
				R.layout.view_status_bar_notification, null);
		contentTv = (TextView) statusBarView.findViewById(R.id.contentTv);
		// Top padding equal to the status bar height keeps the text below the status bar, because
		// the view is laid out from the top of the screen.
		int statusHeight = Utility.getStatusBarHeight();
		statusBarView.setPadding(0, statusHeight, 0, 0);
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
	}

	private void dismissStatusBarView() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				removeStatusBarView();
			}
		}, 1000);
	}

	public void removeStatusBarView() {
		try {
			if (windowManager != null && statusBarView != null) {
				// Exceptions, such as removing a view that is not attached, are ignored.
				windowManager.removeView(statusBarView);
			}
		} catch (Exception e) {
		}
	}

	private void showStatusBarView() {
		addStatusBarView();
	}

	private void addStatusBarView() {
		try {
			WindowManager.LayoutParams windowManagerParams = getLayoutParams();
			// Failures from addView, for example when the view is already attached, are ignored
			// and nothing new is added.
			windowManager.addView(statusBarView, windowManagerParams);
		} catch (Exception e) {
		}
	}

	@NonNull
	private WindowManager.LayoutParams getLayoutParams() {
		WindowManager.LayoutParams windowManagerParams = new WindowManager.LayoutParams();
		windowManagerParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		windowManagerParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		windowManagerParams.format = PixelFormat.TRANSLUCENT;
		windowManagerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		windowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		windowManagerParams.gravity = Gravity.TOP;
		return windowManagerParams;
	}
}

/*
 * Clickable span that opens a profile screen for the string it was built with and draws in the
 * link colour.
 */
package com.zenneto.support;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;

/**
 * 点击后打开对应用户主页的Span
 */
public class TopCommentURLSpan extends ClickableSpan {

	private String url = "";
	public TopCommentURLSpan(String data) {
		this.url = data;
	}

	public void onClick(View widget) {
		Activity currentActivity = MyApplication.getInstance().getRecentlyCreateActivity();
		// Skips the click when no recent activity is available.
		if (currentActivity == null) {
			return;
		}
		// Passes 0L as the id and the stored string as the name.
		ActivityJump.startPersonalInfoActivity(currentActivity, 0L, this.url);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(MyApplication.getInstance().getResources().getColor(R.color.timeline_content_link_color_new));
	}

}

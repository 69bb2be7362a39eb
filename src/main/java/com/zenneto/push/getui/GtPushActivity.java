/*
 * Handles a tap on a Getui notification. It reads the custom_content extra, passes it to
 * PushHandler as a clicked message labelled "Getui", and finishes at once, both on first launch
 * and on reuse.
 */
package com.zenneto.push.getui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenneto.push.PushHandler;
import com.zenneto.push.PushLog;

/**
 * 接收通知栏推送过来的信息
 */
public class GtPushActivity extends Activity {

	private static String TAG = GtPushActivity.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		receiveMessage();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that getIntent in receiveMessage sees the new extras
		// rather than those from the first launch.
		setIntent(intent);
		receiveMessage();
	}

	private void receiveMessage() {
		Bundle bundle = getIntent().getExtras();
		handleMessage(bundle);
		finish();
	}

	private void handleMessage(Bundle bundle) {
		String customContent = null;
		if (bundle != null)
			customContent = bundle.getString("custom_content");
		// A missing bundle still reaches PushHandler, with null content.
		PushLog.info(TAG, "the gt offline message is " + customContent);
		PushHandler handler = new PushHandler();
		handler.handleClickedMessage(this, customContent, "Getui");
	}
}

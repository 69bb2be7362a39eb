/*
 * Receives notification taps, passes the push_info payload from the intent extras to PushHandler,
 * and finishes at once without showing any screen.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenneto.push.PushHandler;
import com.zenneto.push.PushInfo;

/**
 * 推送基础组件，点击通知栏跳到此页面
 */
public class PushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiveMessage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new tap's intent when the activity is reused, so
        // the latest extras are read.
        setIntent(intent);
        receiveMessage();
    }

    private void receiveMessage() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        handleMessage(bundle);
        finish();
    }

    private void handleMessage(Bundle bundle) {
        // A missing bundle or push_info entry is ignored, and the activity still finishes.
        PushInfo pushInfo = bundle != null ? (PushInfo) bundle.getParcelable("push_info") : null;
        if (pushInfo == null) return;
        new PushHandler().handleClickedMessage(this, pushInfo);
    }

}

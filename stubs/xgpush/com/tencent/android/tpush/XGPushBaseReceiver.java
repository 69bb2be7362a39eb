// Stand-in for the unserved Tencent XG push SDK.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the SDK's broadcasts into the receiver's callbacks. ACTION_FEEDBACK carries operation results,
 * ACTION_PUSH_MESSAGE a message (extras "title", "content", "custom_content").
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    static final String EXTRA_TYPE = "type", EXTRA_TOKEN = "token", EXTRA_TAG = "tag";
    static final int TYPE_REGISTER = 1, TYPE_UNREGISTER = 2, TYPE_SET_TAG = 3, TYPE_DELETE_TAG = 4;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("title"),
                    intent.getStringExtra("content"), intent.getStringExtra("custom_content")));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        String tag = intent.getStringExtra(EXTRA_TAG);
        // Each result is reported with error code 0, unlike XG, which passes the service's code.
        // Unknown types are ignored, and the clicked and showed callbacks are never called here.
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_REGISTER:
                onRegisterResult(context, 0, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, 0);
                break;
            case TYPE_SET_TAG:
                onSetTagResult(context, 0, tag);
                break;
            case TYPE_DELETE_TAG:
                onDeleteTagResult(context, 0, tag);
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}

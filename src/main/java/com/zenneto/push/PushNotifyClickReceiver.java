package com.zenneto.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Click on a notification the app showed itself: the push it carries is handled as a clicked push.
 */
public class PushNotifyClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushInfo pushInfo = intent.getParcelableExtra("push_info");
        if (pushInfo == null) {
            return;
        }
        new PushHandler().handleClickedMessage(context, pushInfo);
    }
}

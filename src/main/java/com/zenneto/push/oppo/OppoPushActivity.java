/*
 * Short-lived activity that reads the "params" string from its launch extras, passes it to
 * PushHandler and closes itself straight away.
 */
package com.zenneto.push.oppo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zenneto.push.PushHandler;

public class OppoPushActivity  extends Activity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        receiveMessage(getIntent().getExtras());
    }

    private void receiveMessage(Bundle extra) {
        handleMessage(extra);

        // finish runs after handling in every case, even with no extras or no params, so the
        // activity does not stay open.
        finish();
    }

    private void handleMessage(Bundle extra) {
        String message = null;
        if (extra != null) {
            message = extra.getString("params");
        }
        Log.e("OppoPushActivity", "the message is " + message);
        // A null message, from missing extras or a missing key, is logged but not handed on.
        if (message != null) {
            new PushHandler().handleMessage(this, message);
        }
    }
}

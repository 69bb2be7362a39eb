// Stand-in for the unserved Vivo push SDK.
package com.vivo.push;

import android.content.Context;

import java.util.UUID;

/**
 * Turning push on or off succeeds (state 0); no message is delivered by it.
 */
public class PushClient {
    private static final PushClient INSTANCE = new PushClient();
    private String regId;

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isSupport() {
        return true;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        listener.onStateChanged(0);
    }

    public void turnOffPush(IPushActionListener listener) {
        listener.onStateChanged(0);
    }

    public String getRegId() {
        return regId;
    }
}

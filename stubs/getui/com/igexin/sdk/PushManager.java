// Stand-in for the unserved Getui push SDK.
package com.igexin.sdk;

import android.content.Context;

/**
 * Registration succeeds; no message is delivered by it.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setCellInfoEnable(Context context, boolean enable) {
    }

    public void initialize(Context context) {
    }

    /**
     * Returns true at once and no command result follows, unlike the SDK, which reports the
     * outcome later through the intent service.
     */
    public boolean bindAlias(Context context, String alias, String sn) {
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean self) {
        return true;
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        return 0;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }
}

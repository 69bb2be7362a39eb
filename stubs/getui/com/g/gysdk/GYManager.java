// Stand-in for the unserved Getui one-key login SDK (gysdk).
package com.g.gysdk;

import android.os.Handler;
import android.os.Looper;

/**
 * One-key login is not available here, so pre-login and login report failure (on the main thread) and
 * the app falls back to phone login.
 */
public class GYManager {
    private static final GYManager INSTANCE = new GYManager();

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public GyPreloginResult getPreLoginResult() {
        return new GyPreloginResult();
    }

    public void ePreLogin(int timeout, GyCallBack callBack) {
        fail(callBack);
    }

    public void eAccountLogin(EloginActivityParam param, int timeout, GyCallBack callBack) {
        fail(callBack);
    }

    private static void fail(GyCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onFailed(new GYResponse(GYResponse.UNAVAILABLE, null,
                "{\"errorCode\":" + GYResponse.UNAVAILABLE + ",\"errorMsg\":\"one-key login is not available\"}")));
    }
}

// Stand-in for the unserved GDT (Tencent Youlianghui) ad SDK.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        listener.onStartSuccess();
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}

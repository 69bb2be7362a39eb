// Stand-in for the unserved ByteDance mini-app (Pangolin empower) SDK.
package com.bytedance.pangolin.empower;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.pangolin.empower.appbrand.user.UserInfo;
import com.bytedance.pangolin.so.InstallStatusCallback;

/**
 * The mini-app runtime is not available here, so it is never ready and its download fails (reported on
 * the main thread).
 */
public class EPManager {
    /** The runtime cannot be installed on this device. */
    public static final int ERROR_UNAVAILABLE = -1;

    public static void tryDownloadSo(InstallStatusCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onFailed(ERROR_UNAVAILABLE, "mini-app runtime is not available"));
    }

    public static void setUserInfo(UserInfo info) {
    }

    public static boolean appbrandSoReady() {
        return false;
    }

    public static void openFromSchema(Context context, String schema) {
    }
}

// Stand-in for the unserved Tencent XG push SDK.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static void setAccessId(Context context, long accessId) {
    }

    public static void setAccessKey(Context context, String accessKey) {
    }
}

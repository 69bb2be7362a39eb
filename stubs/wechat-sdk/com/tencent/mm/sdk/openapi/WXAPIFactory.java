// Stand-in for the unserved old WeChat SDK (libammsdk, com.tencent.mm.sdk).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        // No WeChat app is installed here, so no intent ever carries a WeChat request or response.
        return (intent, handler) -> false;
    }
}

// Stand-in for the unserved old WeChat SDK (libammsdk, com.tencent.mm.sdk).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    /** Passes a request or response carried by the intent to the handler; false if it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

// Stand-in for the unserved Kuaishou ad SDK: initialises nothing (no ads are served here).
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    public static boolean init(Context context, SdkConfig config) {
        return true;
    }
}

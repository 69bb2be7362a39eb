// Stand-in for the unserved Kuaishou ad SDK.
package com.kwad.sdk.api;

import android.content.Context;

/**
 * Initialises nothing (no ads are served here).
 */
public class KsAdSDK {
    public static boolean init(Context context, SdkConfig config) {
        return true;
    }
}

// Stand-in for the unserved Pangle (CSJ) ad SDK.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD, PRELOAD
}

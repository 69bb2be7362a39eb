// Stand-in for the unserved Pangle (CSJ) ad SDK.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    boolean isValid();

    String getImageUrl();

    int getWidth();

    int getHeight();
}

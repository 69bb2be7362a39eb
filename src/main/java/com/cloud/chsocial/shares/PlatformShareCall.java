/*
 * Supplies a share-content customize callback whose onShare hook leaves the platform and its share
 * parameters unchanged.
 */
package com.cloud.chsocial.shares;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public class PlatformShareCall implements ShareContentCustomizeCallback {

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

    }
}

// Stand-in for the unserved ShareSDK.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * Sharing or signing in here only reports an error, unlike ShareSDK.
 */
public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}

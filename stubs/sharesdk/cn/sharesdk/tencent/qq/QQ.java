// Stand-in for the unserved ShareSDK.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/**
 * Sharing or signing in here only reports an error, unlike ShareSDK.
 */
public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}

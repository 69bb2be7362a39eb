// Stand-in for the unserved ShareSDK.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/**
 * Sharing here only reports an error to the listener, unlike ShareSDK.
 */
public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}

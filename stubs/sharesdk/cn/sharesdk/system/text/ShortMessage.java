// Stand-in for the unserved ShareSDK.
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

/**
 * Sharing here only reports an error to the listener, unlike ShareSDK's text messages.
 */
public class ShortMessage extends Platform {
    public static final String NAME = "ShortMessage";

    public ShortMessage() {
        super(NAME);
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}

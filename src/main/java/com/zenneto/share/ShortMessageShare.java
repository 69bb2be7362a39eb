/*
 * Builds ShortMessage share parameters whose text is the ShareInfo's content, then hands them to
 * the given Platform, which does the actual send.
 */
package com.zenneto.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.system.text.ShortMessage;

public class ShortMessageShare implements Share {

    @Override
    public void share(Platform platform, ShareInfo info) {
        ShortMessage.ShareParams sp = new ShortMessage.ShareParams();
        sp.address = "";
        sp.text = info.getContent();
        platform.share(sp);
    }

    @Override
    public void share(Platform platform, String imageUrl) {
    }
}

/*
 * Builds SinaWeibo share parameters that carry the ShareInfo's image URL and its content as text,
 * then hands them to the given Platform to send.
 */
package com.zenneto.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;

public class SinaWeiboShare implements Share {

    @Override
    public void share(Platform platform, ShareInfo info) {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.imageUrl = info.getImageURL();
        sp.text = info.getContent();
        platform.share(sp);
    }

    @Override
    public void share(Platform platform, String imageUrl) {
    }
}

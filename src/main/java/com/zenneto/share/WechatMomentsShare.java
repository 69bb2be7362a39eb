/*
 * Builds WechatMoments share parameters and hands them to the given Platform. The ShareInfo
 * overload sends title, text, link and an image with share type 4. The String overload sends only
 * an image URL with share type 2.
 */
package com.zenneto.share;

import com.zenneto.logic.NetIcon;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.moments.WechatMoments;

public class WechatMomentsShare implements Share {

    @Override
    public void share(Platform platform, ShareInfo info) {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.title = info.getTitle();
        sp.text = info.getContent();
        // A null or empty image URL falls back to the NetIcon logo URI with 144.png appended, so
        // imageUrl is set on both branches.
        if (info.getImageURL() != null && info.getImageURL().length() > 0) {
            sp.imageUrl = info.getImageURL();
        } else {
            sp.imageUrl = new NetIcon().getLogoUri() + "144.png";
        }
        sp.url = info.getTitleUrl();
        sp.shareType = 4;
        platform.share(sp);
    }

    @Override
    public void share(Platform platform, String imageUrl) {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.imageUrl = imageUrl;
        sp.shareType = 2;
        platform.share(sp);
    }
}

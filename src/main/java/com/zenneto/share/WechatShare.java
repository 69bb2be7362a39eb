/*
 * Builds Wechat share parameters and hands them to the given Platform. The ShareInfo overload
 * picks its fields by the info's type. The String overload sends an image URL alone with share
 * type 2.
 */
package com.zenneto.share;

import com.zenneto.logic.NetIcon;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

public class WechatShare implements Share {

    @Override
    public void share(Platform platform, ShareInfo info) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        // Type 1 sends only the content as text, with share type 1. Any other type sends title,
        // text, image and link with share type 4, with the same logo fallback as
        // WechatMomentsShare.
        switch (info.getType()) {
            case 1:
                sp.text = info.getContent();
                sp.shareType = 1;
                break;
            default:
                sp.title = info.getTitle();
                sp.text = info.getContent();
                if (info.getImageURL() != null && info.getImageURL().length() > 0) {
                    sp.imageUrl = info.getImageURL();
                } else {
                    sp.imageUrl = new NetIcon().getLogoUri() + "144.png";
                }
                sp.url = info.getTitleUrl();
                sp.shareType = 4;
                break;
        }
        platform.share(sp);
    }


    @Override
    public void share(Platform platform, String imageUrl) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.imageUrl = imageUrl;
        sp.shareType = 2;
        platform.share(sp);
    }
}

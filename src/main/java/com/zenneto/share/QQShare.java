/*
 * Builds QQ share parameters from a ShareInfo and hands them to the given Platform. An empty or
 * null image URL falls back to the 144 logo under NetIcon's logo URI. Image-only shares send just
 * the image URL.
 */
package com.zenneto.share;

import com.zenneto.logic.NetIcon;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;

public class QQShare implements Share {

	@Override
	public void share(Platform platform, ShareInfo shareInfo) {
		QQ.ShareParams sp = new QQ.ShareParams();
        sp.title = shareInfo.getTitle();
        sp.titleUrl = shareInfo.getTitleUrl();
        sp.text = shareInfo.getContent();
        // Both checks are needed: null and "" each fall through to the logo fallback.
        if (shareInfo.getImageURL() != null && shareInfo.getImageURL().length() > 0) {
			sp.imageUrl = shareInfo.getImageURL();
		} else {
			sp.imageUrl = new NetIcon().getLogoUri() + "144.png";
		}
        
        platform.share(sp);
	}

	@Override
	public void share(Platform platform, String imageURL) {
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.imageUrl = imageURL;
        
        platform.share(sp);
	}

}

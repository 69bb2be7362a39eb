/*
 * Builds QZone share parameters from a ShareInfo and passes them to the given Platform, adding a
 * fixed site name and the configured site URL. The image is picked in order: the explicit image
 * URL, then the avatar URL, then the 144 logo under NetIcon's logo URI. Image-only shares set just
 * the image URL.
 */
package com.zenneto.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qzone.QZone;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.logic.NetIcon;

public class QZoneShare implements Share {

	@Override
	public void share(Platform platform, ShareInfo shareInfo) {
		QZone.ShareParams sp = new QZone.ShareParams();
        sp.title = shareInfo.getTitle();
        sp.titleUrl = shareInfo.getTitleUrl();
        sp.text = shareInfo.getContent();
        // Each candidate counts only when non-null and non-empty, so an empty image URL still lets
        // a non-empty avatar win.
        if (shareInfo.getImageURL() != null && shareInfo.getImageURL().length() > 0) {
			sp.imageUrl = shareInfo.getImageURL();
		} else if (shareInfo.getAvatarURL() != null && shareInfo.getAvatarURL().length() > 0) {
			sp.imageUrl = shareInfo.getAvatarURL();
		} else {
			sp.imageUrl = new NetIcon().getLogoUri() + "144.png";
		}
        sp.site = "108社区";
        sp.siteUrl = HttpURLConfig.getInstance().getSiteUrl();
        
        platform.share(sp);
	}

	@Override
	public void share(Platform platform, String imageURL) {
		QZone.ShareParams sp = new QZone.ShareParams();
		sp.imageUrl = imageURL;
        
        platform.share(sp);
	}

}

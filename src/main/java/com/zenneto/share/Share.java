/*
 * Contract for per-platform sharers: a full ShareInfo share or an image-URL-only share.
 */
package com.zenneto.share;

import cn.sharesdk.framework.Platform;

public interface Share {
	public void share(Platform platform, ShareInfo shareInfo);
	public void share(Platform platform, String imageURL);
}

/*
 * Shows a gift's icon from the server in a SimpleImageView. If that load fails, it falls back to a
 * bundled drawable chosen by gift id through GiftMap. Both public overloads go through
 * displayGiftIconImage. The overload without options uses memory and disk caching.
 */
package com.zenneto.gift;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.imageloader.FailReason;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.user.GiftInfoBase;

/**
 * @function 礼物图片查看
 */
public class GiftImageShow {
	private CloudImageLoader imageLoader;
	private ImageOptions iconOption;
	private Context context;

	public GiftImageShow(Context paramContext) {
		this.context = paramContext;
		imageLoader = new CloudImageLoader(paramContext);
        this.iconOption = new ImageOptions.Builder()
        	.cacheOnMemory(true)
			.cacheOnDisk(true)
			.build();
	}

	public void loadGiftIconImage(SimpleImageView simpleImageView, GiftInfoBase giftInfoBase) {
		displayGiftIconImage(simpleImageView, this.iconOption, giftInfoBase);
	}

	private void displayGiftIconImage(SimpleImageView simpleImageView, ImageOptions imageOption, final GiftInfoBase giftInfoBase) {
		// A null gift leaves the view's current image untouched.
		if (giftInfoBase == null) {
			return;
		}
		
		// The icon value is appended straight to the configured image base URL with no separator
		// added.
		String str = HttpURLConfig.getInstance().getImageUrl() + giftInfoBase.getIcon();
		
		imageLoader.displayImageBitmap(str, simpleImageView, imageOption, new ImageLoadingListener<Bitmap>(){
			@Override
			public void onFailed(String imageUrl, SimpleImageView view,FailReason failReason) {
				// On failure, the view passed back by the loader receives the local drawable for
				// this gift's id.
				loadLocalImage(view, giftInfoBase.getId());
			}
		});
	}

	public void loadGiftIconImage(SimpleImageView simpleImageView, ImageOptions imageOption, GiftInfoBase giftInfoBase) {
		displayGiftIconImage(simpleImageView, imageOption, giftInfoBase);
	}

	private void loadLocalImage(View view, int id) {
		Integer integer = GiftMap.getInstance().get(id);
		// Ids that have no mapping, or a null view, leave the view unchanged.
		if ((view != null) && (integer != null))
			((ImageView) view).setImageResource(integer.intValue());
	}
}

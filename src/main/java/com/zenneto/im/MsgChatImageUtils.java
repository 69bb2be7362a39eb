/*
 * Displays chat images in three stacked views: the image itself, a placeholder and a failure
 * image. All three are first sized to the same computed size, then the image is loaded. Local
 * files are loaded through a Uri with disk caching turned off. Remote URLs use the loader's list
 * options and report start, progress as a percent string, and completion to an optional listener.
 * A failed load is also reported as completion.
 */
package com.zenneto.im;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.data.ImageSize;
import com.zenneto.im.bean.CIMImageElem;
import com.zenneto.imageloader.FailReason;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageLoadingProgressListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.response.MsgChatImageInfo;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.ImageUtils;
import com.cloud.objects.storage.UriFileUtils;

public class MsgChatImageUtils {
	public interface loadingImageListener {
		public void OnLoadComplete(View view);

		public void OnLoadStart(View view);

		public void OnLoadProgress(View view, String progress);
	}

	/**
	 * Optional and shared by every remote load from this instance. When it is null, load events
	 * are dropped.
	 */
	private loadingImageListener listener;
	private CloudImageLoader imageLoader;
	private ImageOptions imageOption;
	private ImageOptions localImageOption;

	public MsgChatImageUtils(Context context) {
		imageLoader = new CloudImageLoader(context);
		imageOption = imageLoader.getListImageOption();
		// A copy of the list options with disk caching off, used for files that are already on the
		// device.
		localImageOption = new ImageOptions.Builder().cloneFrom(imageOption)
				.cacheOnDisk(false).build();
	}

	/**
	 * The view must already have layout params, since they are edited in place. Reassigning them
	 * makes the view apply the new size.
	 */
	private void setImageSize(View v, int width, int height) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		lp.width = width;
		lp.height = height;
		v.setLayoutParams(lp);
	}

	/**
	 * Gives the image, placeholder and failure views one size so they all cover the same area.
	 */
	private void setImageSize(SimpleImageView imageView, ImageView mipmap,
			ImageView failImage, ImageSize imageSize) {
		int width = imageSize.getWidth();
		int height = imageSize.getHeight();

		setImageSize(imageView, width, height);
		setImageSize(mipmap, width, height);
		setImageSize(failImage, width, height);
	}

	public void displayNativeImageView(String nativeImagePath,
			SimpleImageView imageView, ImageView head, ImageView failImage) {
		ImageSize imageSize = ImageUtils.getMsgChatNativeImageSize(nativeImagePath);
		// A null size returns before anything is resized or loaded.
		if (imageSize == null) {
			return;
		}

		setImageSize(imageView, head, failImage, imageSize);

		Context context = MyApplication.getInstance().getApplicationContext();
		Uri uri = UriFileUtils.getInstance().getUri(context, nativeImagePath);

		// The local path is loaded as a Uri string. No listener is attached here, so local loads
		// never reach the loadingImageListener.
		imageLoader.displayImageBitmap(uri.toString(), imageView,
				localImageOption);
	}

	public void displayImageView(MsgChatImageInfo item,
			SimpleImageView imageView, ImageView head, ImageView failImage) {
		if (item == null) {
			return;
		}

		// Size comes from the width and height the item reports.
		ImageSize imageSize = ImageUtils.getSingleImageViewSize(item.getWidth(),
				item.getHeight());
		setImageSize(imageView, head, failImage, imageSize);

		String url = item.getUrl();
		displayImage(url, imageView);

	}

	/**
	 * Same flow as the MsgChatImageInfo overload, but it reads the size and URL from an image
	 * element.
	 */
	public void displayImageView(CIMImageElem elem, SimpleImageView imageView,
			ImageView head, ImageView failImage) {
		if (elem == null) {
			return;
		}

		ImageSize imageSize = ImageUtils.getSingleImageViewSize(elem.getWidth(),
				elem.getHeight());
		setImageSize(imageView, head, failImage, imageSize);

		String url = elem.getUrl();
		displayImage(url, imageView);

	}

	/**
	 * Progress is turned into text, e.g. 42 becomes "42%", and passed on with the view.
	 */
	private void displayImage(String url, SimpleImageView imageView) {
		imageLoader.displayImage(url, imageView, imageOption,
				imageLoadingListener, new ImageLoadingProgressListener() {

					@Override
					public void onProgress(String imageUri, SimpleImageView view,
							int progress) {
						String mProgress = progress + "%";
						if (listener != null) {
							listener.OnLoadProgress(view, mProgress);
						}
					}
				});
	}

	/**
	 * Reads the listener field when each event fires, so a listener set after a load starts still
	 * receives that load's events.
	 */
	private ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {

		@Override
		public void onStarted(String imageUri, SimpleImageView view) {
			if (listener != null) {
				listener.OnLoadStart(view);
			}

		}

		@Override
		public void onFailed(String imageUri, SimpleImageView view,
				FailReason failReason) {
			// A failure is reported as OnLoadComplete, the same as success, so callers can end
			// progress display either way.
			if (listener != null) {

				listener.OnLoadComplete(view);
			}
		}

		@Override
		public void onComplete(String imageUri, SimpleImageView view,
				Object result) {
			if (listener != null) {

				listener.OnLoadComplete(view);
			}
		}
	};

	public void setListener(loadingImageListener listener) {
		this.listener = listener;
	}

}

/*
 * Shows chat images, from a local file or a remote URL, through one shared instance. Each display
 * method asks ImageUtils.getSingleImageViewSize for a width and height and applies them alike to
 * the picture, background and shape views, then sets or loads the bitmap. Remote loads report
 * start, percentage progress and completion to the one listener set with setListener, so that
 * listener serves every image shown through the instance.
 */
package com.zenneto.msgpic;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.data.ImageSize;
import com.zenneto.response.MsgChatImageInfo;
import com.zenneto.ui.R;
import com.zenneto.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.tencent.TIMImage;

public class MsgChatImageUtils {

	private static MsgChatImageUtils msgChatImageUtils;

	private CloudImageLoader imageLoader;

	/**
	 * Built once: caches in memory and on disk, decodes as RGB_565 and uses the loading drawable
	 * for the loading, empty-URI and failure states.
	 */
	private DisplayImageOptions imageOption;

	/**
	 * One listener for all loads; setListener replaces it, and callbacks pass the view so the
	 * receiver can tell which image they belong to.
	 */
	private loadingImageListener listener;

	private MsgChatImageUtils() {
		imageLoader = CloudImageLoader.getInstance();
		imageOption = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.timeline_image_loading)
				.showImageForEmptyUri(R.drawable.timeline_image_loading)
				.showImageOnFail(R.drawable.timeline_image_loading).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		
	}

	public interface loadingImageListener {

		public void OnLoadProgress(View view, String progress);

		public void OnLoadComplete(View view);

		public void OnLoadStart(View view);
	}

	public static MsgChatImageUtils getInstance() {

		// Created lazily on the first call; later calls return the same instance, with its options
		// and its listener.
		if (msgChatImageUtils == null) {
			msgChatImageUtils = new MsgChatImageUtils();
		}
		return msgChatImageUtils;
	}

	/*
	 * 显示本地图片
	 */
	public void displayNativeImageView(String imagePath, ImageView picView, ImageView bgView,
			ImageView shapeView) {

		Bitmap bitmap = ImageUtils.decodeMsgChatFile(imagePath);
		// When decoding yields null, the views keep their old size and image. Only picView gets
		// the bitmap; the other two views are just resized to match.
		if (bitmap != null) {
			ImageSize imageSize = ImageUtils.getSingleImageViewSize(bitmap.getWidth(),
					bitmap.getHeight());

			int width = imageSize.getWidth();
			int height = imageSize.getHeight();
			setImageSize(picView, width, height);
			setImageSize(bgView, width, height);
			setImageSize(shapeView, width, height);
			picView.setImageBitmap(bitmap);
		}
	}

	/*
	 * 显示网络图片
	 */
	public void displayImageView(MsgChatImageInfo imageInfo, ImageView picView, ImageView bgView,
			ImageView shapeView) {

		if (imageInfo != null) {
			ImageSize imageSize = ImageUtils.getSingleImageViewSize(imageInfo.getWidth(),
					imageInfo.getHeight());

			int width = imageSize.getWidth();
			int height = imageSize.getHeight();
			setImageSize(picView, width, height);
			setImageSize(bgView, width, height);
			setImageSize(shapeView, width, height);

			imageLoader.displayImage(imageInfo.getUrl(), picView, imageOption,
					imageLoadingListener, new ImageLoadingProgressListener() {

						@Override
						public void onProgressUpdate(String imageUri, View view, int current,
								int total) {

							// Integer percentage, truncated: current 1023 of total 2048 gives
							// 102300 / 2048 = 49, shown as "49%".
							int progressI = (current * 100) / total;
							String progress = progressI + "%";
							if (listener != null) {
								listener.OnLoadProgress(view, progress);
							}
						}
					});
		}

	}
	
	public void displayImageView(TIMImage imageInfo, ImageView picView, ImageView bgView,
			ImageView shapeView) {

		if (imageInfo != null) {
			// TIMImage width and height are cast to int before sizing.
			ImageSize imageSize = ImageUtils.getSingleImageViewSize((int)imageInfo.getWidth(),
					(int)imageInfo.getHeight());

			int width = imageSize.getWidth();
			int height = imageSize.getHeight();
			setImageSize(picView, width, height);
			setImageSize(bgView, width, height);
			setImageSize(shapeView, width, height);

			imageLoader.displayImage(imageInfo.getUrl(), picView, imageOption,
					imageLoadingListener, new ImageLoadingProgressListener() {

						@Override
						public void onProgressUpdate(String imageUri, View view, int current,
								int total) {

							int progressI = (current * 100) / total;
							String progress = progressI + "%";
							if (listener != null) {
								listener.OnLoadProgress(view, progress);
							}
						}
					});
		}

	}

	/**
	 * Bridges loader events to the listener; failure is reported as OnLoadComplete just like
	 * success, and cancellation reports nothing.
	 */
	private ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			if (listener != null) {
				listener.OnLoadStart(view);
			}

		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			if (listener != null) {
				listener.OnLoadComplete(view);
			}
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (listener != null) {
				listener.OnLoadComplete(view);
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {

		}
	};

	/**
	 * Expects each view to already have layout params, such as those from its parent layout, since
	 * they are read and changed in place.
	 */
	private void setImageSize(View view, int width, int height) {
		ViewGroup.LayoutParams para = view.getLayoutParams();
		para.width = width;
		para.height = height;
		view.setLayoutParams(para);
	}

	public void setListener(loadingImageListener listener) {
		this.listener = listener;
	}

}

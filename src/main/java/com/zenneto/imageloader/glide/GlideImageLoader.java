/*
 * Adapts Glide to the IImageLoader contract through one shared instance that turns ImageOptions
 * into Glide RequestOptions and runs requests on a RequestManager chosen from the given Fragment
 * or Context. Display methods load into the SimpleImageView as a Drawable or Bitmap. Load and
 * cache-lookup methods use an empty SimpleTarget, so results reach callers only through
 * RequestListener wrappers that forward to ImageLoadingListener or FileLoadingListener. Progress
 * listeners are registered in ProgressInterceptor under the url and removed when a Drawable or
 * Bitmap request succeeds or fails. A main-looper Handler moves progress callbacks and memory
 * clearing onto the UI thread, while disk clearing is pushed off it.
 */
package com.zenneto.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.zenneto.imageloader.FailReason;
import com.zenneto.imageloader.FileLoadingListener;
import com.zenneto.imageloader.IImageLoader;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageLoadingProgressListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.FileHelper;
import com.zenneto.utils.ImageUtils;
import com.cloud.utils.ChExecutorService;

import java.io.File;

/**
 * 使用Glide图片加载库实现图片加载
 * 
 * @param <A>
 *            {@link androidx.fragment.app.Fragment}, {@link android.app.Fragment} or {@link android.content.Context}
 */
public class GlideImageLoader<A> implements IImageLoader<A> {
	private static final String TAG = "GlideImageLoader";
	private static final boolean DEBUG = false;

	/**
	 * The constructor is private, so this is the only instance; its wildcard type means
	 * getInstance hands callers a raw GlideImageLoader.
	 */
	private static final GlideImageLoader<?> INSTANCE = new GlideImageLoader<>();
	/**
	 * Bound to the main looper in the constructor and used to post progress callbacks and
	 * memory-cache clearing onto the UI thread.
	 */
	private Handler handler;

	private GlideImageLoader() {
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * @return {@link GlideImageLoader} instance
	 */
	public static GlideImageLoader getInstance() {
		return INSTANCE;
	}

	/**
	 * Picks the Glide.with overload by runtime type: androidx Fragment, then framework Fragment,
	 * otherwise a cast to Context. Any other type throws ClassCastException, and that or any
	 * exception from Glide.with is caught, giving null. Every public caller checks for null and
	 * then does nothing at all, so no listener is told.
	 */
	private RequestManager getGlideManager(A activityOrFragmentOrContext) {
		RequestManager glideManager = null;

		try {
			if (activityOrFragmentOrContext instanceof Fragment) {
				Fragment fragment = (Fragment)activityOrFragmentOrContext;
				glideManager = Glide.with(fragment);
			} else if (activityOrFragmentOrContext instanceof android.app.Fragment) {
				android.app.Fragment fragment = (android.app.Fragment)activityOrFragmentOrContext;
				glideManager = Glide.with(fragment);
			} else {
				Context context = (Context)activityOrFragmentOrContext;
				glideManager = Glide.with(context);
			}
		} catch (Exception e) {
			// 获取失败时返回null,由调用方跳过加载
		}

		return glideManager;
	}

	@Override
	public void displayImage(A activityOrFragmentOrContext, SimpleImageView simpleImageView,
			String url, ImageOptions options) {
		RequestManager requestManager = getGlideManager(activityOrFragmentOrContext);
		if (requestManager != null) {
			// options may be null, giving default RequestOptions; isGif only decides whether the
			// memory cache is skipped.
			RequestOptions requestOptions = setDisplayRequestOptions(options, isGif(url));
			requestManager.load(url).apply(requestOptions).into(simpleImageView);
		}
	}

	@Override
	public void displayImage(A activityOrFragmentOrContext, SimpleImageView simpleImageView,
			String url, ImageOptions options, ImageLoadingListener listener) {
		RequestManager requestManager = getGlideManager(activityOrFragmentOrContext);
		if (requestManager != null) {
			RequestOptions requestOptions = setDisplayRequestOptions(options, isGif(url));
			RequestBuilder<Drawable> requestBuilder = requestManager.load(url).apply(requestOptions);
			// The listener must be attached before into(), which starts the request. onStarted is
			// fired here, before into(), so it precedes onComplete or onFailed even when a
			// memory-cache hit completes inside into().
			setDrawableRequestListener(simpleImageView, requestBuilder, listener);
			loadImageOnStart(simpleImageView, url, listener);
			requestBuilder.into(simpleImageView);
		}
	}

	@Override
	public void displayImage(A activityOrFragmentOrContext, SimpleImageView simpleImageView,
			String url, ImageOptions options, ImageLoadingListener listener,
			ImageLoadingProgressListener progressListener) {
		RequestManager requestManager = getGlideManager(activityOrFragmentOrContext);
		if (requestManager != null) {
			RequestOptions requestOptions = setDisplayRequestOptions(options, isGif(url));
			RequestBuilder<Drawable> requestBuilder = requestManager.load(url).apply(requestOptions);
			setDrawableRequestListener(simpleImageView, requestBuilder, listener);
			// Registered under the url before the request starts, so no progress event is missed;
			// loadImageOnSuccess and loadImageOnFailed remove it again.
			setImageLoadingProgressListener(simpleImageView, url, progressListener);
			loadImageOnStart(simpleImageView, url, listener);
			requestBuilder.into(simpleImageView);
		}
	}

	@Override
	public void displayImageBitmap(A activityOrFragmentOrContext, SimpleImageView simpleImageView,
			String url, ImageOptions options) {
		RequestManager requestManager = getGlideManager(activityOrFragmentOrContext);
		if (requestManager != null) {
			RequestOptions requestOptions = setDisplayRequestOptions(options, isGif(url));
			// asBitmap yields a static Bitmap, so an animated GIF shows as a still frame.
			requestManager.asBitmap().load(url).apply(requestOptions).into(simpleImageView);
		}
	}

	@Override
	public void displayImageBitmap(A activityOrFragmentOrContext, SimpleImageView simpleImageView,
			String url, ImageOptions options, ImageLoadingListener listener) {
		RequestManager requestManager = getGlideManager(activityOrFragmentOrContext);
		if (requestManager != null) {
			RequestOptions requestOptions = setDisplayRequestOptions(options, isGif(url));
			RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap().load(url)
					.apply(requestOptions);
			setBitmapRequestListener(simpleImageView, requestBuilder, listener);
			loadImageOnStart(simpleImageView, url, listener);
			requestBuilder.into(simpleImageView);
		}
	}

	@Override
	public void displayImageBitmap(A activityOrFragmentOrContext, SimpleImageView simpleImageView,
			String url, ImageOptions options, ImageLoadingListener listener,
			ImageLoadingProgressListener progressListener) {
		RequestManager requestManager = getGlideManager(activityOrFragmentOrContext);
		if (requestManager != null) {
			RequestOptions requestOptions = setDisplayRequestOptions(options, isGif(url));
			RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap().load(url)
					.apply(requestOptions);
			setBitmapRequestListener(simpleImageView, requestBuilder, listener);
			setImageLoadingProgressListener(simpleImageView, url, progressListener);
			loadImageOnStart(simpleImageView, url, listener);
			requestBuilder.into(simpleImageView);
		}
	}

	@Override
	public void loadImageBitmap(A activityOrFragmentOrContext, final String url,
			ImageOptions options, ImageLoadingListener listener) {
		RequestManager requestManager = getGlideManager(activityOrFragmentOrContext);
		if (requestManager != null) {
			// Only the common options apply here: there is no view, so placeholder, error image,
			// scale and circle crop are left out.
			RequestOptions requestOptions = setCommonRequestOptions(options, isGif(url));
			RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap().load(url)
					.apply(requestOptions);
			// A null view is passed, so the listener's onComplete and onFailed receive null for
			// the view.
			setBitmapRequestListener(null, requestBuilder, listener);
			// The target's callback is empty; the bitmap reaches the caller only through the
			// RequestListener, which returns false so Glide still delivers to this target.
			requestBuilder.into(new SimpleTarget<Bitmap>() {

				@Override
				public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

				}
			});
		}
	}

	@Override
	public void loadImageFile(A activityOrFragmentOrContext, String url,
			FileLoadingListener listener) {
		// Builds options with only cacheOnDisk set before delegating; the other fields keep the
		// builder's defaults.
		ImageOptions options = new ImageOptions.Builder().cacheOnDisk(true).build();
		loadImageFile(activityOrFragmentOrContext, url, options, listener);
	}

	@Override
	public void loadImageFile(A activityOrFragmentOrContext, String url, ImageOptions options,
			FileLoadingListener listener) {
		// A null destination keeps the file where Glide returned it.
		loadImageFile(activityOrFragmentOrContext, url, options, listener, null);
	}

	@Override
	public void loadImageFile(A activityOrFragmentOrContext, final String url,
			ImageOptions options, FileLoadingListener listener, final String dstfilePath) {
		RequestManager requestManager = getGlideManager(activityOrFragmentOrContext);
		if (requestManager != null) {
			// asFile yields a File rather than a decoded image; with a non-empty dstfilePath, the
			// success handler moves it there before the listener sees it.
			RequestOptions requestOptions = setCommonRequestOptions(options, isGif(url));
			RequestBuilder<File> requestBuilder = requestManager.asFile().load(url)
					.apply(requestOptions);
			setImageFileLoadListener(requestBuilder, listener, dstfilePath);
			requestBuilder.into(new SimpleTarget<File>() {

				@Override
				public void onResourceReady(File file, Transition<? super File> transition) {

				}
			});
		}
	}

	@Override
	public void findImageFromCache(A activityOrFragmentOrContext, String url,
			FileLoadingListener listener) {
		findImageFromCache(activityOrFragmentOrContext, url, null, listener);
	}

	@Override
	public void findImageFromCache(A activityOrFragmentOrContext, final String url,
			ImageOptions options, FileLoadingListener listener) {
		RequestManager requestManager = getGlideManager(activityOrFragmentOrContext);
		if (requestManager != null) {
			// A fresh options object: only size and signature are copied because they take part in
			// Glide's cache keys, so the lookup must use the same values as the original load to
			// hit.
			RequestOptions requestOptions = new RequestOptions();
			if (options != null) {
				setImageSize(options, requestOptions);
				setSignature(options, requestOptions);
			}
			// With onlyRetrieveFromCache, a miss fails through onFailed instead of downloading.
			requestOptions.onlyRetrieveFromCache(true);
			RequestBuilder<File> requestBuilder = requestManager.asFile().load(url)
					.apply(requestOptions);
			setImageFileLoadListener(requestBuilder, listener, null);
			requestBuilder.into(new SimpleTarget<File>() {

				@Override
				public void onResourceReady(File file, Transition<? super File> transition) {

				}
			});
		}
	}

	@Override
	public void removeDiskCache(A activityOrFragmentOrContext, String url) {
		// Deletes by locating the cached file and removing it; a miss lands in onFailed and is
		// ignored. The lookup passes no options, so it matches only entries cached without a
		// signature or size override.
		findImageFromCache(activityOrFragmentOrContext, url, new FileLoadingListener() {
			@Override
			public void onFailed(String url, FailReason failReason) {

			}

			@Override
			public void onComplete(String url, File file) {
				if (file != null)
					file.delete();
			}
		});
	}

	@Override
	public void clearMemoryCache() {
		try {
			// Glide's clearMemory must run on the main thread, so calls from other threads post it
			// to the main looper; in that case the log line runs before the posted clear.
			if (isMainThread()) {
				Glide.get(MyApplication.getInstance().getApplicationContext()).clearMemory();
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Glide.get(MyApplication.getInstance().getApplicationContext()).clearMemory();
					}
				});
			}
			logDebugInfo("clearMemoryCache");
		} catch (Exception e) {
			logDebugInfo("clearMemoryCache--Exception:" + e.toString());
		}
	}

	@Override
	public void clearDiskCache() {
		try {
			// Glide requires clearDiskCache off the main thread, so main-thread calls submit it to
			// the executor and background callers run it inline. The catch covers only the
			// submission; anything thrown inside the runnable happens on the executor thread.
			if (isMainThread()) {
				/*
				 * 磁盘上执行磁盘缓存清除 因为会在调用此方法的线程上进行I/O的操作，Asynctask或一个后台线程。
				 */
				ChExecutorService.getInstance().submit(new Runnable() {
					public void run() {
						Glide.get(MyApplication.getInstance().getApplicationContext()).clearDiskCache();
					}
				});
			} else {
				Glide.get(MyApplication.getInstance().getApplicationContext()).clearDiskCache();
			}
			logDebugInfo("clearDiskCache");
		} catch (Exception e) {
			logDebugInfo("clearDiskCache--Exception:" + e.toString());
		}
	}

	@Override
	public void removeMemoryCache(A activityOrFragmentOrContext, String url) {
	}

	@Override
	public void stop(A activityOrFragmentOrContext) {
		// stop and resume resolve the manager the same way, so passing the same owner to both
		// pauses and then restarts that manager's requests.
		RequestManager requestManager = getGlideManager(activityOrFragmentOrContext);
		if (requestManager != null) {
			requestManager.pauseRequests();
		}
	}

	@Override
	public void resume(A activityOrFragmentOrContext) {
		RequestManager requestManager = getGlideManager(activityOrFragmentOrContext);
		if (requestManager != null) {
			requestManager.resumeRequests();
		}
	}

	private void setImageFileLoadListener(RequestBuilder<File> requestBuilder,
			final FileLoadingListener loadingListener, final String dstfilePath) {
		// Both callbacks return false so Glide carries on with its normal handling; true would
		// mark the event as consumed and skip delivery to the target.
		requestBuilder.listener(new RequestListener<File>() {
			@Override
			public boolean onResourceReady(File resource, Object model, Target<File> target,
					DataSource dataSource, boolean isFirstResource) {
				loadImageOnSuccess(resource, model, loadingListener, dstfilePath);
				return false;
			}

			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<File> target,
					boolean isFirstResource) {
				loadImageFileOnFailed(e, model, loadingListener);
				return false;
			}
		});
	}

	/**
	 * Does nothing when the listener or file is null. Exceptions from the move or from the
	 * listener's own onComplete are caught and only logged, so they never reach Glide.
	 */
	private void loadImageOnSuccess(File resource, Object model,
			FileLoadingListener loadingListener, final String dstfilePath) {
		if (loadingListener != null && resource != null) {
			try {
				String strings = model.toString();
				logDebugInfo("loadImageOnSuccess:url=" + strings);
				logDebugInfo("loadImageOnSuccess:file.getAbsolutePath()=" + resource.getAbsolutePath());
				if (TextUtils.isEmpty(dstfilePath)) {
					loadingListener.onComplete(strings, resource);
				} else {
					// moveToSpecifiedPath falls back to the cached file when the move fails, so
					// onComplete still gets a non-null file.
					loadingListener.onComplete(strings, moveToSpecifiedPath(resource, dstfilePath));
				}
			} catch (Exception e) {
				logDebugInfo("loadImageOnSuccess--Exception:" + e.toString());
			}
		}
	}

	/**
	 * File loads never register a progress listener, so unlike the image variant this does not
	 * touch ProgressInterceptor; the Glide exception text becomes the FailReason message.
	 */
	private void loadImageFileOnFailed(GlideException e, Object model,
			FileLoadingListener loadingListener) {
		if (loadingListener != null) {
			try {
				String strings = model.toString();
				logDebugInfo("loadImageFileOnFailed:" + e.toString() + "----url=" + strings);
				FailReason failReason = new FailReason();
				failReason.setMessage(e.toString());
				loadingListener.onFailed(strings, failReason);
			} catch (Exception ex) {
				logDebugInfo("loadImageFileOnFailed--Exception:" + ex.toString());
			}
		}
	}

	private void setBitmapRequestListener(final SimpleImageView simpleImageView,
			RequestBuilder<Bitmap> requestBuilder, final ImageLoadingListener loadingListener) {
		// Bitmap and Drawable listeners differ only in resource type; both route to the shared
		// Object-typed handlers, so the caller's listener receives the resource as an Object.
		requestBuilder.listener(new RequestListener<Bitmap>() {
			@Override
			public boolean onResourceReady(Bitmap resource, Object model,
					Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
				loadImageOnSuccess(resource, model, loadingListener, simpleImageView);
				return false;
			}

			@Override
			public boolean onLoadFailed(GlideException e, Object model,
					Target<Bitmap> target, boolean isFirstResource) {
				loadImageOnFailed(e, model, loadingListener, simpleImageView);
				return false;
			}
		});
	}

	private void setDrawableRequestListener(final SimpleImageView simpleImageView,
			RequestBuilder<Drawable> requestBuilder, final ImageLoadingListener loadingListener) {
		requestBuilder.listener(new RequestListener<Drawable>() {
			@Override
			public boolean onResourceReady(Drawable resource, Object model,
					Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
				loadImageOnSuccess(resource, model, loadingListener, simpleImageView);
				return false;
			}

			@Override
			public boolean onLoadFailed(GlideException e, Object model,
					Target<Drawable> target, boolean isFirstResource) {
				loadImageOnFailed(e, model, loadingListener, simpleImageView);
				return false;
			}
		});
	}

	/**
	 * The progress entry is removed first, even when no loading listener was given, so the
	 * interceptor keeps nothing for a finished request. model is the url passed to load(), so its
	 * toString matches the key used when the entry was added.
	 */
	private void loadImageOnSuccess(Object resource, Object model,
			ImageLoadingListener loadingListener,
			SimpleImageView simpleImageView) {
		if (model != null) {
			ProgressInterceptor.removeListener(model.toString());
		}
		if (loadingListener != null) {
			try {
				String strings = model.toString();
				logDebugInfo("loadImageOnSuccess:url=" + strings);
				loadingListener.onComplete(strings, simpleImageView, resource);
			} catch (Exception e) {
				logDebugInfo("loadImageOnSuccess--Exception:" + e.toString());
			}
		}
	}

	/**
	 * Mirrors the success path: the progress entry is dropped under the url, then the Glide
	 * exception text is wrapped in a FailReason.
	 */
	private void loadImageOnFailed(GlideException e, Object model,
			ImageLoadingListener loadingListener,
			SimpleImageView simpleImageView) {
		if (model != null) {
			ProgressInterceptor.removeListener(model.toString());
		}
		if (loadingListener != null) {
			try {
				String strings = model.toString();
				logDebugInfo("loadImageOnFailed:" + e.toString() + "----url=" + strings);
				FailReason failReason = new FailReason();
				failReason.setMessage(e.toString());
				loadingListener.onFailed(strings, simpleImageView, failReason);
			} catch (Exception ex) {
				logDebugInfo("loadImageOnFailed--Exception:" + ex.toString());
			}
		}
	}

	private void loadImageOnStart(SimpleImageView simpleImageView, String imageUri,
			ImageLoadingListener loadingListener) {
		if (loadingListener != null) {
			loadingListener.onStarted(imageUri, simpleImageView);
			logDebugInfo("loadImageOnStart:" + imageUri);
		}
	}

	/** 设置图片显示(加载)相关的请求选项 */
	private RequestOptions setDisplayRequestOptions(ImageOptions options, boolean isGif) {
		// View-only settings are layered on top of the common ones; null options give plain
		// default RequestOptions.
		RequestOptions requestOptions = setCommonRequestOptions(options, isGif);
		if (options == null) {
			return requestOptions;
		}

		setImageOnLoading(options, requestOptions);
		setImageOnFail(options, requestOptions);
		setImageScaleType(options, requestOptions);
		setCircleCrop(options, requestOptions);

		return requestOptions;
	}

	/** 设置 图片加载相关的公共请求选项 */
	private RequestOptions setCommonRequestOptions(ImageOptions options, boolean isGif) {
		// A new RequestOptions is not locked, so each setter changes it in place, which is why the
		// helpers ignore the values they return.
		RequestOptions requestOptions = new RequestOptions();
		if (options == null) {
			return requestOptions;
		}

		setMemoryCache(options, requestOptions, isGif);
		setDiskCacheStrategy(options, requestOptions);
		setImageSize(options, requestOptions);
		setSignature(options, requestOptions);
		setBitmapConfig(options, requestOptions);
		return requestOptions;
	}

	private void setImageOnLoading(ImageOptions options, RequestOptions requestOptions) {
		// A nonzero resource id takes precedence over a Drawable; 0 means unset, and if neither is
		// set there is no placeholder.
		if (options.getImageResIdOnLoading() != 0) {
			requestOptions.placeholder(options.getImageResIdOnLoading());
		} else if (options.getImageDrawableOnLoading() != null) {
			requestOptions.placeholder(options.getImageDrawableOnLoading());
		}
	}

	private void setImageOnFail(ImageOptions options, RequestOptions requestOptions) {
		// Same precedence as the placeholder: a nonzero error resource id wins over an error
		// Drawable.
		if (options.getImageResIdOnFail() != 0) {
			requestOptions.error(options.getImageResIdOnFail());
		} else if (options.getImageDrawableOnFail() != null) {
			requestOptions.error(options.getImageDrawableOnFail());
		}
	}

	/**
	 * 设置 是否使用内存缓存<br>
	 * 
	 * 未开启内存缓存或图片为gif时跳过内存缓存
	 * 
	 * @param isGif 是否是gif动图 -->取消内存缓存
	 */
	private void setMemoryCache(ImageOptions options, RequestOptions requestOptions, boolean isGif) {
		// Example: cacheInMemory true with a GIF url still skips the memory cache; cacheInMemory
		// false skips it for any url.
		if (!options.isCacheInMemory() ||isGif) {
			requestOptions.skipMemoryCache(true);
		} else {
			requestOptions.skipMemoryCache(false);
		}
	}

	private void setDiskCacheStrategy(ImageOptions options, RequestOptions requestOptions) {
		// ORIGINAL maps to DATA, which caches only the undecoded source bytes; any value not
		// listed leaves Glide's default strategy.
		switch (options.getDiskCacheStrategy()) {
			case ALL:
				requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
				break;
			case NONE:
				requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
				break;
			case ORIGINAL:
				requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
				break;
		}
	}

	private void setImageSize(ImageOptions options, RequestOptions requestOptions) {
		// 设置图片的限定大小
		if (options.getWidth() > 0 && options.getHeight() > 0) {
			requestOptions.override(options.getWidth(), options.getHeight());
		} else if (options.getImageSize() != null) {
			int width = options.getImageSize().getWidth();
			int height = options.getImageSize().getHeight();
			if (width > 0 && height > 0) {
				requestOptions.override(width, height);
			}
		}
	}

	/** 设置缓存签名,用于区分同一url的不同缓存版本 */
	private void setSignature(ImageOptions options, RequestOptions requestOptions) {
		// A null or empty signature leaves the default key; ObjectKey compares by equals, so the
		// same string produces the same cache key again.
		if (!TextUtils.isEmpty(options.getSignature())) {
			requestOptions.signature(new ObjectKey(options.getSignature()));
		}
	}

	/** RGB_565 使用 PREFER_RGB_565,其余使用 PREFER_ARGB_8888 */
	private void setBitmapConfig(ImageOptions options, RequestOptions requestOptions) {
		// A null config leaves Glide's default decode format untouched.
		Bitmap.Config config = options.getBitmapConfig();

		if (config != null) {
			if (config == Bitmap.Config.RGB_565) {
				requestOptions.format(DecodeFormat.PREFER_RGB_565);// 使用更有限的ARGB格式，在某些情况下可能会降低动画图像和其他透明内容的质量
			} else {
				requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
			}
		}
	}

	private void setImageScaleType(ImageOptions options, RequestOptions requestOptions) {
		if (options.getImageScaleType() == null) {
			return;
		}

		// Scale types not listed fall through the switch and add no transform.
		switch (options.getImageScaleType()) {
			case FIT_CENTER:
				requestOptions.fitCenter();
				break;
			case CENTER_INSIDE:
				requestOptions.centerInside();
				break;
			case CENTER_CROP:
				requestOptions.centerCrop();
				break;
		}
	}

	/**
	 * 圆形裁剪显示
	 * 
	 * @param options
	 * @param requestOptions
	 */
	private void setCircleCrop(ImageOptions options, RequestOptions requestOptions) {
		if (options.isCircleCrop()) {
			requestOptions.circleCrop();
		}
	}

	/** 设置加载进度监听器 */
	private void setImageLoadingProgressListener(final SimpleImageView simpleImageView,
			final String url, final ImageLoadingProgressListener imageProgressListener) {
		// Each update is posted to the main looper, so the caller's onProgress runs on the UI
		// thread whatever thread reports it. A null progress listener still registers an entry,
		// which ignores updates until it is removed at completion.
		ProgressInterceptor.addListener(url, new ProgressListener() {
			@Override
			public void onProgress(final String url, final int progress) {
				if (imageProgressListener != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							imageProgressListener.onProgress(url, simpleImageView, progress);
						}
					});
					logDebugInfo("url:" + url + "-------progress:" + progress);
				}
			}
		});
	}

	private boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	private void logDebugInfo(String msg) {
	}

	/** 将指定的源文件移动到dstpath路径下 */
	private File moveToSpecifiedPath(File sourceFile, String dstpath) {
		File sourcefile = null;
		try {
			String lastPath = null;
			String fileName = null;
			// Splits at the last '/': "/data/pics/a.jpg" gives directory "/data/pics" and name
			// "a.jpg". With no slash, a slash only at index 0, or a trailing slash, one part stays
			// empty and no move is tried.
			int index = dstpath.lastIndexOf("/");
			if (index > 0) {
				lastPath = dstpath.substring(0, index);
				fileName = dstpath.substring(++index, dstpath.length());
			}

			if (!TextUtils.isEmpty(lastPath) && !TextUtils.isEmpty(fileName)) {
				File dir = new File(lastPath);
				// Missing parent directories are created first so the move has a target folder.
				if (!dir.exists()) {
					dir.mkdirs();
				}

				File dstfile = new File(dstpath);
				FileHelper fileHelper = new FileHelper();
				if (fileHelper.moveFileTo(sourceFile, dstfile)) {
					sourcefile = dstfile;
				}
			}
		} catch (Exception e) {
			logDebugInfo("moveToSpecifiedPath--Exception:" + e.toString());
		}
		// On any failure or exception the original source file is returned, so the result is never
		// null for a non-null source.
		if (sourcefile == null) {
			sourcefile = sourceFile;
		}

		return sourcefile;
	}

	private boolean isGif(String url) {
		// Decided from the url string alone; the result only controls memory caching in
		// setMemoryCache.
		return ImageUtils.isGif(url);
	}

	@Override
	public void clear(A activityOrFragmentOrContext, SimpleImageView simpleImageView) {
		// Clears through the manager resolved from the owner, cancelling any request bound to this
		// view and releasing its resource.
		RequestManager requestManager = getGlideManager(activityOrFragmentOrContext);
		if (requestManager != null) {
			requestManager.clear(simpleImageView);
		}
	}
}

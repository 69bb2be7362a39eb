/*
 * Wraps the app's image loader so that URLs passed to the display, load and cache-lookup methods
 * first go through getWebpUrl, which appends a WebP format query to non-GIF addresses on the image
 * host when the configured switch allows it. Besides these pass-throughs it builds ImageOptions
 * presets for avatars, round avatars and list images, and forwards pause, resume and cache
 * clearing. One instance holds the loader and context from its constructor and caches the switch
 * value after its first read.
 */
package com.zenneto.cloundimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zenneto.config.Configure;
import com.zenneto.imageloader.FileLoadingListener;
import com.zenneto.imageloader.ImageLoader;
import com.zenneto.imageloader.ImageLoaderManager;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageLoadingProgressListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.support.RoundedAvatarDrawable;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.objects.storage.UriFileUtils;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

import java.util.UUID;
import java.util.regex.Pattern;

public class CloudImageLoader {

    private ImageLoader imageLoader;
    /**
     * Minus one means the switch has not been read yet; getWebpUrl fills it from configuration on
     * first use, and reads again on each call if configuration itself returns -1.
     */
    private int webpSwitch = -1;
    private Context context;

    public CloudImageLoader(Context context) {
        imageLoader = ImageLoaderManager.getImageLoader(context);
        this.context = context;
    }

    /**
     * 图床地址追加webp格式参数，其他地址返回null
     */
    private String getWebpFormatUrl(String url) {
        // Used only as a host test: a non-null result means the image-host pattern is found
        // anywhere in the URL, ignoring case.
        if (Pattern.compile(ImageConst.PHOTOSHOW_REGEX, Pattern.CASE_INSENSITIVE).matcher(url).find()) {
            return url + ImageConst.WEBP_FORMAT;
        }
        return null;
    }

    public String getWebpUrl(String url) {
        // Null becomes an empty string, so loader calls made through here receive a non-null URL.
        if (url == null) {
            return "";
        }
        //gif图片不转换
        if (url.endsWith(".gif")) {
            // The match is on a lower-case ".gif" ending only.
            return url;
        }
        if (webpSwitch == -1) {
            webpSwitch = Configure.getInstance().getIntParamValue("qiniu_switch");
        }
        // Only 0 turns the rewrite off. Any other value enables it, and it then applies to every
        // non-GIF URL on the image host.
        if (webpSwitch == 0 || getWebpFormatUrl(url) == null) {
            return url;
        }

        // WEBP_FORMAT starts with "?", so an existing query is moved behind it with "&":
        // "a.jpg?w=1" becomes "a.jpg" + WEBP_FORMAT + "&w=1"; a "?" at index 0 takes the plain
        // append branch.
        int index = url.lastIndexOf("?");
        StringBuilder builder = new StringBuilder();
        if (index > 0) {
            String str = url.substring(index + 1);
            return builder.append(url.substring(0, index))
                    .append(ImageConst.WEBP_FORMAT).append('&').append(str)
                    .toString();
        } else {
            return builder.append(url).append(ImageConst.WEBP_FORMAT)
                    .toString();
        }
    }

    /**
     * 制造一次性的签名，解决头像刷新缓存问题
     *
     * @return
     */
    public String getSignature() {
        // A new random UUID on each call, so every options object built with it carries a
        // signature no other one shares.
        return UUID.randomUUID().toString();
    }

    /**
     * 头像加载参数
     */
    public ImageOptions getAvatarOption(int placeholder) {
        // The same placeholder is shown while loading and on failure; unlike getImageOption, disk
        // caching is not switched on here.
        return new ImageOptions.Builder()
                .showImageOnLoading(placeholder).showImageOnFail(placeholder)
                .cacheOnMemory(true).setSignature(getSignature()).build();
    }

    public ImageOptions getAvatarOption() {
        return getAvatarOption(R.drawable.portrait);
    }

    public ImageOptions getNoDefaultImageAvatarOption() {
        // Placeholder 0 is passed where no default avatar image is wanted.
        return getAvatarOption(0);
    }

    /**
     * 图片加载参数
     */
    public ImageOptions getImageOption(int placeholder) {
        // General images turn on both memory and disk caching and set no signature.
        return new ImageOptions.Builder().showImageOnLoading(placeholder)
                .showImageOnFail(placeholder).cacheOnMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * 圆形头像加载参数
     */
    public ImageOptions getRoundedAvatarOption(int placeholder) {
        // Decodes the placeholder resource on every call and wraps it in a round drawable so the
        // loading and failure images match the circle crop.
        Bitmap defalutBitmap = BitmapFactory.decodeResource(context.getResources(), placeholder);

        RoundedAvatarDrawable mDefaultBitmap = new RoundedAvatarDrawable(defalutBitmap);
        return new ImageOptions.Builder().circleCrop()
                .showImageOnLoading(mDefaultBitmap).showImageOnFail(mDefaultBitmap)
                .cacheOnMemory(true).setSignature(getSignature()).build();
    }

    public ImageOptions getRoundedAvatarOption() {
        return getRoundedAvatarOption(R.drawable.portrait);
    }

    public ImageOptions getListImageOption() {
        return getImageOption(R.drawable.timeline_image_loading);
    }

    public ImageOptions getListImageOption(int placeholder) {
        return getImageOption(placeholder);
    }

    public void displayImage(String url, SimpleImageView imageView, ImageOptions imageOptions) {
        // Each display and load overload below forwards to the loader after the same getWebpUrl
        // rewrite.
        imageLoader.displayImage(imageView, getWebpUrl(url), imageOptions);
    }

    public void displayImage(String url, SimpleImageView imageView, ImageOptions imageOptions, ImageLoadingListener imageLoadingListener) {
        imageLoader.displayImage(imageView, getWebpUrl(url), imageOptions, imageLoadingListener);
    }

    public void displayImage(String url, SimpleImageView imageView, ImageOptions imageOptions,
                             ImageLoadingListener imageLoadingListener, ImageLoadingProgressListener imageLoadingProgressListener) {
        imageLoader.displayImage(imageView, getWebpUrl(url), imageOptions, imageLoadingListener, imageLoadingProgressListener);
    }

    public void displayImageBitmap(String url, SimpleImageView imageView, ImageOptions imageOptions) {
        imageLoader.displayImageBitmap(imageView, getWebpUrl(url), imageOptions);
    }

    public void displayImageBitmap(String url, SimpleImageView imageView, ImageOptions imageOptions, ImageLoadingListener imageLoadingListener) {
        imageLoader.displayImageBitmap(imageView, getWebpUrl(url), imageOptions, imageLoadingListener);
    }

    public void loadImageBitmap(String url, ImageOptions imageOptions, ImageLoadingListener imageLoadingListener) {
        imageLoader.loadImageBitmap(getWebpUrl(url), imageOptions, imageLoadingListener);
    }

    public void loadImageFile(String url, FileLoadingListener fileLoadingListener) {
        imageLoader.loadImageFile(getWebpUrl(url), fileLoadingListener);
    }

    public void loadImageFile(String url, ImageOptions imageOptions, FileLoadingListener fileLoadingListener) {
        imageLoader.loadImageFile(getWebpUrl(url), imageOptions, fileLoadingListener);
    }

    public void loadImageFile(String url, ImageOptions imageOptions, FileLoadingListener fileLoadingListener, String fileName) {
        imageLoader.loadImageFile(getWebpUrl(url), imageOptions, fileLoadingListener, fileName);
    }

    public void dislayLocalGif(String localPath, SimpleImageView imageView) {
        // Local files skip the WebP rewrite: the path is turned into a Uri through UriFileUtils
        // using the application context rather than the constructor's context, then shown with
        // simple default options.
        MyApplication application = MyApplication.getInstance();
        Context context = application.getApplicationContext();
        UriFileUtils uriFileUtils = UriFileUtils.getInstance();
        Uri uri = uriFileUtils.getUri(context, localPath);
        String imageUri = uri.toString();
        imageLoader.displayImage(imageView, imageUri, ImageOptions.createSimple());
    }

    public void findImageFromCache(final String url, final FileLoadingListener imageLoadingListener) {
        // The URL rewrite runs through ChRxJavaUtils.doAsyncCallbackInMain, and the cache lookup
        // starts only in onNext with the rewritten URL, the same key the display methods pass on.
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<String, String>() {
            @Override
            public String apply(String imageUrl) throws Exception {
                return getWebpUrl(imageUrl);
            }
        }, url).subscribe(new DefaultChRxObserver<String>() {
            @Override
            public void onNext(String webpUrl) {
                imageLoader.findImageFromCache(webpUrl, imageLoadingListener);
            }
        });

    }

    public void findImageFromCache(final String url, final ImageOptions imageOptions,
                                   final FileLoadingListener imageLoadingListener) {
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<String, String>() {
            @Override
            public String apply(String imageUrl) throws Exception {
                return getWebpUrl(imageUrl);
            }
        }, url).subscribe(new DefaultChRxObserver<String>() {
            @Override
            public void onNext(String webpUrl) {
                imageLoader.findImageFromCache(webpUrl, imageOptions, imageLoadingListener);
            }
        });
    }

    /**
     * 继续请求图片
     */
    public void resume() {
        imageLoader.resume();
    }

    /**
     * 停止请求图片
     */
    public void pause() {
        // Pausing maps to the loader's stop; resume restarts requests.
        imageLoader.stop();
    }

    /**
     * 清空内存缓存
     */
    public void clearMemoryCache() {
        imageLoader.clearMemoryCache();
    }

    /**
     * 清空文件缓存
     */
    public void clearDiskCache() {
        imageLoader.clearDiskCache();
    }

    public void clear(SimpleImageView imageView) {
        imageLoader.clear(imageView);
    }
}

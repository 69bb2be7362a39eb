/*
 * Collects the options of one image load through setters that return the builder, and turns them
 * into a Glide request only when an into method is called. loadModel decides what is loaded,
 * passing a string address through the url combination listener when an image rule is set. options
 * builds the RequestOptions for size, scale, corners, disk cache, placeholder, priority and cache
 * signature. The into methods differ only in target: an ImageView, an ImageView plus a drawable
 * callback, or a bare bitmap callback.
 */
package com.cloud.images.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.cloud.images.R;
import com.cloud.images.RxImage;
import com.cloud.images.enums.CacheMode;
import com.cloud.images.enums.ScaleType;
import com.cloud.images.events.OnImageUrlCombinationListener;
import com.cloud.objects.events.Action2;

/**
 * Options of one image request (size, scale, corners, cache, placeholder, gif) applied to a
 * Glide request when into(...) is called.
 */
public class GlideRequestBuilder {

    private final Context context;
    private final RequestManager requestManager;
    private final Object model;
    /**
     * Target size in pixels; 0 means unset, and the size is forced only when both sides are set.
     */
    private int width;
    private int height;
    /**
     * Corner radius in dp, converted to pixels when the options are built.
     */
    private int roundCorners;
    private boolean round;
    private String imageRule;
    private String hashKey;
    private Priority priority;
    private ScaleType scaleType;
    /**
     * Any mode other than onlyMemory allows the disk cache.
     */
    private CacheMode cacheMode = CacheMode.memoryDisk;
    /**
     * Resource id; 0 means none, and then the view's own first picture is used instead.
     */
    private int placeholder;
    private boolean gif;

    GlideRequestBuilder(Context context, RequestManager requestManager, Object model) {
        this.context = context;
        this.requestManager = requestManager;
        this.model = model;
    }

    public GlideRequestBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public GlideRequestBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * @param dp true when width is in dp
     */
    public GlideRequestBuilder setWidth(int width, boolean dp) {
        return setWidth(dp ? dpToPx(width) : width);
    }

    /**
     * @param dp true when height is in dp
     */
    public GlideRequestBuilder setHeight(int height, boolean dp) {
        return setHeight(dp ? dpToPx(height) : height);
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: 7 dp at density 1.5 is 10.5, plus 0.5 is 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @param dp 圆角(dp)
     */
    public GlideRequestBuilder setRoundCorners(int dp) {
        this.roundCorners = dp;
        return this;
    }

    /**
     * 圆形图片
     */
    public GlideRequestBuilder setRound(boolean round) {
        this.round = round;
        return this;
    }

    /**
     * 图片规则, 交给RxImage的OnImageUrlCombinationListener组合网络地址
     */
    public GlideRequestBuilder setImageRule(String imageRule) {
        this.imageRule = imageRule;
        return this;
    }

    /**
     * 缓存标识(内容改变而地址不变时使用)
     */
    public GlideRequestBuilder setHashKey(String hashKey) {
        this.hashKey = hashKey;
        return this;
    }

    public GlideRequestBuilder setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public GlideRequestBuilder setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public GlideRequestBuilder setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public GlideRequestBuilder setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public GlideRequestBuilder asGif() {
        this.gif = true;
        return this;
    }

    private Object loadModel() {
        // Files, URIs, resource ids and strings without a rule load unchanged; without a listener
        // the raw string is used even when a rule is set.
        if (!(model instanceof String) || TextUtils.isEmpty(imageRule)) {
            return model;
        }
        OnImageUrlCombinationListener listener = RxImage.getInstance().getBuilder().getOnImageUrlCombinationListener();
        return listener == null ? model : listener.onUrlCombination((String) model, imageRule, width, height);
    }

    private RequestOptions options() {
        return options(null);
    }

    /**
     * Without an asked placeholder, the picture the view had before its first load stays as
     * placeholder and error picture, so an empty or absent address leaves it in place.
     */
    private RequestOptions options(ImageView imageView) {
        RequestOptions options = new RequestOptions();
        // A single set side is ignored here, though it still reaches the url combination listener.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (scaleType == ScaleType.centerCrop) {
            options = options.transform(new CenterCrop());
        } else if (scaleType == ScaleType.centerInside) {
            options = options.transform(new CenterInside());
        } else if (scaleType == ScaleType.fitCenter) {
            options = options.transform(new FitCenter());
        }
        // A circle takes precedence, so roundCorners has no effect while round is set.
        if (round) {
            options = options.transform(new CircleCrop());
        } else if (roundCorners > 0) {
            // For 8 dp at density 2 this is 16.5, cast to 16 px.
            int px = (int) (roundCorners * context.getResources().getDisplayMetrics().density + 0.5f);
            BitmapTransformation scale = scaleType == ScaleType.centerCrop ? new CenterCrop()
                    : scaleType == ScaleType.centerInside ? new CenterInside()
                    : scaleType == ScaleType.fitCenter ? new FitCenter() : null;
            // Without a scale type the corners go on a center crop; with one of the three known
            // types they follow that scaling; any other type gets the corners alone.
            options = scaleType == null ?
                    options.transform(new CenterCrop(), new RoundedCorners(px)) :
                    scale != null ? options.transform(scale, new RoundedCorners(px)) :
                    options.transform(new RoundedCorners(px));
        }
        if (cacheMode == CacheMode.onlyMemory) {
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
        } else {
            options = options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        }
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        } else if (imageView != null) {
            // The view's drawable is captured once, before Glide first sets anything, and kept on
            // the view. Wrapping it in an array lets a null drawable be remembered too, because a
            // null tag means it has not been captured yet.
            if (imageView.getTag(R.id.glide_own_picture) == null) {
                imageView.setTag(R.id.glide_own_picture, new Drawable[]{imageView.getDrawable()});
            }
            Drawable own = ((Drawable[]) imageView.getTag(R.id.glide_own_picture))[0];
            options = options.placeholder(own).error(own);
        }
        if (priority != null) {
            options = options.priority(priority);
        }
        if (!TextUtils.isEmpty(hashKey)) {
            // The key becomes part of the cache key, so a new hashKey reloads an address that has
            // not changed.
            options = options.signature(new ObjectKey(hashKey));
        }
        return options;
    }

    public void into(ImageView imageView) {
        if (gif) {
            // asGif is honoured only here; the other into methods load a drawable or a bitmap
            // either way.
            requestManager.asGif().load(loadModel()).apply(options(imageView)).into(imageView);
        } else {
            requestManager.load(loadModel()).apply(options(imageView)).into(imageView);
        }
    }

    /**
     * Shows the image in imageView, then hands the drawable to call.
     */
    public void into(ImageView imageView, final Action2<Drawable, Transition<? super Drawable>> call) {
        requestManager.load(loadModel()).apply(options(imageView)).into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // super shows the drawable in the view before call receives it.
                super.onResourceReady(resource, transition);
                if (call != null) {
                    call.call(resource, transition);
                }
            }
        });
    }

    public void into(final GBitmapCallback callback) {
        // With no view, only an explicitly set placeholder applies.
        RequestBuilder<Bitmap> request = requestManager.asBitmap().load(loadModel()).apply(options());
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // onLoadCleared does nothing because the bitmap is only handed on, not kept by
                // this target.
                callback.call(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}

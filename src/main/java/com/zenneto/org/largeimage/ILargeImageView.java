/*
 * Contract for a view that shows a possibly very large image, fed from a bitmap, a resource id, a
 * drawable or a region-decoder factory with an optional placeholder. It also exposes the zoom
 * scale, a load listener, whether the target image has loaded, and the image's width and height.
 */
package com.zenneto.org.largeimage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zenneto.org.largeimage.factory.BitmapDecoderFactory;

public interface ILargeImageView {

    /**
     * 从Bitmap中显示图片
     */
    void setImage(Bitmap bitmap);

    /**
     * 从资源id中显示图片
     */
    void setImage(final int resId);

    /**
     * 从Drawable对象中显示图片
     */
    void setImage(Drawable drawable);


    void setImageDrawable(Drawable resize);

    /**
     * 从解码工厂中显示图片，并设置占位图
     */
    void setImage(final BitmapDecoderFactory decoderFactory, Drawable placeholderDrawable);

    /**
     * 从解码工厂中显示图片
     */
    void setImage(final BitmapDecoderFactory decoderFactory);

    /**
     * 设置图片加载监听
     *
     * @param listener 加载监听
     */
    void setOnImageLoadListener(final BlockImageLoader.OnImageLoadListener listener);

    /**
     * 设置缩放值
     *
     * @param scale 缩放值
     */
    void setScale(final float scale);

    /**
     * 获取缩放值
     *
     * @return 缩放值
     */
    float getScale();

    BlockImageLoader.OnImageLoadListener getOnImageLoadListener();

    /**
     * 是否目标图片已加载
     */
    public boolean hasLoad();

    int getImageHeight();

    int getImageWidth();
}

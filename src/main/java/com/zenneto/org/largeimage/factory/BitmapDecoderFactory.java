/*
 * Opens a BitmapRegionDecoder for one image source, which may fail with IOException, and reports
 * that image's info as ints.
 */
package com.zenneto.org.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

/**
 * 位图解码工厂接口
 * 方便加载不同来源的图片
 *
 */
public interface BitmapDecoderFactory {

    /**
     * 获得图片解码器
     *
     * @return 图片解码器
     */
    BitmapRegionDecoder made() throws IOException;

    int[] getImageInfo();

}

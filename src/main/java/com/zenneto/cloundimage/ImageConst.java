/*
 * WebP query suffix and the image-host pattern that getWebpUrl tests URLs against.
 */
package com.zenneto.cloundimage;

public class ImageConst {
    //Webp格式
    public static final String WEBP_FORMAT = "?imageView2/0/format/webp/ignore-error/1";
    public static final String PHOTOSHOW_REGEX = "photoshow.(108sq.org|108sq.(com|cn))";
}

/*
 * Chooses the Glide result target: a view, a bitmap, or a file.
 */
package com.cloud.images.enums;

/**
 * Glide图片请求返回方式
 */
public enum GlideCallType {
    view,
    bitmap,
    file
}

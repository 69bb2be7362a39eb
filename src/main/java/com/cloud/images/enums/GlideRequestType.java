/*
 * Image sources: network, local file, resource, or URI.
 */
package com.cloud.images.enums;

/**
 * Glide图片请求类型
 */
public enum GlideRequestType {
    netImage,
    fileImage,
    resImage,
    uriImage
}

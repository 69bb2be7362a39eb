/*
 * Three Glide scaling modes: center-inside, center-crop and fit-center.
 */
package com.cloud.images.enums;

/**
 * glide图片缩放模式
 */
public enum ScaleType {

    centerInside,
    centerCrop,
    fitCenter
}

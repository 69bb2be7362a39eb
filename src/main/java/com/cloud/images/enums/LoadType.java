/*
 * Four load modes: normal, bitmap, file and gif.
 */
package com.cloud.images.enums;

/**
 * 控制使用初始哪种
 */
public enum LoadType {
    normal,
    bitmap,
    file,
    gif
}

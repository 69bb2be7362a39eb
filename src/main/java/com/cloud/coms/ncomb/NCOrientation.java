/*
 * Two orientation constants, h and v, for an image collection.
 */
package com.cloud.coms.ncomb;

/**
 * 图片集合方向枚举类
 */
public enum NCOrientation {
    h,
    v
}

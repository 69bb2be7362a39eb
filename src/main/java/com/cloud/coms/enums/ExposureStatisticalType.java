package com.cloud.coms.enums;

/**
 * Which list items count as exposed.
 */
public enum ExposureStatisticalType {
    /**
     * 当前屏幕可见的项
     */
    screen
}

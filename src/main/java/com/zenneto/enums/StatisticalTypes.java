/*
 * Names two statistics providers as enum constants.
 */
package com.zenneto.enums;

/**
 * 统计类型
 */
public enum StatisticalTypes {
    UMeng,
    Bugly,
}

package com.zenneto.enums;

/**
 * 模块广告展示频次
 *
 */

public interface ModuleAdDisplayFrequency {
    /**
     * 只显示一次
     */
    final int ONLY_ONCE = 1;

    /**
     * 每次都显示
     */
    final int EVERY_TIME = 2;

    /**
     * 每天显示一次
     */
    final int ONCE_A_DAY = 3;
}

package com.zenneto.enums;

/**
 * 模块广告类型
 *
 */

public interface ModuleAdType {

    /**
     * 主题顶部-Banner
     */
    final int FORUM = 0x98;


    /**
     * 首页-插屏
     */
    final int TOPIC = 0x99;
}

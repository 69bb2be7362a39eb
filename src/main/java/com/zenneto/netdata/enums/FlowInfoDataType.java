package com.zenneto.netdata.enums;

/**
 * Renaming a constant changes what name() returns and what valueOf() accepts.
 */
public enum FlowInfoDataType {
    /**
     * 普通新闻
     */
    normal,

    /**
     * 3张图
     */
    threepic,

    /**
     * 大数据图
     */
    bigpic,

    /**
     * 单图
     */
    singlepic,

    /**
     * 长文本
     */
    longtext,

    /**
     * 短文本
     */
    shorttext
}

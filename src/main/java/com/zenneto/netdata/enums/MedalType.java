package com.zenneto.netdata.enums;

/**
 * all comes first, so it has ordinal 0. Reordering constants changes every ordinal.
 */
public enum MedalType {
    /**
     * 全部
     */
    all,

    /**
     * 身份标识
     */
    identity,

    /**
     * 成就勋章
     */
    achievement,

    /**
     * 头像装饰
     */
    portraitDecoration,

    /**
     * VIP
     */
    vip

}

package com.zenneto.ad.aperationad;

/**
 * 支持的投放广告类型
 */
public enum AdType {

    // plateid=60;// 论坛详情
    FORUM_DETAIL(60),

    // plateid=61;// 论坛详情
    FORUM_DETAIL_SECOND(61),

    // plateid=62;// 论坛详情
    FORUM_DETAIL_THIRD(62),

    // plateid=2; // 信息详情
    INFO_DETAIL(2),

    // plateid=6; // 本地
    LOCAL(6),

    // plateid=66; // 本地第二条
    LOCAL_SECOND(66),

    // plateid=67; // 本地第三条
    LOCAL_THIRD(67),

    // plateid=7; //广场
    SQUARE(7),

    // plateid=68; //广场第二条
    SQUARE_SECOND(68),

    // plateid=69; //广场第三条
    SQUARE_THIRD(69),

    // plateid=8; // 话题
    TOPIC(8),

    // plateid=64; // 话题第二条
    TOPIC_SECOND(64),

    // plateid=65; // 话题第三条
    TOPIC_THIRD(65),

    // plateid=12; // 我的
    MY(12),

    // plateid=70; // 我的
    MY_SLIDE_AD(70),

    // plateid=124; // 运营专辑
    SPECIAL_OPERATION_AD(124),

    // plateid=134; // 信息头部广告
    INFO_DETAIL_HEAD(134),
    /**
     * This semicolon ends the constant list.
     */
    ;

    /**
     * Ad sends this as zoneId. Each value is set explicitly per slot, not taken from the ordinal,
     * so reordering the constants leaves requests unchanged.
     */
    private int code;

    AdType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

package com.zenneto.enums;

/** 特殊的帖子标签 */
public interface ArticleSpecialTag {

    /** 顺风车标签 */
    String TAG_HITCHHIKING = "顺风车";

    /** 发布租房信息的的帖子类型 */
    String TAG_RENT_HOUSE = "租房";
}

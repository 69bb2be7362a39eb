package com.zenneto.enums;

/**
 * 帖子列表UI类型
 */
public enum PostViewType {

    /**
     * No explicit values, so each view type is known only by name and declaration order.
     */
    BIV, // 带标题，带图片viewtype
    LIRT,//图片帖：图片帖 |图片在左+文字右
    RILT,//图片帖：图片帖 |文字在左+图片右
    BI,//带图片：1-3张图片
    TI,//图文：图文带文字
    TMV, // 文字
    HRL, // 带标题，带图片，只有一行
    HMCL, // 圈子分类标题
    Circle, // 圈子item
    TENCENTAD, // 腾讯广告
    FollowMembers, // 未关注成员
    WebView, // 普通WebView
    CustomAD, // 自定义广告
}

package com.zenneto.enums;

/**
 * 帖子类型
 */
public enum PostType {
    /**
     * No explicit values, so each type is known only by name and declaration order.
     */
    ordinary, //普通
    top, //置顶
    country, //本地广场
    essence, //精华
    friendRecommends, //好友推荐
    friendFollow, //关注
    circle, //圈子
    mineCircle, //我的圈子
    specialOperationAd, //特殊运营活动广告
}

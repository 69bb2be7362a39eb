/*
 * Pairs each draft kind with a fixed integer, 1 through 4 in declaration order, read back with
 * getValue.
 */
package com.zenneto.enums;

/**
 * DraftDataType
 *
 */

public enum DraftDataType {
    info(1),       // 普通帖子
    comment(2),    // 评论
    video(3),      // 视频
    article(4);    // 文章

    /** value */
    private int value;

    private DraftDataType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

/*
 * Pairs each essence level named in the comments with a fixed integer code (0, 1, 3, 6), read back
 * through getType.
 */
package com.zenneto.data;

public enum EssecneType {

    DEFAULT(0),  // 默认

    PRELIMINARYESSENCE(1), // 一般精华

    MODERATORESSENCE(3), // 版主精华

    ADMINESSENCE(6);// 管理员精华

    private int type;

    private EssecneType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}

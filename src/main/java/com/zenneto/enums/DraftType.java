/*
 * Maps normal to 0 and failure to 1, so these values start at zero.
 */
package com.zenneto.enums;

/**
 * DraftType
 *
 */

public enum DraftType {
    normal(0),      // 普通
    failure(1);     // 失败

    /** value */
    private int value;

    private DraftType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

/*
 * Maps unselected to 1 and selected to 2; getValue returns the stored integer.
 */
package com.zenneto.enums;

/**
 * DraftMixFlag
 *
 */

public enum DraftMixFlag {
    unselected(1),
    selected(2);

    /** value */
    private int value;

    private DraftMixFlag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

package com.cloud.coms.dialogs.bubblelayout;

/**
 * Whether a bubble may flip to the other side of its anchor when it does not fit.
 */
public enum Auto {
    /**
     * 上下自动调整
     */
    UP_AND_DOWN
}

package com.zenneto.utils;

/**
 * Guards buttons against a second tap that follows the first too soon.
 */
public class RepeatClick {
    private static final long MIN_INTERVAL = 800;
    private static long lastClickTime;

    /**
     * True when the previous tap was less than 800 ms ago.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

package com.zenneto.logic;

/**
 * "Press back again to exit": the second press within 2 seconds of the first exits.
 */
public class QueryExit {
    private static final long INTERVAL = 2000;
    private long firstPressTime;

    /**
     * True on the second press within the interval; otherwise this press starts a new interval.
     */
    public boolean queryStatus() {
        long now = System.currentTimeMillis();
        if (firstPressTime > 0 && now - firstPressTime <= INTERVAL) {
            firstPressTime = 0;
            return true;
        }
        firstPressTime = now;
        return false;
    }

    public void clearStatus() {
        firstPressTime = 0;
    }
}

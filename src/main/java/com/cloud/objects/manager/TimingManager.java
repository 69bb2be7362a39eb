/*
 * Runs a runnable on the calling thread and logs the elapsed milliseconds; a null runnable does
 * nothing.
 */
package com.cloud.objects.manager;

import com.cloud.objects.logs.Logger;

public class TimingManager {

    public static void executionTimeStatistics(Runnable runnable) {
        if (runnable == null) return;
        long ct = System.currentTimeMillis();
        runnable.run();
        Logger.info(String.format("执行时间：%sms", System.currentTimeMillis() - ct));
    }
}

/*
 * Gives out one lazily created ScheduledThreadPoolExecutor, shared by all callers through a
 * synchronized singleton.
 */
package com.cloud.objects.utils;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** 线程池 */
public class ThreadPoolUtils {

    private static ThreadPoolUtils threadPoolUtils;
    private ScheduledThreadPoolExecutor multiTaskExecutor;

    public static synchronized ThreadPoolUtils getInstance() {
        if (threadPoolUtils == null) {
            threadPoolUtils = new ThreadPoolUtils();
        }
        return threadPoolUtils;
    }

    /** 多任务线程池（共享一个） */
    public synchronized ScheduledThreadPoolExecutor getMultiTaskExecutor() {
        if (multiTaskExecutor == null) {
            // The core size is the processor count but never below 2, e.g. 1 core gives 2 threads
            // and 8 cores give 8.
            multiTaskExecutor = new ScheduledThreadPoolExecutor(Math.max(2, Runtime.getRuntime().availableProcessors()));
        }
        return multiTaskExecutor;
    }

    public void addTask(ScheduledThreadPoolExecutor executor, Runnable task) {
        if (executor == null || task == null) {
            return;
        }
        // Runs the task without delay; a null executor or task is ignored.
        executor.execute(task);
    }
}

/*
 * One shared cached thread pool, created with the lazily built instance, that starts threads on
 * demand and reuses idle ones.
 */
package com.cloud.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** 共享的后台线程池 */
public class ChExecutorService {

    private static ChExecutorService chExecutorService;
    private ExecutorService executorService = Executors.newCachedThreadPool();

    public static synchronized ChExecutorService getInstance() {
        if (chExecutorService == null) {
            chExecutorService = new ChExecutorService();
        }
        return chExecutorService;
    }

    public Future<?> submit(Runnable task) {
        // An exception thrown by the task is kept in the returned Future instead of being thrown;
        // get() yields null on success.
        return executorService.submit(task);
    }
}

package com.zenneto.log.implement;

import com.cloud.utils.ChExecutorService;

/**
 * A group of log events: post hands the info to onExtrasAssembly off the calling thread.
 */
public abstract class BaseAssemblyLog<T> {

    public void post(final T logInfo) {
        if (logInfo == null) {
            return;
        }
        ChExecutorService.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                onExtrasAssembly(logInfo);
            }
        });
    }

    protected abstract void onExtrasAssembly(T logInfo);
}

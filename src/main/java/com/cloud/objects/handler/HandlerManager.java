/*
 * Runs RunnableParamsN callbacks with their arguments on a Looper's thread by posting to a
 * Handler. getInstance shares one main-thread instance, while getBuilder makes a new one for any
 * Looper.
 */
package com.cloud.objects.handler;

import android.os.Handler;
import android.os.Looper;

import com.cloud.objects.events.RunnableParamsN;

/** 在指定线程（默认主线程）执行 */
public class HandlerManager {

    private static HandlerManager handlerManager;
    private Handler handler;

    private HandlerManager(Looper looper) {
        handler = new Handler(looper);
    }

    /** 主线程 */
    public static synchronized HandlerManager getInstance() {
        if (handlerManager == null) {
            handlerManager = new HandlerManager(Looper.getMainLooper());
        }
        return handlerManager;
    }

    /** 在looper所在线程执行 */
    public static HandlerManager getBuilder(Looper looper) {
        // Not cached: each call creates a new Handler.
        return new HandlerManager(looper);
    }

    /** 执行runnable.run(params) */
    @SafeVarargs
    public final <T> void post(final RunnableParamsN<T> runnable, final T... params) {
        // A zero delay still queues the task, so it runs after the caller returns, never inline.
        postDelayed(runnable, 0, params);
    }

    /** 延迟delayMillis后执行runnable.run(params) */
    @SafeVarargs
    public final <T> void postDelayed(final RunnableParamsN<T> runnable, long delayMillis, final T... params) {
        // A null runnable is ignored rather than posted.
        if (runnable == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runnable.run(params);
            }
        }, delayMillis);
    }
}

package com.cloud.cache.events;

/**
 * Runs a step against T; complete may report R with extra data.
 */
public abstract class OnDataChainRunnable<R, T, Extra> {

    /**
     * 处理数据
     * @param obj
     * @return
     */
    public abstract R run(T obj);

    /**
     * 完成数据事务通知
     * @param result
     * @param obj
     */
    public void complete(R result, Extra obj) {

    }
}

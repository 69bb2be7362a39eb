/*
 * Callback pair: run maps an input to a result, null unless overridden; onDataItemChange receives
 * the loaded data.
 */
package com.cloud.cache.events;

public abstract class OnDataItemChangeRunnable<R, D, T> {

    /**
     * 处理数据,默认返回null
     * @param obj
     * @return
     */
    public R run(D obj) {
        return null;
    }

    public abstract void onDataItemChange(T t);
}

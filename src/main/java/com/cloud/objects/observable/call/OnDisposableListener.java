/*
 * Receives a single result value handed over by ObservableSet.
 */
package com.cloud.objects.observable.call;

/** 主线程接收结果 */
public interface OnDisposableListener<T> {
    void accept(T t);
}

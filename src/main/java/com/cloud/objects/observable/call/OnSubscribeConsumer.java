/*
 * Step run by BaseObservable on two inputs; a throw reaches the error callback.
 */
package com.cloud.objects.observable.call;

/** 后台执行的订阅处理 */
public interface OnSubscribeConsumer<T1, T2> {
    void onSubscribe(T1 t1, T2 t2) throws Exception;
}

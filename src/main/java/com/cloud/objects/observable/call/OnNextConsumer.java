/*
 * Result handler given both inputs and the extras array by BaseObservable.
 */
package com.cloud.objects.observable.call;

/** 主线程的结果处理，extras为调用时附带的参数 */
public interface OnNextConsumer<T1, T2> {
    void accept(T1 t1, T2 t2, Object[] extras);
}

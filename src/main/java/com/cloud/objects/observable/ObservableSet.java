/*
 * Runs a listener's next() through ChRxJavaUtils and hands the result to an optional consumer
 * through DefaultChRxObserver.
 */
package com.cloud.objects.observable;

import com.cloud.objects.observable.call.OnDisposableListener;
import com.cloud.objects.observable.call.OnSubscribeListener;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

/** 简单异步任务 */
public class ObservableSet {

    /** subscribe.next()在io线程执行，结果在主线程交给disposable */
    public <T> void buildEasyTask(final OnSubscribeListener<T> subscribe, final OnDisposableListener<T> disposable) {
        // The new Object() is only the input the function ignores. subscribe must be non-null, or
        // apply fails when it calls next().
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<Object, T>() {
            @Override
            public T apply(Object o) {
                return subscribe.next();
            }
        }, new Object()).subscribe(new DefaultChRxObserver<T>() {
            @Override
            public void onNext(T t) {
                if (disposable != null) {
                    disposable.accept(t);
                }
            }
        });
    }
}

/*
 * Runs a caller-supplied step on an RxJava io thread, then a result handler on the Android main
 * thread, and carries two typed inputs and an extras array through both. The full overload builds
 * the pipeline. The shorter overloads fill the error and complete callbacks with defaults, and the
 * one-input form also passes null as the second input. Each call subscribes at once and keeps no
 * handle to dispose.
 */
package com.cloud.objects.observable;

import com.cloud.objects.logs.Logger;
import com.cloud.objects.observable.call.OnNextConsumer;
import com.cloud.objects.observable.call.OnSubscribeConsumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 异步处理基类：subscribe在io线程执行，next/error/complete在主线程回调。
 */
public class BaseObservable {

    protected <T1, T2> void buildSubscribe(final T1 t1, final T2 t2,
                                           final OnSubscribeConsumer<T1, T2> subscribeConsumer,
                                           final OnNextConsumer<T1, T2> nextConsumer,
                                           Consumer<Throwable> errorConsumer,
                                           Action completeAction,
                                           final Object... extras) {
        // A default error consumer is always supplied, so the subscription always has an onError
        // handler. The default one only logs.
        final Consumer<Throwable> error = errorConsumer != null ? errorConsumer : new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.error(throwable);
            }
        };
        final Action complete = completeAction != null ? completeAction : new Action() {
            @Override
            public void run() {
            }
        };
        // The empty array is a placeholder item that makes the chain emit exactly once. The
        // subscribe step runs inside map, so it happens on the io scheduler.
        Observable.just(new Object[0])
                .map(new io.reactivex.functions.Function<Object[], Object[]>() {
                    @Override
                    public Object[] apply(Object[] objects) throws Exception {
                        if (subscribeConsumer != null) {
                            // If this throws, the item is never delivered: nextConsumer is
                            // skipped, and the error consumer runs on the main thread instead of
                            // complete.
                            subscribeConsumer.onSubscribe(t1, t2);
                        }
                        return objects;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] objects) {
                        if (nextConsumer != null) {
                            // nextConsumer receives the original inputs, not anything the
                            // subscribe step produced, and the extras array exactly as passed in.
                            nextConsumer.accept(t1, t2, extras);
                        }
                    }
                }, error, complete);
    }

    protected <T1, T2> void buildSubscribe(T1 t1, T2 t2,
                                           OnSubscribeConsumer<T1, T2> subscribeConsumer,
                                           OnNextConsumer<T1, T2> nextConsumer,
                                           Object... extras) {
        buildSubscribe(t1, t2, subscribeConsumer, nextConsumer, null, null, extras);
    }

    protected <T1> void buildSubscribe(T1 t1,
                                       OnSubscribeConsumer<T1, Object> subscribeConsumer,
                                       OnNextConsumer<T1, Object> nextConsumer,
                                       Object... extras) {
        buildSubscribe(t1, null, subscribeConsumer, nextConsumer, null, null, extras);
    }
}

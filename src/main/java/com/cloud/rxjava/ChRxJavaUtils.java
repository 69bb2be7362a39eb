/*
 * Builds cold RxJava observables that either run a function on the io scheduler or emit after a
 * delay on the Android main thread; nothing runs until something subscribes.
 */
package com.cloud.rxjava;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/** RxJava常用组合 */
public class ChRxJavaUtils {

    /** function在io线程执行，结果也在io线程发出 */
    public static <T, R> Observable<R> doAsync(Function<T, R> function, T param) {
        // RxJava 2 rejects nulls, so a null param throws here, and a function that returns null
        // ends the stream in onError.
        return Observable.just(param).map(function).subscribeOn(Schedulers.io());
    }

    /** function在io线程执行，结果在主线程发出 */
    public static <T, R> Observable<R> doAsyncCallbackInMain(Function<T, R> function, T param) {
        return doAsync(function, param).observeOn(AndroidSchedulers.mainThread());
    }

    /** 延迟delay后在主线程发出0 */
    public static Observable<Long> defaultTimer(long delay, TimeUnit unit) {
        return Observable.timer(delay, unit).observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Template for a one-shot background job. A subclass overrides subscribeWith to compute a value,
 * nextWith to consume it, and completeWith to learn how the run ended. build computes on an io
 * thread and calls back on the main thread, while buildWithoutScheduler does everything on the
 * calling thread. On success, nextWith runs before completeWith(false, null, ...). On an
 * exception, only completeWith(true, e, ...) runs.
 */
package com.cloud.objects.observable;

import com.cloud.objects.logs.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 异步组件：subscribeWith在io线程执行，其结果交给主线程的nextWith；
 * 结束时completeWith(出错为true, 异常, 参数)。
 *
 * @param <T>      结果类型
 * @param <Params> 参数类型
 */
public abstract class ObservableComponent<T, Params> {

    private Object extras;

    /** 后台执行，默认无结果 */
    protected T subscribeWith(Params... params) throws Exception {
        return null;
    }

    protected void nextWith(T t, Params... params) {

    }

    protected void completeWith(boolean disposed, Throwable ex, Params... params) {

    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }

    public Object getExtras() {
        return extras;
    }

    private Observable<Object[]> source(final Params[] params) {
        return Observable.just(new Object[0]).map(new Function<Object[], Object[]>() {
            @Override
            public Object[] apply(Object[] objects) throws Exception {
                // The result is wrapped in a one-element array because RxJava 2 rejects null
                // items, and subscribeWith returns null by default.
                return new Object[]{subscribeWith(params)};
            }
        });
    }

    private Observer<Object[]> observer(final Params[] params) {
        return new Observer<Object[]>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(Object[] result) {
                // Unchecked cast back to T; the slot may hold null.
                nextWith((T) result[0], params);
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(e);
                completeWith(true, e, params);
            }

            @Override
            public void onComplete() {
                completeWith(false, null, params);
            }
        };
    }

    /** io线程执行，主线程回调 */
    public void build(Params... params) {
        source(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer(params));
    }

    /** 在当前线程同步执行并回调 */
    public void buildWithoutScheduler(Params... params) {
        // With no schedulers, this returns only after every callback has run on the current
        // thread.
        source(params).subscribe(observer(params));
    }
}

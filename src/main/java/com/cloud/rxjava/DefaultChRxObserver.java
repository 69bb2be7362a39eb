/*
 * An Observer that ignores subscription, items and completion and sends any error to Logger.error;
 * subclasses override only the callbacks they need.
 */
package com.cloud.rxjava;

import com.cloud.objects.logs.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** 默认观察者：错误只记录日志 */
public class DefaultChRxObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
    }

    @Override
    public void onComplete() {

    }
}

/*
 * Supplies one result value for ObservableSet to deliver.
 */
package com.cloud.objects.observable.call;

/** 后台执行并返回结果 */
public interface OnSubscribeListener<T> {
    T next();
}

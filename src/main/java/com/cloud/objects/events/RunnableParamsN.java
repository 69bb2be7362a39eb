package com.cloud.objects.events;

/**
 * Callback taking any number of arguments of one type T.
 */
public interface RunnableParamsN<T> {
    void run(T... params);
}

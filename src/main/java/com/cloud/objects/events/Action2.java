/*
 * Callback taking two typed arguments, returning nothing.
 */
package com.cloud.objects.events;

public interface Action2<T1, T2> {
    void call(T1 t1, T2 t2);
}

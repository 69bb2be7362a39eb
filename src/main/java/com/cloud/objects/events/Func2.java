/*
 * Function of two typed arguments returning an R.
 */
package com.cloud.objects.events;

public interface Func2<R, T1, T2> {
    R call(T1 t1, T2 t2);
}

/*
 * Callback taking no arguments and returning an R.
 */
package com.cloud.objects.events;

public interface Func0<R> {
    R call();
}

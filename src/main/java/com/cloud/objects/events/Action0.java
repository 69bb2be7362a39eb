/*
 * Callback taking no arguments and returning nothing.
 */
package com.cloud.objects.events;

public interface Action0 {
    void call();
}

/*
 * Supplies a value of type T on demand.
 */
package com.zenneto.utils;

public interface IDataGet<T> {

    T get();
}

/*
 * Converts a T into an R, such as an item into its id.
 */
package com.zenneto.utils;

public interface IDataTransfer<T, R> {

    R transfer(T t);
}

/*
 * Contract for anything that can yield a String.
 */
package com.zenneto.utils;

public interface IStringGet {

    public String getString();
}

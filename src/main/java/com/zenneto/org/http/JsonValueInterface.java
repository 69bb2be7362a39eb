/*
 * Single-method contract returning a byte array, named as an escaped JSON value.
 */
package com.zenneto.org.http;

public interface JsonValueInterface {

    public byte[] getEscapedJsonValue();

}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenneto.im;

public class IMAccount {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.zenneto.login.getuilogin;

public class GYReceiver {}

/*
 * Declares an empty class with no members.
 */
package com.zenneto.im;

public class IMSound {
}

/*
 * Declares an empty UserInfo type with no fields or methods.
 */
package com.zenneto.response;

public class UserInfo {
}

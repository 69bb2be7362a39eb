/*
 * An empty class with no fields or methods.
 */
package com.cloud.chsocial.auths;

public class AuthPrepareLogic {
}

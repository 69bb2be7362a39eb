/*
 * Single hook run once a login check passes.
 */
package com.zenneto.login;

public interface ILoginCheckCallback {
    void doCall();
}

/*
 * Callback run after a third-party login fully succeeds and the success toast is shown.
 */
package com.zenneto.authlogin;

public interface AuthLoginRspHandler {
    void onComplete();
}

/*
 * Callback run once a Context's requests have been cancelled.
 */
package com.zenneto.http.httpok;

public interface HttpCancelListener {
    void onComplete();
}

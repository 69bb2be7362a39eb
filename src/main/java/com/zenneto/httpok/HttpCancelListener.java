/*
 * Run once cancellation of a Context's calls is done, even if none were tracked.
 */
package com.zenneto.httpok;

public interface HttpCancelListener {
    void onComplete();
}

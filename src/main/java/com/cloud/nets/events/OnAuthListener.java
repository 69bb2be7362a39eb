package com.cloud.nets.events;

/**
 * Called when a call that needs a token has none.
 */
public interface OnAuthListener {
    void onLoginCall(String url);
}

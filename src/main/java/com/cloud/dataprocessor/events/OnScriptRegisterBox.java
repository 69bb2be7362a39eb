package com.cloud.dataprocessor.events;

/**
 * A JS bridge box: the object registered on the web view under getBridgeName, serving the
 * listener registered under getRegisterBoxPrefix.
 */
public interface OnScriptRegisterBox {
    Object getRegisterObject();

    String getBridgeName();

    String getRegisterBoxPrefix();
}

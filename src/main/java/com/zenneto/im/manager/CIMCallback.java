package com.zenneto.im.manager;

/**
 * Result of an IM operation without a value.
 */
public interface CIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}

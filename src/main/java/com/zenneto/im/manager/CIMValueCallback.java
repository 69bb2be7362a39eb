/*
 * Carries one asynchronous outcome: a value on success, or a code and description on failure.
 */
package com.zenneto.im.manager;

public interface CIMValueCallback<T> {
    public void onSuccess(T data);
    public void onError(int code, String desc);
}

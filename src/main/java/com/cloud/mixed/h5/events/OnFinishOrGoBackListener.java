/*
 * Callback reporting whether a finish or go-back succeeded, with the failing URL.
 */
package com.cloud.mixed.h5.events;

public interface OnFinishOrGoBackListener {
    void onFinishOrGoBack(boolean success, String failingUrl);
}

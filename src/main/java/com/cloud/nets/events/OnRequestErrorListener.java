package com.cloud.nets.events;

import com.cloud.nets.beans.RequestErrorInfo;

/**
 * Told of every failed call.
 */
public interface OnRequestErrorListener {
    void onFailure(RequestErrorInfo errorInfo);
}

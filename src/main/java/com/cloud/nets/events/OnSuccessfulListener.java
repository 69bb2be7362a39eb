package com.cloud.nets.events;

import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;

/**
 * Result of a call, always on the main thread; onCompleted follows success and error.
 * extras are the ones given to the subscriber.
 */
public abstract class OnSuccessfulListener<T> {

    private int code;

    /**
     * HTTP status of the last failed answer (0 when none came).
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public abstract void onSuccessful(T t, DataType dataType, Object... extras);

    public void onError(ErrorType errorType, Object... extras) {

    }

    /**
     * t: the failed answer parsed, when it could be (else null); by default onError(errorType, extras).
     */
    public void onError(T t, ErrorType errorType, Object... extras) {
        onError(errorType, extras);
    }

    public void onCompleted(Object... extras) {

    }
}

/*
 * Holds one call's success listener and extras, and passes results, errors and completion to that
 * listener by posting to the main looper, so it can be called from any thread. Each posted
 * runnable reads the listener and extras when it runs, not when it is posted, so the values set
 * last before that moment are the ones used. An error is always followed by onCompleted. A success
 * is followed by it only when completed is true.
 */
package com.cloud.nets;

import android.os.Handler;
import android.os.Looper;

import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

/**
 * Carries one call's listener and extras, and hands results to the listener on the main thread.
 */
public class BaseSubscriber<T> {

    /**
     * One handler on the main looper, shared by every subscriber.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OnSuccessfulListener<T> onSuccessfulListener;
    private Object[] extra = new Object[0];

    /**
     * service: the service making the call.
     */
    public BaseSubscriber(BaseOkrxService service) {
    }

    public void setOnSuccessfulListener(OnSuccessfulListener<T> listener) {
        this.onSuccessfulListener = listener;
    }

    public void setExtra(Object... extra) {
        // A null array, for example from an explicit setExtra((Object[]) null), becomes an empty
        // one, so listeners never receive null extras.
        this.extra = extra == null ? new Object[0] : extra;
    }

    /**
     * With completed false, only onSuccessful runs, and the call is finished later through
     * onCompleted() or an onError variant.
     */
    void onSuccessful(final T data, final DataType dataType, final boolean completed) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (onSuccessfulListener == null) {
                    return;
                }
                onSuccessfulListener.onSuccessful(data, dataType, extra);
                if (completed) {
                    onSuccessfulListener.onCompleted(extra);
                }
            }
        });
    }

    void onError(ErrorType errorType) {
        // No parsed data, and code 0 means no HTTP status came.
        onError(null, errorType);
    }

    void onError(final T data, final ErrorType errorType) {
        onError(data, errorType, 0);
    }

    void onError(final T data, final ErrorType errorType, final int code) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (onSuccessfulListener == null) {
                    return;
                }
                // The code is set before onError so that the listener's getCode already returns it
                // inside onError and onCompleted.
                onSuccessfulListener.setCode(code);
                onSuccessfulListener.onError(data, errorType, extra);
                onSuccessfulListener.onCompleted(extra);
            }
        });
    }

    void onCompleted() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (onSuccessfulListener != null) {
                    onSuccessfulListener.onCompleted(extra);
                }
            }
        });
    }
}

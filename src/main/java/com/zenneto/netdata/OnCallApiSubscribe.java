/*
 * Adapts a list-returning network callback into DataResult values on a MutableLiveData. A null or
 * empty list posts an Empty state. Errors post an Error state with the error type and extras.
 * Completion posts Completed 50 ms later through HandlerManager. Non-empty lists go to the
 * subclass's onSuccessCall, which sets any success result itself.
 */
package com.zenneto.netdata;

import androidx.lifecycle.MutableLiveData;

import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;

import java.util.List;

public abstract class OnCallApiSubscribe<T, RT> extends OnSuccessfulListener<List<T>> {
    private MutableLiveData<DataResult<RT>> liveCall;

    public OnCallApiSubscribe(MutableLiveData<DataResult<RT>> liveCall) {
        this.liveCall = liveCall;
    }

    @Override
    public void onSuccessful(List<T> bean, DataType dataType, Object... objects) {
        // A null or empty list never reaches onSuccessCall, even when liveCall is null.
        if (ObjectJudge.isNullOrEmpty(bean)) {
            DataResult<RT> dataResult = new DataResult<>();
            dataResult.setRequestState(RequestState.Empty);
            if (null != liveCall)
                liveCall.setValue(dataResult);
            return;
        }

        onSuccessCall(bean, dataType, objects);
    }

    @Override
    public void onError(ErrorType errorType, Object... objects) {
        DataResult<RT> dataResult = new DataResult<>();
        dataResult.setErrorType(errorType);
        dataResult.setExtras(objects);
        dataResult.setRequestState(RequestState.Error);

        if (null != liveCall) {
            liveCall.setValue(dataResult);
        }
    }

    @Override
    public void onCompleted(Object... objects) {
        if (null == liveCall)
            return;

        // Posted after a 50 ms delay; the runnable receives objects as the result's extras.
        HandlerManager.getInstance().postDelayed(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... objects) {
                DataResult<RT> dataResult = new DataResult<>();
                dataResult.setExtras(objects);
                dataResult.setRequestState(RequestState.Completed);

                liveCall.setValue(dataResult);
            }
        }, 50, objects);
    }

    public abstract void onSuccessCall(List<T> bean, DataType dataType, Object... objects);
}

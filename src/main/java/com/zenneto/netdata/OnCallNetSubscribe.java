/*
 * Forwards each network callback into a MutableLiveData as a DataResult: Success with the entity
 * as preset, Error, or Completed, each carrying the callback's extras. When liveCall is null,
 * every callback does nothing. A null entity still counts as success here.
 */
package com.zenneto.netdata;

import androidx.lifecycle.MutableLiveData;

import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.enums.RequestState;

public class OnCallNetSubscribe<T> extends OnSuccessfulListener<T> {
    private MutableLiveData<DataResult<T>> liveCall;

    public OnCallNetSubscribe(MutableLiveData<DataResult<T>> liveCall) {
        this.liveCall = liveCall;
    }

    @Override
    public void onSuccessful(T entity, DataType dataType, Object... objects) {
        if (null == liveCall)
            return;

        DataResult<T> dataResult = new DataResult<>();
        dataResult.setExtras(objects);
        dataResult.setPreset(entity);
        dataResult.setRequestState(RequestState.Success);

        // LiveData's setValue must run on the main thread, so these callbacks have to arrive
        // there.
        liveCall.setValue(dataResult);
    }

    @Override
    public void onError(ErrorType errorType, Object... objects) {
        if (null == liveCall)
            return;

        DataResult<T> dataResult = new DataResult<>();
        dataResult.setExtras(objects);
        dataResult.setRequestState(RequestState.Error);

        liveCall.setValue(dataResult);
    }

    @Override
    public void onCompleted(Object... objects) {
        if (null == liveCall)
            return;

        DataResult<T> dataResult = new DataResult<>();
        dataResult.setExtras(objects);
        dataResult.setRequestState(RequestState.Completed);

        liveCall.setValue(dataResult);
    }
}

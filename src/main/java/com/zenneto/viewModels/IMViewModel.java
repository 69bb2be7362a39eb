/*
 * Wraps two IMService calls and exposes their outcomes as LiveData held in fields. Each call to a
 * method returns the same LiveData, so observers also see the results of earlier and later calls.
 * User-state checks report every callback as a DataResult tagged with its RequestState, while
 * follow submits report only a successful response.
 */
package com.zenneto.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.im.UserStateResponse;
import com.zenneto.netdata.service.IMService;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.enums.RequestState;

public class IMViewModel extends AndroidViewModel {
    private IMService imService = new IMService();

    /**
     * Each callback posts a new DataResult, and only the success one carries the response.
     * LiveData.setValue must run on the main thread, so the service callbacks are expected to
     * arrive there.
     */
    private MutableLiveData<DataResult<UserStateResponse>> userStateCall = new MutableLiveData<>();
    private MutableLiveData<BaseNetBean> followUserCall = new MutableLiveData<>();

    public IMViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<DataResult<UserStateResponse>> checkUserState(long friendId) {
        imService.checkUserState(friendId, new OnSuccessfulListener<UserStateResponse>() {
            @Override
            public void onSuccessful(UserStateResponse resultBean, DataType dataType, Object... extras) {
                DataResult<UserStateResponse> dataResult = new DataResult<>();
                dataResult.setPreset(resultBean);
                dataResult.setRequestState(RequestState.Success);
                userStateCall.setValue(dataResult);
            }

            @Override
            public void onError(UserStateResponse resultBean, ErrorType errorType, Object... extras) {
                DataResult<UserStateResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                userStateCall.setValue(dataResult);
            }

            @Override
            public void onCompleted(Object... extras) {
                DataResult<UserStateResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                userStateCall.setValue(dataResult);
            }
        });

        return userStateCall;
    }

    public MutableLiveData<BaseNetBean> submitFollowUser(long followUserId) {
        // Only onSuccessful is overridden, so a failed follow posts nothing and observers keep the
        // previous value.
        imService.submitFollowUser(followUserId, new OnSuccessfulListener<BaseNetBean>() {
            @Override
            public void onSuccessful(BaseNetBean resultBean, DataType dataType, Object... extras) {
                followUserCall.setValue(resultBean);
            }
        });

        return followUserCall;
    }
}

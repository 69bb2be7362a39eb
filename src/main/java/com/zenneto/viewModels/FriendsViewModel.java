/*
 * Sends follow requests and reports each outcome through one LiveData that lives as long as the
 * view model. A result holds Success with the AddFollowResponse, or Error, or Completed, and each
 * one carries the extras the service reports back.
 */
package com.zenneto.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.netdata.beans.friend.AddFollowResponse;
import com.zenneto.netdata.service.FriendsService;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.enums.RequestState;

public class FriendsViewModel  extends AndroidViewModel {

    private FriendsService friendsService;

    /**
     * This LiveData is shared across calls, so an observer sees the result of every addFollow. An
     * observer that attaches late is first given the last stored result.
     */
    private MutableLiveData<DataResult<AddFollowResponse>> addFollowCall;

    public FriendsViewModel(@NonNull Application application) {
        super(application);
        friendsService = new FriendsService();
        addFollowCall = new MutableLiveData<>();
    }

    /**
     * The caller's objects go to the service along with the host id. The callbacks' own objects
     * parameters shadow them, so results hold whatever extras the service passes back.
     */
    public MutableLiveData<DataResult<AddFollowResponse>> addFollow(long hostId,Object... objects) {

        friendsService.requestAddFollow(hostId, new OnSuccessfulListener<AddFollowResponse>() {

            @Override
            public void onSuccessful(AddFollowResponse addFollowResponse, DataType dataType, Object... objects) {
                DataResult<AddFollowResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Success);
                dataResult.setPreset(addFollowResponse);
                dataResult.setExtras(objects);
                addFollowCall.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                DataResult<AddFollowResponse> dataResult = new DataResult<>();
                // Unlike CreateCommunityViewModel, the Error and Completed results here also keep
                // the extras.
                dataResult.setRequestState(RequestState.Error);
                dataResult.setExtras(objects);
                addFollowCall.setValue(dataResult);
            }

            @Override
            public void onCompleted(Object... objects) {
                DataResult<AddFollowResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                dataResult.setExtras(objects);
                addFollowCall.setValue(dataResult);
            }

        },objects);

        return addFollowCall;
    }
}

/*
 * Fetches users recommended for following on the cached site and reports each callback as a new
 * DataResult on one shared LiveData. Success carries the list as preset, error carries the error
 * type, and completion carries only its state. Observers therefore see a sequence and must branch
 * on the request state.
 */
package com.zenneto.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.netdata.beans.friend.FindRecommendResponse;
import com.zenneto.netdata.beans.friend.RecommendItem;
import com.zenneto.netdata.service.FriendsService;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.enums.RequestState;

import java.util.List;

public class RecommendsViewModel extends AndroidViewModel {
    private FriendsService friendsService;
    /**
     * Reused across calls, so a later request's results reach the same observers.
     */
    private MutableLiveData<DataResult<List<RecommendItem>>> recommendsCall;

    public RecommendsViewModel(Application application) {
        super(application);
        friendsService = new FriendsService();
        recommendsCall = new MutableLiveData<>();
    }

    public MutableLiveData<DataResult<List<RecommendItem>>> requestRecommendUsers() {
        int siteId = SettingCacheUtils.getSiteId();
        friendsService.requestRecommendFollowUsersInList(siteId, new OnSuccessfulListener<FindRecommendResponse>() {
            @Override
            public void onSuccessful(FindRecommendResponse response, DataType dataType, Object... args) {
                DataResult<List<RecommendItem>> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Success);
                dataResult.setPreset(response.getList());
                dataResult.setDataType(dataType);
                dataResult.setExtras(args);
                recommendsCall.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType type, Object... args) {
                DataResult<List<RecommendItem>> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                dataResult.setErrorType(type);
                dataResult.setExtras(args);
                recommendsCall.setValue(dataResult);
            }

            @Override
            public void onCompleted(Object... args) {
                DataResult<List<RecommendItem>> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                dataResult.setExtras(args);
                recommendsCall.setValue(dataResult);
            }
        });
        // Returned at once; values arrive later through the callbacks.
        return recommendsCall;
    }
}

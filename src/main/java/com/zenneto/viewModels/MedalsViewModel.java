/*
 * Fetches medal data for the user ids in a PostDisposeResult and publishes it, grouped by user id,
 * through one LiveData held in a field that every call returns.
 */
package com.zenneto.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.medal.Medal;
import com.zenneto.netdata.beans.common.UserMedalInfo;
import com.zenneto.netdata.beans.extensions.PostDisposeResult;
import com.zenneto.netdata.beans.im.UserMedalResponse;
import com.zenneto.netdata.enums.MedalType;
import com.zenneto.netdata.service.UserService;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;

import java.util.HashMap;
import java.util.List;

public class MedalsViewModel extends AndroidViewModel {
    private MutableLiveData<DataResult<HashMap<Long, UserMedalInfo>>> medalsCall = new MutableLiveData<>();
    private UserService userService = new UserService();

    public MedalsViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<DataResult<HashMap<Long, UserMedalInfo>>> requestMedalsInfos(PostDisposeResult postDisposeResult) {
        // With no user ids, no request is made and the LiveData keeps whatever value it had,
        // possibly none.
        if (ObjectJudge.isNullOrEmpty(postDisposeResult.getUserIds())) {
            return medalsCall;
        }

        // Asks for all medal types and passes the post result on to the service. extras[0] is read
        // without a check, so the service must supply at least one extra in the success callback.
        userService.getMedalsInfos(MedalType.all, postDisposeResult.getUserIds(), 5, new OnSuccessfulListener<List<UserMedalResponse>>() {
            @Override
            public void onSuccessful(List<UserMedalResponse> resultList, DataType dataType, Object... extras) {
                // Medal turns the flat response list into a map keyed by Long user id.
                HashMap<Long, UserMedalInfo> userMap = Medal.getInstance().getUserMedalGrouping(resultList);
                DataResult<HashMap<Long, UserMedalInfo>> dataResult = new DataResult<>();
                dataResult.setPreset(userMap);
                dataResult.setExtras(extras[0]);
                medalsCall.setValue(dataResult);
            }
        }, postDisposeResult);

        return medalsCall;
    }
}

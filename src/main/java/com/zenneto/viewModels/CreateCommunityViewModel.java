/*
 * Wraps the community-creation network calls so a screen can observe them as LiveData, and sends
 * analytics events for the create outcome. Each request method makes a new MutableLiveData and
 * gives the service a listener. That listener turns each callback into a DataResult whose
 * RequestState is Success, Error or Completed, and only Success carries the response payload.
 * Nothing is kept between calls, so each returned LiveData reports only its own request. A helper
 * picks a verification bean out of a list by lowercased name, and two logging methods send success
 * or failure events under one event group.
 */
package com.zenneto.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.enums.EventNames;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.community.CommunityTypeResponse;
import com.zenneto.netdata.beans.community.CommunityVerifyBean;
import com.zenneto.netdata.beans.community.CommunityVerifyResponse;
import com.zenneto.netdata.request.community.CreateCommunityRequest;
import com.zenneto.netdata.service.CommunityService;
import com.zenneto.response.UploadImageResponse;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.enums.RequestState;

import java.io.File;
import java.util.List;

public class CreateCommunityViewModel extends AndroidViewModel {
    /**
     * One service instance, created in the constructor, serves every request this view model
     * makes.
     */
    private CommunityService service;

    public CreateCommunityViewModel(@NonNull Application application) {
        super(application);
        service = new CommunityService();
    }

    /**
     * The returned LiveData starts empty and is filled later by the callbacks, so callers must
     * observe it rather than read its value right away.
     */
    public MutableLiveData<DataResult<BaseNetBean>> createCommunity(CreateCommunityRequest request) {
        final MutableLiveData<DataResult<BaseNetBean>> liveData = new MutableLiveData<>();
        // The request is passed twice: once as the call's payload and again as the trailing extra
        // argument of the service call.
        service.createCommunity(request, new OnSuccessfulListener<BaseNetBean>() {
            @Override
            public void onSuccessful(BaseNetBean baseNetBean, DataType dataType, Object... objects) {
                DataResult<BaseNetBean> dataResult = new DataResult<>();
                dataResult.setPreset(baseNetBean);
                // Extras from the service are kept only on success. The Completed and Error
                // results below hold nothing but their state.
                dataResult.setExtras(objects);
                dataResult.setRequestState(RequestState.Success);
                // LiveData.setValue must run on the main thread, so this relies on the service
                // delivering its callbacks there.
                liveData.setValue(dataResult);
            }

            // Completed is posted as its own value with no payload, so observers should act on the
            // state rather than expect a preset in every result.
            @Override
            public void onCompleted(Object... objects) {
                DataResult<BaseNetBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                liveData.setValue(dataResult);
            }

            // The ErrorType is dropped, so observers learn only that the request failed.
            @Override
            public void onError(ErrorType errorType, Object... objects) {
                DataResult<BaseNetBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                liveData.setValue(dataResult);
            }
        }, request);
        return liveData;
    }

    /**
     * Uploads the given image file. On success the preset is the UploadImageResponse and the
     * extras are copied, as in createCommunity.
     */
    public MutableLiveData<DataResult<UploadImageResponse>> uploadAvatar(File file) {
        final MutableLiveData<DataResult<UploadImageResponse>> liveData = new MutableLiveData<>();
        service.uploadAvatar(file, new OnSuccessfulListener<UploadImageResponse>() {
            @Override
            public void onSuccessful(UploadImageResponse uploadImageResponse, DataType dataType, Object... objects) {
                DataResult<UploadImageResponse> dataResult = new DataResult<>();
                dataResult.setPreset(uploadImageResponse);
                dataResult.setRequestState(RequestState.Success);
                dataResult.setExtras(objects);
                liveData.setValue(dataResult);
            }

            @Override
            public void onCompleted(Object... objects) {
                DataResult<UploadImageResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                liveData.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                DataResult<UploadImageResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                liveData.setValue(dataResult);
            }
        });
        return liveData;
    }

    /**
     * Fetches community types for the given id. Unlike the two methods above, its success result
     * carries no extras.
     */
    public MutableLiveData<DataResult<CommunityTypeResponse>> requestTypes(int id) {
        final MutableLiveData<DataResult<CommunityTypeResponse>> liveData = new MutableLiveData<>();
        service.requestTypes(id, new OnSuccessfulListener<CommunityTypeResponse>() {
            @Override
            public void onSuccessful(CommunityTypeResponse response, DataType dataType, Object... objects) {
                DataResult<CommunityTypeResponse> dataResult = new DataResult<>();
                dataResult.setPreset(response);
                dataResult.setRequestState(RequestState.Success);
                liveData.setValue(dataResult);
            }

            @Override
            public void onCompleted(Object... objects) {
                DataResult<CommunityTypeResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                liveData.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                DataResult<CommunityTypeResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                liveData.setValue(dataResult);
            }
        });

        return liveData;
    }

    /*圈子认证类型*/
    public MutableLiveData<DataResult<CommunityVerifyResponse>> requestVerify() {
        // This method builds a new LiveData per call in the same way as the others and fills it
        // with Success plus the response, Error, or Completed.
        final MutableLiveData<DataResult<CommunityVerifyResponse>> verifyCall = new MutableLiveData<>();
        service.requestVerify(new OnSuccessfulListener<CommunityVerifyResponse>() {
            @Override
            public void onSuccessful(CommunityVerifyResponse response, DataType dataType, Object... objects) {
                DataResult<CommunityVerifyResponse> dataResult = new DataResult<>();
                dataResult.setPreset(response);
                dataResult.setRequestState(RequestState.Success);
                verifyCall.setValue(dataResult);
            }

            @Override
            public void onCompleted(Object... objects) {
                DataResult<CommunityVerifyResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                verifyCall.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                DataResult<CommunityVerifyResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                verifyCall.setValue(dataResult);
            }
        });

        return verifyCall;
    }

    /**
     * Returns the first bean whose lowercased name equals condition exactly, or null if none does.
     * Only the name is lowercased, so condition must already be lowercase: a bean named "Official"
     * matches "official" but not "Official". An empty list gives null, and a null list throws
     * NullPointerException from the loop.
     */
    public CommunityVerifyBean findCondition(List<CommunityVerifyBean> list, String condition) {

        for (CommunityVerifyBean bean : list) {
            if (bean.getName().toLowerCase().equals(condition)) {
                return bean;
            }
        }

        return null;
    }

    /**
     * Sends the EventNames.CreateCircleErr event with the given text under key "Err", in the same
     * "CreateCircle2" group as the success event.
     */
    public void aliLogCreateCommunityFailed(String info) {
        AliLogParams params = new AliLogParams();
        params.put("Err", info);
        AliLogHelper.getInstance().customEvent("CreateCircle2",
                EventNames.CreateCircleErr.name(), params);
    }

    /**
     * Logs the request's community type id, site id and community name under the keys Type, Site
     * and CircleName.
     */
    public void aliLogCreateCommunitySuccess(CreateCommunityRequest request) {
        AliLogParams params = new AliLogParams();
        params.put("Type", request.getCommunityTypeId());
        params.put("Site", request.getSiteId());
        params.put("CircleName", request.getCommunityName());
        AliLogHelper.getInstance().customEvent("CreateCircle2",
                EventNames.CreateCircleSuc.name(), params);
    }
}

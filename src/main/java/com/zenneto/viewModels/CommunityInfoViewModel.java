/*
 * Wraps CommunityService's moderator actions on one post inside a community (announcement,
 * recommend, essence, headline, remove), and sends analytics events through AliLogHelper. Each
 * action method creates a fresh MutableLiveData and passes the service a listener built by
 * getOpNetListener over that LiveData. It then returns the LiveData at once. The outcome arrives
 * later as a DataResult whose RequestState is Completed, Success or Error. Calls share nothing but
 * the service instance.
 */
package com.zenneto.viewModels;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.enums.EventNames;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.service.CommunityService;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.enums.RequestState;

public class CommunityInfoViewModel extends AndroidViewModel {

    /**
     * Created once in the constructor and reused by every action call.
     */
    private CommunityService service;

    public CommunityInfoViewModel(Application application) {
        super(application);
        service = new CommunityService();
    }

    public MutableLiveData<DataResult<BaseNetBean<Boolean>>> setAnnouncement(String infoId, long communityId, boolean isAnnouncement) {
        // A new LiveData per call keeps the results of concurrent actions apart. The caller must
        // observe the object returned here, because no field holds it.
        MutableLiveData<DataResult<BaseNetBean<Boolean>>> call = new MutableLiveData<>();
        service.setAnnouncement(infoId, communityId, isAnnouncement, getOpNetListener(call));
        return call;
    }

    public MutableLiveData<DataResult<BaseNetBean<Boolean>>> setRecommend(String infoId, long communityId, boolean isRecommend, int day) {
        MutableLiveData<DataResult<BaseNetBean<Boolean>>> call = new MutableLiveData<>();
        // Only this action takes a day count; the service receives it unchanged.
        service.setRecommend(infoId, communityId, isRecommend, day, getOpNetListener(call));
        return call;
    }

    public MutableLiveData<DataResult<BaseNetBean<Boolean>>> setEssence(String infoId, long communityId, boolean isEssence) {
        MutableLiveData<DataResult<BaseNetBean<Boolean>>> call = new MutableLiveData<>();
        service.setEssence(infoId, communityId, isEssence, getOpNetListener(call));
        return call;
    }

    public MutableLiveData<DataResult<BaseNetBean<Boolean>>> setHeadline(String infoId, long communityId) {
        MutableLiveData<DataResult<BaseNetBean<Boolean>>> call = new MutableLiveData<>();
        service.setHeadline(infoId, communityId, getOpNetListener(call));
        return call;
    }

    public MutableLiveData<DataResult<BaseNetBean<Boolean>>> removeInfo(String infoId, long communityId, String reportType, String reportText) {
        MutableLiveData<DataResult<BaseNetBean<Boolean>>> call = new MutableLiveData<>();
        service.removeInfo(infoId, communityId, reportType, reportText, getOpNetListener(call));
        return call;
    }

    /**
     * Turns the service callbacks into values on the given LiveData. Each callback builds a new
     * DataResult, so a Completed value carries no bean and replaces any earlier Success value;
     * observers keep only the latest state. LiveData.setValue must run on the main thread, so the
     * service has to deliver these callbacks there.
     */
    private OnSuccessfulListener<BaseNetBean<Boolean>> getOpNetListener(final MutableLiveData<DataResult<BaseNetBean<Boolean>>> call) {
        OnSuccessfulListener<BaseNetBean<Boolean>> opNetListener = new OnSuccessfulListener<BaseNetBean<Boolean>>() {
            @Override
            public void onCompleted(Object... params) {
                DataResult<BaseNetBean<Boolean>> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                call.setValue(dataResult);
            }

            @Override
            public void onSuccessful(BaseNetBean<Boolean> bean, DataType dataStatus, Object... params) {
                DataResult<BaseNetBean<Boolean>> dataResult = new DataResult<>();
                // Only the success path attaches the bean. Error and Completed results leave the
                // preset unset.
                dataResult.setPreset(bean);
                dataResult.setRequestState(RequestState.Success);
                call.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... params) {
                DataResult<BaseNetBean<Boolean>> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                call.setValue(dataResult);
            }
        };
        return opNetListener;
    }


    /**
     * Logs under the "CircleRec" group with the Confirm event name, carrying the post id and the
     * chosen day count; aliLogCommunityRecommendCancel uses the same group with Return.
     */
    public void aliLogSetCommunityRecommend(String infoId, int day) {
        AliLogParams logParams = new AliLogParams();
        logParams.put("InfoId", infoId);
        logParams.put("Day", day);
        AliLogHelper.getInstance().customEvent("CircleRec", EventNames.Confirm.name(), logParams);
    }

    public void aliLogCommunityRecommendCancel(String infoId) {
        AliLogParams logParams = new AliLogParams();
        logParams.put("InfoId", infoId);
        AliLogHelper.getInstance().customEvent("CircleRec", EventNames.Return.name(), logParams);
    }

    public void aliLogRemoveInfo(String infoId, long communityId, String reason, String other) {
        AliLogParams logParams = new AliLogParams();
        logParams.put("InfoId", infoId);
        logParams.put("CircleId", communityId);
        logParams.put("Reason", reason);
        // The Other key is added only when the free text is non-empty, so a null or "" value sends
        // no Other entry at all.
        if (!TextUtils.isEmpty(other)) {
            logParams.put("Other", other);
        }
        AliLogHelper.getInstance().customEvent("OutCircle", EventNames.InfoOutReason.name(), logParams);
    }
}

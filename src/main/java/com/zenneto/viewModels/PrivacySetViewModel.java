/*
 * Loads and submits the user's privacy settings and sends follow requests, publishing each server
 * reply through LiveData. Loading gets a fresh LiveData per call and reports failure on the shared
 * nosuccessCall. Submitting settings and following each reuse one shared LiveData, so their
 * observers also see every later reply.
 */
package com.zenneto.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.enums.AttentionType;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.security.PrivacySetInfo;
import com.zenneto.netdata.constants.ResponseMatch;
import com.zenneto.netdata.service.IMService;
import com.zenneto.netdata.service.SecurityService;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.toasty.ToastUtils;

public class PrivacySetViewModel extends AndroidViewModel {
    private SecurityService securityService;
    private IMService imService;

    /**
     * Carries a null value as a bare signal that loading the settings failed.
     */
    private MutableLiveData<Object> nosuccessCall;
    private MutableLiveData<BaseNetBean> settingCall;
    private MutableLiveData<BaseNetBean> followCall;

    public PrivacySetViewModel(Application application) {
        super(application);
        securityService = new SecurityService();
        imService = new IMService();

        nosuccessCall = new MutableLiveData<>();
        settingCall = new MutableLiveData<>();
        followCall = new MutableLiveData<>();
    }

    public MutableLiveData<Object> getNosuccessCall() {
        return nosuccessCall;
    }

    public LiveData<PrivacySetInfo> requestPrivacySetInfo() {
        MutableLiveData<PrivacySetInfo> data = new MutableLiveData<>();
        securityService.requestPrivacySetInfo(new OnSuccessfulListener<PrivacySetInfo>() {
            @Override
            public void onSuccessful(PrivacySetInfo response, DataType dataType, Object... args) {
                // A missing response or a state outside the success set counts as failure, as does
                // the transport error below.
                if (response == null || !ObjectJudge.isMatch(ResponseMatch.successStates, response.getState())) {
                    nosuccessCall.setValue(null);
                } else {
                    PrivacySetInfo info = response.getResult();
                    // The response is itself a PrivacySetInfo, so it is published as is when it
                    // has no nested result. Otherwise the nested info takes the outer state and
                    // message so observers can still read them.
                    if (info == null) {
                        data.setValue(response);
                    } else {
                        info.setState(response.getState());
                        info.setMessage(response.getMessage());
                        data.setValue(info);
                    }
                }
            }

            @Override
            public void onError(PrivacySetInfo errorResponse, ErrorType errorType, Object... args) {
                nosuccessCall.setValue(null);
            }
        });

        return data;
    }

    public MutableLiveData<BaseNetBean> submitPrivacySet(ReceiveMessageScopeViewModel viewModel) {
        AttentionType type = viewModel.getAttentionType();
        // Maps the chosen scope to the submitted number: all gives 1, each gives 2, and the
        // initial none stays 0.
        int value = 0;
        if (type == AttentionType.all) {
            value = 1;
        } else if (type == AttentionType.each) {
            value = 2;
        }
        securityService.submitPrivacySet(value, new OnSuccessfulListener<BaseNetBean>() {
            @Override
            public void onSuccessful(BaseNetBean response, DataType dataType, Object... args) {
                // The reply is published without a state check, so observers must check it
                // themselves.
                settingCall.setValue(response);
            }
        });
        return settingCall;
    }

    public MutableLiveData<BaseNetBean> submitFollowUser(long followerUserId) {
        imService.submitFollowUser(followerUserId, new OnSuccessfulListener<BaseNetBean>() {
            @Override
            public void onSuccessful(BaseNetBean response, DataType dataType, Object... args) {
                // Only successful follows reach followCall; a failed one shows the server's
                // message as a toast and publishes nothing.
                if (ObjectJudge.isMatch(ResponseMatch.successStates, response.getState())) {
                    followCall.setValue(response);
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
        return followCall;
    }
}

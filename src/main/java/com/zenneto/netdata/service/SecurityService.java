/*
 * Provides the privacy settings calls of the security area. One method fetches the current
 * PrivacySetInfo, and the other submits a privacy type and gets back a BaseNetBean. Both are
 * marked isTokenValid = true. Both build a BaseSubscriber on this service with the caller's
 * listener and let requestObject obtain RetrofitParams from ISecurityAPI through a Func2 callback.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.ISecurityAPI;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.security.PrivacySetInfo;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Func2;

import java.util.HashMap;

/**
 * 功能：安全中心
 */
@APIUrlInterfaceClass(UrlsProvider.class)
public class SecurityService extends BaseOkrxService {


    @ApiCheckAnnotation(isTokenValid = true)
    public void requestPrivacySetInfo(OnSuccessfulListener<PrivacySetInfo> listener) {
        // No arguments are sent. The listener receives the current settings as a PrivacySetInfo.
        BaseSubscriber<PrivacySetInfo> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        requestObject(ISecurityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ISecurityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ISecurityAPI publicAPI, HashMap<String, Object> s) {
                return publicAPI.requestPrivacySetInfo();
            }
        });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void submitPrivacySet(final int privacyType, OnSuccessfulListener<BaseNetBean> listener) {
        BaseSubscriber<BaseNetBean> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        requestObject(ISecurityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ISecurityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ISecurityAPI publicAPI, HashMap<String, Object> s) {
                // privacyType is forwarded as given. Nothing here checks it against the values
                // PrivacySetInfo reports.
                return publicAPI.submitPrivacySet(privacyType);
            }
        });
    }

}

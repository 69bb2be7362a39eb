/*
 * Fetches pages of praise info and marks them read through IPraiseAPI, and both calls carry
 * isTokenValid = true. getPraiseInfos reports to a listener, while submitPraiseReaded sets neither
 * listener nor extras, so its outcome is not passed back to the caller.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.IPraiseAPI;
import com.zenneto.netdata.beans.im.UpMeInfosResponse;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Func2;

import java.util.HashMap;

@APIUrlInterfaceClass(UrlsProvider.class)
public class PraiseService extends BaseOkrxService {

    @ApiCheckAnnotation(isTokenValid = true)
    public void getPraiseInfos(final int pageIndex, final int pageSize, OnSuccessfulListener<UpMeInfosResponse> listener, Object... arrayOfParams) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        requestObject(IPraiseAPI.class, this, subscriber, new Func2<RetrofitParams, IPraiseAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IPraiseAPI api, HashMap<String, Object> map) {
                // pageIndex and pageSize are forwarded unchecked, so zero or negative values reach
                // the API as given.
                return api.getPraiseInfos(pageIndex, pageSize);
            }
        });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void submitPraiseReaded() {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        requestObject(IPraiseAPI.class, this, subscriber, new Func2<RetrofitParams, IPraiseAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IPraiseAPI api, HashMap<String, Object> map) {
                return api.submitPraiseReaded();
            }
        });
    }
}

/*
 * Requests the outside-city list, submits dislikes and sends report-log URLs through
 * IOutsideCityAPI. Each method fills a BaseSubscriber with the listener and extras and passes
 * requestObject an anonymous Func2 that maps request getters onto one API method. The only value
 * derived locally is the refresh action's ordinal.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.IOutsideCityAPI;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.outside.OutSideCityList;
import com.zenneto.netdata.beans.outside.OutsideCityLogResult;
import com.zenneto.netdata.request.outside.OutSideCityRequest;
import com.zenneto.netdata.request.outside.OutsideCityDislikeRequest;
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
public class OutsideCityService extends BaseOkrxService {

    @ApiCheckAnnotation
    public void requestOutsideCityList(final OutSideCityRequest request, OnSuccessfulListener<OutSideCityList> listener, Object... arrayOfParams) {
        // All thirteen arguments come from request getters or fixed literals inside call, so the
        // request must be fully populated before requestObject runs the builder.
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(arrayOfParams);
        requestObject(IOutsideCityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IOutsideCityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IOutsideCityAPI api, HashMap<String, Object> map) {
                // The refresh action is sent as its enum ordinal, so reordering or inserting
                // constants in that enum changes the number sent, e.g. the first constant sends 0.
                // The OS argument is the literal android, not a request field.
                return api.requestOutsideCityList(request.getRefreshAction().ordinal(),
                        "",
                        request.getUserId(),
                        request.getCount(),
                        request.getHistoryCount(),
                        request.getHistoryTimestamp(),
                        request.getSiteId(),
                        request.getNetworkType(),
                        "android",
                        request.getMac(),
                        request.getImei(),
                        request.getScreenWidth(),
                        request.getScreenHeight());
            }
        });
    }


    @ApiCheckAnnotation
    public void submitDislike(final OutsideCityDislikeRequest request, OnSuccessfulListener<BaseNetBean<Boolean>> listener, Object... arrayOfParams) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        requestObject(IOutsideCityAPI.class, this, subscriber, new Func2<RetrofitParams, IOutsideCityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IOutsideCityAPI api, HashMap<String, Object> map) {
                // Four dislike values are forwarded unchanged, and the listener receives a
                // BaseNetBean wrapping a Boolean.
                return api.submitDislike(request.getUserId(), request.getDocId(), request.getYdUserId(), request.getReason());
            }
        });
    }


    @ApiCheckAnnotation
    public void submitOutsideReportLog(final String url, OnSuccessfulListener<OutsideCityLogResult> listener, Object... arrayOfParams) {
        // The URL is the single argument, so the caller must build any query string before
        // calling.
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(arrayOfParams);
        requestObject(IOutsideCityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IOutsideCityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IOutsideCityAPI api, HashMap<String, Object> map) {
                return api.submitOutsideReportLog(url);
            }
        });
    }
}

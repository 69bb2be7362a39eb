/*
 * Wraps three ICommodityAPI endpoints as callback-style calls that return nothing and report
 * results only through the caller's OnSuccessfulListener. Each method builds a BaseSubscriber
 * bound to this service and attaches the listener and extra arguments to it. It then hands
 * requestObject a Func2 whose call picks the ICommodityAPI method that produces the
 * RetrofitParams. All three methods carry isTokenValid = true, and none keeps state between calls.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.ICommodityAPI;
import com.zenneto.netdata.beans.commodity.MyCommodityNumResponse;
import com.zenneto.netdata.beans.commodity.MyCommodityUnclaimedResponse;
import com.zenneto.netdata.beans.commodity.StringResultResponse;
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
public class CommodityService extends BaseOkrxService {

    /**
     * The token check requested here runs outside the method body, before or around requestObject;
     * the body itself checks nothing.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getMyCommodityNum(OnSuccessfulListener<MyCommodityNumResponse> listener, Object... extra) {
        // The subscriber is raw-typed, so the compiler does not check that the listener's response
        // type matches what getMyCommodityNum yields.
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        // extra is stored as given; a call with no extras passes an empty array, not null.
        subscriber.setExtra(extra);
        // The Func2 is called with the API proxy and a map; this callback ignores the map and
        // builds the request only from the proxy.
        requestObject(ICommodityAPI.class, this, subscriber, new Func2<RetrofitParams, ICommodityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommodityAPI iCommodityAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommodityAPI.getMyCommodityNum();
            }
        });
    }


    /**
     * Same flow as getMyCommodityNum; only the API method and the listener's response type differ.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getMyCommodityUnclaimedStatus(OnSuccessfulListener<MyCommodityUnclaimedResponse> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommodityAPI.class, this, subscriber, new Func2<RetrofitParams, ICommodityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommodityAPI iCommodityAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommodityAPI.getMyCommodityUnclaimedStatus();
            }
        });
    }


    /**
     * commodityId is declared final so the anonymous Func2 can capture it; it is forwarded
     * unchanged, with no range or sign check here.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void shopRefund(final int commodityId, OnSuccessfulListener<StringResultResponse> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommodityAPI.class, this, subscriber, new Func2<RetrofitParams, ICommodityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommodityAPI iCommodityAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommodityAPI.shopRefund(commodityId);
            }
        });
    }
}

/*
 * Issues the advertising requests: start-up ads, ad web page HTML, ad info by position, user home
 * slides and module pop-up ads. Each public method builds a BaseSubscriber bound to this service,
 * attaches the caller's success listener, and passes requestObject a Func2 that turns the
 * IAdvertisingAPI proxy into RetrofitParams by calling the matching API method. The UrlsProvider
 * annotation names the base URL source. Arguments are read inside the Func2, so they are declared
 * final to be captured, and none of the Func2 bodies reads the params map.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.IAdvertisingAPI;
import com.zenneto.netdata.beans.ad.AdInfoResponse;
import com.zenneto.netdata.beans.ad.AppStartAdResponse;
import com.zenneto.netdata.beans.ad.ModulePopAdvertiseResponse;
import com.zenneto.netdata.beans.ad.UserHomeSlideInfoResponse;
import com.zenneto.netdata.request.advert.ModulePopAdvertiseRequest;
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
public class AdvertisingService extends BaseOkrxService {

    @ApiCheckAnnotation
    public void getAppStartAd(final int siteID, OnSuccessfulListener<AppStartAdResponse> callback,
			Object... extras) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        // Only this method and getAdWebViewHtml forward extras to the subscriber; getAdInfo,
        // getUserHomeSlideInfo and getModulePopAdvertise set none.
        subscriber.setExtra(extras);
        requestObject(IAdvertisingAPI.class, this, subscriber,
                new Func2<RetrofitParams, IAdvertisingAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IAdvertisingAPI apis, HashMap<String, Object> params) {
                        // The second API argument is a fixed literal, not a parameter, so every
                        // start-up ad request sends the same value alongside the caller's site id.
                        int subLength = 5;
                        return apis.getAppStartAd(siteID, subLength);
                    }
                });
	}

    @ApiCheckAnnotation
	public void getAdWebViewHtml(final String url, OnSuccessfulListener<String> callback,
			Object... extras) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        subscriber.setExtra(extras);
        requestObject(IAdvertisingAPI.class, this, subscriber,
                new Func2<RetrofitParams, IAdvertisingAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IAdvertisingAPI apis, HashMap<String, Object> params) {
                        // The URL is passed through unchanged, and the listener receives the
                        // response as a String rather than a parsed bean.
                        return apis.getAdWebViewHtml(url);
                    }
                });
	}

    @ApiCheckAnnotation
    public void getAdInfo(final int positionValue, final int siteId,
            OnSuccessfulListener<AdInfoResponse> callback) {

        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        requestObject(IAdvertisingAPI.class, this, subscriber,
                new Func2<RetrofitParams, IAdvertisingAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IAdvertisingAPI apis, HashMap<String, Object> params) {
                        // Argument order flips here: the method takes position first, but the API
                        // call receives the site id first.
                        return apis.getAdInfo(siteId, positionValue);
                    }
                });
    }


    @ApiCheckAnnotation
    public void getUserHomeSlideInfo(final long userId,
            OnSuccessfulListener<UserHomeSlideInfoResponse> callback) {

        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        requestObject(IAdvertisingAPI.class, this, subscriber,
                new Func2<RetrofitParams, IAdvertisingAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IAdvertisingAPI apis, HashMap<String, Object> params) {
                        return apis.getUserHomeSlideInfo(userId);
                    }
                });
    }

    @ApiCheckAnnotation
    public void getModulePopAdvertise(final ModulePopAdvertiseRequest request,
            OnSuccessfulListener<ModulePopAdvertiseResponse> callback) {

        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        requestObject(IAdvertisingAPI.class, this, subscriber,
                new Func2<RetrofitParams, IAdvertisingAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IAdvertisingAPI apis, HashMap<String, Object> params) {

                        // The request's getters run inside the Func2, so site, zone, topic and
                        // forum are read when requestObject calls it, not when this method is
                        // entered; a null request would throw there rather than here.
                        return apis.getModulePopAdvertise(request.getSiteId(), request.getZoneId(),
                                request.getTopic(), request.getForum());
                    }
                });
    }

}

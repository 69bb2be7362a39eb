/*
 * Fetches a video token and an audio list from IMediaAPI, each delivered to the caller's listener
 * as a String. Neither method takes request data: each sets the listener and extras on a
 * BaseSubscriber and gives requestObject a Func2 that calls the matching no-argument API method.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.IMediaAPI;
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
public class MediaService extends BaseOkrxService {

    /**
     * The token arrives as a plain String, not a parsed bean, so any parsing is left to the
     * listener.
     */
    @ApiCheckAnnotation
    public void getVideoToken(OnSuccessfulListener<String> listener, Object... arrayOfParams) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        requestObject(IMediaAPI.class, this, subscriber, new Func2<RetrofitParams, IMediaAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IMediaAPI api, HashMap<String, Object> map) {
                return api.getVideoToken();
            }
        });
    }


    /**
     * Like getVideoToken, the list is delivered to the listener as an undecoded String.
     */
    @ApiCheckAnnotation
    public void getAudioList(OnSuccessfulListener<String> listener, Object... arrayOfParams) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        requestObject(IMediaAPI.class, this, subscriber, new Func2<RetrofitParams, IMediaAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IMediaAPI api, HashMap<String, Object> map) {
                return api.getAudioList();
            }
        });
    }

}

/*
 * Holds a shared duration rate for mini-games and sends signed play-time reports. The eagerly
 * created singleton keeps mConfigRate, which starts at 0.3 and is replaced through setConfigRate,
 * the only path that marks the rate as initialised. rate() fetches a DurationRateResponse from
 * IMiniGameAPI without storing it. time() signs a MiniGameTimeRequest with the app key and then
 * sends its fields.
 */
package com.zenneto.netdata.service;

import android.text.TextUtils;

import com.zenneto.netdata.api.IMiniGameAPI;
import com.zenneto.netdata.beans.DurationRateResponse;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.encryption.Md5Utils;
import com.cloud.objects.events.Func2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@APIUrlInterfaceClass(UrlsProvider.class)
public class MiniGameService extends BaseOkrxService {


    /**
     * Created when the class loads, so getInstance never returns null, though the implicit public
     * constructor still allows other instances.
     */
    private static MiniGameService sInstance = new MiniGameService();
    private boolean isRateInitSuccess = false;
    private double mConfigRate = 0.3;

    public double getConfigRate() {
        return mConfigRate;
    }

    public void setConfigRate(double configRate) {
        this.mConfigRate = configRate;
        // Any call, even one passing the 0.3 default, marks the rate initialised, and no code here
        // sets the flag back to false.
        rateInitSuccess();
    }

    public static MiniGameService getInstance() {
        return sInstance;
    }

    @ApiCheckAnnotation
    public void rate(OnSuccessfulListener<DurationRateResponse> listener) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        requestObject(IMiniGameAPI.class, this, subscriber, new Func2<RetrofitParams, IMiniGameAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IMiniGameAPI api, HashMap<String, Object> map) {
                return api.rate();
            }
        });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void time(final MiniGameTimeRequest request, String appKey, OnSuccessfulListener<String> listener) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        // The sign is computed from the request's current fields before the builder reads them, so
        // fields changed afterwards would no longer match request.sign.
        MiniGameTimeRequest.calculateSign(request, appKey);
        subscriber.setOnSuccessfulListener(listener);
        requestObject(IMiniGameAPI.class, this, subscriber, new Func2<RetrofitParams, IMiniGameAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IMiniGameAPI api, HashMap<String, Object> map) {
                return api.time(request.userId,
                        request.callbackTime,
                        request.gameId,
                        request.gameName,
                        request.gameType,
                        request.time,
                        request.sign);
            }
        });
    }

    public boolean isRateInitSuccess() {
        return isRateInitSuccess;
    }

    private void rateInitSuccess() {
        isRateInitSuccess = true;
    }

    public static class MiniGameTimeRequest {
        public long userId;
        public long callbackTime;
        public String gameId;
        public String gameName;
        public String gameType;
        public int time;
        public String sign;

        // 计算签名
        public static void calculateSign(MiniGameTimeRequest request, String appKey) {
            // Each pair keeps a trailing ampersand. Sorting orders by key because every key
            // differs before its value starts, which gives callbacktime, gameid, gamename,
            // gametype, time, userid.
            List<String> list = new ArrayList<>();
            list.add("userid=" + request.userId + "&");
            list.add("callbacktime=" + request.callbackTime + "&");
            list.add("gameid=" + request.gameId + "&");
            list.add("gamename=" + request.gameName + "&");
            list.add("gametype=" + request.gameType + "&");
            list.add("time=" + request.time + "&");
            Collections.sort(list);
            String join = TextUtils.join("", list);
            // Drops the final ampersand; the list always has six entries, so the string is never
            // empty. E.g. callbacktime=100&gameid=g&gamename=n&gametype=t&time=30&userid=5, with
            // appKey appended directly after it.
            join = join.substring(0, join.length() - 1);
            request.sign = Md5Utils.encrypt(join + appKey);
        }
    }
}

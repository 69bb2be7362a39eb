/*
 * Wraps the promotion endpoints as asynchronous calls on BaseOkrxService: rule checks, box start
 * time and coin claims, red packet duration, task awards, task guides and status, login promotion
 * content, and interval videos. Every public method follows one pattern. It creates a
 * BaseSubscriber bound to this service, attaches the caller's success listener, and stores any
 * varargs extras on the subscriber. It then hands requestObject the IPromotionAPI interface, this
 * service, the subscriber and a Func2 callback that turns the API proxy into the RetrofitParams
 * built by the matching IPromotionAPI method. The three video methods take no extras and never
 * call setExtra.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.IPromotionAPI;
import com.zenneto.netdata.beans.promotion.BoxRecordResponse;
import com.zenneto.netdata.beans.promotion.IntervalVideoResponse;
import com.zenneto.netdata.beans.promotion.LoginPromotionContentResponse;
import com.zenneto.netdata.beans.promotion.ReceiveCoinsResponse;
import com.zenneto.netdata.beans.promotion.RedPacketDurationResponse;
import com.zenneto.netdata.beans.promotion.RuleStateResponse;
import com.zenneto.netdata.beans.promotion.TaskAwardResponse;
import com.zenneto.netdata.beans.promotion.TaskGuideResponse;
import com.zenneto.netdata.beans.promotion.TaskStatusResponse;
import com.zenneto.netdata.request.promotion.IBaseVideoRequest;
import com.zenneto.netdata.request.promotion.IVideoRequest;
import com.zenneto.netdata.request.promotion.TaskAwardRequest;
import com.zenneto.netdata.request.promotion.TaskGuideRequest;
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
public class PromotionService extends BaseOkrxService {

    @ApiCheckAnnotation
    public void checkRule(final int siteId, final int ruleType, OnSuccessfulListener<RuleStateResponse> listener, Object... object) {
        // Creating a fresh subscriber on every call gives each request its own listener and
        // extras, so two overlapping calls never share callbacks.
        BaseSubscriber<RuleStateResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        // With no extras passed, Java hands over an empty array rather than null, so setExtra only
        // receives null if a caller passes null explicitly.
        baseSubscriber.setExtra(object);
        // The anonymous Func2 captures siteId and ruleType, which is why both parameters are
        // declared final. They are forwarded unchanged.
        requestObject(IPromotionAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IPromotionAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IPromotionAPI publicAPI, HashMap<String, Object> s) {
                return publicAPI.checkRule(siteId, ruleType);
            }
        });

    }

    /** 获取最新的宝箱领取时间 */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestBoxStartTime(final int siteId, OnSuccessfulListener<BoxRecordResponse> listener, Object... object) {
        // This method is marked isTokenValid = true. So are requestReceiveCoins, requestTaskAward,
        // the TaskGuideRequest overload of requestTaskGuide, completeIntervalVideo and
        // receiveIntervalVideo. checkRule, the red packet, login content, no-argument task guide
        // and video creation calls carry no such flag.
        BaseSubscriber<BoxRecordResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(object);
        requestObject(IPromotionAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IPromotionAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IPromotionAPI publicAPI, HashMap<String, Object> s) {
                return publicAPI.requestBoxStartTime(siteId);
            }
        });

    }

    /** 领取宝箱 */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestReceiveCoins(final String taskId, final int siteId, OnSuccessfulListener<ReceiveCoinsResponse> listener, Object... object) {
        BaseSubscriber<ReceiveCoinsResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(object);
        requestObject(IPromotionAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IPromotionAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IPromotionAPI publicAPI, HashMap<String, Object> s) {
                // siteId is converted to text here, so siteId 12 is sent as "12". taskId passes
                // through untouched. The other int siteId parameters in this class are handed to
                // IPromotionAPI as ints.
                return publicAPI.requestReceiveCoins(taskId, String.valueOf(siteId));
            }
        });
    }

    /** 查询请求红包时长 */
    @ApiCheckAnnotation()
    public void requestDetailRedPacketDuration(final int siteId, OnSuccessfulListener<RedPacketDurationResponse> listener, Object... object) {
        // Only siteId is sent. The duration arrives as a RedPacketDurationResponse through the
        // listener.
        BaseSubscriber<RedPacketDurationResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(object);
        requestObject(IPromotionAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IPromotionAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IPromotionAPI publicAPI, HashMap<String, Object> s) {
                return publicAPI.requestDetailRedPacketDuration(siteId);
            }
        });
    }

    /** 任务领取奖励 */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestTaskAward(final TaskAwardRequest request, OnSuccessfulListener<TaskAwardResponse> listener, Object... object) {
        BaseSubscriber<TaskAwardResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(object);
        // Only the reference to request is captured, so its getters run when requestObject invokes
        // this callback, not when requestTaskAward is called. Mutating the same TaskAwardRequest
        // while a call is pending can change what is sent.
        requestObject(IPromotionAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IPromotionAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IPromotionAPI publicAPI, HashMap<String, Object> s) {
                // siteId, operationId and type are passed positionally. Their order must match the
                // parameter order of IPromotionAPI.requestTaskAward.
                return publicAPI.requestTaskAward(request.getSiteId(), request.getOperationId(), request.getType());
            }
        });

    }

    /** 拉取登录推广内容 */
    @ApiCheckAnnotation
    public void requestLoginPromotionContent(final int siteId, OnSuccessfulListener<LoginPromotionContentResponse> listener, Object... object) {
        BaseSubscriber<LoginPromotionContentResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(object);
        requestObject(IPromotionAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IPromotionAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IPromotionAPI publicAPI, HashMap<String, Object> s) {
                return publicAPI.requestLoginPromotionContent(siteId);
            }
        });

    }

    /** 任务引导 */
    @ApiCheckAnnotation
    public void requestTaskGuide(OnSuccessfulListener<TaskGuideResponse> listener, Object... object) {
        // This overload sends no parameters and yields a TaskGuideResponse. The overload below
        // shares the name but calls requestTaskStatus and yields a TaskStatusResponse.
        BaseSubscriber<TaskGuideResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(object);
        requestObject(IPromotionAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IPromotionAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IPromotionAPI publicAPI, HashMap<String, Object> s) {
                return publicAPI.requestTaskGuide();
            }
        });
    }

    /** 任务引导状态 */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestTaskGuide(final TaskGuideRequest request, OnSuccessfulListener<TaskStatusResponse> listener, Object... object) {
        // Java selects this overload when a TaskGuideRequest is the first argument. siteId and
        // type are read from that request only when the callback runs.
        BaseSubscriber<TaskStatusResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(object);
        requestObject(IPromotionAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IPromotionAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IPromotionAPI publicAPI, HashMap<String, Object> s) {
                return publicAPI.requestTaskStatus(request.getSiteId(), request.getType());
            }
        });
    }

    /**
     * 请求视频
     * @param request       请求基本参数
     * @param listener      返回视频回调
     */
    @ApiCheckAnnotation
    public void createIntervalVideo(final IBaseVideoRequest request, OnSuccessfulListener<IntervalVideoResponse> listener) {
        // The video methods take no varargs, so the subscriber gets no extras. Only the site id
        // from the IBaseVideoRequest is forwarded.
        BaseSubscriber<IntervalVideoResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        requestObject(IPromotionAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IPromotionAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IPromotionAPI publicAPI, HashMap<String, Object> s) {
                return publicAPI.createIntervalVideo(request.siteId());
            }
        });
    }

    /**
     * 视频完成
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void completeIntervalVideo(final IVideoRequest request, OnSuccessfulListener<IntervalVideoResponse> listener) {
        BaseSubscriber<IntervalVideoResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        requestObject(IPromotionAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IPromotionAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IPromotionAPI publicAPI, HashMap<String, Object> s) {
                // Both this call and receiveVideoCoins below send the same four IVideoRequest
                // values in the same order: id, siteId, videoCode and videoSource. One request
                // object can therefore feed both calls.
                return publicAPI.completeVideo(request.id(), request.siteId(), request.videoCode(), request.videoSource());
            }
        });
    }

    /**
     * 视频播放完成后领取金币
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void receiveIntervalVideo(final IVideoRequest request, OnSuccessfulListener<IntervalVideoResponse> listener) {
        BaseSubscriber<IntervalVideoResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        requestObject(IPromotionAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IPromotionAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IPromotionAPI publicAPI, HashMap<String, Object> s) {
                // This differs from completeIntervalVideo only in the IPromotionAPI method it
                // calls. Both deliver an IntervalVideoResponse to the listener.
                return publicAPI.receiveVideoCoins(request.id(), request.siteId(), request.videoCode(), request.videoSource());
            }
        });
    }

}

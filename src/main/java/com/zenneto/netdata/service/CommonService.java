/*
 * Exposes general server calls as void methods that deliver results only through an
 * OnSuccessfulListener. They range from raw full-URL GET and POST requests to fixed endpoints that
 * take ids, request objects or nothing. Every method follows one pattern: create a BaseSubscriber
 * tied to this service, attach the listener and, where the signature has them, the extra
 * arguments. It then calls requestObject with ICommonAPI.class and a Func2 whose call picks one
 * ICommonAPI method and turns the captured parameters into RetrofitParams. Each method's
 * ApiCheckAnnotation, with or without isTokenValid = true, carries the per-call check, while the
 * bodies keep no shared state and validate nothing.
 */
package com.zenneto.netdata.service;

import com.zenneto.map.PoiResponse;
import com.zenneto.netdata.api.ICommonAPI;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.ad.AdInfoResponse;
import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.beans.common.FindTabTipStatusResponse;
import com.zenneto.netdata.beans.common.HotTopicsResponse;
import com.zenneto.netdata.beans.common.IPLocationResponse;
import com.zenneto.netdata.beans.common.MaterialBoxInfoResponse;
import com.zenneto.netdata.beans.common.MyActiveModuleStateResponse;
import com.zenneto.netdata.beans.common.NavBarTabResponse;
import com.zenneto.netdata.beans.common.PluginConfigResponse;
import com.zenneto.netdata.beans.common.SubStationResponse;
import com.zenneto.netdata.beans.common.VersionUpdateResponse;
import com.zenneto.netdata.beans.common.WeatherResponse;
import com.zenneto.netdata.beans.common.WebSiteResponse;
import com.zenneto.netdata.beans.talk.TopicTopResponse;
import com.zenneto.netdata.request.common.PluginConfigRequest;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.zenneto.request.MaterialBoxRequest;
import com.zenneto.request.RecommendInfoDelRequest;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Func2;

import java.util.HashMap;

@APIUrlInterfaceClass(UrlsProvider.class)
public class CommonService extends BaseOkrxService {

    /**
     * fullUrlGet and fullUrlGet2 build the identical request through iCommonAPI.fullUrlGet. The
     * only difference is that fullUrlGet2 asks for isTokenValid = true, so pick the one whose
     * check the call needs.
     */
    @ApiCheckAnnotation
    public void fullUrlGet(final String url, final HashMap<String, Object> params, OnSuccessfulListener<String> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        // The callback ignores its own map argument and sends the caller's params, so request
        // parameters must go into params; anything in the Func2's second argument is not used.
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.fullUrlGet(url, params);
            }
        });
    }

    /**
     * Annotated with isTokenValid = true, unlike fullUrlGet; otherwise it is line for line the
     * same.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void fullUrlGet2(final String url, final HashMap<String, Object> params, OnSuccessfulListener<String> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.fullUrlGet(url, params);
            }
        });
    }

    /**
     * Mirrors fullUrlGet but routes through iCommonAPI.fullUrlPost, with the same default
     * annotation and the same use of the caller's url and params.
     */
    @ApiCheckAnnotation
    public void fullUrlPost(final String url, final HashMap<String, Object> params, OnSuccessfulListener<String> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.fullUrlPost(url, params);
            }
        });
    }

    /**
     * The method name spells ZenneTo, but the API method it calls is spelled
     * requestZennetoConfig.
     */
    @ApiCheckAnnotation
    public void requestZenneToConfig(OnSuccessfulListener<String> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.requestZennetoConfig();
            }
        });
    }

    /**
     * request is dereferenced only inside the callback, so a null request is not caught here and
     * would throw when the callback reads getSiteId.
     */
    @ApiCheckAnnotation
    public void requestWebPluginConfig(final PluginConfigRequest request, OnSuccessfulListener<PluginConfigResponse> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                // Only siteId and versionNumber are taken from the request object, in that order;
                // any other fields it holds are not sent.
                return iCommonAPI.requestWebPluginConfig(request.getSiteId(), request.getVersionNumber());
            }
        });
    }

    /**
     * Takes no request data; the endpoint is chosen entirely by the ICommonAPI method.
     */
    @ApiCheckAnnotation
    public void requestCustomDnsIP(OnSuccessfulListener<String> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.requestCustomDnsIP();
            }
        });
    }

    /**
     * This signature has no extra varargs, so setExtra is never called and the subscriber keeps
     * whatever extra it starts with; the same holds for the other listener-only methods below.
     */
    @ApiCheckAnnotation
    public void requestWebSite(OnSuccessfulListener<WebSiteResponse> listener) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.requestWebSite();
            }
        });
    }

    /**
     * siteId is captured as a final int and is the only value the request carries.
     */
    @ApiCheckAnnotation
    public void requestFindTabTipState(final int siteId, OnSuccessfulListener<FindTabTipStatusResponse> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.requestFindTabTipStatus(siteId);
            }
        });
    }

    @ApiCheckAnnotation
    public void requestLocationInfoByIP(OnSuccessfulListener<IPLocationResponse> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.requestLocationInfoByIP();
            }
        });
    }

    /**
     * Like requestWebSite, it takes no extras and no request data.
     */
    @ApiCheckAnnotation
    public void requestMyActiveModuleState(OnSuccessfulListener<MyActiveModuleStateResponse> listener) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.requestMyActiveModuleState();
            }
        });
    }

    /**
     * Needs isTokenValid = true, unlike most methods in this class.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void recommendInfoDelReason(final RecommendInfoDelRequest request, OnSuccessfulListener<BaseBean> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                // The three getters must stay in this order, matching the API method's parameters:
                // item id, site id, then reason.
                return iCommonAPI.recommendInfoDelReason(request.getItemId(), request.getSiteId(), request.getReason());
            }
        });
    }

    /**
     * The request object is read inside the callback, so a null request fails only when the
     * callback runs.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getMaterialBoxInfo(final MaterialBoxRequest request, OnSuccessfulListener<MaterialBoxInfoResponse> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                // User id, site id and operation type are sent in that order; nothing else from
                // the request object is used.
                return iCommonAPI.getMaterialBoxInfo(request.getUserId(), request.getSiteId(), request.getOperationType());
            }
        });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void getWeather(final int cityId, OnSuccessfulListener<WeatherResponse> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                // The second argument is fixed at 1 for every call, so callers vary only cityId.
                return iCommonAPI.getWeather(cityId, 1);
            }
        });
    }

    /**
     * Four caller values go out with the request; the listener and extras are handled as in the
     * other methods.
     */
    @ApiCheckAnnotation
    public void getVersionInfo(final String versionName, final String channelId, final int siteId, final String utdId, OnSuccessfulListener<VersionUpdateResponse> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);

        // The callback is held in a raw Func2 variable before being passed on. The request is the
        // same as with the inline form used elsewhere, but the raw type drops generic checking of
        // the callback's argument and return types.
        Func2 retrofitApiCallback = new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                // The caller's values go in the order versionName, channelId, siteId, utdId,
                // followed by the fixed 1, which callers cannot change.
                return iCommonAPI.getVersionInfo(versionName, channelId, siteId, utdId, 1);
            }
        };

        requestObject(ICommonAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * The user id is a long and is passed unchanged; there is no extras parameter.
     */
    @ApiCheckAnnotation
    public void getDeviceInfo(final long userId, OnSuccessfulListener<String> listener) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.getDeviceInfo(userId);
            }
        });
    }

    @ApiCheckAnnotation
    public void getSubStationInfo(OnSuccessfulListener<SubStationResponse> listener) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.getSubStationInfo();
            }
        });
    }

    /**
     * webSiteID is the only value sent, and results arrive as a plain BaseBean through the
     * listener.
     */
    @ApiCheckAnnotation
    public void postSubStationInfo(final int webSiteID, OnSuccessfulListener<BaseBean> listener) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.postSubStationInfo(webSiteID);
            }
        });
    }

    /**
     * siteId is the only input; extras are attached as in the other methods.
     */
    @ApiCheckAnnotation
    public void getNavBarTabConfig(final int siteId, OnSuccessfulListener<NavBarTabResponse> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.getNavBarTabConfig(siteId);
            }
        });
    }

    /**
     * The flag is requested with no input and delivered as a BooleanResultResponse.
     */
    @ApiCheckAnnotation
    public void getPostCommercializeServiceFlag(OnSuccessfulListener<BooleanResultResponse> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.getPostCommercializeServiceFlag();
            }
        });
    }

    @ApiCheckAnnotation
    public void getTopicTopAdInfo(final int siteId, final String topic, OnSuccessfulListener<TopicTopResponse> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                // 65 is fixed here, so callers supply only siteId and topic, which the API
                // receives as its first and third arguments.
                return iCommonAPI.getTopicTopAdInfo(siteId, 65, topic);
            }
        });
    }

    @ApiCheckAnnotation
    public void getForumTopAdInfo(final int siteId, final String forum, OnSuccessfulListener<AdInfoResponse> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                // 62 is fixed here in the same way, with siteId first and forum third; the
                // ICommonAPI method and response type also differ from getTopicTopAdInfo.
                return iCommonAPI.getForumTopAdInfo(siteId, 62, forum);
            }
        });
    }

    /**
     * Unlike fullUrlGet, params here is a single String, not a map; url and params are forwarded
     * exactly as given.
     */
    @ApiCheckAnnotation
    public void getWebPoi(final String url, final String params, OnSuccessfulListener<PoiResponse> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.getWebPoi(url, params);
            }
        });
    }

    /**
     * site is captured as a final int and is the only value sent.
     */
    @ApiCheckAnnotation
    public void getHotTopics(final int site, OnSuccessfulListener<HotTopicsResponse> listener, Object... extra) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ICommonAPI.class, this, subscriber, new Func2<RetrofitParams, ICommonAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommonAPI iCommonAPI, HashMap<String, Object> stringObjectHashMap) {
                return iCommonAPI.getHotTopics(site);
            }
        });
    }

}

/*
 * Uploads registration, QR-scan and generic log entries through ILogsAPI. Each method builds a
 * BaseSubscriber for this service and hands requestObject an anonymous Func2 that maps its
 * arguments onto one ILogsAPI method. postLogs attaches no listener or extras, unlike the other
 * two.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.ILogsAPI;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.zenneto.utils.IStringGet;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Func2;

import java.util.HashMap;

@APIUrlInterfaceClass(UrlsProvider.class)
public class LogsService extends BaseOkrxService {

    private static String TAG = "LogsService";

    /**
     * 上传安装注册日志
     */
    @ApiCheckAnnotation
    public void postUserRegisterLogs(final int logType, final int siteId, final String channelType, final IStringGet imeiGet, final IStringGet imsiGet, final String systemInfo, final String businessInfo, final String location, final String coordinates, final IStringGet uuidGet, final IStringGet androidIdGet, final IStringGet utdidGet, OnSuccessfulListener<String> listener, Object... arrayOfParams) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        // imeiGet and the other IStringGet suppliers are queried inside call, so their values are
        // fetched when the request is built, not when this method is invoked.
        Func2<RetrofitParams, ILogsAPI, HashMap<String, Object>> func2 = new Func2<RetrofitParams, ILogsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ILogsAPI api, HashMap<String, Object> map) {
                // The first argument is the fixed string "1"; logType and siteId are sent as
                // decimal text, e.g. logType 3 becomes "3".
                return api.postUserRegisterLogs("1", String.valueOf(logType), String.valueOf(siteId), channelType, imeiGet.getString(), imsiGet.getString(), systemInfo, businessInfo, location, coordinates, uuidGet.getString(), androidIdGet.getString(), utdidGet.getString());
            }
        };
        requestObject(ILogsAPI.class, this, subscriber, func2);
    }

    /**
     * 提交二维码扫描
     */
    @ApiCheckAnnotation
    public void postQRCode(final String uniqueId, final String utdId, final String logContent, OnSuccessfulListener<String> listener, Object... arrayOfParams) {
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(arrayOfParams);
        requestObject(ILogsAPI.class, this, subscriber, new Func2<RetrofitParams, ILogsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ILogsAPI api, HashMap<String, Object> map) {
                // The leading 1 is a fixed literal; the three string arguments are forwarded
                // unchanged.
                return api.postQRCode(1, uniqueId, utdId, logContent);
            }
        });
    }

    /**
     * 上传log日志
     */
    @ApiCheckAnnotation
    public void postLogs(final String logType, final HashMap<String, String> paramsMap) {
        // This subscriber gets no listener or extras, so the caller learns nothing about the
        // outcome through this method.
        BaseSubscriber subscriber = new BaseSubscriber(this);
        requestObject(ILogsAPI.class, this, subscriber, new Func2<RetrofitParams, ILogsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ILogsAPI api, HashMap<String, Object> map) {
                // paramsMap goes first and logType second, the reverse of this method's own
                // parameter order.
                return api.postLogs(paramsMap, logType);
            }
        });
    }
}

/*
 * Sends client log records: a registration log made of device, system, location and id fields, a
 * QR-code operation log, and leveled client logs. postUserRegisterLogs is the only method here
 * marked isFailureRetry. postLogs takes its whole form as a map and picks its path at call time by
 * matching logTypeKey against the four @UrlItem keys, so passing "warn" posts to /api/LogInfo/Warn
 * and passing "debug" posts to /api/LogInfo/Debug.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.annotations.UrlItem;
import com.cloud.nets.annotations.UrlItemKey;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

import java.util.HashMap;

/**
 * postUserRegisterLogs and postQRCode use the user-operation base URL and form encoding set here,
 * while postLogs replaces the base URL with BASE_URL_CLIENT_LOG. Every field of
 * postUserRegisterLogs is a String, but postQRCode sends LogType as an int. All three methods read
 * the response as a plain String.
 */
@BaseUrlTypeName(value = UrlType.BASE_URL_USER_OPERATION, contentType = RequestContentType.Form)
public interface ILogsAPI {

    /**
     * 上报用户注册日志
     *
     * @param DeviceType
     * @param LogType
     * @param WebSiteID
     * @param ChannelType
     * @param HardWardInfo
     * @param OtherInfo
     * @param MoibleSystemInfo
     * @param MoibleBusinessInfo
     * @param Location
     * @param Coordinates
     * @param arg1
     * @param arg2
     * @param utdid
     * @return
     */
    @POST(value = "/API/ALog/PostLog", isFailureRetry = true)
    @DataParam(String.class)
    RetrofitParams postUserRegisterLogs(@Param("DeviceType") String DeviceType, @Param("LogType") String LogType, @Param("WebSiteID") String WebSiteID, @Param("ChannelType") String ChannelType
            , @Param("HardWardInfo") String HardWardInfo, @Param("OtherInfo") String OtherInfo, @Param("MoibleSystemInfo") String MoibleSystemInfo, @Param("MoibleBusinessInfo") String MoibleBusinessInfo
            , @Param("Location") String Location, @Param("Coordinates") String Coordinates, @Param("arg1") String arg1, @Param("arg2") String arg2, @Param("utdid") String utdid);

    /**
     * 上送二维码日志
     *
     * @param LogType
     * @param HardWardInfo
     * @param OtherInfo
     * @param LogContent
     */
    @POST("/API/ALog/PostUserOpLog")
    @DataParam(String.class)
    RetrofitParams postQRCode(@Param("LogType") int LogType, @Param("HardWardInfo") String HardWardInfo, @Param("OtherInfo") String OtherInfo, @Param("LogContent") String LogContent);



    /**
     * 上报debug,info,warn,error日志
     */
    @POST(values = {
            @UrlItem(key = "debug", value = "/api/LogInfo/Debug"),
            @UrlItem(key = "info", value = "/api/LogInfo/Info"),
            @UrlItem(key = "warn", value = "/api/LogInfo/Warn"),
            @UrlItem(key = "error", value = "/api/LogInfo/Error")
    })
    @BaseUrlTypeName(value = UrlType.BASE_URL_CLIENT_LOG)
    @DataParam(String.class)
    RetrofitParams postLogs(@Param HashMap<String, String> params, @UrlItemKey String logTypeKey);
}

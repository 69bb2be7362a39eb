package com.zenneto.log.implement;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.cloud.nets.beans.RequestAlarmInfo;

import java.util.List;

/**
 * Reports slow API calls: one event per call with its url, result code, duration and time.
 */
public class NetInterfaceDelayLog extends BaseAssemblyLog<List<RequestAlarmInfo>> {

    @Override
    protected void onExtrasAssembly(List<RequestAlarmInfo> logInfo) {
        for (RequestAlarmInfo info : logInfo) {
            AliLogParams logParams = new AliLogParams();
            logParams.put("Url", info.getUrl());
            logParams.put("Code", info.getCode());
            logParams.put("Duration", info.getDuration());
            logParams.put("Time", info.getTime());
            AliLogHelper.getInstance().customEvent("APP", "NetInterfaceDelay", logParams);
        }
    }
}

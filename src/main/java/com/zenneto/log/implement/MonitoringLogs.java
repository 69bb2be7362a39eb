package com.zenneto.log.implement;

import com.zenneto.http.HttpManager;
import com.zenneto.log.beans.MonitoringLogInfo;

/**
 * Calls the monitoring links the ad server handed out for an ad event (show, click).
 */
public class MonitoringLogs extends BaseAssemblyLog<MonitoringLogInfo> {

    @Override
    protected void onExtrasAssembly(MonitoringLogInfo logInfo) {
        for (String url : logInfo.getMonitorUrls()) {
            if (url != null && url.startsWith("http")) {
                HttpManager.get(url, null, HttpManager.getAsyncHttpResponseHandler());
            }
        }
    }
}

package com.zenneto.log.implement;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.beans.BaseLogInfo;
import com.cloud.utils.ChExecutorService;

import java.util.Map;

/**
 * A group of log events: post hands the info to onExtrasAssembly off the calling thread. By
 * default a BaseLogInfo goes out as a custom event of its page, with its parameters and arg1 as
 * Id; groups with their own events override onExtrasAssembly.
 */
public class BaseAssemblyLog<T> {

    public void post(final T logInfo) {
        if (logInfo == null) {
            return;
        }
        ChExecutorService.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                onExtrasAssembly(logInfo);
            }
        });
    }

    protected void onExtrasAssembly(T logInfo) {
        if (!(logInfo instanceof BaseLogInfo)) {
            return;
        }
        BaseLogInfo<?> info = (BaseLogInfo<?>) logInfo;
        AliLogParams logParams = new AliLogParams();
        if (info.getArg1().length() > 0) {
            logParams.put("Id", info.getArg1());
        }
        Map<?, ?> params = info.getParams();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            logParams.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        AliLogHelper.getInstance().customEvent(info.getPageName(), info.getReportEvent(), logParams);
    }
}

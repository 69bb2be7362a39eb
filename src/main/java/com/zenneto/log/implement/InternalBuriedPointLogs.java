package com.zenneto.log.implement;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.beans.YdBuriedPointLogInfo;

import java.util.Map;

/**
 * Sends a YdBuriedPointLogInfo as a custom event of its page, with its parameters and arg1 as Id.
 */
public class InternalBuriedPointLogs extends BaseAssemblyLog<YdBuriedPointLogInfo> {

    @Override
    protected void onExtrasAssembly(YdBuriedPointLogInfo logInfo) {
        AliLogParams logParams = new AliLogParams();
        if (logInfo.getArg1().length() > 0) {
            logParams.put("Id", logInfo.getArg1());
        }
        Map<?, ?> params = logInfo.getParams();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            logParams.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        AliLogHelper.getInstance().customEvent(logInfo.getPageName(), logInfo.getReportEvent(), logParams);
    }
}

package com.zenneto.log.implement;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.alilog.bean.PermissionLogInfo;

/**
 * Reports a permission event of a page: the permission, its title and the source.
 */
public class PermissionLogs extends BaseAssemblyLog<PermissionLogInfo> {

    @Override
    protected void onExtrasAssembly(PermissionLogInfo logInfo) {
        AliLogParams logParams = new AliLogParams();
        logParams.put("Rights", logInfo.getRights());
        logParams.put("Title", logInfo.getTitle());
        logParams.put("From", logInfo.getFrom());
        AliLogHelper.getInstance().customEvent(logInfo.getPageName(), logInfo.getEventName(), logParams);
    }
}

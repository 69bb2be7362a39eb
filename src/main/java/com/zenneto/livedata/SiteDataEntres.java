/*
 * Requests the full site list through CommonService and turns the listener callbacks into two
 * hooks. A success passes the response to onSiteInfoCall, which subclasses must implement. Any
 * error calls onSiteInfoFailureCall, which does nothing unless overridden.
 */
package com.zenneto.livedata;

import com.zenneto.netdata.beans.common.WebSiteResponse;
import com.zenneto.netdata.service.CommonService;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

/**
 * 请求-出-存 全部站点信息
 */

public abstract class SiteDataEntres extends OnSuccessfulListener<WebSiteResponse> {
    private CommonService commonService = new CommonService();

    public void requestSiteInfo(){
        commonService.requestWebSite(this);
    }

    @Override
    public void onSuccessful(WebSiteResponse dto, DataType dataType, Object... objects) {
        onSiteInfoCall(dto);
    }

    @Override
    public void onError(ErrorType errorType, Object... objects) {
        onSiteInfoFailureCall();
    }

    protected abstract void onSiteInfoCall(WebSiteResponse dto);

    protected void onSiteInfoFailureCall(){}
}

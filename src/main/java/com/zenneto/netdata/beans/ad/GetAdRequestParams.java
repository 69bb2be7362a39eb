/*
 * Request parameters for fetching the start-screen ad: whatever BaseRequestParams holds, plus an
 * androidId and a utdId, both null until set.
 */
package com.zenneto.netdata.beans.ad;

import com.zenneto.netdata.beans.BaseRequestParams;

/**
 * 获取可用的开屏广告接口参数
 */
public class GetAdRequestParams extends BaseRequestParams {

    private String androidId;
    private String utdId;

    //getter
    public String getAndroidId() {
        return androidId;
    }

    //setter
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getUtdId() {
        return utdId;
    }

    public void setUtdId(String utdId) {
        this.utdId = utdId;
    }
}

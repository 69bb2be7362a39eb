/*
 * Wraps the start-screen ad info, read from the JSON key Result.
 */
package com.zenneto.netdata.beans.ad;

import com.zenneto.netdata.beans.BaseBean;

/**
 * 获取可用的开屏广告接口反回对象
 */
public class AppStartAdResponse extends BaseBean {

    private AppStartAdInfo Result;

    //getter
    public AppStartAdInfo getAppStartAdInfo() {
        return Result;
    }

}

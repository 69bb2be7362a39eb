/*
 * Holds the entry point, its data and an ad id that describe how a detail page was reached; the
 * strings stay null and adId stays 0 until set.
 */
package com.zenneto.log.alilog.bean;

/**
 * 详情类阿里埋点
 */

public class AliLogDetailParam {
    private String from;        //入口
    private String fromData;

    //用于进入详情页进阿里埋点呈现出为什么进入详情页
    public String getFrom() {
        return from;
    }

    public String getFromData() {
        return fromData;
    }

    public long getAdId() {
        return adId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromData(String fromData) {
        this.fromData = fromData;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    private long adId;
}

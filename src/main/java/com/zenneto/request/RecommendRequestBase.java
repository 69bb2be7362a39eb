/*
 * Holds the site id and device id shared by the requests that extend it, RecommendListRequest and
 * SubmitRecommendIdsRequest. The fields are private, so subclasses reach them only through these
 * accessors.
 */
package com.zenneto.request;

/**
 * 推荐请求基类
 */
public class RecommendRequestBase {
    private int siteId;//微站点ID。
    private String deviceId;

    /**
     * 设置微站点ID
     */

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    /**
     * 获取微站点ID
     * @return siteId
     */

    public int getSiteId() {
        return siteId;
    }

    /**
     * 获取设备标识
     * @return deviceId
     */

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 设置设备标识
     */

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}

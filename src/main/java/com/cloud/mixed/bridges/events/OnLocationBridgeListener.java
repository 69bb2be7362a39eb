package com.cloud.mixed.bridges.events;

/**
 * 地理位置相关
 */
public interface OnLocationBridgeListener {
    /**
     * 获取位置信息
     */
    void onGetLocationInfoCall();
}

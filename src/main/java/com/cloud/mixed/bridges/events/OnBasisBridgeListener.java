package com.cloud.mixed.bridges.events;

/**
 * 基础类相关
 */
public interface OnBasisBridgeListener {
    /**
     * 创建一次通信，约定为Ajax回调格式
     */
    void onAjaxCall();
    /**
     * 获取Token
     */
    void onGetTokenCall();
}

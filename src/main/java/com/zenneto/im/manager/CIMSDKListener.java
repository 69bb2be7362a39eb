package com.zenneto.im.manager;

/**
 * Every method defaults to a no-op; override only the needed events.
 */
public abstract class CIMSDKListener {

    /**
     * 开始连接
     */
    public void onConnecting() {}


    /**
     * 连接成功
     */
    public void onConnectSuccess() {}

    /**
     * @param code 错误码
     * @param error 错误信息
     */
    public void onConnectFailed(int code, String error) {}
}

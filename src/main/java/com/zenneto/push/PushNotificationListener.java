package com.zenneto.push;

/**
 * Push event callbacks. The shown implementation ignores a null info in both methods.
 */
public interface PushNotificationListener {

    /***
     * 点击消息时回调
     *
     * @param info
     */
    void onNotificationClicked(PushInfo info);

    /***
     * 接收消息时回调
     *
     * @param info
     */
    void onReceiveMessage(PushInfo info);
}

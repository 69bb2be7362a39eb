/*
 * Adds an int Result to BaseResponse that holds the count of new gift notifications.
 */
package com.zenneto.response;

/**
 * 获取我的最新礼物通知ResponseBean
 */
public class NewGiftCountResponse extends BaseResponse {

    /**
     * 最新礼物通知结果
     */
    private int Result;

    public int getResult() {
        return Result;
    }
}

/*
 * Adds a read-only message string to BaseResponse; PublishLimitResponse builds on this class.
 */
package com.zenneto.response;

/**
 * 返回Message通用Bean
 */
public class MessageResponse extends BaseResponse {

    /**
     * 返回信息
     */
    private String Message;

    public String getMessage() {
        return Message;
    }
}

/*
 * Extends MessageResponse, so it inherits the message and the base fields and adds a
 * PublishLimitResult.
 */
package com.zenneto.response;

/**
 * 获取发布字数限制BaseResponse
 */
public class PublishLimitResponse extends MessageResponse {

    /**
     * 发布字数限制结果
     */
    private PublishLimitResult Result;

    public PublishLimitResult getResult() {
        return Result;
    }
}

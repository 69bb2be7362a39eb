/*
 * Adds a message and a single MaterialBoxInfo result to BaseResponse, and exposes both only
 * through getters.
 */
package com.zenneto.response;

/**
 * 获取指定素材盒信息bean
 */
public class MaterialBoxInfoResponse extends BaseResponse {

    // 返回信息
    private String Message;

    // 返回结果
    private MaterialBoxInfo Result;

    public MaterialBoxInfo getResult() {
        return Result;
    }

    public String getMessage() {
        return Message;
    }
}

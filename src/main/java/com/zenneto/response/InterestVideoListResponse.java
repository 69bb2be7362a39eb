/*
 * Adds a list of interest video entries and a message string to the base response, and exposes
 * both only through getters.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 获取兴趣视频 信息列表bean
 */
public class InterestVideoListResponse extends BaseResponse {

    // 数组信息
    private List<InterestVideoInfo> Result;

    // 信息
    private String Message;

    public List<InterestVideoInfo> getResult() {
        return Result;
    }

    public String getMessage() {
        return Message;
    }
}

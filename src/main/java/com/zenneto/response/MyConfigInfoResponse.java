/*
 * Extends BaseResponse with a list of MyConfigInfo configuration entries, returned through
 * getResult.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 获取配置ResponseBean
 */
public class MyConfigInfoResponse extends BaseResponse {

    /**
     * 配置信息列表
     */
    private List<MyConfigInfo> Result;

    public List<MyConfigInfo> getResult() {
        return Result;
    }
}

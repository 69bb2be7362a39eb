/*
 * Extends BaseResponse with a list of PluginConfigInfo entries, exposed through getPluginConfigs
 * rather than getResult.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 获取配置返回参数
 */
public class PluginConfigResponse extends BaseResponse {

    /**
     * 返回结果
     */
    private List<PluginConfigInfo> Result;

    public List<PluginConfigInfo> getPluginConfigs() {
        return Result;
    }
}

/*
 * BaseResponse holding a list of PluginConfigInfo; getPluginConfigs returns it unchanged, null
 * when Result is absent.
 */
package com.zenneto.netdata.beans.common;

import com.zenneto.response.BaseResponse;

import java.util.List;

/**
 * Title: PluginConfigResponse
 * Description:插件信息响应体
 */
public class PluginConfigResponse extends BaseResponse{

    private List<PluginConfigInfo> Result;

    public List<PluginConfigInfo> getPluginConfigs() {
        return Result;
    }
}

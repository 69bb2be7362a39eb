/*
 * Extends BaseResponse with the list of top-level MsgMenuInfo nodes, each of which may hold
 * children.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 获取消息主菜单信息ResponseBean
 */
public class MsgMenuResponse extends BaseResponse {

    /**
     * 主菜单列表
     */
    private List<MsgMenuInfo> Result;

    public List<MsgMenuInfo> getResult() {
        return Result;
    }
}

/*
 * Extends BaseListResponse and exposes push entries held in a field named List, returning null
 * when none were parsed.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.response.BaseListResponse;

import java.util.List;

public class HotPushMsgResponse extends BaseListResponse {

    private List<HotPushMsgDetail> List;

    public java.util.List<HotPushMsgDetail> getList() {
        return List;
    }

}

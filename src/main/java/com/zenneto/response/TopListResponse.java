/*
 * Base response whose Result, a list of top entries, is read through getList.
 */
package com.zenneto.response;

import java.util.List;

public class TopListResponse extends BaseResponse {
    private List<TopRecInfo> Result;

    public List<TopRecInfo> getList() {
        return Result;
    }
}

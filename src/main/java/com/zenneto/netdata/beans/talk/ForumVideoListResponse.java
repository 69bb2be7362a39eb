/*
 * Extends BaseResponse and carries a ForumVideoList in Result, which may be null.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.response.BaseResponse;

public class ForumVideoListResponse extends BaseResponse {

    private ForumVideoList Result;

    public ForumVideoList getResult() {
        return Result;
    }
}

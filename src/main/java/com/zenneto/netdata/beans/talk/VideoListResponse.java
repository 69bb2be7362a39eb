/*
 * Wraps a list of Info items in Result; getResult returns it unchanged, and it may be null.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.response.BaseResponse;

import java.util.List;

public class VideoListResponse extends BaseResponse {
    private List<Info> Result;

    public List<Info> getResult() {
        return Result;
    }
}

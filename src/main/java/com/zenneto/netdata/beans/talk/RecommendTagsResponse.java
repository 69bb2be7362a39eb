/*
 * Response whose Result field is a list of TagChildren, returned unchanged by getResult and
 * possibly null.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.response.BaseResponse;

import java.util.List;

public class RecommendTagsResponse extends BaseResponse {
    private List<TagChildren> Result;

    public List<TagChildren> getResult() {
        return Result;
    }
}

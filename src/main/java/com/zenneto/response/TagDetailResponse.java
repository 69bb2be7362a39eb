/*
 * Base response whose Result, the detail of one tag, is read through getTagDetail.
 */
package com.zenneto.response;

public class TagDetailResponse extends BaseResponse {
    private TagDetail Result;

    public TagDetail getTagDetail() {
        return Result;
    }
}

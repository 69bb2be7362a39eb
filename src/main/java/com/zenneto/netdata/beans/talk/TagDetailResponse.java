/*
 * Response whose Result holds one TagDetail, returned by getTagDetail and possibly null.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.response.BaseResponse;

public class TagDetailResponse extends BaseResponse {

    private TagDetail Result;

    public TagDetail getTagDetail() {
        return Result;
    }
}

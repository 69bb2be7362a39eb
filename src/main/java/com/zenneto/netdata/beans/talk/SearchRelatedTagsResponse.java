/*
 * Response carrying a list of SearchRelatedTag in Result; getResult returns the field directly,
 * including when it is null.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.response.BaseResponse;

import java.util.List;

/**
 * 搜索用的相关话题json root
 */

public class SearchRelatedTagsResponse extends BaseResponse{
    private List<SearchRelatedTag> Result;

    public List<SearchRelatedTag> getResult() {
        return Result;
    }
}

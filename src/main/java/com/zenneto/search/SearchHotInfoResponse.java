/*
 * Server response that extends BaseResponse with a list of strings, exposed only through a getter.
 */
package com.zenneto.search;

import com.zenneto.response.BaseResponse;

import java.util.List;

/*****************************************************************************
 * @ClassName: SearchHotInfoResponse
 * @Description: 热门搜索服务器响应
 ****************************************************************************/

public class SearchHotInfoResponse extends BaseResponse {
    private List<String> Result;

    public List<String> getResult() {
        // Returns the field as held, which is null if it was never set.
        return Result;
    }
}

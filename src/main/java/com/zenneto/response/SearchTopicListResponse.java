/*
 * Carries search hits as a List of TopicInfo in Result, on top of BaseResponse.
 */
package com.zenneto.response;

import java.util.List;

public class SearchTopicListResponse extends BaseResponse {

    private List<TopicInfo> Result;

    public List<TopicInfo> getResult() {
        return Result;
    }

}

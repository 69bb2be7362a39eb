/*
 * Base response whose Result is a single topic.
 */
package com.zenneto.response;

public class TopicResult extends BaseResponse {

    public TopicInfo getResult() {
        return Result;
    }

    private TopicInfo Result;

}

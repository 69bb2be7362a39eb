/*
 * Extends BaseResponse with a message and a PostInfoResult that describes the created post;
 * getResult may return null.
 */
package com.zenneto.response;

/**
 * 发帖返回的相应Bean
 */
public class PostInfoResponse extends BaseResponse {

    /**
     * 返回结果信息
     */
    private String Message;

    /**
     * 发帖执行结果
     */
    private PostInfoResult Result;

    public String getMessage() {
        return Message;
    }

    public PostInfoResult getResult() {
        return Result;
    }
}

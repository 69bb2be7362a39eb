/*
 * Adds a read-only boolean to BaseResponse that tells whether a tag is followed.
 */
package com.zenneto.response;

/**
 * 判断标签是否被关注bean
 */
public class IsTagFavedResponse extends BaseResponse {

    // Result true为表示关注，false为表示未关注
    private boolean Result;

    public boolean getResult() {
        return Result;
    }
}

/*
 * Hot posts as a list of Info plus a Message string declared in this class; both getters may
 * return null.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.response.BaseResponse;

import java.util.List;

public class HotInfoResponse extends BaseResponse {

    private String Message;
    private List<Info> Result;

    public List<Info> getResult() {
        return Result;
    }

    public String getMessage() {
        return Message;
    }
}

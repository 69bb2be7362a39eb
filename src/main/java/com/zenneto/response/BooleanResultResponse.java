/*
 * A Message string and a boolean Result. A Result that is never set reads false.
 */
package com.zenneto.response;

public class BooleanResultResponse extends BaseResponse {

    public String getMessage() {
        return Message;
    }

    public boolean getResult() {
        return Result;
    }

    private String Message;
    private boolean Result;
}

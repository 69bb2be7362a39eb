/*
 * Carries the integer outcome of a delete-message call next to the inherited BaseResponse fields.
 */
package com.zenneto.response;

public class DeleteMsgResponse extends BaseResponse {
    private int Result;

    public int getResult() {
        return Result;
    }
    
}

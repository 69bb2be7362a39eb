/*
 * Extends BaseResponse with one LoveContent result that callers can both read and replace.
 */
package com.zenneto.response;

/**
 * 爱的表白页信息ResponseBean
 */
public class LoveContentResponse extends BaseResponse {

    /**
     * 爱信息
     */
    private LoveContent Result;

    public LoveContent getResult() {
        return Result;
    }

    public void setResult(LoveContent result) {
        Result = result;
    }
}

/*
 * Base response carrying a single integer Result, read-only.
 */
package com.zenneto.response;

public class ResultResponse extends BaseResponse {
    private int Result;

    public int getResult() {
        return Result;
    }
}

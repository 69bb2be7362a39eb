/*
 * Base response with a package-private string Result and a getter and setter for it.
 */
package com.zenneto.response;

public class StringResultResponse extends BaseResponse {
    String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}

/*
 * Holds a single boolean ReturnValue. Unlike the other response classes here, it does not extend
 * BaseResponse.
 */
package com.zenneto.response;

public class IsIgnoreUserResponse {
    private boolean ReturnValue;

    public boolean getReturnValue() {
        return ReturnValue;
    }
    
}

/*
 * Login reply holding a state string and an AuthLoginResult. Unlike most replies here, it does not
 * extend BaseResponse.
 */
package com.zenneto.response;

public class AuthLoginResponse {
    private String State;
    private AuthLoginResult Result;

    public String getState() {
        return State;
    }

    public AuthLoginResult getResult() {
        return Result;
    }

}

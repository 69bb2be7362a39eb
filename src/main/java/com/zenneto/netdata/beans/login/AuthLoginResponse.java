/*
 * Response wrapper whose Result holds an AuthLoginResult; it exposes only a getter.
 */
package com.zenneto.netdata.beans.login;

import com.zenneto.netdata.beans.BaseBean;

public class AuthLoginResponse extends BaseBean{
    private AuthLoginResult Result;

    public AuthLoginResult getResult() {
        return Result;
    }
}

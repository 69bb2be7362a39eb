/*
 * Response wrapper whose Result holds a PhoneLoginResult; it exposes only a getter.
 */
package com.zenneto.netdata.beans.login;

import com.zenneto.netdata.beans.BaseBean;

public class PhoneLoginResponse extends BaseBean {
    private PhoneLoginResult Result;

    public PhoneLoginResult getResult() {
        return Result;
    }
}

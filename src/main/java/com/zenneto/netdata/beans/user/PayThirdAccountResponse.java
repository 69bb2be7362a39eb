/*
 * Wraps a PayThirdAccountResult, which holds two PayThirdAccountInfo entries named Bind and
 * Binding.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

public class PayThirdAccountResponse extends BaseBean {

    private PayThirdAccountResult Result;

    public PayThirdAccountResult getResult() {
        return Result;
    }

}

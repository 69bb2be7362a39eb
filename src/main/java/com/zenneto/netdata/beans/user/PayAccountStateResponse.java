/*
 * Exposes Result through getPayAccountState rather than getResult, unlike most of the sibling
 * responses.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

public class PayAccountStateResponse extends BaseBean {

    private PayAccountState Result;

    public PayAccountState getPayAccountState() {
        return Result;
    }

}

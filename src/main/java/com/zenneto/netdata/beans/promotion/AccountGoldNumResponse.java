/*
 * Wraps an AccountGoldNumInfo payload in its Result field on top of the shared BaseBean fields;
 * getResult returns null when no payload was parsed.
 */
package com.zenneto.netdata.beans.promotion;

import com.zenneto.netdata.beans.BaseBean;

public class AccountGoldNumResponse extends BaseBean {

    private AccountGoldNumInfo Result;

    public AccountGoldNumInfo getResult() {
        return Result;
    }
}

/*
 * Wraps a list of BankAccountBean results on top of BaseBean.
 */
package com.zenneto.netdata.beans.coupon;

import com.zenneto.netdata.beans.BaseBean;

import java.util.LinkedList;
import java.util.List;

/**
 * 银行账户
 */
public class BankAccountResponse extends BaseBean {

    private List<BankAccountBean> Result;

    /**
     * When the list is null, this returns a new empty list on each call and does not store it, so
     * items added to it are lost.
     */
    public List<BankAccountBean> getResult() {

        if (Result == null) {
            return new LinkedList<>();
        }

        return Result;
    }

}

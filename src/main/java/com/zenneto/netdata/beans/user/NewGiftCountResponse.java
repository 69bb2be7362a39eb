/*
 * Returns a single int Result, which is 0 when unset.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

public class NewGiftCountResponse extends BaseBean {

    private int Result;

    public int getResult() {
        return Result;
    }

}

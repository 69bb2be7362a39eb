/*
 * Wraps CouponNumInfo in Result alongside the BaseBean fields; getResult returns null when absent.
 */
package com.zenneto.netdata.beans.promotion;

import com.zenneto.netdata.beans.BaseBean;

public class CouponNumResponse extends BaseBean{

    private CouponNumInfo Result;

    public CouponNumInfo getResult() {
        return Result;
    }

}
